/*
 * Holds a video category card's root CardView, circular image and name text as final fields, found
 * with mapBindings. The constructor clears the root's mapping tag, tags the root with this binding
 * and requests a rebind. A rebind only resets mDirtyFlags, so callers load the image and set the
 * name through the fields. The flag is read and written only under the instance lock.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class VideoCategoryItemBinding extends ViewDataBinding {

    public final TextView categoryName;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final CircleImageView categoryImage;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_video_category, 1);
        // category_name_text_view is slot 2 and the image id is slot 1. The constructor casts
        // these slots to TextView and CircleImageView.
        sViewsWithIds.put(R.id.category_name_text_view, 2);
    }

    /**
     * Has no initializer; the constructor sets it to -1 after super returns, and invalidateAll
     * then sets it to 1.
     */
    private long mDirtyFlags;
    public final CardView cardView;

    public VideoCategoryItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1L;
        // Length 3 is the root card at 0 plus the two mapped ids.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.categoryName = (TextView) bindings[2];
        this.categoryImage = (CircleImageView) bindings[1];
        this.cardView = (CardView) bindings[0];
        // Clears the tag mapBindings used to find the root, before setRootTag attaches this
        // binding.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long j = this.mDirtyFlags;
            // Resets the flag to 0, which is the whole effect of a rebind here.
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
        // No variables are declared, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
