/*
 * Binds a list screen built from several parts: the shared toolbar layout as an included child
 * binding, a swipe-refresh RecyclerView, two progress bars, a floating action button and a banner
 * ad area. The constructor maps 11 slots, registers the child and calls invalidateAll. From then
 * on, invalidateAll, executeBindings and hasPendingBindings each act on this binding first and
 * then forward to the child.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdView;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class DpListBinding2 extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final AdView adView;
    public final LinearLayout adZone;
    public final LinearLayout bannerContainer;
    public final FloatingActionButton fab;
    public final ProgressBar progressDpList;
    public final ProgressBar progressLoadMoreDplist;
    public final RecyclerView rvDpList;
    public final FrameLayout statusBar;
    public final SwipeRefreshLayout swipeDpList;
    private final LinearLayout rootLayout;
    /**
     * Public so callers can reach the toolbar's back button and title through the included
     * binding.
     */
    public final AppBarToolbarBinding toolbarBinding;
    private long mDirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The toolbar include hangs directly off the root view in slot 0, and its binding fills
        // slot 1. That leaves slots 2 to 10 for the id-mapped views, 11 in all.
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 2);
        sViewsWithIds.put(R.id.swipe_dp_list, 3);
        sViewsWithIds.put(R.id.rv_dp_list, 4);
        sViewsWithIds.put(R.id.progress_dp_list, 5);
        sViewsWithIds.put(R.id.fab, 6);
        sViewsWithIds.put(R.id.progress_load_more_dplist, 7);
        sViewsWithIds.put(R.id.adZone, 8);
        sViewsWithIds.put(R.id.banner_container, 9);
        sViewsWithIds.put(R.id.adView, 10);
    }

    public DpListBinding2(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 1);
        // All bits are set while mapping. invalidateAll then sets only 2L, the bit above the single
        // observed slot.
        this.mDirtyFlags = -1L;
        // Because of the include entry, slot 1 comes back as an AppBarToolbarBinding rather than a
        // view.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, DpListBinding2.sIncludes, DpListBinding2.sViewsWithIds);
        this.adView = (AdView) bindings[10];
        this.adZone = (LinearLayout) bindings[8];
        this.bannerContainer = (LinearLayout) bindings[9];
        this.fab = (FloatingActionButton) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressDpList = (ProgressBar) bindings[5];
        this.progressLoadMoreDplist = (ProgressBar) bindings[7];
        this.rvDpList = (RecyclerView) bindings[4];
        this.statusBar = (FrameLayout) bindings[2];
        this.swipeDpList = (SwipeRefreshLayout) bindings[3];
        this.toolbarBinding = (AppBarToolbarBinding) bindings[1];
        // Without this registration, the child's rebind requests would be scheduled separately
        // instead of going through this binding.
        this.setContainedBinding(this.toolbarBinding);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // Invalidating the child makes its flag nonzero, so hasPendingBindings stays true until
        // the child's pass runs too.
        this.toolbarBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Called outside this binding's lock. The child takes its own monitor while clearing its
        // flag.
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Example: if only toolbarBinding.invalidateAll was called, this binding's flag is 0L but
        // the child's is 1L, so this check returns true.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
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
