/*
 * Binds the video detail screen. It holds a player view with its own progress bar; title, views,
 * duration and size texts; a download button with a cancel button and a progress bar; share
 * buttons for several apps; a related-videos list with its progress bar and warning text; and an
 * ad banner area. There are no includes, so all views come from one scan in the constructor. The
 * layout has no variables, so the rebind cycle only sets and clears the dirty flag.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdView;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class VideoDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts BINDING_INCLUDES;
    private static final SparseIntArray VIEW_IDS;
    public final AdView adView;
    public final LinearLayout adZone;
    public final LinearLayout bannerContainer;
    public final TextView durationText;
    public final LinearLayout infoLayout;
    public final TextView sizeText;
    public final TextView titleText;
    public final LinearLayout playerViewLayout;
    public final AppCompatImageButton downloadButton;
    public final AppCompatImageButton cancelDownloadButton;
    public final AppCompatImageButton facebookButton;
    public final AppCompatImageButton hikeButton;
    public final ImageView instagramButton;
    public final AppCompatImageButton messengerButton;
    public final AppCompatImageButton othersButton;
    public final AppCompatImageButton whatsappButton;
    public final LinearLayout buttonLayout;
    public final ProgressBar listItemProgressBar;
    public final RelativeLayout progressLayout;
    public final PlayerView playerView;
    public final ProgressBar playerProgressBar;
    public final ProgressBar videoProgressBar;
    public final RecyclerView relatedVideosList;
    public final FrameLayout statusBar;
    public final TextView relatedVideosWarning;
    public final TextView viewsText;
    private final RelativeLayout rootLayout;
    private long dirtyFlags;

    static {
        // Null because this layout includes no other bound layouts.
        BINDING_INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        // Ids take slots 1 to 26 in this order. The root takes slot 0, so mapBindings needs 27
        // entries. A new id must get an unused slot below that size, or the size must grow.
        VIEW_IDS.put(R.id.detail_player_view_layout, 1);
        VIEW_IDS.put(R.id.status_bar, 2);
        // Slot 3 is a PlayerView from the ExoPlayer UI library. Slot 4 is the progress bar stored
        // as playerProgressBar.
        VIEW_IDS.put(R.id.player_view, 3);
        VIEW_IDS.put(R.id.progressBar_exoplayer, 4);
        VIEW_IDS.put(R.id.detail_player_title, 5);
        VIEW_IDS.put(R.id.detail_player_info_layout, 6);
        VIEW_IDS.put(R.id.tv_video_detail_views, 7);
        VIEW_IDS.put(R.id.detail_player_duration, 8);
        VIEW_IDS.put(R.id.detail_player_size, 9);
        // Slots 10 to 12 hold the download progress container, its bar and the cancel button. Slot
        // 13 is the layout stored as buttonLayout.
        VIEW_IDS.put(R.id.list_item_progress_bar_layout, 10);
        VIEW_IDS.put(R.id.list_item_progress_bar, 11);
        VIEW_IDS.put(R.id.list_item_button_download_cancel, 12);
        VIEW_IDS.put(R.id.list_item_layout_for_button, 13);
        // Slot 14 is the download button. Slots 15 to 20 are the share buttons in the order listed
        // here.
        VIEW_IDS.put(R.id.list_item_button_download, 14);
        VIEW_IDS.put(R.id.list_item_button_share_whatsapp, 15);
        VIEW_IDS.put(R.id.list_item_button_share_facebook, 16);
        VIEW_IDS.put(R.id.list_item_button_share_instagram, 17);
        VIEW_IDS.put(R.id.list_item_button_share_messenger, 18);
        VIEW_IDS.put(R.id.list_item_button_share_hike, 19);
        VIEW_IDS.put(R.id.list_item_button_share_others, 20);
        // Slot 21 is the related-videos RecyclerView, slot 22 its progress bar and slot 23 its
        // warning text.
        VIEW_IDS.put(R.id.recycler_view, 21);
        VIEW_IDS.put(R.id.progress_video_detail, 22);
        VIEW_IDS.put(R.id.tv_related_videos_warning, 23);
        VIEW_IDS.put(R.id.adZone, 24);
        VIEW_IDS.put(R.id.banner_container, 25);
        VIEW_IDS.put(R.id.adView, 26);
    }

    public VideoDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // All bits are set until invalidateAll stores 1.
        this.dirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 27, BINDING_INCLUDES, VIEW_IDS);
        this.adView = (AdView) bindings[26];
        this.adZone = (LinearLayout) bindings[24];
        this.bannerContainer = (LinearLayout) bindings[25];
        this.durationText = (TextView) bindings[8];
        this.infoLayout = (LinearLayout) bindings[6];
        this.sizeText = (TextView) bindings[9];
        this.titleText = (TextView) bindings[5];
        this.playerViewLayout = (LinearLayout) bindings[1];
        // Each cast must match the layout's view type, or construction throws ClassCastException.
        this.downloadButton = (AppCompatImageButton) bindings[14];
        this.cancelDownloadButton = (AppCompatImageButton) bindings[12];
        this.facebookButton = (AppCompatImageButton) bindings[16];
        this.hikeButton = (AppCompatImageButton) bindings[19];
        // Slot 17 is cast to ImageView, while the other share buttons are cast to
        // AppCompatImageButton. The layout must use a matching type for each.
        this.instagramButton = (ImageView) bindings[17];
        this.messengerButton = (AppCompatImageButton) bindings[18];
        this.othersButton = (AppCompatImageButton) bindings[20];
        this.whatsappButton = (AppCompatImageButton) bindings[15];
        this.buttonLayout = (LinearLayout) bindings[13];
        this.listItemProgressBar = (ProgressBar) bindings[11];
        this.progressLayout = (RelativeLayout) bindings[10];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's mapping tag is cleared after it is stored.
        this.rootLayout.setTag(null);
        this.playerView = (PlayerView) bindings[3];
        this.playerProgressBar = (ProgressBar) bindings[4];
        this.videoProgressBar = (ProgressBar) bindings[22];
        this.relatedVideosList = (RecyclerView) bindings[21];
        this.statusBar = (FrameLayout) bindings[2];
        this.relatedVideosWarning = (TextView) bindings[23];
        this.viewsText = (TextView) bindings[7];
        setRootTag(root);
        // Schedules the first pass, which only resets dirtyFlags.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while a requested rebind has not run yet.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variables exist, so this returns false for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
