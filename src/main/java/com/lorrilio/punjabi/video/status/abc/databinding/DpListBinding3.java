/*
 * Maps an inflated screen onto typed final fields: a toolbar include, a swipe-refresh list with a
 * floating button, two progress bars and a banner ad zone. The constructor has mapBindings walk
 * the view tree once into an 11-slot array, with slots numbered by BINDING_INCLUDES and VIEW_IDS,
 * and then casts each slot into a field. There are no layout variables, so a rebind only runs the
 * included toolbar binding. dirtyFlags is guarded by locking on this; invalidateAll sets it and
 * executeBindings clears it.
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

public class DpListBinding3 extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts BINDING_INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        BINDING_INCLUDES = new ViewDataBinding.IncludedLayouts(11);
        // The include tagged "toolbar" under the root (slot 0) is bound into slot 1 with the
        // toolbar layout, so slot 1 holds an AppBarToolbarBinding, not a view.
        BINDING_INCLUDES.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        // Each value is the slot the constructor later reads back; changing one side alone casts
        // the wrong object or throws ClassCastException.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.status_bar, 2);
        VIEW_IDS.put(R.id.swipe_dp_list, 3);
        VIEW_IDS.put(R.id.rv_dp_list, 4);
        VIEW_IDS.put(R.id.progress_dp_list, 5);
        VIEW_IDS.put(R.id.fab, 6);
        VIEW_IDS.put(R.id.progress_load_more_dplist, 7);
        VIEW_IDS.put(R.id.adZone, 8);
        VIEW_IDS.put(R.id.banner_container, 9);
        VIEW_IDS.put(R.id.adView, 10);
    }

    public final AdView adView;
    public final LinearLayout adZone;
    public final LinearLayout bannerContainer;
    public final FloatingActionButton fab;
    private final LinearLayout rootLayout;
    public final ProgressBar progressDpList;
    public final ProgressBar progressLoadMore;
    public final RecyclerView rvDpList;
    public final FrameLayout statusBar;
    public final SwipeRefreshLayout swipeDpList;
    public final AppBarToolbarBinding toolbar;
    /**
     * Starts at -1 with every bit set; the constructor's final invalidateAll replaces it with 0x2,
     * and any nonzero value counts as pending.
     */
    private long dirtyFlags = -1;

    public DpListBinding3(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Length 11 covers slots 0 to 10: the root, the toolbar binding, then the views registered
        // as 2 to 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, BINDING_INCLUDES, VIEW_IDS);
        this.adView = (AdView) bindings[10];
        this.adZone = (LinearLayout) bindings[8];
        this.bannerContainer = (LinearLayout) bindings[9];
        this.fab = (FloatingActionButton) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressDpList = (ProgressBar) bindings[5];
        this.progressLoadMore = (ProgressBar) bindings[7];
        this.rvDpList = (RecyclerView) bindings[4];
        this.statusBar = (FrameLayout) bindings[2];
        this.swipeDpList = (SwipeRefreshLayout) bindings[3];
        this.toolbar = (AppBarToolbarBinding) bindings[1];
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under one lock means an invalidateAll that lands after the swap
        // leaves a nonzero value for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Set before requestRebind so the scheduled pass finds work; the toolbar is
            // invalidated too so its views refresh in the same pass.
            this.dirtyFlags = 0x2L;
        }
        this.toolbar.invalidateAll();
        requestRebind();

    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variables are declared here, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
