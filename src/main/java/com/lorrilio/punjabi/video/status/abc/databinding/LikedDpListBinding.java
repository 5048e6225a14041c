/*
 * Holds typed references to a list screen: a RecyclerView, an empty-list TextView, two progress
 * bars, a retry group of LinearLayout and CardView, and a floating action button. One mapBindings
 * pass in the constructor fills an eight-slot array, and each field is cast from its slot.
 * invalidateAll and executeBindings set and clear mDirtyFlags under the object's lock, and
 * hasPendingBindings reports whether that flag is nonzero.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class LikedDpListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sViewsWithIds;
    public final CardView cvTryAgain;
    public final FloatingActionButton fab;
    public final LinearLayout layoutTryAgain;
    public final ProgressBar progressDpList;
    public final ProgressBar progressLoadMoreDpList;
    public final RecyclerView rvLikedDpList;
    public final TextView tvNoDps;
    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_liked_dp_list, 1);
        sViewsWithIds.put(R.id.tv_no_dps, 2);
        sViewsWithIds.put(R.id.progress_dp_list, 3);
        sViewsWithIds.put(R.id.layout_try_again, 4);
        sViewsWithIds.put(R.id.cv_try_again, 5);
        sViewsWithIds.put(R.id.fab, 6);
        // progress_load_more_dplist takes slot 7, the highest, which is why mapBindings is given
        // 8.
        sViewsWithIds.put(R.id.progress_load_more_dplist, 7);
    }

    public LikedDpListBinding(DataBindingComponent bindingComponent,View root) {
        // Zero local field slots: nothing here is observed, matching onFieldChange returning
        // false.
        super(bindingComponent, root, 0);
        Object[] os = mapBindings(bindingComponent, root, 8, includedLayouts, sViewsWithIds);
        this.cvTryAgain = (CardView) os[5];
        this.fab = (FloatingActionButton) os[6];
        this.layoutTryAgain = (LinearLayout) os[4];
        this.rootLayout = (RelativeLayout) os[0];
        // The root's plain tag is cleared after mapping; setRootTag below then attaches this
        // binding to root so it can be found from the view.
        this.rootLayout.setTag(null);
        this.progressDpList = (ProgressBar) os[3];
        this.progressLoadMoreDpList = (ProgressBar) os[7];
        this.rvLikedDpList = (RecyclerView) os[1];
        this.tvNoDps = (TextView) os[2];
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
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // invalidateAll sets the flag to 1; any nonzero value makes hasPendingBindings return
            // true.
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
