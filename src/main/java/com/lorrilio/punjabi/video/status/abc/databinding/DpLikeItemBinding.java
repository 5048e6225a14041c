/*
 * Binds the same kind of picture card as DpImageItemBinding, through the same parent
 * ItemStatusBinding, but uses a LikeButton from the com.like library as the like control. The
 * public constructor maps the view tree into a twelve-slot array and passes it to a private
 * constructor. That constructor casts each slot and hands the views to the parent in its parameter
 * order. Only the LinearLayout root is kept in this class.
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

import com.like.LikeButton;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class DpLikeItemBinding extends ItemStatusBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.cv_image, 1);
        VIEWS_WITH_IDS.put(R.id.progress_image_show, 2);
        VIEWS_WITH_IDS.put(R.id.iv_image_show, 3);
        VIEWS_WITH_IDS.put(R.id.ll_like_dp, 4);
        VIEWS_WITH_IDS.put(R.id.progress_dp_like, 5);
        VIEWS_WITH_IDS.put(R.id.btn_dp_like, 6);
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

    public DpLikeItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, INCLUDES, VIEWS_WITH_IDS));
    }

    private DpLikeItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The LikeButton from slot 6 comes first among the view arguments. null is passed in third
        // place, where DpImageItemBinding passes its like ImageView.
        super(bindingComponent, root, 0
                , (LikeButton) bindings[6]
                , (CardView) bindings[1]
                , null
                , (ImageView) bindings[7]
                , (ImageView) bindings[9]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[4]
                , (ProgressBar) bindings[8]
                , (ProgressBar) bindings[5]
                , (ProgressBar) bindings[2]
                , (ProgressBar) bindings[10]
                , (TextView) bindings[11]
        );
        // Set only after super returns; until then the field is 0.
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
            // Narrows the flags from -1 to 0x1 and asks for a rebind pass.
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
