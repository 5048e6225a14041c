/*
 * Binds a related-items screen to typed fields: a toolbar include, a recycler view, a floating
 * button, a load-more progress bar and a banner ad zone. mapBindings resolves nine slots in one
 * pass, and the constructor casts each into a final field. Rebinding only runs the nested toolbar
 * binding whenever dirtyFlags or the toolbar has pending work.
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

public class RelatedDpsBinding2 extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts BINDING_INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        BINDING_INCLUDES = new ViewDataBinding.IncludedLayouts(9);
        // The toolbar include under the root (slot 0) is bound into slot 1.
        BINDING_INCLUDES.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.status_bar, 2);
        VIEW_IDS.put(R.id.rv_related_dps, 3);
        VIEW_IDS.put(R.id.fab, 4);
        VIEW_IDS.put(R.id.progress_load_more_dplist, 5);
        VIEW_IDS.put(R.id.adZone, 6);
        VIEW_IDS.put(R.id.banner_container, 7);
        // The values run from 2 to 8 with no gaps, matching the array length of 9 passed to
        // mapBindings.
        VIEW_IDS.put(R.id.adView, 8);
    }

    public final AdView adView;
    public final LinearLayout adZone;
    public final LinearLayout bannerContainer;
    public final FloatingActionButton fab;
    private final LinearLayout rootLayout;
    public final ProgressBar progressLoadMore;
    public final RecyclerView rvRelatedDps;
    public final FrameLayout statusBar;
    public final AppBarToolbarBinding toolbar;
    /**
     * -1 is every bit set; invalidateAll at the end of the constructor replaces it with 0x2.
     */
    private long dirtyFlags = -1;

    public RelatedDpsBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, BINDING_INCLUDES, VIEW_IDS);
        this.adView = (AdView) bindings[8];
        this.adZone = (LinearLayout) bindings[6];
        this.bannerContainer = (LinearLayout) bindings[7];
        // Slot 4 is fab because of VIEW_IDS, not because of field order; every index here mirrors
        // a registered number.
        this.fab = (FloatingActionButton) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressLoadMore = (ProgressBar) bindings[5];
        this.rvRelatedDps = (RecyclerView) bindings[3];
        this.statusBar = (FrameLayout) bindings[2];
        this.toolbar = (AppBarToolbarBinding) bindings[1];
        // Sets this binding as the toolbar's container, so toolbar rebind requests go through it.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing together under the lock keeps an invalidation that arrives later
            // from being lost.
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
        // The toolbar is asked outside the lock, after this binding's own flags.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2;
        }
        // The toolbar is invalidated as well, so both refresh in the rebind that requestRebind
        // schedules.
        this.toolbar.invalidateAll();
        requestRebind();

    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so no observed change triggers a rebind.
        return false;
    }
}
