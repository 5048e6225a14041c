/*
 * Wraps a screen with a SwipeRefreshLayout, a RecyclerView, two progress bars, a retry
 * LinearLayout with a CardView and a floating action button. The constructor resolves the views
 * with a single mapBindings call into an eight-slot array and then invalidates to queue a rebind.
 * The only state is mDirtyFlags, guarded by the object's lock: set by invalidateAll, cleared by
 * executeBindings, read by hasPendingBindings.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class SwipeMemesBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sViewsWithIds;
    public final CardView cvTryAgain;
    public final FloatingActionButton fab;
    public final LinearLayout layoutTryAgain;
    public final ProgressBar progressLoadMoreMemes;
    public final ProgressBar progressMemesList;
    public final RecyclerView rvMemesList;
    public final SwipeRefreshLayout swipeMemes;
    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        // swipe_memes takes slot 1 here, pushing rv_memes_list to slot 2, so the RecyclerView is
        // read from os[2].
        sViewsWithIds.put(R.id.swipe_memes, 1);
        sViewsWithIds.put(R.id.rv_memes_list, 2);
        sViewsWithIds.put(R.id.progress_memes_list, 3);
        sViewsWithIds.put(R.id.layout_try_again, 4);
        sViewsWithIds.put(R.id.cv_try_again, 5);
        sViewsWithIds.put(R.id.fab, 6);
        sViewsWithIds.put(R.id.progress_load_more_memes, 7);
    }

    public SwipeMemesBinding(DataBindingComponent bindingComponent,View root) {
        // 0 local fields: no observable is tracked, which is why onFieldChange has nothing to
        // react to.
        super(bindingComponent, root, 0);
        Object[] os = mapBindings(bindingComponent, root, 8, includedLayouts, sViewsWithIds);
        this.cvTryAgain = (CardView) os[5];
        this.fab = (FloatingActionButton) os[6];
        this.layoutTryAgain = (LinearLayout) os[4];
        this.rootLayout = (RelativeLayout) os[0];
        // Clears the root's plain tag now that views are mapped; setRootTag afterwards stores this
        // binding on root for lookup.
        this.rootLayout.setTag(null);
        this.progressLoadMoreMemes = (ProgressBar) os[7];
        this.progressMemesList = (ProgressBar) os[3];
        this.rvMemesList = (RecyclerView) os[2];
        this.swipeMemes = (SwipeRefreshLayout) os[1];
        setRootTag(root);
        // Runs after every field is set so the requested rebind never sees a half-built binding.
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
        // Rejects any variable id with false, as the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
