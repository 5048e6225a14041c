/*
 * Lays out local images and GIFs as cards half the screen wide, each as tall as the file's
 * proportions require, with a multi-select mode shared with DashboardSDActivity. A long press
 * outside checkbox mode turns on the static selectionMode and showCheckboxes flags, adds the item
 * to the activity's selectedRecentFiles and rebinds every card. While showCheckboxes is set, taps
 * toggle an item's overlay and its place in the selection; otherwise a tap opens the file in
 * PlayVideoActivity or ImageSlideShowActivity. The flags and checkMode are public statics shared
 * by every instance, and bindItem reads them on each bind. The hosting activity must be a
 * DashboardSDActivity.
 */
package com.lorrilio.punjabi.video.status.abc.adapters;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorrilio.punjabi.video.status.abc.GlideHelper;
import com.lorrilio.punjabi.video.status.abc.design.DashboardSDActivity;
import com.lorrilio.punjabi.video.status.abc.design.ImageSlideShowActivity;
import com.lorrilio.punjabi.video.status.abc.design.PlayVideoActivity;
import com.lorrilio.punjabi.video.status.abc.model.ImageAsset;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;
import com.lorrilio.punjabi.video.status.abc.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class GalleryAdapter extends RecyclerView.Adapter  {

    ArrayList<ImageAsset> items;
    int layoutId;
    Activity activity;
    /**
     * selectionMode hides each card's item layout; showCheckboxes decides whether a tap toggles
     * selection or opens the file.
     */
    public static boolean selectionMode, showCheckboxes;
    /**
     * In selection mode, 1 shows every overlay and 2 hides every overlay. Other values leave the
     * overlay as the long press set it.
     */
    public static int checkMode;
    /**
     * Position of the card that started selection mode; its overlay is shown on the next bind.
     */
    private int longPressPosition = 0;
    private Set<GalleryViewHolder> viewHolders = new HashSet<>();

    public GalleryAdapter(ArrayList<ImageAsset> items, int layoutId, Activity activity) {

        this.items = items;
        this.layoutId = layoutId;
        this.activity = activity;
    }

    /**
     * Converts density-independent pixels to pixels for this screen, e.g. 5 dp is 15 px at a
     * density of 3.
     */
    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }

    private void playSound(int id) {
        if (AppPrefs.isSoundOn(activity)) {
            MediaPlayer mPlayer;
            mPlayer = MediaPlayer.create(activity, id);
            try {
                if (mPlayer.isPlaying()) {
                    mPlayer.stop();
                    mPlayer.release();
                    mPlayer = MediaPlayer.create(activity, id);
                } else {
                    mPlayer.start();
                }
                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((GalleryViewHolder) holder, position);
    }

    public void bindItem(final GalleryViewHolder holder, int position) {

        final ImageAsset obj = this.items.get(position);
        String imagePath = obj.getUrl();
        // Half the screen width less 5 dp: on a 1080 px screen at density 3 this is 540 - 15 = 525
        // px.
        final int desiredWidth = activity.getResources().getDisplayMetrics().widthPixels/2 - (int) dpToPx(5);
        // scale the item height to the half-screen width, keeping the image's proportions. The
        // fragments store the file's width as the ImageAsset's height and its height as the
        // ImageAsset's width, as MediaSelectionAdapter reads them.
        final int width = this.items.get(position).getHeight();
        // Multiplying before dividing keeps integer precision: a 1000 x 1500 image gives 1500 *
        // 525 / 1000 = 787 px. A width of 0 throws ArithmeticException, so every ImageAsset needs
        // a positive height.
        final int desiredHeight = this.items.get(position).getWidth() * desiredWidth / width;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(desiredWidth,desiredHeight);
        // Margins of 5 dp on each side and 10 dp below separate neighbouring cards. Setting the
        // params on every bind replaces whatever size a recycled holder had.
        params.setMargins((int) dpToPx(5),0,(int) dpToPx(5),(int) dpToPx(10));
        holder.card.setLayoutParams(params);
        holder.card.setCardElevation(dpToPx(5));

        // Images load normally and hide the play icon; GIF extensions load as a still bitmap with
        // the play icon shown. An extension in neither list leaves the thumbnail and icon as the
        // recycled holder last had them.
        String extension = FileUtils.getExtension(imagePath);
        if (Arrays.asList(FileUtils.IMAGE_EXTENSIONS).contains(extension)) {
            GlideHelper.with(activity).loadUri(Uri.fromFile(new File(obj.getUrl()))).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate(true).into(holder.thumbnail);
            holder.playIcon.setVisibility(View.GONE);
        }
        else if(Arrays.asList(FileUtils.GIF_EXTENSIONS).contains(extension)){
            GlideHelper.with(activity).asBitmap().loadUri(Uri.fromFile(new File(obj.getUrl()))).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate(true).into(holder.thumbnail);
            holder.playIcon.setVisibility(View.VISIBLE);
            holder.playIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        // The checks run in order, so checkMode overrides the long-press overlay, and the
        // selected-files loop below overrides both.
        if (selectionMode) {
            holder.itemLayout.setVisibility(View.GONE);
            if (longPressPosition == holder.getAdapterPosition()) holder.selectedOverlay.setVisibility(View.VISIBLE);
            if (checkMode == 1) {
                holder.selectedOverlay.setVisibility(View.VISIBLE);
            } else if (checkMode == 2) {
                holder.selectedOverlay.setVisibility(View.GONE);
            }
        } else {
            holder.itemLayout.setVisibility(View.VISIBLE);
            holder.selectedOverlay.setVisibility(View.GONE);
        }

        // Shows the overlay when this item's title matches, ignoring case, any of the first
        // selectedCount selected files. The loop reads DashboardSDActivity.selectedCount entries
        // by index, so that count must not exceed selectedRecentFiles.size(), or get(j) throws.
        if (((DashboardSDActivity) activity).selectedRecentFiles.size() > 0) {
            for (int j = 0; j < DashboardSDActivity.selectedCount; j++) {
                if (obj.getTitle().equalsIgnoreCase(((DashboardSDActivity) activity).selectedRecentFiles.get(j).getTitle())) {
                    holder.selectedOverlay.setVisibility(View.VISIBLE);
                    break;
                }
                else holder.selectedOverlay.setVisibility(View.GONE);
            }
        }

        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.button_tap);
                // In checkbox mode, the overlay's current visibility decides the toggle.
                // selectedRecentFiles and the static selectedCount are updated together before the
                // counter view is refreshed.
                if (showCheckboxes) {
                    if (holder.selectedOverlay.getVisibility() == View.VISIBLE) {
                        holder.selectedOverlay.setVisibility(View.GONE);
                        ((DashboardSDActivity) activity).selectedRecentFiles.remove(items.get(holder.getAdapterPosition()));
                        DashboardSDActivity.selectedCount--;
                    } else {
                        holder.selectedOverlay.setVisibility(View.VISIBLE);
                        ((DashboardSDActivity) activity).selectedRecentFiles.add(items.get(holder.getAdapterPosition()));
                        DashboardSDActivity.selectedCount++;
                    }
                    ((DashboardSDActivity) activity).selectedCountView.setText(String.valueOf(DashboardSDActivity.selectedCount));
                } else {
                    Intent intent;
                    // Only paths ending exactly in .3gp or .mp4, case-sensitive, open the video
                    // player; everything else, GIFs included, goes to the slideshow. Both get the
                    // path, the title, the adapter position and isDownloadScreen set to false.
                    if (items.get(holder.getAdapterPosition()).getUrl().endsWith(".3gp") || items.get(holder.getAdapterPosition()).getUrl().endsWith(".mp4")) {
                        intent = new Intent(activity, PlayVideoActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("FilePath", items.get(holder.getAdapterPosition()).getUrl());
                        intent.putExtra("Position", holder.getAdapterPosition());
                        intent.putExtra("FileName", items.get(holder.getAdapterPosition()).getTitle());
                    } else {
                        intent = new Intent(activity, ImageSlideShowActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("Position", holder.getAdapterPosition());
                        intent.putExtra("FileName", items.get(holder.getAdapterPosition()).getTitle());
                        intent.putExtra("FilePath", items.get(holder.getAdapterPosition()).getUrl());
                    }
                    intent.putExtra("isDownloadScreen", false);
                    activity.startActivity(intent);
                }

            }
        });

        holder.card.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only a long press outside checkbox mode starts selection. It records its
                // position so the rebind shows that card's overlay.
                if (!showCheckboxes) {
                    selectionMode = true;
                    showCheckboxes = true;
                    ((DashboardSDActivity) activity).showSelectionActions();
                    ((DashboardSDActivity) activity).selectedRecentFiles.add(items.get(holder.getAdapterPosition()));
                    ((DashboardSDActivity) activity).selectedCountView.setText(String.valueOf(DashboardSDActivity.selectedCount));
                    longPressPosition = holder.getAdapterPosition();
                    // Rebinds every visible card so each hides its item layout and picks up the
                    // new selection state.
                    notifyDataSetChanged();
                    // Returning true consumes the long press so the click listener does not also
                    // toggle this card. In checkbox mode, returning false leaves the press
                    // unconsumed.
                    return true;
                } else return false;
            }
        });
    }

    public GalleryViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        // layoutId must contain the IDs the holder looks up, with the view types it casts to; a
        // missing ID leaves that field null.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new GalleryViewHolder(view);
    }

    class GalleryViewHolder extends RecyclerView.ViewHolder {

        CardView card;
        ImageView selectedOverlay;
        ImageView thumbnail,playIcon;
        ImageButton saveButton,shareButton,repostButton;
        RelativeLayout itemLayout;

        GalleryViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.iv_new_thumb);
            selectedOverlay = (ImageView) itemView.findViewById(R.id.iv_new_selected);
            playIcon = (ImageView) itemView.findViewById(R.id.iv_play_new_thumb);
            card = (CardView) itemView.findViewById(R.id.cv_new_images);
            saveButton = (ImageButton) itemView.findViewById(R.id.ib_save_item);
            shareButton = (ImageButton) itemView.findViewById(R.id.ib_share_item);
            repostButton = (ImageButton) itemView.findViewById(R.id.ib_repost_item);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_new_item_layout);
        }
    }
}
