/*
 * Holds the views of a video category name row: a root LinearLayout and the TextView for the name,
 * found with mapBindings. Only the TextView is public; the layout stays private. The constructor
 * clears the root's mapping tag, tags the root with this binding and requests a rebind.
 * executeBindings only clears the dirty flag.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class VideoCategoryNameBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // tv_video_category_name is slot 1; the root layout is slot 0.
        sViewsWithIds.put(R.id.tv_video_category_name, 1);
    }

    /**
     * Private, unlike the other bindings' root fields, so outside code reaches this layout only
     * through the binding's root view.
     */
    private final LinearLayout categoryLayout;
    public final TextView categoryNameText;
    private long mDirtyFlags = -1L;

    public VideoCategoryNameBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Length 2 is the root plus one id. Qualifying with the class name reads the same static
        // map.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, VideoCategoryNameBinding.sViewsWithIds);
        this.categoryLayout = (LinearLayout) bindings[0];
        // The mapping tag is cleared before setRootTag stores this binding on the root.
        this.categoryLayout.setTag(null);
        this.categoryNameText = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long j = this.mDirtyFlags;
            // The rebind only clears the flag.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variables exist, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
