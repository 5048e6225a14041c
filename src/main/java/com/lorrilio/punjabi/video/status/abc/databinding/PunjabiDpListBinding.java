/*
 * Holds the views of a paged list screen under a root RelativeLayout. It has a RecyclerView, a "no
 * items" TextView, a first-load ProgressBar and a load-more ProgressBar, a try-again LinearLayout
 * and CardView, and a FloatingActionButton. The static block assigns seven ids to slots 1 to 7.
 * The constructor runs mapBindings into an eight-slot array, with slot 0 for the root, and casts
 * each slot to its field. Nothing is bound from data, so the dirty-flag cycle ends in
 * executeBindings clearing the flag and leaving the views as they are.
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

public class PunjabiDpListBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;
    public final RecyclerView dpList;
    public final ProgressBar dpListProgress;
    public final FloatingActionButton fab;
    public final ProgressBar loadMoreProgress;
    public final TextView noDpsText;
    private final RelativeLayout rootLayout;
    public final CardView tryAgainCard;
    public final LinearLayout tryAgainLayout;
    
    static {
        // Slots must be unique and below the array size of 8. For example,
        // R.id.progress_load_more_dplist_punjabi takes slot 7, the largest index the array can
        // hold.
        sViewsWithIds = new SparseIntArray();
        PunjabiDpListBinding.sViewsWithIds.put(R.id.rv_punjabi_dp_list, 1);
        PunjabiDpListBinding.sViewsWithIds.put(R.id.tv_no_dps, 2);
        PunjabiDpListBinding.sViewsWithIds.put(R.id.progress_dp_list_punjabi, 3);
        PunjabiDpListBinding.sViewsWithIds.put(R.id.layout_try_again_punjabi, 4);
        PunjabiDpListBinding.sViewsWithIds.put(R.id.cv_try_again_punjabi, 5);
        PunjabiDpListBinding.sViewsWithIds.put(R.id.fab_punjabi, 6);
        PunjabiDpListBinding.sViewsWithIds.put(R.id.progress_load_more_dplist_punjabi, 7);
    }
    
    public PunjabiDpListBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Finds every mapped view under root in one pass. The two ProgressBars come from slots 3
        // and 7, so swapping those numbers here would swap dpListProgress and loadMoreProgress.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, PunjabiDpListBinding.sIncludes, PunjabiDpListBinding.sViewsWithIds);
        this.tryAgainCard = (CardView)bindings[5];
        this.fab = (FloatingActionButton)bindings[6];
        this.tryAgainLayout = (LinearLayout)bindings[4];
        this.rootLayout = (RelativeLayout)bindings[0];
        // Clears the tag of the root view after it has been placed in slot 0.
        this.rootLayout.setTag(null);
        this.dpListProgress = (ProgressBar)bindings[3];
        this.loadMoreProgress = (ProgressBar)bindings[7];
        this.dpList = (RecyclerView)bindings[1];
        this.noDpsText = (TextView)bindings[2];
        // Ties this binding to the root view for later lookup by view.
        this.setRootTag(root);
        // Overwrites the initial all-bits value with 1 and queues a rebind, so a pending binding
        // is reported until executeBindings runs.
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        // Resets the flags to 0 under the lock. No views depend on them, so nothing else is done.
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Returns true between an invalidateAll call and the executeBindings that follows it.
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    /**
     * The layout has no variables, so every id is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    /**
     * No fields are observed, because the count passed to super is 0. A change notification
     * therefore always returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
