/*
 * Holds the views of a sortable, refreshable video list under a root RelativeLayout. There is a
 * sort-by LinearLayout with four TextViews, a SwipeRefreshLayout around a RecyclerView, a main
 * ProgressBar and a load-more ProgressBar, a try-again LinearLayout with a connection-problem
 * TextView and a CardView, and a FloatingActionButton. Thirteen ids map to slots 1 to 13.
 * mapBindings fills a fourteen-slot array with the root at 0, and the constructor casts each slot
 * into its public field. The layout declares no variables or observed fields, so a rebind only
 * clears dirtyFlags in executeBindings.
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
import android.widget.TextView;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class PunjabiVideoListBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;
    public final TextView connectionProblemText;
    public final FloatingActionButton fab;
    public final TextView latestText;
    public final ProgressBar loadMoreProgress;
    public final TextView olderText;
    public final TextView popularText;
    public final ProgressBar videosProgress;
    public final RecyclerView videosList;
    private final RelativeLayout rootLayout;
    public final TextView randomText;
    public final SwipeRefreshLayout refreshLayout;
    public final LinearLayout sortByLayout;
    public final CardView tryAgainCard;
    public final LinearLayout tryAgainLayout;
    
    static {
        // The sort options take slots 2 to 5 in the order random, popular, latest and older. The
        // load-more ProgressBar takes slot 13, the largest index, which sets the array size of 14
        // below.
        sViewsWithIds = new SparseIntArray();
        PunjabiVideoListBinding.sViewsWithIds.put(R.id.layout_sort_by, 1);
        PunjabiVideoListBinding.sViewsWithIds.put(R.id.tv_random, 2);
        PunjabiVideoListBinding.sViewsWithIds.put(R.id.tv_popular, 3);
        PunjabiVideoListBinding.sViewsWithIds.put(R.id.tv_latest, 4);
        PunjabiVideoListBinding.sViewsWithIds.put(R.id.tv_older, 5);
        PunjabiVideoListBinding.sViewsWithIds.put(R.id.swipe_punjabi_video_list, 6);
        PunjabiVideoListBinding.sViewsWithIds.put(R.id.rv_punjabi_video_list, 7);
        PunjabiVideoListBinding.sViewsWithIds.put(R.id.progress_punjabi_videos, 8);
        PunjabiVideoListBinding.sViewsWithIds.put(R.id.layout_try_again, 9);
        PunjabiVideoListBinding.sViewsWithIds.put(R.id.tv_connection_prob, 10);
        PunjabiVideoListBinding.sViewsWithIds.put(R.id.cv_try_again, 11);
        PunjabiVideoListBinding.sViewsWithIds.put(R.id.fab, 12);
        PunjabiVideoListBinding.sViewsWithIds.put(R.id.progress_load_more_punjabi, 13);
    }
    
    public PunjabiVideoListBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Finds all thirteen mapped views under root in one pass. A mismatch between a slot number
        // and its cast, such as reading slot 8 as a TextView, would throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, PunjabiVideoListBinding.sIncludes, PunjabiVideoListBinding.sViewsWithIds);
        this.tryAgainCard = (CardView)bindings[11];
        this.fab = (FloatingActionButton)bindings[12];
        this.sortByLayout = (LinearLayout)bindings[1];
        this.tryAgainLayout = (LinearLayout)bindings[9];
        this.rootLayout = (RelativeLayout)bindings[0];
        // Clears the root view's tag after it has been located at index 0.
        this.rootLayout.setTag(null);
        this.loadMoreProgress = (ProgressBar)bindings[13];
        this.videosProgress = (ProgressBar)bindings[8];
        this.videosList = (RecyclerView)bindings[7];
        // Slot 6 holds the SwipeRefreshLayout, and slot 7 holds the RecyclerView that this
        // layout's id table lists right after it.
        this.refreshLayout = (SwipeRefreshLayout)bindings[6];
        this.connectionProblemText = (TextView)bindings[10];
        this.latestText = (TextView)bindings[4];
        this.olderText = (TextView)bindings[5];
        this.popularText = (TextView)bindings[3];
        this.randomText = (TextView)bindings[2];
        // Records this binding on the root view so lookups by that view return it.
        this.setRootTag(root);
        // dirtyFlags goes from all bits set to 1 and a rebind is queued, so hasPendingBindings
        // returns true until that rebind runs.
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        // Takes and resets the flags in one locked step. No view depends on them, so no view is
        // updated.
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Returns true only between an invalidateAll call and the executeBindings that clears the
        // flag.
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    /**
     * Sets the one dirty bit under the lock, then calls requestRebind once the lock has been
     * released.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    /**
     * The layout has no variables, so every id gets false.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    /**
     * No fields are observed, because 0 local fields were passed to super; every change
     * notification returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
