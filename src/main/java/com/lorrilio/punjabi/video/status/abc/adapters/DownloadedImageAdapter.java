/*
 * Shows downloaded images as cards in a RecyclerView, each card as wide as the screen less 30dp
 * and as tall as the image's aspect ratio gives, with the picture loaded through GlideHelper with
 * rounded corners. bindItem wires two buttons on each card. Share sends the file as a FileProvider
 * content URI through an ACTION_SEND chooser. Delete opens a non-cancelable confirmation dialog;
 * confirming deletes the file, asks the media scanner to rescan its path, removes the entry from
 * the caller's list, and has the pager fragment at index 2 of DownloadedActivity refresh its empty
 * state. Tap sounds play only when AppPrefs reports sound on.
 */
package com.lorrilio.punjabi.video.status.abc.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorrilio.punjabi.video.status.abc.GlideHelper;
import com.lorrilio.punjabi.video.status.abc.databinding.DeleteDialogBinding;
import com.lorrilio.punjabi.video.status.abc.databinding.DownloadedDpItemBinding;
import com.lorrilio.punjabi.video.status.abc.design.DownloadedActivity;
import com.lorrilio.punjabi.video.status.abc.fragments.DownloadedDpFragment;
import com.lorrilio.punjabi.video.status.abc.model.ImageItem;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;

import java.io.File;
import java.util.ArrayList;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class DownloadedImageAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list, held by reference: confirmed deletes remove entries from it directly, so
     * the caller sees the list shrink.
     */
    private ArrayList<ImageItem> items;
    /**
     * Layout resource inflated in createHolder; it must produce a DownloadedDpItemBinding or the
     * binding cast fails.
     */
    private int layoutId;
    private Activity activity;
    /**
     * Request code passed with the share chooser to startActivityForResult.
     */
    private final int shareRequestCode = 123;

    public DownloadedImageAdapter(ArrayList<ImageItem> items, int layoutId
            , Activity activity) {
        this.items = items;
        this.layoutId = layoutId;
        this.activity = activity;
    }

    /**
     * Converts density-independent pixels to raw pixels with the activity's display metrics; at
     * density 3.0, 30dp gives 90f.
     */
    private float dpToPx(float dp) {
        Resources r = activity.getResources();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    /**
     * Broadcasts a scan request for the file's path so the media store updates its entry; it is
     * also sent after deletion, for a path that no longer exists.
     */
    private void notifyMediaScanner(Context context, File file) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    /**
     * Plays a raw sound resource with a new MediaPlayer on each call, and only when AppPrefs says
     * sound is on.
     */
    private void playSound(int resource) {
        if (AppPrefs.isSoundOn(activity)) {
            MediaPlayer sound;
            // MediaPlayer.create returns null when the resource can't be prepared; the null then
            // fails on isPlaying and lands in the catch below.
            sound = MediaPlayer.create(activity, resource);
            try {
                if (sound.isPlaying()) {
                    sound.stop();
                    sound.release();
                    sound = MediaPlayer.create(activity, resource);
                }
                sound.start();

                // Releases the player when playback ends, so each call's player is freed without
                // any field keeping a reference to it.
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
        bindItem((DownloadedImageHolder) holder, position);
    }

    /**
     * Sizes the card from the item's width and height, loads the image, and attaches the share and
     * delete listeners. The listeners read holder.getAdapterPosition() at click time rather than
     * the bound position, so they follow the row after earlier removals shift it.
     */
    public void bindItem(final DownloadedImageHolder holder, final int position) {
        int deviceWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int viewWidth = deviceWidth - (int) dpToPx(30);
        int imageWidth = items.get(position).getWidth();
        int imageHeight = items.get(position).getHeight();
        // Height keeps the image's ratio: on a 1080px screen at density 3, viewWidth is 1080 - 90
        // = 990, and a 1000x500 image gives 990 * 500 / 1000 = 495. An item width of zero throws
        // ArithmeticException here.
        int viewHeight = (viewWidth * imageHeight) / imageWidth;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(viewWidth,
                viewHeight);
        layoutParams.gravity = Gravity.CENTER;
        holder.binding.downloadedCard.setLayoutParams(layoutParams);
        holder.binding.downloadedCard.setCardElevation(dpToPx(5));
        // Glide caches both source and transformed data on disk and rounds the corners with a 10px
        // radius.
        GlideHelper
                .with(activity)
                .load(items.get(position).getPath())
                .dontAnimate(true)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(10))
                .into(holder.binding.listImage);


        holder.binding.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound(R.raw.water);
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing by " + activity.getResources().getString(R.string.app_name));
                shareIntent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.share_text) + "\n\nClick here to install:\n"
                        + activity.getResources().getString(R.string.app_playstore_path) + "\n");
                shareIntent.setType("image/*");

                // The path is resolved from the current adapter position so a shifted row shares
                // its own file.
                final File file = new File(items.get(holder.getAdapterPosition()).getPath());

                // The authority must match a FileProvider declared as the package name plus
                // ".provider"; getUriForFile throws IllegalArgumentException for a file outside
                // that provider's configured paths.
                Uri uri = FileProvider.getUriForFile(activity, activity.getApplicationContext()
                        .getPackageName() + ".provider", file);

                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                activity.startActivityForResult(Intent.createChooser(shareIntent,
                        activity.getResources().getString(R.string.app_name)), shareRequestCode);
            }
        });

        holder.binding.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound(R.raw.button_tap);
                final DeleteDialogBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                        R.layout.dialog_delete_file, null, false);
                // A new dialog is built on each delete tap; setCancelable(false) leaves the yes
                // and no buttons as the only way to close it.
                final Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
                dialog.setContentView(dialogBinding.getRoot());
                dialog.setCancelable(false);
                if (!dialog.isShowing()) {
                    dialog.show();
                }

                dialogBinding.yesButton.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                dialogBinding.noButton.setTextColor(activity.getResources().getColor(R.color.colorPrimary));

                dialogBinding.yesButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        playSound(R.raw.button_tap);
                        dialog.dismiss();
                        // The file is deleted only if present, but the scan and list removal run
                        // regardless, so an entry whose file is already gone from disk still
                        // leaves the list.
                        File file = new File(items.get(holder.getAdapterPosition()).getPath());
                        if (file.exists()) {
                            file.delete();
                        }
                        notifyMediaScanner(activity, file);
                        items.remove(holder.getAdapterPosition());
                        notifyItemRemoved(holder.getAdapterPosition());

                        // The activity must be a DownloadedActivity, or this cast throws
                        // ClassCastException; the null check skips the refresh when the pager has
                        // no fragment at index 2.
                        if (((DownloadedActivity) activity).pagerAdapter.getFragment(2) != null) {
                            ((DownloadedDpFragment) ((DownloadedActivity) activity).pagerAdapter
                                    .getFragment(2)).updateEmptyState();
                        }


                    }
                });

                dialogBinding.noButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        playSound(R.raw.button_tap);
                        dialog.dismiss();
                    }
                });


            }
        });


    }

    /**
     * Inflates layoutId using the parent for layout params but without attaching, since
     * RecyclerView attaches the row itself.
     */
    public DownloadedImageHolder createHolder(ViewGroup parent, int viewType) {

        DownloadedDpItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                layoutId, parent, false);
        return new DownloadedImageHolder(binding);

    }

    /**
     * Holds the item binding so bindItem reaches the card, image and buttons directly.
     */
    class DownloadedImageHolder extends RecyclerView.ViewHolder {
        DownloadedDpItemBinding binding;

        DownloadedImageHolder(DownloadedDpItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
