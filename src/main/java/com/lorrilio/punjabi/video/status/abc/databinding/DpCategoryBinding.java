/*
 * Exposes the views of a layout with a RecyclerView, a progress bar and a retry group made of a
 * LinearLayout, a message TextView and a CardView. Construction maps every view by id in one pass
 * and immediately invalidates, so one rebind is queued. executeBindings only zeroes mDirtyFlags
 * under the lock, and hasPendingBindings reads the same flag.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class DpCategoryBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sViewsWithIds;
    public final CardView cvTryAgain;
    public final LinearLayout layoutTryAgain;
    public final ProgressBar progressDpCategory;
    public final RecyclerView rvDpCategory;
    public final TextView tvConnectionProb;
    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots follow this table, not field order: rv_dp_category sits in slot 1 and cv_try_again
        // in slot 5, which the constructor's casts rely on.
        sViewsWithIds.put(R.id.rv_dp_category, 1);
        sViewsWithIds.put(R.id.progress_dp_category, 2);
        sViewsWithIds.put(R.id.layout_try_again, 3);
        sViewsWithIds.put(R.id.tv_connection_prob, 4);
        sViewsWithIds.put(R.id.cv_try_again, 5);
    }

    public DpCategoryBinding(DataBindingComponent bindingComponent,View root) {
        super(bindingComponent, root, 0);
        Object[] os = mapBindings(bindingComponent, root, 6, includedLayouts, sViewsWithIds);
        // A view whose id is absent from the inflated layout leaves its slot null; a view of
        // another type throws ClassCastException here.
        this.cvTryAgain = (CardView) os[5];
        this.layoutTryAgain = (LinearLayout) os[3];
        this.rootLayout = (RelativeLayout) os[0];
        this.rootLayout.setTag(null);
        this.progressDpCategory = (ProgressBar) os[2];
        this.rvDpCategory = (RecyclerView) os[1];
        this.tvConnectionProb = (TextView) os[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Locking keeps this read consistent with executeBindings and invalidateAll, which write
        // the flag under the same lock.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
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
