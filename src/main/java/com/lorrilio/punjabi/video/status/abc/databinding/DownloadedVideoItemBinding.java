/*
 * Holds the views of one saved-video grid item: a CardView root with a thumbnail, a selection
 * marker, a play icon, an inner RelativeLayout, and delete, repost and share ImageButtons.
 * mapBindings fills an eight-slot array from the root and seven ids. The constructor casts each
 * slot into a public final field. Without variables, the flag methods just track whether a rebind
 * is pending.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class DownloadedVideoItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * The numbers are array slots, not view ids; slot 0 stays free for the root.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.iv_downloaded_thumb, 1);
        VIEWS_WITH_IDS.put(R.id.iv_downloaded_selected, 2);
        VIEWS_WITH_IDS.put(R.id.iv_play_downloaded_thumb, 3);
        VIEWS_WITH_IDS.put(R.id.rl_downloaded_item_layout, 4);
        VIEWS_WITH_IDS.put(R.id.ib_downloaded_delete_item, 5);
        VIEWS_WITH_IDS.put(R.id.ib_downloaded_repost_item, 6);
        VIEWS_WITH_IDS.put(R.id.ib_downloaded_share_item, 7);
    }
    // pending rebind flags
    private long mDirtyFlags = -1L;
    // views
    public final CardView rootCard;
    public final ImageButton deleteButton;
    public final ImageButton repostButton;
    public final ImageButton shareButton;
    public final ImageView selectedImage;
    public final ImageView thumbImage;
    public final ImageView playIcon;
    public final RelativeLayout itemLayout;

    public DownloadedVideoItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root plus seven ids, the last being ib_downloaded_share_item at 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS);
        // The root is kept as a public field here, so callers can use rootCard as well as
        // getRoot().
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        this.deleteButton = (ImageButton) bindings[5];
        this.repostButton = (ImageButton) bindings[6];
        this.shareButton = (ImageButton) bindings[7];
        this.selectedImage = (ImageView) bindings[2];
        this.thumbImage = (ImageView) bindings[1];
        this.playIcon = (ImageView) bindings[3];
        this.itemLayout = (RelativeLayout) bindings[4];
        setRootTag(root);
        // Sets the flags to 0x1 and asks for a rebind, so the binding reports pending work until
        // executeBindings runs.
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
