/*
 * Shows a two-column grid of media files, each card half the screen width less 5dp, with an image
 * thumbnail or a video bitmap plus a play icon chosen by file extension. Selection is shared
 * state: the static flags here, plus DashboardSDActivity's selectedDownloadedFiles list, static
 * selectedCount and selectedCountView. A long press outside selection mode turns on showCheckboxes
 * and selectionMode, selects the pressed item, rebinds every row and calls showNormalActions;
 * after that, taps toggle items in and out of the selection. Outside selection mode a tap opens
 * PlayVideoActivity for .3gp and .mp4 paths and ImageSlideShowActivity otherwise. The host
 * activity must be a DashboardSDActivity.
 */
package com.lorrilio.punjabi.video.status.abc.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorrilio.punjabi.video.status.abc.GlideHelper;
import com.lorrilio.punjabi.video.status.abc.databinding.DownloadedVideoItemBinding;
import com.lorrilio.punjabi.video.status.abc.design.DashboardSDActivity;
import com.lorrilio.punjabi.video.status.abc.design.ImageSlideShowActivity;
import com.lorrilio.punjabi.video.status.abc.design.PlayVideoActivity;
import com.lorrilio.punjabi.video.status.abc.model.ImageAsset;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;
import com.lorrilio.punjabi.video.status.abc.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

@SuppressWarnings("ALL")
public class MediaSelectionAdapter extends RecyclerView.Adapter {

    /**
     * The list passed in by the caller; it is read here but not modified.
     */
    ArrayList<ImageAsset> items;
    int layoutId;
    Activity activity;
    /**
     * Static, so every adapter instance and any other class see and change the same flags. While
     * showCheckboxes is set, checkState 1 shows every row's mark and 2 hides it; other values
     * leave the mark as the holder last had it.
     */
    public static boolean showCheckboxes = false;
    /**
     * While true, taps toggle selection instead of opening the file; the first long press sets it.
     */
    public static boolean selectionMode = false;
    public static int checkState = 0;
    private final int requestCode = 123;

    public MediaSelectionAdapter(ArrayList<ImageAsset> items, int layoutId, Activity activity) {
        this.items = items;
        this.layoutId = layoutId;
        this.activity = activity;
    }

    /**
     * Converts dp to px with the display metrics; at density 3.0, 5dp is 15f.
     */
    private float dpToPx(float dp) {
        Resources r = activity.getResources();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MediaViewHolder) holder, position);
    }

    public void bindItem(final MediaViewHolder holder, int position) {
        final ImageAsset item = items.get(holder.getAdapterPosition());

        String filePath = items.get(holder.getAdapterPosition()).getUrl();

        int deviceWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // Two cards per row: on a 1080px screen at density 3, 1080 / 2 = 540, and subtracting 15
        // gives a 525px card.
        int viewWidth = (deviceWidth / 2) - (int) dpToPx(5);
        int originalImageWidth = items.get(position).getHeight();
        int originalImageHeight = items.get(position).getWidth();
        int viewHeight = (viewWidth * originalImageHeight) / originalImageWidth;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(viewWidth,
                viewHeight);
        // Margins of 5dp on each side and 10dp below separate neighbouring cards.
        layoutParams.setMargins((int) dpToPx(5), 0, (int) dpToPx(5), (int) dpToPx(10));
        holder.binding.rootCard.setLayoutParams(layoutParams);
        holder.binding.rootCard.setCardElevation(dpToPx(5));

        // The result of FileUtils.getExtension is matched against the IMAGE_EXTENSIONS and
        // VIDEO_EXTENSIONS arrays; a path in neither gets no new thumbnail request and keeps the
        // play icon visibility from the holder's previous bind.
        String extension = FileUtils.getExtension(filePath);
        List<String> imageExtension =
                Arrays.asList(FileUtils.IMAGE_EXTENSIONS);
        List<String> videoExtension =
                Arrays.asList(FileUtils.VIDEO_EXTENSIONS);

        // Images are cached on disk in all forms and shown without the play icon.
        if (imageExtension.contains(extension)) {
            GlideHelper.with(activity).load(Uri.fromFile(new File(item.getUrl()))).diskCacheStrategy
                    (com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).dontAnimate(true).into(holder.binding.thumbImage);
            holder.binding.playIcon.setVisibility(View.GONE);
        } else if (videoExtension.contains(extension)) {
            // Videos are loaded as a Bitmap through loadUri with disk caching off, and the play
            // icon is shown center-cropped over them.
            GlideHelper.with(activity).asBitmap().loadUri(Uri.fromFile(new File(item.getUrl())))
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).dontAnimate(true).into(holder.binding.thumbImage);
            holder.binding.playIcon.setVisibility(View.VISIBLE);
            holder.binding.playIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        // Sets the mark from the global flags first; the loop below can then override it for items
        // already in the selection.
        if (showCheckboxes) {

            if (MediaSelectionAdapter.checkState == 1) {

                holder.binding.selectedImage.setVisibility(View.VISIBLE);
            } else if (MediaSelectionAdapter.checkState == 2) {


                holder.binding.selectedImage.setVisibility(View.GONE);

            }
        } else {
            holder.binding.selectedImage.setVisibility(View.GONE);
        }

        // Show the selection mark when this file is among the selected ones
        if (((DashboardSDActivity) activity).selectedDownloadedFiles.size() > 0) {
            // The loop runs up to the static selectedCount, which must not exceed the size of
            // selectedDownloadedFiles or get throws IndexOutOfBoundsException. Matching is by
            // title, ignoring case, so two files with the same title both show as selected.
            for (int i = 0; i < DashboardSDActivity.selectedCount; i++) {
                if (item.getTitle().equalsIgnoreCase((((DashboardSDActivity)
                        activity).selectedDownloadedFiles.get(i)).getTitle())) {
                    holder.binding.selectedImage.setVisibility(View.VISIBLE);
                    break;
                } else {
                    holder.binding.selectedImage.setVisibility(View.GONE);
                }
            }
        }
        // Tap handler; it reads holder.getAdapterPosition() at click time so it acts on the row's
        // current item.
        holder.binding.rootCard.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onClick(View view) {
                playSound(R.raw.button_tap);

                if (selectionMode) {

                    // The mark's visibility decides the toggle, so it must stay in step with
                    // selectedDownloadedFiles; removal uses ArrayList.remove(Object), which
                    // matches through ImageAsset's equals.
                    if (holder.binding.selectedImage.getVisibility() == View.VISIBLE) {
                        holder.binding.selectedImage.setVisibility(View.GONE);
                        ((DashboardSDActivity) activity).selectedDownloadedFiles.remove(items.get(holder.getAdapterPosition()));
                        // selectedCount is kept alongside the list and shown as plain text in
                        // selectedCountView.
                        DashboardSDActivity.selectedCount--;
                        ((DashboardSDActivity) activity).selectedCountView.setText("" +
                                DashboardSDActivity.selectedCount);
                    } else {
                        holder.binding.selectedImage.setVisibility(View.VISIBLE);
                        ((DashboardSDActivity) activity).selectedDownloadedFiles.add(items.get(holder.getAdapterPosition()));
                        DashboardSDActivity.selectedCount++;
                        ((DashboardSDActivity) activity).selectedCountView.setText("" +
                                DashboardSDActivity.selectedCount);
                    }
                    ImageAsset item = items.get(holder.getAdapterPosition());
                    item.setSelected(true);


                } else {

                    Intent intent;
                    // Video detection here is by suffix only, with case as written, separate from
                    // the extension lists used for thumbnails; any other path, including one
                    // ending in ".MP4", opens the slideshow.
                    if (items.get(holder.getAdapterPosition()).getUrl().
                            endsWith(".3gp") || items.get(holder.getAdapterPosition()).getUrl().
                            endsWith(".mp4")) {
                        intent = new Intent(activity, PlayVideoActivity.class);
                        // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing instance
                        // of the target in the task instead of stacking a new one on them.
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
                    // Both targets receive the FilePath, FileName and Position extras, plus
                    // isDownloadScreen set to true.
                    intent.putExtra("isDownloadScreen", true);
                    activity.startActivity(intent);
                }
            }
        });


        // Returning true consumes the long press; once selection mode is on it returns false, so
        // the press falls through to the tap handler's toggle.
        holder.binding.rootCard.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public boolean onLongClick(View view) {
                if (!selectionMode) {
                    MediaSelectionAdapter.showCheckboxes = true;
                    selectionMode = true;
                    ((DashboardSDActivity) activity).selectedDownloadedFiles.add(items.get(holder.getAdapterPosition()));
                    DashboardSDActivity.selectedCount++;
                    ((DashboardSDActivity) activity).selectedCountView.setText("" +
                            DashboardSDActivity.selectedCount);
                    holder.binding.selectedImage.setVisibility(View.VISIBLE);
                    // Rebinding every row applies showCheckboxes and the selection list to all
                    // visible cards at once.
                    MediaSelectionAdapter.this.notifyDataSetChanged();
                    ((DashboardSDActivity) activity).showNormalActions();
                    return true;
                }
                return false;
            }
        });


    }

    /**
     * Inflates layoutId into a DownloadedVideoItemBinding without attaching it to the parent.
     */
    public MediaViewHolder createHolder(ViewGroup parent, int viewType) {
        DownloadedVideoItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                layoutId, parent, false);
        return new MediaViewHolder(binding);
    }

    /**
     * Public tap-sound helper that acts only when AppPrefs has sound on; each call creates its own
     * MediaPlayer and releases it on completion, and a null from MediaPlayer.create ends in the
     * catch.
     */
    public void playSound(int resource) {
        if (AppPrefs.isSoundOn(activity)) {
            MediaPlayer sound;
            sound = MediaPlayer.create(activity, resource);
            try {
                if (sound.isPlaying()) {
                    sound.stop();
                    sound.release();
                    sound = MediaPlayer.create(activity, resource);
                } else {
                    sound.start();
                }

                sound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holds the row binding so bindItem reaches the card, thumbnail, play icon and selection mark
     * directly.
     */
    class MediaViewHolder extends RecyclerView.ViewHolder {
        DownloadedVideoItemBinding binding;

        MediaViewHolder(DownloadedVideoItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
