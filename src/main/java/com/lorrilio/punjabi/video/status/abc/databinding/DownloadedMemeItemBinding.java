/*
 * Holds the views of one saved-meme row: a LinearLayout root, an inner layout with id
 * cv_downloaded_memes, the meme image, and delete and share icons. mapBindings reads the root and
 * four ids into a five-slot array. The constructor casts each slot into a final field for an
 * adapter to use. No variables are bound, so the flags only record whether a pass is pending.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class DownloadedMemeItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.cv_downloaded_memes, 1);
        VIEWS_WITH_IDS.put(R.id.iv_downloaded_memes_list, 2);
        VIEWS_WITH_IDS.put(R.id.iv_memes_delete, 3);
        VIEWS_WITH_IDS.put(R.id.iv_memes_share, 4);
    }
    // pending rebind flags
    private long mDirtyFlags = -1L;
    // views
    public final LinearLayout downloadedMemeLayout;
    public final ImageView listImage;
    public final ImageView deleteButton;
    public final ImageView shareButton;
    private final LinearLayout rootLayout;

    public DownloadedMemeItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has length 5: slot 0 is the root and slots 1 to 4 follow the table above, e.g.
        // iv_memes_share at 4 becomes shareButton.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS);
        this.downloadedMemeLayout = (LinearLayout) bindings[1];
        this.listImage = (ImageView) bindings[2];
        this.deleteButton = (ImageView) bindings[3];
        this.shareButton = (ImageView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x1 and asks for a rebind, so the binding starts out pending.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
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
            mDirtyFlags = 0x1L;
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
