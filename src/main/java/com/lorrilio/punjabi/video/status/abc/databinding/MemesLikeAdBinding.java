/*
 * Maps a meme list item whose like control is a LikeButton to the fields of MemesBaseBinding.
 * mapBindings fills a 17-slot array in the public constructor. The private constructor casts and
 * forwards the entries to the superclass, then tags the root and requests a rebind. Its id map and
 * argument list look like MemesAdBinding's but differ in slot order, so the indices are specific
 * to this class. A rebind only clears mDirtyFlags; view state is left to the callers that use the
 * inherited fields.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.like.LikeButton;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class MemesLikeAdBinding extends MemesBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The map is created before the static block fills it; Java runs static initializers in
     * textual order.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.progress_memes_image, 1);
        sViewsWithIds.put(R.id.iv_memes_list, 2);
        sViewsWithIds.put(R.id.ll_like_memes, 3);
        sViewsWithIds.put(R.id.btn_like_memes, 4);
        sViewsWithIds.put(R.id.tv_memes_liked, 5);
        sViewsWithIds.put(R.id.ll_memes_download, 6);
        // The order differs from MemesAdBinding: ll_memes_save_options is slot 7 here, while
        // progress_download_memes moves to 10. Every index in the argument list below depends on
        // this order.
        sViewsWithIds.put(R.id.ll_memes_save_options, 7);
        sViewsWithIds.put(R.id.iv_memes_download, 8);
        sViewsWithIds.put(R.id.tv_memes_download, 9);
        sViewsWithIds.put(R.id.progress_download_memes, 10);
        sViewsWithIds.put(R.id.ll_share_memes, 11);
        sViewsWithIds.put(R.id.ll_memes_share_options, 12);
        sViewsWithIds.put(R.id.progress_share_memes, 13);
        sViewsWithIds.put(R.id.adZone, 14);
        sViewsWithIds.put(R.id.adView, 15);
        sViewsWithIds.put(R.id.native_ad_container, 16);
    }

    public MemesLikeAdBinding(DataBindingComponent bindingComponent, View root) {
        // The array must exist before super can be called, so it is built in this this(...)
        // argument. Its 17 slots are the root at 0 plus the 16 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private MemesLikeAdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The LikeButton at index 4 fills the third position, and the fifth position is null
        // because no ImageView is mapped for it. MemesAdBinding does the opposite. Example: the
        // download ProgressBar is bindings[10] here but bindings[7] there, so argument lists
        // cannot be copied between the two classes.
        super(bindingComponent, root, 0
                , (AdView) bindings[15]
                , (LinearLayout) bindings[14]
                , (LikeButton) bindings[4]
                , (ImageView) bindings[8]
                , null
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[16]
                , (ProgressBar) bindings[10]
                , (ProgressBar) bindings[1]
                , (ProgressBar) bindings[13]
                , (TextView) bindings[9]
                , (TextView) bindings[5]
        );
        // Clears the mapping tag from the inherited rootLayout; setRootTag then records this
        // binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing the flag is the whole rebind, which is why hasPendingBindings is false
            // afterwards.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // There are no variables to set, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
