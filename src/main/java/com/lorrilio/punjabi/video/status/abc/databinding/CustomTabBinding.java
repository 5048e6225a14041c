/*
 * Holds direct references to a tab view made of an icon and a label. Both are found in one tree
 * scan in the constructor. With no variables, a rebind only resets the dirty flag.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class CustomTabBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts BINDING_INCLUDES;
    private static final SparseIntArray VIEW_IDS;
    public final ImageView customTabIcon;
    public final TextView customTabText;
    private final LinearLayout rootLayout;
    private long dirtyFlags;

    static {
        BINDING_INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        // Icon and label take slots 1 and 2 and the root takes 0, which gives the array size of 3
        // used in the constructor.
        VIEW_IDS.put(R.id.iv_custom_tab, 1);
        VIEW_IDS.put(R.id.tv_custom_tab, 2);
    }

    public CustomTabBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // All bits set until invalidateAll stores 1. executeBindings later brings it to 0.
        this.dirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 3, BINDING_INCLUDES, VIEW_IDS);
        this.customTabIcon = (ImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the mapping tag from the root once the scan has stored it.
        this.rootLayout.setTag(null);
        this.customTabText = (TextView) bindings[2];
        setRootTag(root);
        // Schedules the first binding pass instead of running it inline.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero means invalidateAll has run since the last executeBindings.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variable ids are accepted, so this always returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
