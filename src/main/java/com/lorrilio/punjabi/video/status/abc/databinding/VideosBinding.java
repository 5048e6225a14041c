/*
 * Gives typed access to a RelativeLayout-rooted screen with a RecyclerView, a progress bar, an
 * empty-state TextView and a floating action button, all found in one mapBindings pass. Once
 * constructed, invalidateAll marks the binding dirty and asks for a rebind; executeBindings only
 * resets mDirtyFlags, which hasPendingBindings checks under the same lock.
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

public class VideosBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sViewsWithIds;
    public final TextView emptyTextView;
    public final FloatingActionButton fabVideos;
    public final ProgressBar progressDVideos;
    public final RecyclerView rvDVideos;
    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_d_videos, 1);
        sViewsWithIds.put(R.id.progress_d_videos, 2);
        // Unlike the other ids here, emptyTextView is matched by R.id.emptyTextView and mapped to
        // slot 3.
        sViewsWithIds.put(R.id.emptyTextView, 3);
        sViewsWithIds.put(R.id.fab_videos, 4);
    }

    public VideosBinding(DataBindingComponent bindingComponent,View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0 plus four ids at 1 to 4; raise this when adding an id at slot
        // 5.
        Object[] os = mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds);
        this.emptyTextView = (TextView) os[3];
        this.fabVideos = (FloatingActionButton) os[4];
        this.rootLayout = (RelativeLayout) os[0];
        this.rootLayout.setTag(null);
        this.progressDVideos = (ProgressBar) os[2];
        this.rvDVideos = (RecyclerView) os[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long mDirtyFlags = this.mDirtyFlags;
            // Zeroing under the lock makes hasPendingBindings return false until invalidateAll
            // sets the flag to 1 again.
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
        // No variables exist, so any id is turned away with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
