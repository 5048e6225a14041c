/*
 * Maps a meme list item with an ad area to the view fields declared in MemesBaseBinding. The
 * public constructor gathers 17 views with mapBindings and passes them to a private constructor.
 * The private constructor casts each entry and forwards it, in the base constructor's parameter
 * order, to that superclass. It then clears the root tag, attaches the binding to the root and
 * requests a rebind. As in the other bindings, a rebind only clears mDirtyFlags, so like,
 * download, share and ad views are driven by callers through the inherited fields.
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

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class MemesAdBinding extends MemesBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The map is created at its declaration, so it already exists when the static block below
     * fills it; Java runs static initializers in textual order.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.progress_memes_image, 1);
        sViewsWithIds.put(R.id.iv_memes_list, 2);
        sViewsWithIds.put(R.id.ll_like_memes, 3);
        sViewsWithIds.put(R.id.iv_memes_like, 4);
        sViewsWithIds.put(R.id.tv_memes_liked, 5);
        sViewsWithIds.put(R.id.ll_memes_download, 6);
        sViewsWithIds.put(R.id.progress_download_memes, 7);
        sViewsWithIds.put(R.id.ll_memes_save_options, 8);
        sViewsWithIds.put(R.id.iv_memes_download, 9);
        sViewsWithIds.put(R.id.tv_memes_download, 10);
        sViewsWithIds.put(R.id.ll_share_memes, 11);
        sViewsWithIds.put(R.id.progress_share_memes, 12);
        sViewsWithIds.put(R.id.ll_memes_share_options, 13);
        sViewsWithIds.put(R.id.adZone, 14);
        sViewsWithIds.put(R.id.adView, 15);
        sViewsWithIds.put(R.id.native_ad_container, 16);
    }

    public MemesAdBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings has to finish before the superclass receives its view arguments. Only an
        // argument of this(...) can run before super, so the array is built here and handed to the
        // private constructor. Its length 17 is the root at 0 plus the 16 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private MemesAdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not the array order. Each index comes
        // from the map above: bindings[15] is the adView id and bindings[14] is adZone. The third
        // argument is null, because this layout maps nothing for it. The ImageView at index 4,
        // iv_memes_like, goes in the fifth position instead.
        super(bindingComponent, root, 0
                , (AdView) bindings[15]
                , (LinearLayout) bindings[14]
                , null
                , (ImageView) bindings[9]
                , (ImageView) bindings[4]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[16]
                , (ProgressBar) bindings[7]
                , (ProgressBar) bindings[1]
                , (ProgressBar) bindings[12]
                , (TextView) bindings[10]
                , (TextView) bindings[5]
        );
        // Clears the mapping tag on the inherited rootLayout before setRootTag tags the root view
        // with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // A rebind only resets the flag to 0; no view is touched here.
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
        // No variables exist for this layout, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
