/*
 * Binds the downloaded-items screen: a coordinator layout that contains the shared toolbar layout
 * as an included child binding, plus tabs, a view pager and a banner ad area. Invalidation flows
 * downward. invalidateAll marks this binding and the child, and executeBindings clears its own
 * flag and then runs the child's pass. hasPendingBindings reports true if either of them still has
 * work.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class DownloadedBinding2 extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final AdView adView;
    public final LinearLayout adZone;
    public final LinearLayout bannerContainer;
    public final FrameLayout statusBar;
    public final TabLayout tabLayoutDownloaded;
    public final AppBarToolbarBinding toolbarBinding;
    public final ViewPager vpDownloaded;
    private final LinearLayout rootLayout;
    private final CoordinatorLayout coordinatorLayout;
    private long mDirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include sits inside the view at slot 1, the coordinator layout, and its binding is
        // stored at slot 2 using the toolbar layout. Slots 3 to 8 then hold the id-mapped views,
        // for 9 in total.
        sIncludes.setIncludes(1, new String[]{"toolbar"}, new int[]{2}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 3);
        sViewsWithIds.put(R.id.tab_layout_downloaded, 4);
        sViewsWithIds.put(R.id.vp_downloaded, 5);
        sViewsWithIds.put(R.id.adZone, 6);
        sViewsWithIds.put(R.id.banner_container, 7);
        sViewsWithIds.put(R.id.adView, 8);
    }

    public DownloadedBinding2(final DataBindingComponent bindingComponent, final View root) {
        // One observed-field slot is reserved, which is why the rebind-all flag set in
        // invalidateAll is 2L rather than 1L.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        final Object[] bindings = mapBindings(bindingComponent, root, 9, DownloadedBinding2.sIncludes, DownloadedBinding2.sViewsWithIds);
        this.adView = (AdView) bindings[8];
        this.adZone = (LinearLayout) bindings[6];
        this.bannerContainer = (LinearLayout) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[1];
        this.coordinatorLayout.setTag(null);
        this.statusBar = (FrameLayout) bindings[3];
        this.tabLayoutDownloaded = (TabLayout) bindings[4];
        this.toolbarBinding = (AppBarToolbarBinding) bindings[2];
        // Registers this binding as the child's container, so a rebind the child requests is
        // routed up to this binding.
        this.setContainedBinding(this.toolbarBinding);
        this.vpDownloaded = (ViewPager) bindings[5];
        this.setRootTag(root);
        // Must follow the toolbarBinding assignment, since invalidateAll calls into the child.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.toolbarBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Drives the included toolbar's pass from here, since the child's rebind requests are
        // routed to this binding rather than scheduled on their own.
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Checked after this binding's lock is released, so this binding's lock and the child's
        // are never held together.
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
