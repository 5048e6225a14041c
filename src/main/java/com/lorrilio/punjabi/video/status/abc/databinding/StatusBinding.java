/*
 * Binds a LinearLayout-rooted screen with two RecyclerViews, a RelativeLayout container, two
 * progress bars, two TextViews, a floating action button and a retry group of LinearLayout and
 * CardView. The constructor looks all ten views up in one mapBindings pass into an eleven-slot
 * array and then invalidates, queuing a rebind. mDirtyFlags is the shared state: invalidateAll
 * sets it to 1, executeBindings resets it to 0, and hasPendingBindings reports whether it is
 * nonzero, each under the object's lock.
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

public class StatusBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sViewsWithIds;
    public final CardView cvTryAgain;
    public final FloatingActionButton fab;
    public final LinearLayout layoutTryAgain;
    public final ProgressBar progressLoadMore;
    public final ProgressBar progressQc;
    public final RecyclerView rvQuotesList;
    public final RecyclerView rvStatusTags;
    public final TextView tvConnectionProb;
    public final TextView tvNoStatus;
    /**
     * The cast from slot 2 succeeds only when the view with id vp_quotes is a RelativeLayout or a
     * subclass.
     */
    public final RelativeLayout vpQuotes;
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_status_tags, 1);
        sViewsWithIds.put(R.id.vp_quotes, 2);
        sViewsWithIds.put(R.id.rv_quotes_list, 3);
        sViewsWithIds.put(R.id.progress_qc, 4);
        sViewsWithIds.put(R.id.tv_no_status, 5);
        sViewsWithIds.put(R.id.progress_load_more, 6);
        sViewsWithIds.put(R.id.fab, 7);
        sViewsWithIds.put(R.id.layout_try_again, 8);
        sViewsWithIds.put(R.id.tv_connection_prob, 9);
        // cv_try_again takes slot 10, the largest, so mapBindings must be passed 11.
        sViewsWithIds.put(R.id.cv_try_again, 10);
    }

    public StatusBinding(DataBindingComponent bindingComponent,View root) {
        super(bindingComponent, root, 0);
        Object[] os = mapBindings(bindingComponent, root, 11, includedLayouts, sViewsWithIds);
        this.cvTryAgain = (CardView) os[10];
        this.fab = (FloatingActionButton) os[7];
        this.layoutTryAgain = (LinearLayout) os[8];
        this.rootLayout = (LinearLayout) os[0];
        this.rootLayout.setTag(null);
        this.progressLoadMore = (ProgressBar) os[6];
        this.progressQc = (ProgressBar) os[4];
        // Same-typed views share casts, so swapping slots 1 and 3 would compile and run but bind
        // rvStatusTags to the rv_quotes_list view.
        this.rvQuotesList = (RecyclerView) os[3];
        this.rvStatusTags = (RecyclerView) os[1];
        this.tvConnectionProb = (TextView) os[9];
        this.tvNoStatus = (TextView) os[5];
        this.vpQuotes = (RelativeLayout) os[2];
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
