/*
 * Binds the main dashboard screen: a toolbar with a nav button, a search view and tabs, an ad
 * banner area, and an included content layout kept as its own ContentDashboardBinding. The parent
 * passes each binding step to that child. invalidateAll invalidates the child, executeBindings
 * runs the child's pending pass, and hasPendingBindings also reports the child's state. Neither
 * binding takes variables, so each pass only clears dirty flags.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class DashboardBinding2 extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts BINDING_INCLUDES;
    private static final SparseIntArray VIEW_IDS;
    public final AdView adView;
    public final LinearLayout adZone;
    public final LinearLayout bannerContainer;
    public final ContentDashboardBinding contentDashboard;
    public final ImageButton navButton;
    public final FrameLayout statusBar;
    public final SearchView searchView;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    private final LinearLayout rootLayout;
    private final RelativeLayout dashboardLayout;
    private long dirtyFlags;

    static {
        // Eleven slots: the root at 0, the relative layout at 1, the included content binding at
        // 2, and the mapped ids at 3 to 10.
        BINDING_INCLUDES = new ViewDataBinding.IncludedLayouts(11);
        // The include named content_dashboard sits inside slot 1. It is stored at slot 2 as a
        // binding object rather than a plain view, which is why the constructor casts slot 2 to
        // ContentDashboardBinding.
        BINDING_INCLUDES.setIncludes(1, new String[]{"content_dashboard"}, new int[]{2}, new int[]{R.layout.content_dashboard});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.status_bar, 3);
        VIEW_IDS.put(R.id.toolbar_dashboard, 4);
        VIEW_IDS.put(R.id.ib_nav_button, 5);
        VIEW_IDS.put(R.id.tab_dashboard, 6);
        VIEW_IDS.put(R.id.svHome, 7);
        VIEW_IDS.put(R.id.adZone, 8);
        VIEW_IDS.put(R.id.banner_container, 9);
        VIEW_IDS.put(R.id.adView, 10);
    }

    public DashboardBinding2(DataBindingComponent bindingComponent, View root) {
        // Reserves one local field slot, whose bit has value 1. The invalidate-all flag in
        // invalidateAll therefore uses the next bit, value 2.
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 11, BINDING_INCLUDES, VIEW_IDS);
        this.adView = (AdView) bindings[10];
        this.adZone = (LinearLayout) bindings[8];
        this.bannerContainer = (LinearLayout) bindings[9];
        this.contentDashboard = (ContentDashboardBinding) bindings[2];
        // Makes this binding the content binding's container, so rebind requests from the child
        // are routed through this parent.
        setContainedBinding(this.contentDashboard);
        this.navButton = (ImageButton) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dashboardLayout = (RelativeLayout) bindings[1];
        // Slot 1 is the layout that holds the include. Its mapping tag is cleared in the same way
        // as the root's.
        this.dashboardLayout.setTag(null);
        this.statusBar = (FrameLayout) bindings[3];
        this.searchView = (SearchView) bindings[7];
        this.tabLayout = (TabLayout) bindings[6];
        this.toolbar = (Toolbar) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Runs the child's pending pass right after this one. The child's rebinds are routed here,
        // so without this call its pass would not run.
        executeBindingsOn(this.contentDashboard);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding is clean. The screen still counts as pending while the
        // child is dirty.
        return this.contentDashboard.hasPendingBindings();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // Invalidates the child before scheduling, so the single requested pass covers both
        // bindings.
        this.contentDashboard.invalidateAll();
        requestRebind();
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
