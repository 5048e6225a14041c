/*
 * Holds the views of a list screen under a root RelativeLayout: a RecyclerView, a "no items"
 * TextView, a main ProgressBar and a load-more ProgressBar, a try-again LinearLayout with a
 * connection-problem TextView and a CardView, and a FloatingActionButton. Eight ids are mapped to
 * slots 1 to 8. The constructor calls mapBindings for a nine-slot array, puts the root at 0 and
 * casts each slot into its public field. With no variables or observed fields, invalidateAll and
 * executeBindings only set and clear dirtyFlags.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class PunjabiQuotesBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;
    public final TextView connectionProblemText;
    public final FloatingActionButton fab;
    public final ProgressBar loadMoreProgress;
    public final TextView noQuotesText;
    public final ProgressBar quotesProgress;
    public final RecyclerView quotesList;
    private final RelativeLayout rootLayout;
    public final CardView tryAgainCard;
    public final LinearLayout tryAgainLayout;
    
    static {
        // Index order follows the table and not the field order. R.id.fab maps to 8, the highest
        // slot, which is why 9 entries are requested below.
        sViewsWithIds = new SparseIntArray();
        PunjabiQuotesBinding.sViewsWithIds.put(R.id.rv_punjabi_quotes, 1);
        PunjabiQuotesBinding.sViewsWithIds.put(R.id.tv_no_quotes, 2);
        PunjabiQuotesBinding.sViewsWithIds.put(R.id.progress_punjabi_qc, 3);
        PunjabiQuotesBinding.sViewsWithIds.put(R.id.layout_try_again, 4);
        PunjabiQuotesBinding.sViewsWithIds.put(R.id.tv_connection_prob, 5);
        PunjabiQuotesBinding.sViewsWithIds.put(R.id.cv_try_again, 6);
        PunjabiQuotesBinding.sViewsWithIds.put(R.id.progress_loadmore, 7);
        PunjabiQuotesBinding.sViewsWithIds.put(R.id.fab, 8);
    }
    
    public PunjabiQuotesBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Collects each mapped view into its slot. If an id does not appear in the layout, its
        // slot stays null, and so does the matching field.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, PunjabiQuotesBinding.sIncludes, PunjabiQuotesBinding.sViewsWithIds);
        this.tryAgainCard = (CardView)bindings[6];
        this.fab = (FloatingActionButton)bindings[8];
        this.tryAgainLayout = (LinearLayout)bindings[4];
        this.rootLayout = (RelativeLayout)bindings[0];
        // Clears the root view's tag once the root has been found and stored in slot 0.
        this.rootLayout.setTag(null);
        this.loadMoreProgress = (ProgressBar)bindings[7];
        this.quotesProgress = (ProgressBar)bindings[3];
        this.quotesList = (RecyclerView)bindings[1];
        this.connectionProblemText = (TextView)bindings[5];
        this.noQuotesText = (TextView)bindings[2];
        // Records this binding on the root view so it can be looked up from that view.
        this.setRootTag(root);
        // Changes dirtyFlags from -1 to 1 and schedules executeBindings.
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        // Takes and zeroes the flags in one locked step, which keeps them consistent with a
        // concurrent invalidateAll.
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Reports true while a value set by invalidateAll has not yet been cleared by
        // executeBindings.
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    /**
     * Marks the binding dirty under the lock, then calls requestRebind after the lock has been
     * released.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    /**
     * No variables are declared, so false is returned for every id.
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
