/*
 * Binds a full-size picture card whose views belong to a parent type, ItemStatusBinding. The
 * public constructor runs mapBindings first and hands the twelve-slot array to a private
 * constructor. That constructor casts the slots and passes them to the parent constructor in its
 * parameter order, keeping only the LinearLayout root for itself. The like control here is a plain
 * ImageView, and null fills the parameter where DpLikeItemBinding passes its LikeButton.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class DpImageItemBinding extends ItemStatusBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.cv_image, 1);
        VIEWS_WITH_IDS.put(R.id.iv_image_show, 2);
        VIEWS_WITH_IDS.put(R.id.progress_image_show, 3);
        VIEWS_WITH_IDS.put(R.id.ll_like_dp, 4);
        VIEWS_WITH_IDS.put(R.id.progress_dp_like, 5);
        VIEWS_WITH_IDS.put(R.id.iv_dp_like, 6);
        VIEWS_WITH_IDS.put(R.id.iv_dp_save, 7);
        VIEWS_WITH_IDS.put(R.id.progress_download_dp, 8);
        VIEWS_WITH_IDS.put(R.id.iv_dp_share, 9);
        VIEWS_WITH_IDS.put(R.id.progress_share_dp, 10);
        VIEWS_WITH_IDS.put(R.id.tv_more_like_this, 11);
    }
    // pending rebind flags
    private long mDirtyFlags;
    // views
    private final LinearLayout rootLayout;

    public DpImageItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The mapping must happen inside the this(...) argument because Java allows no statement
        // before a constructor call; the array then feeds both the super arguments and the root
        // field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, INCLUDES, VIEWS_WITH_IDS));
    }

    private DpImageItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments match the parent's parameters by position, not by slot number: among the
        // views, slot 6 (iv_dp_like) comes third and slot 2 (iv_image_show) sixth.
        super(bindingComponent, root, 0
                , null
                , (CardView) bindings[1]
                , (ImageView) bindings[6]
                , (ImageView) bindings[7]
                , (ImageView) bindings[9]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[4]
                , (ProgressBar) bindings[8]
                , (ProgressBar) bindings[5]
                , (ProgressBar) bindings[3]
                , (ProgressBar) bindings[10]
                , (TextView) bindings[11]
        );
        // mDirtyFlags has no initializer, so it holds 0 while the parent constructor runs; it
        // becomes -1 only after super returns.
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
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
