/*
 * Holds the parts of a tabbed screen: a root RelativeLayout, a tab-area RelativeLayout, a
 * TabLayout and a ViewPager. Three ids map to slots 1 to 3, mapBindings fills a four-entry array
 * with the root in slot 0, and the constructor casts each entry into its field. Since no variables
 * or observed fields exist, invalidateAll only marks one dirty bit and schedules executeBindings,
 * which clears it without changing any view.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class OtherTabsBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;
    public final RelativeLayout layoutTab;
    private final RelativeLayout rootLayout;
    public final TabLayout tabLayoutOther;
    public final ViewPager vpOther;
    
    static {
        // Slot 1 is the tab-area layout, 2 is the TabLayout and 3 is the ViewPager. These indices
        // fix which array element each cast in the constructor reads.
        sViewsWithIds = new SparseIntArray();
        OtherTabsBinding.sViewsWithIds.put(R.id.layout_tab, 1);
        OtherTabsBinding.sViewsWithIds.put(R.id.tab_layout_other, 2);
        OtherTabsBinding.sViewsWithIds.put(R.id.vp_other, 3);
    }
    
    public OtherTabsBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // The size of 4 covers slots 0 to 3. A mapped view of a different class than its cast
        // expects throws ClassCastException on the lines that follow.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, OtherTabsBinding.sIncludes, OtherTabsBinding.sViewsWithIds);
        this.layoutTab = (RelativeLayout)bindings[1];
        this.rootLayout = (RelativeLayout)bindings[0];
        // Removes the root view's tag after mapBindings has used it to place the root at index 0.
        this.rootLayout.setTag(null);
        this.tabLayoutOther = (TabLayout)bindings[2];
        this.vpOther = (ViewPager)bindings[3];
        // Stores this binding on the root view so it can be retrieved from that view later.
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        // The read and the reset share the lock with invalidateAll, so an invalidation arriving
        // during the reset is not dropped.
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    /**
     * Sets the flag to 1 and then calls requestRebind outside the lock to queue executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    /**
     * Accepts no variables, so every call returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
