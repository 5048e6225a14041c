/*
 * Holds the views of one picture-category tile: a CardView root with a circular image from the
 * CircleImageView library and a category name text. mapBindings fills a three-slot array, with
 * slot 0 as the root. The constructor casts the slots into public final fields. No variables are
 * bound, so the flags only mark pending work.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class DpCategoryItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.iv_dp_category, 1);
        VIEWS_WITH_IDS.put(R.id.tv_dp_category_name, 2);
    }
    // pending rebind flags
    private long mDirtyFlags = -1L;
    // views
    public final CardView rootCard;
    /**
     * Filled from slot 1, iv_dp_category; categoryNameText comes from slot 2.
     */
    public final CircleImageView dpCategoryImage;
    public final TextView categoryNameText;

    public DpCategoryItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS);
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        this.dpCategoryImage = (CircleImageView) bindings[1];
        this.categoryNameText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags under the lock; once they are zero, hasPendingBindings
        // answers false.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
