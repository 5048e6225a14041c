/*
 * Binds a screen to typed final fields: a coordinator layout wrapping a toolbar include, a tab
 * strip and a view pager, plus a banner ad zone. The constructor lets mapBindings resolve the tree
 * into nine slots and casts each one. Rebinding does nothing but run the toolbar's nested binding.
 * dirtyFlags, locked on this, is set by invalidateAll and cleared by executeBindings.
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

public class LikedTabsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts BINDING_INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        BINDING_INCLUDES = new ViewDataBinding.IncludedLayouts(9);
        // The include is registered under slot 1, the coordinator, so its binding takes slot 2;
        // the plain view ids therefore start at 3.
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
    /**
     * -1 marks everything dirty until invalidateAll, called last in the constructor, sets 0x2.
     */
    private long dirtyFlags = -1;

    public LikedTabsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Slot numbers here must match VIEW_IDS and the include table; for example, vp_liked was
        // registered as 5 and is read back from bindings[5].
        final Object[] bindings = mapBindings(bindingComponent, root, 9, BINDING_INCLUDES, VIEW_IDS);
        this.adView = (AdView) bindings[8];
        this.adZone = (LinearLayout) bindings[6];
        this.bannerContainer = (LinearLayout) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[1];
        // Like the root, the coordinator carries a layout tag used for mapping, and that tag is
        // cleared once the view is in its field.
        this.coordinatorLayout.setTag(null);
        this.statusBar = (FrameLayout) bindings[3];
        this.tabLayout = (TabLayout) bindings[4];
        this.toolbar = (AppBarToolbarBinding) bindings[2];
        setContainedBinding(this.toolbar);
        this.viewPager = (ViewPager) bindings[5];
        // Stores this binding as the root view's tag, which is how DataBindingUtil.getBinding
        // finds it from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Zeroing inside the same lock as the read means an invalidation after this point
            // survives for the next pass.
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
            this.dirtyFlags = 0x2L;
        }
        // The toolbar is invalidated along with this binding so both refresh in the rebind that
        // requestRebind schedules.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field causes a rebind.
        return false;
    }
}
