/*
 * Binds the app bar layout holding a toolbar, a back button and a title, and exposes them as final
 * fields after the constructor walks the view tree once. The binding declares no variables and no
 * observed fields. Its dirty flag therefore only records whether an invalidateAll is still waiting
 * for executeBindings to clear it.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

/**
 * Wraps the toolbar layout. Outer bindings include it and drive its rebinds through invalidateAll and
 * executeBindingsOn.
 */
public class AppBarToolbarBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the array that mapBindings returns. Slot 0 is the app bar root,
     * so ids start at 1 and the array length is 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageButton backButton;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    private final AppBarLayout appBar;
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.toolbar_all, 1);
        sViewsWithIds.put(R.id.ib_back_button, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
    }

    public AppBarToolbarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.backButton = (ImageButton) bindings[2];
        this.appBar = (AppBarLayout) bindings[0];
        // The root has been placed in slot 0, so the plain tag it carried for mapping is cleared.
        this.appBar.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarTitle = (TextView) bindings[3];
        setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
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
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The layout has no variables, so every id is refused and callers see false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
