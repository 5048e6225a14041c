/*
 * Holds the views of a screen whose root is a LinearLayout. It has one RecyclerView directly under
 * the root, a RelativeLayout that holds a second RecyclerView and a ProgressBar, and a try-again
 * LinearLayout with a TextView and a CardView. Seven ids map to slots 1 to 7. The constructor has
 * mapBindings fill an eight-slot array, with slot 0 for the root, and casts each slot into a
 * field. Without variables or observed fields, the rebind cycle only sets and clears dirtyFlags.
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

public class StatusTagsBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;
    public final TextView connectionProblemText;
    public final RecyclerView quotesCategoriesList;
    public final ProgressBar quotesProgress;
    public final RelativeLayout quotesLayout;
    private final LinearLayout rootLayout;
    public final RecyclerView statusTagsList;
    public final CardView tryAgainCard;
    public final LinearLayout tryAgainLayout;
    
    static {
        // R.id.vp_quotes takes slot 2 and is cast to RelativeLayout as quotesLayout. The slot, not
        // the id's name, decides which field receives the view.
        sViewsWithIds = new SparseIntArray();
        StatusTagsBinding.sViewsWithIds.put(R.id.rv_status_tags, 1);
        StatusTagsBinding.sViewsWithIds.put(R.id.vp_quotes, 2);
        StatusTagsBinding.sViewsWithIds.put(R.id.rv_quotes_categories, 3);
        StatusTagsBinding.sViewsWithIds.put(R.id.progress_qc, 4);
        StatusTagsBinding.sViewsWithIds.put(R.id.layout_try_again, 5);
        StatusTagsBinding.sViewsWithIds.put(R.id.tv_connection_prob, 6);
        StatusTagsBinding.sViewsWithIds.put(R.id.cv_try_again, 7);
    }
    
    public StatusTagsBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // The array size of 8 covers slots 0 to 7. If an id this table expects is missing from the
        // layout, its field is null.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, StatusTagsBinding.sIncludes, StatusTagsBinding.sViewsWithIds);
        this.tryAgainCard = (CardView)bindings[7];
        this.tryAgainLayout = (LinearLayout)bindings[5];
        // Unlike the other screens, this root is read as a LinearLayout, so a layout whose root is
        // of a different class would fail this cast.
        this.rootLayout = (LinearLayout)bindings[0];
        // Removes the root's tag after mapBindings has placed the root at index 0.
        this.rootLayout.setTag(null);
        this.quotesProgress = (ProgressBar)bindings[4];
        this.quotesCategoriesList = (RecyclerView)bindings[3];
        this.statusTagsList = (RecyclerView)bindings[1];
        this.connectionProblemText = (TextView)bindings[6];
        this.quotesLayout = (RelativeLayout)bindings[2];
        // Stores this binding on the root view so it can be looked up from that view later.
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        // Resets the flags under the lock that invalidateAll also uses, so an invalidation made
        // during the reset is not lost.
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Returns true while the flag set by invalidateAll is still nonzero.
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
     * Rejects every variable id with false, because the layout defines no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    /**
     * Zero observed fields were passed to super, so there is never a change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
