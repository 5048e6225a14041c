/*
 * Wraps a list screen layout: RecyclerView, empty-list TextView, progress bar and floating action
 * button, all found by one mapBindings call in the constructor. The binding holds no data, so its
 * lifecycle is only the dirty flag: set to 1 by invalidateAll, cleared by executeBindings, and
 * checked by hasPendingBindings.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class DpListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sViewsWithIds;
    public final FloatingActionButton fabDps;
    public final ProgressBar progressDpList;
    public final RecyclerView rvDpList;
    public final TextView tvNoDps;
    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_dp_list, 1);
        // tv_no_dps goes to slot 2, so os[2] is cast to TextView below.
        sViewsWithIds.put(R.id.tv_no_dps, 2);
        sViewsWithIds.put(R.id.progress_dp_list, 3);
        sViewsWithIds.put(R.id.fab_dps, 4);
    }

    public DpListBinding(DataBindingComponent bindingComponent,View root) {
        super(bindingComponent, root, 0);
        // Five slots: 0 for the root plus the four ids listed in sViewsWithIds.
        Object[] os = mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds);
        this.fabDps = (FloatingActionButton) os[4];
        this.rootLayout = (RelativeLayout) os[0];
        this.rootLayout.setTag(null);
        this.progressDpList = (ProgressBar) os[3];
        this.rvDpList = (RecyclerView) os[1];
        this.tvNoDps = (TextView) os[2];
        setRootTag(root);
        // Invalidating last, once every final field is set, queues the first binding pass.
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
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variables are declared for this layout, so every id is refused and false tells the
        // caller nothing was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
