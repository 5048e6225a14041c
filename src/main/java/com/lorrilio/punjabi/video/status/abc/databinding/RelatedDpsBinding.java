/*
 * Binds a list screen built around an rv_related_dps RecyclerView. The screen also has the shared
 * toolbar layout included as a child binding, a load-more progress bar, a floating action button
 * and a banner ad area. Calls to invalidateAll, executeBindings and hasPendingBindings act on this
 * binding's flag first and then on the child. The child's rebind requests route here after
 * setContainedBinding.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdView;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class RelatedDpsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final AdView adView;
    public final LinearLayout adZone;
    public final LinearLayout bannerContainer;
    public final FloatingActionButton fab;
    public final ProgressBar progressLoadMoreDplist;
    public final RecyclerView rvRelatedDps;
    public final FrameLayout statusBar;
    private final LinearLayout rootLayout;
    public final AppBarToolbarBinding toolbarBinding;
    private long mDirtyFlags;

    static {
        // Sized 9: the root at slot 0, the included toolbar binding at slot 1 under the root, and
        // id-mapped views at slots 2 through 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 2);
        sViewsWithIds.put(R.id.rv_related_dps, 3);
        sViewsWithIds.put(R.id.fab, 4);
        sViewsWithIds.put(R.id.progress_load_more_dplist, 5);
        sViewsWithIds.put(R.id.adZone, 6);
        sViewsWithIds.put(R.id.banner_container, 7);
        sViewsWithIds.put(R.id.adView, 8);
    }

    public RelatedDpsBinding(final DataBindingComponent bindingComponent, final View root) {
        // The third argument reserves one observed-field slot. That slot takes bit 1L and pushes
        // the rebind-all flag to 2L.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        final Object[] bindings = mapBindings(bindingComponent, root, 9, RelatedDpsBinding.sIncludes, RelatedDpsBinding.sViewsWithIds);
        this.adView = (AdView) bindings[8];
        this.adZone = (LinearLayout) bindings[6];
        this.bannerContainer = (LinearLayout) bindings[7];
        this.fab = (FloatingActionButton) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressLoadMoreDplist = (ProgressBar) bindings[5];
        this.rvRelatedDps = (RecyclerView) bindings[3];
        this.statusBar = (FrameLayout) bindings[2];
        this.toolbarBinding = (AppBarToolbarBinding) bindings[1];
        // Registration lets rebind requests from the toolbar binding reach this binding.
        this.setContainedBinding(this.toolbarBinding);
        this.setRootTag(root);
        // Placed after every field assignment because invalidateAll dereferences toolbarBinding.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // Marks the child too, so one invalidateAll on this screen also refreshes the included
        // toolbar.
        this.toolbarBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Runs the child's pending pass in the same rebind, after this binding's flag is cleared.
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Queried outside this binding's lock, so the two monitors are never held at once.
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
