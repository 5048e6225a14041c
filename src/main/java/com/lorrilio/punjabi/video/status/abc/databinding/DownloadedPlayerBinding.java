/*
 * Holds the fourteen views of a saved-video entry: a LinearLayout root, a preview image, a title,
 * an info row with duration and size texts, and a row of buttons for delete and six share targets.
 * mapBindings walks the tree once into a fourteen-slot array keyed by VIEWS_WITH_IDS. The
 * constructor casts each slot into a public final field. There are no variables or observed
 * fields, so the dirty flags only say whether a rebind pass is still owed.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class DownloadedPlayerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Slot 0 is reserved for the root, so ids are numbered from 1; the highest, 13, fixes the
     * array size at 14.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.downloaded_player_view, 1);
        VIEWS_WITH_IDS.put(R.id.downloaded_player_title, 2);
        VIEWS_WITH_IDS.put(R.id.downloaded_player_info_layout, 3);
        VIEWS_WITH_IDS.put(R.id.downloaded_player_duration, 4);
        VIEWS_WITH_IDS.put(R.id.downloaded_player_size, 5);
        VIEWS_WITH_IDS.put(R.id.list_item_layout_for_button, 6);
        VIEWS_WITH_IDS.put(R.id.list_item_button_delete, 7);
        VIEWS_WITH_IDS.put(R.id.list_item_button_share_whatsapp, 8);
        VIEWS_WITH_IDS.put(R.id.list_item_button_share_facebook, 9);
        VIEWS_WITH_IDS.put(R.id.list_item_button_share_instagram, 10);
        VIEWS_WITH_IDS.put(R.id.list_item_button_share_messenger, 11);
        VIEWS_WITH_IDS.put(R.id.list_item_button_share_hike, 12);
        VIEWS_WITH_IDS.put(R.id.list_item_button_share_others, 13);
    }
    // pending rebind flags
    private long mDirtyFlags = -1L;
    // views
    public final TextView durationText;
    public final LinearLayout infoLayout;
    public final TextView titleText;
    public final TextView sizeText;
    public final ImageView playerView;
    public final ImageView deleteButton;
    public final ImageView facebookButton;
    public final ImageView hikeButton;
    public final ImageView instagramButton;
    public final ImageView messengerButton;
    public final ImageView othersButton;
    public final ImageView whatsappButton;
    public final LinearLayout buttonLayout;
    public final LinearLayout rootLayout;

    public DownloadedPlayerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, INCLUDES, VIEWS_WITH_IDS);
        // The fields are filled out of slot order, so pairing goes by the index in brackets: slot
        // 7, list_item_button_delete, is deleteButton, and slot 6 is the layout holding the
        // buttons.
        this.durationText = (TextView) bindings[4];
        this.infoLayout = (LinearLayout) bindings[3];
        this.titleText = (TextView) bindings[2];
        this.sizeText = (TextView) bindings[5];
        this.playerView = (ImageView) bindings[1];
        this.deleteButton = (ImageView) bindings[7];
        this.facebookButton = (ImageView) bindings[9];
        this.hikeButton = (ImageView) bindings[12];
        this.instagramButton = (ImageView) bindings[10];
        this.messengerButton = (ImageView) bindings[11];
        this.othersButton = (ImageView) bindings[13];
        this.whatsappButton = (ImageView) bindings[8];
        this.buttonLayout = (LinearLayout) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's own tag before setRootTag records this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags inside the lock, so a concurrent invalidateAll is not lost
        // between the read and the reset; nothing else is applied.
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
