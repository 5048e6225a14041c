/*
 * Holds the views of a category list screen under a root RelativeLayout: a RecyclerView, a
 * ProgressBar and a try-again LinearLayout, TextView and CardView. Five ids map to slots 1 to 5.
 * mapBindings returns a six-slot array with the root at index 0, and the constructor casts each
 * slot into its field. The dirty-flag cycle of invalidateAll, requestRebind and executeBindings
 * has no variables or observed fields to apply, so it only changes the flag.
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

public class PunjabiQuotesCategoriesBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;
    public final RecyclerView categoriesList;
    public final TextView connectionProblemText;
    public final ProgressBar quotesProgress;
    private final RelativeLayout rootLayout;
    public final CardView tryAgainCard;
    public final LinearLayout tryAgainLayout;
    
    static {
        // The ids are numbered in layout order from 1. The constructor's array size of 6 has to
        // stay one above the largest slot.
        sViewsWithIds = new SparseIntArray();
        PunjabiQuotesCategoriesBinding.sViewsWithIds.put(R.id.rv_punjabi_quotes_categories, 1);
        PunjabiQuotesCategoriesBinding.sViewsWithIds.put(R.id.progress_punjabi_qc, 2);
        PunjabiQuotesCategoriesBinding.sViewsWithIds.put(R.id.layout_try_again, 3);
        PunjabiQuotesCategoriesBinding.sViewsWithIds.put(R.id.tv_connection_prob, 4);
        PunjabiQuotesCategoriesBinding.sViewsWithIds.put(R.id.cv_try_again, 5);
    }
    
    public PunjabiQuotesCategoriesBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // R.id.rv_punjabi_quotes_categories, for example, is placed at bindings[1] and cast to
        // RecyclerView as categoriesList. A view of another class would make that cast throw.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, PunjabiQuotesCategoriesBinding.sIncludes, PunjabiQuotesCategoriesBinding.sViewsWithIds);
        this.tryAgainCard = (CardView)bindings[5];
        this.tryAgainLayout = (LinearLayout)bindings[3];
        this.rootLayout = (RelativeLayout)bindings[0];
        // Clears the root's tag after the root has been located at slot 0.
        this.rootLayout.setTag(null);
        this.quotesProgress = (ProgressBar)bindings[2];
        this.categoriesList = (RecyclerView)bindings[1];
        this.connectionProblemText = (TextView)bindings[4];
        // Stores the binding on the root view so it can be retrieved from that view later.
        this.setRootTag(root);
        // Replaces the all-bits initial value with 1 and requests a rebind, so a binding is
        // pending immediately after construction.
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        // Resets the flag under the lock shared with invalidateAll, so an invalidation made during
        // the reset is not lost.
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Returns true only while the flag set by invalidateAll is still nonzero.
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    /**
     * No layout variables exist, so every id is rejected with false.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    /**
     * Zero observed fields were registered with super, so no field change is handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
