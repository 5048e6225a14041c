/*
 * Holds the views of a tabbed screen: a root RelativeLayout, a tab-area RelativeLayout, a
 * TabLayout and a ViewPager. The static block assigns three ids to slots 1 to 3. The constructor
 * sends them through mapBindings into a four-entry array and casts each entry into a field. No
 * data is bound, so executeBindings only clears the single dirty bit that invalidateAll sets
 * before it calls requestRebind.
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

public class PunjabiTabsBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;
    public final RelativeLayout layoutTab;
    private final RelativeLayout rootLayout;
    public final TabLayout tabLayoutPunjabi;
    public final ViewPager vpPunjabi;
    
    static {
        // The ViewPager id sits at slot 3, the last index the four-entry array in the constructor
        // can hold. Another view would need slot 4 and a larger array.
        sViewsWithIds = new SparseIntArray();
        PunjabiTabsBinding.sViewsWithIds.put(R.id.layout_tab, 1);
        PunjabiTabsBinding.sViewsWithIds.put(R.id.tab_layout_punjabi, 2);
        PunjabiTabsBinding.sViewsWithIds.put(R.id.vp_punjabi, 3);
    }
    
    public PunjabiTabsBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Places the root at index 0 and each mapped view at its table slot. Any id missing from
        // the layout leaves a null field.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, PunjabiTabsBinding.sIncludes, PunjabiTabsBinding.sViewsWithIds);
        this.layoutTab = (RelativeLayout)bindings[1];
        this.rootLayout = (RelativeLayout)bindings[0];
        // Clears the tag on the root view after mapBindings has consumed it.
        this.rootLayout.setTag(null);
        this.tabLayoutPunjabi = (TabLayout)bindings[2];
        this.vpPunjabi = (ViewPager)bindings[3];
        // Saves this binding on the root view so it can be found from that view later.
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        // Zeroes the flags under the lock so they stay consistent with a concurrent invalidateAll.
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
     * Sets the flag to 1 while holding the lock, and only after releasing it asks the base class
     * to schedule a rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    /**
     * Every variable id is refused, because the layout defines no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    /**
     * Returns false because no observed fields were registered; the constructor passes 0 to super.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
