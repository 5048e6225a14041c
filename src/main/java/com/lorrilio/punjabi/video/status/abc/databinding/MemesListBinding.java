/*
 * Provides typed handles to a list screen's RecyclerView, empty-list TextView, progress bar and
 * floating action button, resolved in a single mapBindings pass when constructed. mDirtyFlags is
 * the only mutable state: -1 at creation, 1 after invalidateAll, 0 after executeBindings, and
 * hasPendingBindings reads it under the same lock.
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

public class MemesListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sViewsWithIds;
    public final FloatingActionButton fabMemes;
    public final ProgressBar progressMemesList;
    public final RecyclerView rvMemesList;
    public final TextView tvNoMemes;
    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_memes_list, 1);
        sViewsWithIds.put(R.id.tv_no_memes, 2);
        sViewsWithIds.put(R.id.progress_memes_list, 3);
        // fab_memes is slot 4, the highest, so the array mapBindings returns has five entries.
        sViewsWithIds.put(R.id.fab_memes, 4);
    }

    public MemesListBinding(DataBindingComponent bindingComponent,View root) {
        super(bindingComponent, root, 0);
        Object[] os = mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds);
        this.fabMemes = (FloatingActionButton) os[4];
        this.rootLayout = (RelativeLayout) os[0];
        // Clears the root's plain tag once mapped; setRootTag then records this binding on root
        // for later lookup from the view.
        this.rootLayout.setTag(null);
        this.progressMemesList = (ProgressBar) os[3];
        this.rvMemesList = (RecyclerView) os[1];
        this.tvNoMemes = (TextView) os[2];
        setRootTag(root);
        // Called last so the rebind it requests finds every final field already assigned.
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
        // With no layout variables, this returns false for any id, so a caller setting one learns
        // it was not accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
