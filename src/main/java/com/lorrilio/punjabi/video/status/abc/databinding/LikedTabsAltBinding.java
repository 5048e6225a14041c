/*
 * Maps a tabbed screen onto typed final fields: a coordinator layout holding the toolbar include,
 * a tab strip and a view pager, above a banner ad zone. mapBindings fills a 9-slot array once and
 * the constructor casts each slot. The only rebinding work is running the nested toolbar binding,
 * which is pending whenever dirtyFlags is nonzero or the toolbar reports changes.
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

public class LikedTabsAltBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts BINDING_INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        BINDING_INCLUDES = new ViewDataBinding.IncludedLayouts(9);
        // The include sits under slot 1, the coordinator layout, rather than under the root, and
        // its binding lands in slot 2.
        BINDING_INCLUDES.setIncludes(1, new String[]{"toolbar"}, new int[]{2}, new int[]{R.layout.toolbar});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.status_bar, 3);
        VIEW_IDS.put(R.id.tab_layout_liked, 4);
        VIEW_IDS.put(R.id.vp_liked, 5);
        VIEW_IDS.put(R.id.adZone, 6);
        VIEW_IDS.put(R.id.banner_container, 7);
        VIEW_IDS.put(R.id.adView, 8);
    }

    public final AdView adView;
    public final LinearLayout adZone;
    public final LinearLayout bannerContainer;
    private final LinearLayout rootLayout;
    private final CoordinatorLayout coordinatorLayout;
    public final FrameLayout statusBar;
    public final TabLayout tabLayout;
    public final AppBarToolbarBinding toolbar;
    public final ViewPager viewPager;
    private long dirtyFlags = -1;

    public LikedTabsAltBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Nine slots: 0 the root, 1 the coordinator, 2 the toolbar binding, and 3 to 8 the views
        // registered in VIEW_IDS.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, BINDING_INCLUDES, VIEW_IDS);
        this.adView = (AdView) bindings[8];
        this.adZone = (LinearLayout) bindings[6];
        this.bannerContainer = (LinearLayout) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        // Slots 0 and 1 are the two tagged containers; both have their layout tags cleared once
        // mapped, and slot 1 is kept only in the private coordinatorLayout field.
        this.rootLayout.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[1];
        this.coordinatorLayout.setTag(null);
        this.statusBar = (FrameLayout) bindings[3];
        this.tabLayout = (TabLayout) bindings[4];
        this.toolbar = (AppBarToolbarBinding) bindings[2];
        // Makes this binding the toolbar's container, so rebind requests from the toolbar go
        // through this one.
        setContainedBinding(this.toolbar);
        this.viewPager = (ViewPager) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are swapped out under the lock first; after that, the only bindings to run
            // belong to the toolbar.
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
        // Checked outside the lock, so a change in the toolbar still reports pending when this
        // binding's own flags are zero.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until the next executeBindings
            // zeroes it.
            this.dirtyFlags = 0x2;
        }
        this.toolbar.invalidateAll();
        requestRebind();

    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The layout declares no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
