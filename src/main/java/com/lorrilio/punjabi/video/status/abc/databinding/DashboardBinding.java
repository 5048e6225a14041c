/*
 * Binds the dashboard screen layout and exposes each view as a public final field. Its toolbar
 * holds a selection menu with action buttons, above tabs, a view pager and a banner ad area. The
 * constructor walks the view tree once with mapBindings, assigns fields from the returned slots
 * and then calls invalidateAll. No variables or observed fields exist, so the rebind pass only
 * consumes the dirty flag that invalidateAll sets and hasPendingBindings reports.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class DashboardBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Built once in the static block and shared by every instance. Each entry sends a layout id to
     * its slot in the mapped array.
     */
    private static final SparseIntArray sViewsWithIds;
    public final AdView adView;
    public final LinearLayout adZone;
    public final LinearLayout bannerContainer;
    public final ImageButton ibBackButton;
    public final ImageButton ibDelete;
    public final ImageButton ibHelp;
    public final ImageButton ibSave;
    public final ImageButton ibSelectAll;
    public final ImageButton ibShare;
    public final RelativeLayout menuLayoutSelect;
    public final FrameLayout statusBar;
    public final TabLayout tabsDashboard;
    public final Toolbar toolbar;
    public final TextView tvAppTitle;
    public final TextView tvSelectedCount;
    public final ViewPager vpDash;
    private final LinearLayout rootLayout;
    /**
     * Guarded by this binding's monitor in every method that reads or writes it.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Slots run from 1 to 16 because slot 0 is taken by the root layout. The highest slot plus
        // one gives the 17 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        DashboardBinding.sViewsWithIds.put(R.id.status_bar, 1);
        DashboardBinding.sViewsWithIds.put(R.id.toolbar_dashboard_sd, 2);
        DashboardBinding.sViewsWithIds.put(R.id.ib_back_button, 3);
        DashboardBinding.sViewsWithIds.put(R.id.tv_app_title, 4);
        DashboardBinding.sViewsWithIds.put(R.id.menu_layout_select, 5);
        DashboardBinding.sViewsWithIds.put(R.id.tv_selected_count, 6);
        DashboardBinding.sViewsWithIds.put(R.id.ib_save, 7);
        DashboardBinding.sViewsWithIds.put(R.id.ib_delete, 8);
        DashboardBinding.sViewsWithIds.put(R.id.ib_share, 9);
        DashboardBinding.sViewsWithIds.put(R.id.ib_select_all, 10);
        DashboardBinding.sViewsWithIds.put(R.id.ib_help, 11);
        DashboardBinding.sViewsWithIds.put(R.id.tabs_dashboard, 12);
        DashboardBinding.sViewsWithIds.put(R.id.vp_dash, 13);
        DashboardBinding.sViewsWithIds.put(R.id.adZone, 14);
        DashboardBinding.sViewsWithIds.put(R.id.banner_container, 15);
        DashboardBinding.sViewsWithIds.put(R.id.adView, 16);
    }

    public DashboardBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // All bits are set while views are mapped, so a query during construction reports pending
        // work. invalidateAll then narrows the flag to 1L.
        this.mDirtyFlags = -1L;
        // Returns an array of 17 entries, indexed as in the static map. For example, R.id.ib_save
        // was put at 7, so bindings[7] is cast to the save button.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, DashboardBinding.sIncludes, DashboardBinding.sViewsWithIds);
        this.adView = (AdView) bindings[16];
        this.adZone = (LinearLayout) bindings[14];
        this.bannerContainer = (LinearLayout) bindings[15];
        this.ibBackButton = (ImageButton) bindings[3];
        this.ibDelete = (ImageButton) bindings[8];
        this.ibHelp = (ImageButton) bindings[11];
        this.ibSave = (ImageButton) bindings[7];
        this.ibSelectAll = (ImageButton) bindings[10];
        this.ibShare = (ImageButton) bindings[9];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root is fetched from slot 0, and its plain tag is cleared once it has been mapped.
        this.rootLayout.setTag(null);
        this.menuLayoutSelect = (RelativeLayout) bindings[5];
        this.statusBar = (FrameLayout) bindings[1];
        this.tabsDashboard = (TabLayout) bindings[12];
        this.toolbar = (Toolbar) bindings[2];
        this.tvAppTitle = (TextView) bindings[4];
        this.tvSelectedCount = (TextView) bindings[6];
        this.vpDash = (ViewPager) bindings[13];
        this.setRootTag(root);
        // Runs last, after every field is assigned, so the rebind it requests finds the binding
        // fully built.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // With no observed fields, bit 0 serves as the rebind-all marker.
            this.mDirtyFlags = 1L;
        }
        // Asks the library to schedule executeBindings only after the flag is set, so the pass
        // sees it.
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns false once executeBindings has cleared the flag, until invalidateAll runs again.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The layout declares no variables, so false tells the caller nothing was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a change callback never marks the binding dirty.
        return false;
    }
}
