package com.lorrilio.punjabi.video.status.abc.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorrilio.punjabi.video.status.abc.GlideHelper;
import com.lorrilio.punjabi.video.status.abc.databinding.DeleteDialogBinding;
import com.lorrilio.punjabi.video.status.abc.databinding.DownloadedMemeItemBinding;
import com.lorrilio.punjabi.video.status.abc.design.DownloadedActivity;
import com.lorrilio.punjabi.video.status.abc.fragments.DownloadedMemesFragment;
import com.lorrilio.punjabi.video.status.abc.fragments.DownloadedQuotesFragment;
import com.lorrilio.punjabi.video.status.abc.model.ImageItem;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;

import java.io.File;
import java.util.ArrayList;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

/**
 * Lists downloaded ImageItem entries at full screen width with share and delete. Deletions remove
 * entries from the caller's list.
 */
public class DownloadedVideoAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference; the delete handler removes from this same list.
     */
    private ArrayList<ImageItem> items;
    /**
     * Row layout resource; it must inflate into a DownloadedMemeItemBinding.
     */
    private int layoutId;
    private Activity activity;
    /**
     * Request code used when launching the share chooser for a result.
     */
    private final int shareRequestCode = 123;

    public DownloadedVideoAdapter(ArrayList<ImageItem> items, int layoutId
            , Activity activity) {
        this.items = items;
        this.layoutId = layoutId;
        this.activity = activity;
    }

    /**
     * Requests a media scan of the file's path; it is called after deletion too, so the media
     * store can drop the entry for the missing file.
     */
    private void notifyMediaScanner(Context context, File file) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    /**
     * Starts a new MediaPlayer for the given raw resource on each call when AppPrefs has sound on;
     * any exception, including a null player from MediaPlayer.create, is caught and printed.
     */
    private void playSound(int resource) {
        if (AppPrefs.isSoundOn(activity)) {
            MediaPlayer sound;
            sound = MediaPlayer.create(activity, resource);
            try {
                if (sound.isPlaying()) {
                    sound.stop();
                    sound.release();
                    sound = MediaPlayer.create(activity, resource);
                }
                sound.start();

                // Releasing on completion frees the player once the clip ends, since no field
                // keeps it.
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
        bindItem((DownloadedVideoHolder) holder, position);
    }

    /**
     * No margin is subtracted and no card elevation is set here; the whole row layout takes the
     * screen width. The listeners read holder.getAdapterPosition() when clicked, so they act on
     * the row's current entry.
     */
    public void bindItem(final DownloadedVideoHolder holder, final int position) {
        int deviceWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int viewWidth = deviceWidth;
        int imageWidth = items.get(position).getWidth();
        int imageHeight = items.get(position).getHeight();
        // Example: a 1080px-wide screen and a 720x1280 item give 1080 * 1280 / 720 = 1920px of
        // height. A zero item width throws ArithmeticException.
        int viewHeight = (viewWidth * imageHeight) / imageWidth;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(viewWidth,
                viewHeight);
        layoutParams.gravity = Gravity.CENTER;
        holder.binding.downloadedMemeLayout.setLayoutParams(layoutParams);
        // DiskCacheStrategy.NONE skips Glide's disk cache, so each bind reads from the file again;
        // no corner transform is applied.
        GlideHelper
                .with(activity)
                .load(items.get(position).getPath())
                .dontAnimate(true)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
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

                final File file = new File(items.get(holder.getAdapterPosition()).getPath());
                // The authority must equal the package name plus ".provider" as declared for the
                // FileProvider; files outside its configured paths make getUriForFile throw
                // IllegalArgumentException.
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
                // Each delete tap builds its own dialog; because it is non-cancelable, back
                // presses and outside taps don't close it, only yes or no.
                final Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
                dialog.setContentView(dialogBinding.getRoot());
                dialog.setCancelable(false);
                if (!dialog.isShowing()) {
                    dialog.show();
                }

                dialogBinding.yesButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        playSound(R.raw.button_tap);
                        dialog.dismiss();
                        // The exists check guards only the delete; the scan, list removal and
                        // notification run either way, so a row whose file already vanished is
                        // still removed.
                        File file = new File(items.get(holder.getAdapterPosition()).getPath());
                        if (file.exists()) {
                            file.delete();
                        }
                        notifyMediaScanner(activity, file);
                        items.remove(holder.getAdapterPosition());
                        notifyItemRemoved(holder.getAdapterPosition());

                        // Both refreshes cast the activity to DownloadedActivity, so this adapter
                        // works only when hosted there; each null check skips a fragment the pager
                        // hasn't created, and whichever of index 3 and index 1 exists is updated.
                        if (((DownloadedActivity) activity).pagerAdapter.getFragment(3) != null) {
                            ((DownloadedMemesFragment) ((DownloadedActivity) activity).pagerAdapter
                                    .getFragment(3)).updateEmptyView();
                        }

                        if (((DownloadedActivity) activity).pagerAdapter.getFragment(1) != null) {
                            ((DownloadedQuotesFragment) ((DownloadedActivity) activity).pagerAdapter
                                    .getFragment(1)).updateEmptyView();
                        }
                    }
                });

                // Closes the dialog without touching the file or the list.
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
     * Inflates without attaching to the parent; RecyclerView attaches the row itself.
     */
    public DownloadedVideoHolder createHolder(ViewGroup parent, int viewType) {

        DownloadedMemeItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                layoutId, parent, false);
        return new DownloadedVideoHolder(binding);

    }

    /**
     * Keeps the row binding so bindItem reaches the layout, image and buttons directly.
     */
    class DownloadedVideoHolder extends RecyclerView.ViewHolder {
        DownloadedMemeItemBinding binding;

        DownloadedVideoHolder(DownloadedMemeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
