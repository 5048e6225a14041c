/*
 * Binds a standalone toolbar whose root view is the Toolbar itself, and exposes its back button
 * and title text view. The binding has no variables, observed fields or includes. Its dirty flag
 * therefore only tracks whether an invalidateAll is waiting for executeBindings.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class ToolbarTitleBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Two id entries at slots 1 and 2. Slot 0 is the Toolbar root, which gives the 3 passed to
     * mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageButton backButton;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.ib_back_button, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
    }

    public ToolbarTitleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.backButton = (ImageButton) bindings[1];
        this.toolbar = (Toolbar) bindings[0];
        // The Toolbar is the root here, so this clears the root's plain tag after mapping.
        this.toolbar.setTag(null);
        this.toolbarTitle = (TextView) bindings[2];
        setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 marks a full rebind, since the constructor declared zero observed fields.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only while an invalidateAll has not yet been consumed by executeBindings.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Refuses every variable id because the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
