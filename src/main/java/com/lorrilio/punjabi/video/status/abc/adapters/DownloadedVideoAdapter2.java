/*
 * Lists downloaded video files and lets the user play, delete or share each one. Each row shows a
 * thumbnail, the duration, the size and a title with its digits stripped. Every view holder
 * registers itself as the click listener for its row and seven buttons, and one onClick dispatches
 * on the view ID. The row opens PlayOfflineVideoActivity, delete asks for confirmation in a
 * dialog, and any other ID shares the file. The hosting activity must be a DownloadedActivity,
 * because deleting and sharing cast to it to refresh the first fragment's empty view and to
 * preload an ad.
 */
package com.lorrilio.punjabi.video.status.abc.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorrilio.punjabi.video.status.abc.GlideHelper;
import com.lorrilio.punjabi.video.status.abc.design.DownloadedActivity;
import com.lorrilio.punjabi.video.status.abc.design.PlayOfflineVideoActivity;
import com.lorrilio.punjabi.video.status.abc.databinding.DeleteDialogBinding;
import com.lorrilio.punjabi.video.status.abc.databinding.DownloadedPlayerBinding;
import com.lorrilio.punjabi.video.status.abc.fragments.DownloadedVideosFragment;
import com.lorrilio.punjabi.video.status.abc.model.VideoItem;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;
import com.lorrilio.punjabi.video.status.abc.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class DownloadedVideoAdapter2 extends RecyclerView.Adapter {

    private Activity activity;
    private Typeface typeface;

    private ArrayList<VideoItem> items;
    private int layoutId;


    public DownloadedVideoAdapter2(ArrayList<VideoItem> items, int layoutId, Activity activity) {

        this.items = items;
        this.layoutId = layoutId;
        this.activity = activity;
        // The typeface comes from the list_font asset and is shared by every holder's title.
        typeface = Typeface.createFromAsset(activity.getApplicationContext().getAssets(), activity.getResources().getString(R.string.list_font));
    }

    /**
     * Broadcasts a media-scanner request for the file so the system media index can pick up the
     * change. It is called after deletion so the index can notice the file is gone.
     */
    private void scanMediaFile(Context context, File file) {
        Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri tempUri = Uri.fromFile(file);
        scanFileIntent.setData(tempUri);
        context.sendBroadcast(scanFileIntent);
    }

    /**
     * Reports whether a package with this name is installed by asking the PackageManager for its
     * info; NameNotFoundException means it is not. The parameter holds a package name, not a URI.
     */
    private boolean isAppInstalled(String uri) {
        PackageManager pm = activity.getPackageManager();
        boolean app_installed;
        try {
            pm.getApplicationInfo(uri, 0);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }


    /**
     * Plays a raw sound only when the sound preference is on. A freshly created player is started,
     * and the completion listener releases it when playback ends. Any exception is printed and
     * swallowed, so the tap action that follows still runs.
     */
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
        bindDownloadedItem((DownloadedViewHolder) holder, position);
    }

    public void bindDownloadedItem(DownloadedViewHolder holder, int position) {
        // The video's own file path is passed as the thumbnail source.
        String imageUrl = this.items.get(position).getPath();

        // No disk cache is kept for these thumbnails, and sizeMultiplier(0.5f) requests them at
        // half size.
        GlideHelper.with(activity).loadString(imageUrl).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate(true).sizeMultiplier(0.5f).noTransform().into(holder.binding.playerView);
        holder.binding.durationText.setText(FileUtils.formatDuration(this.items.get(position).getDuration()));
        final File file = new File(this.items.get(position).getPath());
        // File.length() returns 0 for a missing file, so a vanished download shows a zero size
        // rather than failing. The long is narrowed to int for formatFileSize.
        holder.binding.sizeText.setText(FileUtils.formatFileSize((int) file.length()));
        // replaceAll strips every digit from the display name, so a name like video12 shows as
        // video.
        holder.binding.titleText.setText(FileUtils.getFileName(activity, this.items.get(position).getPath()).replaceAll("[0-9]", ""));

    }

    public DownloadedViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        DownloadedPlayerBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), layoutId, parent, false);
        return new DownloadedViewHolder(binding);
    }


    class DownloadedViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        DownloadedPlayerBinding binding;

        DownloadedViewHolder(DownloadedPlayerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Only titleText gets the list font.
            binding.titleText.setTypeface(typeface);
            // The holder is the single listener for all eight views, so onClick tells them apart
            // by view ID.
            binding.rootLayout.setOnClickListener(this);
            binding.deleteButton.setOnClickListener(this);
            binding.whatsappButton.setOnClickListener(this);
            binding.facebookButton.setOnClickListener(this);
            binding.hikeButton.setOnClickListener(this);
            binding.instagramButton.setOnClickListener(this);
            binding.messengerButton.setOnClickListener(this);
            binding.othersButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            // The file is resolved from the position at click time, which follows any removal
            // above this row.
            final File file = new File(items.get(getAdapterPosition()).getPath());
            if (id == R.id.parentLayout) {
                playSound(R.raw.button_tap);
                Intent intent = new Intent(activity, PlayOfflineVideoActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("FileName", items.get(getAdapterPosition()).getPath());
                activity.startActivity(intent);
            } else if (id == R.id.list_item_button_delete) {
                playSound(R.raw.button_tap);
                // The dialog layout is inflated with no parent, so the Dialog's content view owns
                // it. setCancelable(false) means only the yes or no button closes it.
                DeleteDialogBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_delete_file, null, false);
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
                    public void onClick(View v) {
                        dialog.dismiss();

                        // The path is looked up again at confirmation time. If the file is already
                        // gone, the delete is skipped, but the scan, list removal and change
                        // notice still happen, so the row disappears either way.
                        String filename = items.get(getAdapterPosition()).getPath();
                        File dir = new File(filename);
                        if (dir.exists()) {
                            dir.delete();
                        }
                        scanMediaFile(activity, dir);
                        playSound(R.raw.button_tap);
                        // items is the same list object the adapter was built with, so this
                        // removal also shrinks the caller's list.
                        items.remove(getAdapterPosition());
                        DownloadedVideoAdapter2.this.notifyItemRemoved(getAdapterPosition());
                        // The empty-view refresh runs only when the activity's pager adapter has a
                        // fragment at index 0, which must be a DownloadedVideosFragment.
                        if (((DownloadedActivity) activity).pagerAdapter.getFragment(0) != null)
                            ((DownloadedVideosFragment) ((DownloadedActivity) activity).pagerAdapter.getFragment(0)).updateEmptyView();
                    }
                });
                dialogBinding.noButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(R.raw.button_tap);
                        dialog.dismiss();
                    }
                });
            } else {
                // Sharing happens only when the file still exists; otherwise the tap does nothing.
                if (file.exists()) {
                    ((DownloadedActivity) activity).preloadInterstitialAd();
                    try {
                        Intent videoIntent = new Intent();
                        videoIntent.setType("video/*");
                        videoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        videoIntent.setAction(Intent.ACTION_SEND);
                        // Every share intent carries the video as a stream plus the
                        // share_social_media_text caption; only the target package differs between
                        // buttons.
                        videoIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_social_media_text));

                        // The content URI comes from a FileProvider whose authority is the package
                        // name plus .provider. That authority must match a provider declared in
                        // the manifest, or getUriForFile throws IllegalArgumentException, which
                        // the catch below does not handle.
                        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
                        videoIntent.putExtra(Intent.EXTRA_STREAM, uri);


                        // Each named button first checks that its package is installed and shows a
                        // toast if not. Otherwise it restricts the intent to that package with
                        // setPackage.
                        if (id == R.id.list_item_button_share_whatsapp) {
                            if (isAppInstalled("com.whatsapp")) {
                                videoIntent.setPackage("com.whatsapp");
                                activity.startActivity(videoIntent);
                            } else Toast.makeText(activity, "Whatsapp not installed!", Toast.LENGTH_SHORT).show();
                        } else if (id == R.id.list_item_button_share_hike) {
                            if (isAppInstalled("com.bsb.hike")) {
                                videoIntent.setPackage("com.bsb.hike");
                                activity.startActivity(videoIntent);
                            } else Toast.makeText(activity, "Hike not installed!", Toast.LENGTH_SHORT).show();
                        } else if (id == R.id.list_item_button_share_facebook) {
                            if (isAppInstalled("com.facebook.katana")) {
                                videoIntent.setPackage("com.facebook.katana");
                                activity.startActivity(videoIntent);
                            } else Toast.makeText(activity, "Facebook App not installed!", Toast.LENGTH_SHORT).show();
                        } else if (id == R.id.list_item_button_share_instagram) {
                            if (isAppInstalled("com.instagram.android")) {
                                videoIntent.setPackage("com.instagram.android");
                                activity.startActivity(videoIntent);
                            } else Toast.makeText(activity, "Instagram not installed!", Toast.LENGTH_SHORT).show();
                        } else if (id == R.id.list_item_button_share_messenger) {
                            if (isAppInstalled("com.facebook.orca")) {
                                videoIntent.setPackage("com.facebook.orca");
                                activity.startActivity(videoIntent);
                            } else Toast.makeText(activity, "Facebook Messenger not installed!", Toast.LENGTH_SHORT).show();
                        } else if (id == R.id.list_item_button_share_others) {
                            // The others button lets the user pick any app through a chooser
                            // titled with the app name.
                            activity.startActivityForResult(Intent.createChooser(videoIntent, activity.getResources().getString(R.string.app_name)), 123);
                        }
                    } catch (ActivityNotFoundException e) {
                        // Raised when startActivity finds no app able to take the intent; the user
                        // gets a toast instead of a crash.
                        Toast.makeText(activity, "You don't have app to share", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }


}
