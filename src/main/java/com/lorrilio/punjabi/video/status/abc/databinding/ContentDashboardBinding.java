/*
 * Gives typed access to the dashboard content layout. The constructor scans the inflated tree once
 * and keeps references to a view pager, a retry card, the layout that holds the card, and a
 * connection-problem text. The layout declares no variables or observable fields. Its dirty-flag
 * cycle therefore only records that a rebind was asked for and clears the flag again when the pass
 * runs.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class ContentDashboardBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts BINDING_INCLUDES;
    private static final SparseIntArray VIEW_IDS;
    public final CardView tryAgainCard;
    public final LinearLayout tryAgainLayout;
    private final RelativeLayout rootLayout;
    public final TextView connectionProblemText;
    public final ViewPager dashboardPager;
    private long dirtyFlags;

    static {
        BINDING_INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        // Each id maps to its slot in the bindings array. Slot 0 is kept for the root, so these
        // four ids take slots 1 to 4, and the constructor needs an array of length 5.
        VIEW_IDS.put(R.id.vp_dashboard, 1);
        VIEW_IDS.put(R.id.layout_try_again, 2);
        VIEW_IDS.put(R.id.tv_connection_prob, 3);
        VIEW_IDS.put(R.id.cv_try_again, 4);
    }

    public ContentDashboardBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument is the count of local observable fields. It is zero here, which
        // matches onFieldChange never reacting.
        super(bindingComponent, root, 0);
        // Starts with every bit set. invalidateAll narrows this to the single value 1, and
        // executeBindings resets it to 0.
        this.dirtyFlags = -1L;
        // Fills the array by walking the view tree. A view whose id is not in VIEW_IDS leaves its
        // slot null, and the casts below would then store null.
        Object[] bindings = mapBindings(bindingComponent, root, 5, BINDING_INCLUDES, VIEW_IDS);
        this.tryAgainCard = (CardView) bindings[4];
        this.tryAgainLayout = (LinearLayout) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag the root carried for mapping, now that the root has been found and
        // stored.
        this.rootLayout.setTag(null);
        this.connectionProblemText = (TextView) bindings[3];
        this.dashboardPager = (ViewPager) bindings[1];
        // Tags the root view with this binding so the binding can later be looked up from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Accepts no variable id, so every setVariable call on this binding reports false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
