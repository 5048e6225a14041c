/*
 * Collects the views of a list screen rooted in a RelativeLayout: a RecyclerView, an empty-list
 * TextView, a progress bar and a floating action button. The constructor fills them from one
 * mapBindings call and queues a rebind through invalidateAll. Binding work reduces to clearing
 * mDirtyFlags in executeBindings; hasPendingBindings returns true until that happens.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class QuotesListBinding extends ViewDataBinding {
    /**
     * No included layouts, so there are no child bindings to create or forward to.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sViewsWithIds;
    public final FloatingActionButton fabQuotes;
    public final ProgressBar progressQuotesList;
    public final RecyclerView rvQuotesList;
    public final TextView tvNoQuotes;
    /**
     * -1 means every bit dirty, so a new binding reports pending work until its first
     * executeBindings.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_quotes_list, 1);
        sViewsWithIds.put(R.id.tv_no_quotes, 2);
        sViewsWithIds.put(R.id.progress_quotes_list, 3);
        sViewsWithIds.put(R.id.fab_quotes, 4);
    }

    public QuotesListBinding(DataBindingComponent bindingComponent,View root) {
        super(bindingComponent, root, 0);
        // Five slots: root at 0, then rv_quotes_list 1, tv_no_quotes 2, progress_quotes_list 3,
        // fab_quotes 4.
        Object[] os = mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds);
        this.fabQuotes = (FloatingActionButton) os[4];
        this.rootLayout = (RelativeLayout) os[0];
        this.rootLayout.setTag(null);
        this.progressQuotesList = (ProgressBar) os[3];
        this.rvQuotesList = (RecyclerView) os[1];
        this.tvNoQuotes = (TextView) os[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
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
