/*
 * Holds the views of a screen whose root is a RelativeLayout with a RecyclerView list, a
 * ProgressBar and a try-again LinearLayout, TextView and CardView, each kept as a final field. The
 * static block maps five view ids to slots 1 to 5. The constructor passes that map to mapBindings,
 * which fills a six-slot array with the root in slot 0, then casts each slot into its field. The
 * layout declares no variables or observed fields, so the invalidateAll, requestRebind and
 * executeBindings cycle only sets and clears a flag and never touches a view.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class DpCategoryBinding2 extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;
    public final TextView connectionProblemText;
    public final RecyclerView dpCategoryList;
    public final ProgressBar progressBar;
    private final RelativeLayout rootLayout;
    public final CardView tryAgainCard;
    public final LinearLayout tryAgainLayout;
    
    static {
        // Each value is a position in the array that mapBindings returns. It must stay below the
        // size of 6 passed in the constructor, because slot 0 belongs to the root.
        sViewsWithIds = new SparseIntArray();
        DpCategoryBinding2.sViewsWithIds.put(R.id.rv_dp_category, 1);
        DpCategoryBinding2.sViewsWithIds.put(R.id.progress_dp_category, 2);
        DpCategoryBinding2.sViewsWithIds.put(R.id.layout_try_again, 3);
        DpCategoryBinding2.sViewsWithIds.put(R.id.tv_connection_prob, 4);
        DpCategoryBinding2.sViewsWithIds.put(R.id.cv_try_again, 5);
    }
    
    public DpCategoryBinding2(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // This sets every bit, but invalidateAll at the end of the constructor replaces it with 1,
        // so a rebind is pending from the start.
        this.dirtyFlags = -1L;
        // Walks the tree under root and puts each view whose id is in sViewsWithIds at its mapped
        // slot; for example, the view with R.id.rv_dp_category goes to index 1. A mapped id
        // missing from the layout leaves its slot and field null. A view of a different class
        // throws ClassCastException at its cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, DpCategoryBinding2.sIncludes, DpCategoryBinding2.sViewsWithIds);
        this.tryAgainCard = (CardView)bindings[5];
        this.tryAgainLayout = (LinearLayout)bindings[3];
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar)bindings[2];
        this.dpCategoryList = (RecyclerView)bindings[1];
        this.connectionProblemText = (TextView)bindings[4];
        // Stores this binding on the root view so it can later be looked up from that view.
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        // Reads and resets the flags under the same lock that invalidateAll uses, so a concurrent
        // invalidation is not lost between the read and the reset.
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
     * Sets the single dirty bit under the lock, releases the lock, and then asks the base class to
     * schedule executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    /**
     * Returns false for every variable id, because this layout accepts none.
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
