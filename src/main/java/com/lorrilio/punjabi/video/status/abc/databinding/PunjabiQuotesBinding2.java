/*
 * Binds a list screen to typed fields: a toolbar include, a swipe-refresh layout around a recycler
 * view, a list progress bar, a floating button, a load-more progress bar and a banner ad zone. A
 * single mapBindings pass fills 11 slots, and the constructor casts each slot into a final field.
 * With no variables declared, a rebind only forwards to the nested toolbar binding. dirtyFlags,
 * guarded by locking on this, tracks whether a pass is pending.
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

public class PunjabiQuotesBinding2 extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts BINDING_INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        BINDING_INCLUDES = new ViewDataBinding.IncludedLayouts(11);
        // The root (slot 0) owns the include tagged "toolbar", which is bound with the toolbar
        // layout into slot 1.
        BINDING_INCLUDES.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        // Each value is the array slot read back in the constructor; for example,
        // rv_punjabi_quotes is 4 and is cast from bindings[4].
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.status_bar, 2);
        VIEW_IDS.put(R.id.swipe_punjabi_quotes, 3);
        VIEW_IDS.put(R.id.rv_punjabi_quotes, 4);
        VIEW_IDS.put(R.id.progress_list, 5);
        VIEW_IDS.put(R.id.fab, 6);
        VIEW_IDS.put(R.id.progress_load_more, 7);
        VIEW_IDS.put(R.id.adZone, 8);
        VIEW_IDS.put(R.id.banner_container, 9);
        VIEW_IDS.put(R.id.adView, 10);
    }

    public final AdView adView;
    public final LinearLayout adZone;
    public final LinearLayout bannerContainer;
    public final FloatingActionButton fab;
    /**
     * The root has no VIEW_IDS entry because mapBindings always puts it in slot 0; here it is
     * exposed as a public field.
     */
    public final LinearLayout rootLayout;
    public final ProgressBar progressList;
    public final ProgressBar progressLoadMore;
    public final RecyclerView rvPunjabiQuotes;
    public final FrameLayout statusBar;
    public final SwipeRefreshLayout swipePunjabiQuotes;
    public final AppBarToolbarBinding toolbar;
    private long dirtyFlags = -1;

    public PunjabiQuotesBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Length 11 spans slots 0 to 10; if a view's type in the layout differs from its cast
        // below, construction throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, BINDING_INCLUDES, VIEW_IDS);
        this.adView = (AdView) bindings[10];
        this.adZone = (LinearLayout) bindings[8];
        this.bannerContainer = (LinearLayout) bindings[9];
        this.fab = (FloatingActionButton) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        // The layout tag on the root is cleared once the root is mapped.
        this.rootLayout.setTag(null);
        this.progressList = (ProgressBar) bindings[5];
        this.progressLoadMore = (ProgressBar) bindings[7];
        this.rvPunjabiQuotes = (RecyclerView) bindings[4];
        this.statusBar = (FrameLayout) bindings[2];
        this.swipePunjabiQuotes = (SwipeRefreshLayout) bindings[3];
        this.toolbar = (AppBarToolbarBinding) bindings[1];
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The swap-and-clear happens under one lock, so a concurrent invalidateAll is either
            // seen now or left for the next pass.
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
        // A change pending only in the toolbar still makes this binding report pending.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks this binding dirty; the toolbar is then invalidated, and
            // requestRebind schedules executeBindings.
            this.dirtyFlags = 0x2;
        }
        this.toolbar.invalidateAll();
        requestRebind();

    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns false for every id, since there are no variables to store.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
