/*
 * Holds the views of a category list screen under a root RelativeLayout: a RecyclerView, a
 * ProgressBar and a try-again LinearLayout, TextView and CardView, each kept as a final field. The
 * static table assigns five ids to slots 1 to 5. mapBindings builds a six-slot array with the root
 * in slot 0, and the constructor casts each slot into place. No variables or observed fields are
 * bound, so invalidateAll, requestRebind and executeBindings only move dirtyFlags between 1 and 0.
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

public class VideoCategoryBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;
    public final TextView connectionProblemText;
    public final RecyclerView videoCategoryList;
    public final ProgressBar videoListProgress;
    private final RelativeLayout rootLayout;
    public final CardView tryAgainCard;
    public final LinearLayout tryAgainLayout;
    
    static {
        // The try-again CardView sits at slot 5, the highest. This keeps the array size passed to
        // mapBindings at 6.
        sViewsWithIds = new SparseIntArray();
        VideoCategoryBinding.sViewsWithIds.put(R.id.rv_video_category, 1);
        VideoCategoryBinding.sViewsWithIds.put(R.id.progress_video_list, 2);
        VideoCategoryBinding.sViewsWithIds.put(R.id.layout_try_again, 3);
        VideoCategoryBinding.sViewsWithIds.put(R.id.tv_connection_prob, 4);
        VideoCategoryBinding.sViewsWithIds.put(R.id.cv_try_again, 5);
    }
    
    public VideoCategoryBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // R.id.progress_video_list, for example, ends up in bindings[2] and becomes
        // videoListProgress. An id the layout lacks leaves its field null.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, VideoCategoryBinding.sIncludes, VideoCategoryBinding.sViewsWithIds);
        this.tryAgainCard = (CardView)bindings[5];
        this.tryAgainLayout = (LinearLayout)bindings[3];
        this.rootLayout = (RelativeLayout)bindings[0];
        // Clears the root view's tag once it has served to find the root for slot 0.
        this.rootLayout.setTag(null);
        this.videoListProgress = (ProgressBar)bindings[2];
        this.videoCategoryList = (RecyclerView)bindings[1];
        this.connectionProblemText = (TextView)bindings[4];
        // Stores this binding on the root view so a later lookup by view can find it.
        this.setRootTag(root);
        // Turns the all-bits initial value into 1 and queues a rebind, so a binding is pending
        // right after construction.
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        // Reads and zeroes the flags inside one locked block. Nothing else follows, because no
        // expressions are bound.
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
     * Sets the flag under the lock, then calls requestRebind after releasing it.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    /**
     * Every id returns false, because the layout declares no variables.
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
