/*
 * Maps a RelativeLayout-rooted screen to fields for a RecyclerView, two progress bars, an
 * empty-list TextView, a retry LinearLayout with its CardView and a floating action button. The
 * constructor does the view lookup once through mapBindings, then invalidateAll requests a rebind.
 * executeBindings, invalidateAll and hasPendingBindings share mDirtyFlags and touch it only inside
 * synchronized blocks; no variables or observed fields exist, so the other two overrides return
 * false.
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

public class MemesBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sViewsWithIds;
    public final CardView cvTryAgain;
    public final FloatingActionButton fab;
    public final LinearLayout layoutTryAgain;
    public final ProgressBar progressLoadMoreMemes;
    public final ProgressBar progressMemesList;
    public final RecyclerView rvMemesList;
    public final TextView tvNoMemes;
    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_memes_list, 1);
        sViewsWithIds.put(R.id.progress_memes_list, 2);
        // layout_try_again is slot 3 and cv_try_again slot 4; the casts to LinearLayout and
        // CardView below depend on that.
        sViewsWithIds.put(R.id.layout_try_again, 3);
        sViewsWithIds.put(R.id.cv_try_again, 4);
        sViewsWithIds.put(R.id.tv_no_memes, 5);
        sViewsWithIds.put(R.id.fab, 6);
        sViewsWithIds.put(R.id.progress_load_more_memes, 7);
    }

    public MemesBinding(DataBindingComponent bindingComponent,View root) {
        super(bindingComponent, root, 0);
        // Eight slots cover the root at 0 and ids at 1 through 7.
        Object[] os = mapBindings(bindingComponent, root, 8, includedLayouts, sViewsWithIds);
        this.cvTryAgain = (CardView) os[4];
        this.fab = (FloatingActionButton) os[6];
        this.layoutTryAgain = (LinearLayout) os[3];
        this.rootLayout = (RelativeLayout) os[0];
        this.rootLayout.setTag(null);
        this.progressLoadMoreMemes = (ProgressBar) os[7];
        this.progressMemesList = (ProgressBar) os[2];
        this.rvMemesList = (RecyclerView) os[1];
        this.tvNoMemes = (TextView) os[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are copied and cleared while locked, so an invalidate racing with this
            // pass is either cleared here or left pending for the next pass.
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
        // Every variableId is refused; false signals the id is not a variable of this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
