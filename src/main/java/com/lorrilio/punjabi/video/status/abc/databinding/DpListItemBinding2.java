/*
 * Holds the three views of a square picture item: the root CardView, a SquareLayout background and
 * the ImageView that shows the picture. They are resolved once through mapBindings and exposed as
 * final fields. Construction maps the views, clears the root's tag, tags the root with this
 * binding and requests a rebind. That rebind only resets the dirty flag, so callers set the image
 * themselves.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.lorrilio.punjabi.video.status.abc.utils.SquareLayout;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class DpListItemBinding2 extends ViewDataBinding {

    public final SquareLayout backgroundLayout;
    public final CardView cardView;
    public final ImageView dpImage;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here decide the array indices read in the constructor. For example,
        // background_dp_list at 1 becomes backgroundLayout.
        sViewsWithIds.put(R.id.background_dp_list, 1);
        sViewsWithIds.put(R.id.iv_dp_list, 2);
    }

    public DpListItemBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // With length 3, index 0 is the root card and indices 1 and 2 come from the id map. The
        // fields read these indices in a different order from their declarations.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.backgroundLayout = (SquareLayout) bindings[1];
        this.cardView = (CardView) bindings[0];
        // The root's tag is cleared after mapping; setRootTag then attaches this binding to it.
        this.cardView.setTag(null);
        this.dpImage = (ImageView) bindings[2];
        setRootTag(root);
        // invalidateAll sets the flag to 1 and requestRebind schedules executeBindings. Until that
        // runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long j = this.mDirtyFlags;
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
        // This binding declares no variables, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so no change ever marks the
        // binding dirty.
        return false;
    }
}
