/*
 * Drives a RecyclerView whose first row is a header showing one selected clip image at full width
 * and whose other rows are clip thumbnails; tapping a thumbnail reopens DPShowActivity with that
 * clip serialized as JSON. The header wires like, save and share controls. Likes go to a Retrofit
 * service keyed by the device's ANDROID_ID. Save and share enqueue a DownloadManager request into
 * an app-named folder on external storage and finish in a BroadcastReceiver listening for download
 * completion. The fields liked, downloaded and pendingAction are shared between the header's
 * listeners and those receivers, and the header holder must be built before the header is bound
 * because its constructor assigns saveButton and shareButton.
 */
package com.lorrilio.punjabi.video.status.abc.adapters;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.crashlytics.android.Crashlytics;
import com.lorrilio.punjabi.video.status.abc.GlideHelper;
import com.lorrilio.punjabi.video.status.abc.design.DPShowActivity;
import com.lorrilio.punjabi.video.status.abc.databinding.DpListItemBinding2;
import com.lorrilio.punjabi.video.status.abc.databinding.ItemStatusBinding;
import com.lorrilio.punjabi.video.status.abc.model.Clip;
import com.lorrilio.punjabi.video.status.abc.model.SuccessResponse;
import com.lorrilio.punjabi.video.status.abc.network.ApiClients;
import com.lorrilio.punjabi.video.status.abc.network.ApiService;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;
import com.lorrilio.punjabi.video.status.abc.utils.NetworkUtils;
import com.google.gson.Gson;
import com.like.LikeButton;
import com.like.OnLikeListener;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Position 0 is always the header (view type 0) and every later position is a thumbnail row (view
 * type 1), so the header shows dpItem while items.get(0) occupies the header slot and is never
 * drawn as a thumbnail.
 */
public class ShowDpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Background colours cycled through the list items
    private static final List<Integer> colors = Arrays.asList(
            -13730510, -15374912, -11652050, -6382300,
            -11171025, -13154481, -16615491, -4246004,
            -12245088, -16743537, -9823334, -5434281,
            -14142061, -3790808, -16750244, -16777216,
            -1);

    /**
     * Clips backing the list; adapter positions index it directly, including position 0, which
     * belongs to the header.
     */
    private ArrayList<Clip> items;
    private Activity activity;
    /**
     * Layout resource inflated for thumbnail rows; it must inflate to a DpListItemBinding2.
     */
    private int layoutId;
    /**
     * Assigned from the header holder's binding in its constructor and null until then, so header
     * binding and triggerPendingAction depend on that holder existing.
     */
    private ImageView shareButton;
    private ImageView saveButton;
    /**
     * Like state of the header clip as last set by the server lookup, the isFromLiked extra or the
     * user's toggles; the click handler used below API 21 reads it to choose which way to toggle.
     */
    private boolean liked = false;
    /**
     * True once the header image file is known to be in the save directory, either found at bind
     * time or after a completed download; share then skips downloading and save shows a toast
     * instead.
     */
    private boolean downloaded = false;
    /**
     * Public flag set true on unlike and false on like; this class only writes it.
     */
    public boolean unliked = false;
    private Clip dpItem;
    /**
     * Per-device identifier sent with every like and like-status request so the server can keep
     * one like state per device.
     */
    private String androidId;
    // "llShare" or "ivSave" while a share or save is in progress or waiting for permissions
    public String pendingAction = "";
    /**
     * Request code for the permission prompt started by the save and share handlers.
     */
    private int permissionRequestCode = 123;
    /**
     * Checked together before any file access or download; below API 23 hasPermissions treats them
     * all as granted.
     */
    private String[] permissions = new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Request code for the share chooser opened with startActivityForResult; it has the same
     * value, 123, as permissionRequestCode.
     */
    private final int activityRequestCode = 123;

    @SuppressLint("HardwareIds")
    public ShowDpAdapter(ArrayList<Clip> items, int layoutId, Activity activity, Clip dpItem) {
        this.items = items;
        this.layoutId = layoutId;
        this.activity = activity;
        this.dpItem = dpItem;
        // Read once here so every request this adapter sends carries the same device id.
        androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Converts density-independent pixels to pixels for the current screen; for example 30dp at a
     * density of 2.0 gives 60px.
     */
    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, activity.getResources().getDisplayMetrics());
    }

    /**
     * Sends a like (isLiked 1) or unlike (0) for the given clip id. Offline it sends nothing; the
     * response body is ignored, and a network failure shows a toast and logs the message to
     * Crashlytics. Callers update local state whatever the outcome.
     */
    private void sendLikeState(String id, String deviceId, int isLiked) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            ApiClients.provideDpRetrofit().create(ApiService.class).likeUnlikeQuote(id, isLiked, deviceId).enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    Toast.makeText(activity, "Failed", Toast.LENGTH_SHORT).show();
                    Crashlytics.log("DPLike>>>" + t.getMessage());
                }
            });
        }
    }

    /**
     * Returns false at the first permission not granted. Returns true below API 23, or when
     * context or the array is null, because the loop is then skipped entirely.
     */
    private static boolean hasPermissions(Context context, String... permissions) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Plays a raw sound resource only when the sound preference is on. A fresh MediaPlayer is
     * created per call and releases itself on completion; if create returns null, the resulting
     * NullPointerException is caught and printed like any other exception.
     */
    private void playSound(int resId) {
        if (AppPrefs.isSoundOn(activity)) {
            MediaPlayer mPlayer = MediaPlayer.create(activity, resId);
            try {
                if (mPlayer.isPlaying()) {
                    mPlayer.stop();
                    mPlayer.release();
                    mPlayer = MediaPlayer.create(activity, resId);
                }
                mPlayer.start();
                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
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
     * Builds external storage root, then an app-name folder, then a subfolder whose prefix depends
     * on API level ("DP By " below 19, "DP - " from 19). It returns the path with a trailing
     * separator so callers can append a file name. mkdir creates only the last level, so it needs
     * the app-name parent to exist.
     */
    private String getSaveDirectory() {
        File folder;
        if (android.os.Build.VERSION.SDK_INT < 19) {
            folder = new File(Environment.getExternalStorageDirectory() + File.separator
                    + activity.getResources().getString(R.string.app_name) + File.separator
                    + "DP By " + activity.getResources().getString(R.string.app_name) + File.separator);
        } else {
            folder = new File(Environment.getExternalStorageDirectory() + File.separator
                    + activity.getResources().getString(R.string.app_name) + File.separator
                    + "DP - " + activity.getResources().getString(R.string.app_name) + File.separator);
        }

        if (!folder.exists())
            folder.mkdir();

        return folder.getPath() + File.separator;
    }

    /**
     * Names the same folder as getSaveDirectory, but relative to the external public root and
     * without a trailing separator, as setDestinationInExternalPublicDir takes it; both methods
     * must choose the same prefix or downloads and the exists check would look in different
     * places.
     */
    private String getFolderName() {
        if (Build.VERSION.SDK_INT < 19) {
            return activity.getResources().getString(R.string.app_name) + File.separator
                    + "DP By " + activity.getResources().getString(R.string.app_name);
        } else {
            return activity.getResources().getString(R.string.app_name) + File.separator
                    + "DP - " + activity.getResources().getString(R.string.app_name);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type 0 inflates the fixed header layout and type 1 the layout given to the constructor;
        // any other type returns null, which getItemViewType never produces.
        if (viewType == 0) {
            ItemStatusBinding headerBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                    R.layout.header_layout_show_dp, parent, false);
            return new HeaderHolder(headerBinding);
        } else if (viewType == 1) {
            DpListItemBinding2 binding = DataBindingUtil.inflate(LayoutInflater.from(activity), layoutId, parent, false);
            return new ItemHolder(binding);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            HeaderHolder headerHolder = ((HeaderHolder) holder);

            // Header card width is the screen width less 30dp of margin, and the height keeps the
            // clip's aspect ratio. Example: 1080px at density 3 gives 1080 − 90 = 990, and a
            // 600×800 clip then gets 990 × 800 / 600 = 1320px.
            int displayWidth = activity.getResources().getDisplayMetrics().widthPixels - ((int) dpToPx(30));

            // Width and height arrive as strings and are parsed here; non-numeric text throws
            // NumberFormatException, and a width of 0 throws ArithmeticException in the division
            // below.
            int originalWidth = Integer.parseInt(dpItem.getWidth());
            int orginalHeight = Integer.parseInt(dpItem.getHeight());
            // Integer division, so any fractional pixel is truncated.
            int displayHeight = (displayWidth * orginalHeight) / originalWidth;

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(displayWidth, displayHeight);
            layoutParams.gravity = Gravity.CENTER;
            headerHolder.binding.cardView.setLayoutParams(layoutParams);
            headerHolder.binding.cardView.setCardElevation(dpToPx(5));
            // The spinner is shown in a post so it runs after the current layout pass; only
            // onResourceReady hides it, so it stays visible when the load fails.
            headerHolder.binding.cardView.post(new Runnable() {
                @Override
                public void run() {
                    headerHolder.binding.loadMoreProgress.setVisibility(View.VISIBLE);
                }
            });

            // Loads the full-size image, not the thumbnail, with all disk caching and 10px rounded
            // corners.
            GlideHelper.with(activity)
                    .loadString(dpItem.getUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate(true)
                    .transform(new RoundedCorners(10))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                            // Returning false lets Glide carry on with its normal failure
                            // handling.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            headerHolder.binding.loadMoreProgress.setVisibility(View.GONE);
                            // Returning false lets Glide set the drawable on the target itself.
                            return false;
                        }
                    })
                    .into(headerHolder.binding.downloadIcon);

            headerHolder.binding.downloadIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            // Looks for an earlier saved copy only when permissions are granted, since
            // getSaveDirectory touches external storage; a match swaps the save icon and marks the
            // item downloaded.
            if (hasPermissions(activity, permissions)) {
                String destination = getSaveDirectory();
                destination += dpItem.getImageName();
                File file = new File(destination);
                if (file.exists()) {
                    headerHolder.binding.shareIcon.setImageResource(R.drawable.ic_downloaded_file);
                    downloaded = true;
                }
            }

            // From API 21 the animated LikeButton handles toggles; each one posts the new state
            // and flips liked and unliked, with the sound played only on like.
            if (Build.VERSION.SDK_INT > 20) {
                headerHolder.binding.likeButton.setOnLikeListener(new OnLikeListener() {
                    @Override
                    public void liked(LikeButton likeButton) {
                        playSound(R.raw.water);
                        sendLikeState(dpItem.getId() + "", androidId, 1);
                        liked = true;
                        unliked = false;
                    }

                    @Override
                    public void unLiked(LikeButton likeButton) {
                        sendLikeState(dpItem.getId() + "", androidId, 0);
                        liked = false;
                        unliked = true;
                    }
                });
            }

            // Below API 21 the layout click toggles liked itself and swaps the heart drawable;
            // from 21 it forwards the click to the LikeButton so that listener does the work.
            headerHolder.binding.actionsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Build.VERSION.SDK_INT < 21) {
                        if (liked) {
                            sendLikeState(dpItem.getId() + "", androidId, 0);
                            liked = false;
                            unliked = true;
                            headerHolder.binding.thumbnailImage.setImageResource(R.drawable.ic_favorite_border);
                        } else {
                            sendLikeState(dpItem.getId() + "", androidId, 1);
                            liked = true;
                            unliked = false;
                            playSound(R.raw.water);
                            headerHolder.binding.thumbnailImage.setImageResource(R.drawable.ic_favorite_red);
                        }
                    } else {
                        headerHolder.binding.likeButton.performClick();
                    }
                }
            });

            // Share is ignored while another save or share is pending. With the file already on
            // disk it opens the chooser at once; otherwise it downloads first and shares from the
            // completion receiver, or asks for permissions.
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!pendingAction.equalsIgnoreCase("llShare") && !pendingAction.equalsIgnoreCase("ivSave")) {
                        playSound(R.raw.water);

                        // Set before branching so that another tap is ignored until this handler
                        // or the download finishes.
                        pendingAction = "llShare";
                        if (downloaded) {
                            final Intent emailIntent1 = new Intent(android.content.Intent.ACTION_SEND);
                            emailIntent1.putExtra(Intent.EXTRA_SUBJECT, "Sharing by " + activity.getResources().getString(R.string.app_name));
                            emailIntent1.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.share_text) + "\n\nClick here to install:\n" + activity.getResources().getString(R.string.app_playstore_path) + "\n");
                            emailIntent1.setType("image/*");
                            // Cleared at once because a direct share completes inside this
                            // handler.
                            pendingAction = "";

                            String destination = getSaveDirectory() + items.get(holder.getAdapterPosition()).getImageName();
                            File file = new File(destination);
                            // FileProvider builds the content URI with authority packageName +
                            // ".provider", so the file must lie under a path that provider
                            // exposes.
                            Uri uri = FileProvider.getUriForFile(activity,
                                    activity.getApplicationContext().getPackageName() + ".provider", file);
                            emailIntent1.putExtra(android.content.Intent.EXTRA_STREAM, uri);
                            activity.startActivityForResult(Intent.createChooser(emailIntent1, activity.getResources().getString(R.string.app_name)), activityRequestCode);
                        } else {
                            if (hasPermissions(activity, permissions)) {
                                // Swaps the share icon for a spinner and disables both buttons
                                // until the completion receiver restores them.
                                headerHolder.binding.favoriteIcon.setVisibility(View.GONE);
                                headerHolder.binding.uploadProgress.setVisibility(View.VISIBLE);
                                saveButton.setEnabled(false);
                                shareButton.setEnabled(false);
                                DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);

                                // Makes sure the folder exists before DownloadManager writes into
                                // it.
                                String fileName = getSaveDirectory();
                                File file = new File(fileName);
                                if (!file.exists()) {
                                    file.mkdir();
                                }

                                // Any exception while building or enqueueing the request clears
                                // pendingAction and logs the message.
                                try {
                                    Uri uri = Uri.parse(dpItem.getUrl());
                                    DownloadManager.Request request = new DownloadManager.Request(
                                            uri);
                                    request.allowScanningByMediaScanner();
                                    request.setNotificationVisibility(
                                            DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                    // The destination resolves to the same folder getSaveDirectory
                                    // returns, which the bind-time exists check and the share URI
                                    // rely on.
                                    request.setDestinationInExternalPublicDir(
                                            getFolderName(),
                                            dpItem.getImageName());
                                    request.setVisibleInDownloadsUi(true);
                                    // Wi-Fi and mobile data are both allowed, but roaming is not.
                                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                                    request.setAllowedOverRoaming(false);

                                    request.setTitle("Downloading in " + getFolderName());
                                    request.setDescription(dpItem.getImageName());
                                    downloadManager.enqueue(request);

                                    // Shares the image once the download has finished
                                    BroadcastReceiver onComplete = new BroadcastReceiver() {
                                        // DOWNLOAD_COMPLETE is broadcast for any finished
                                        // download, so the receiver acts only while pendingAction
                                        // is still llShare. It then unregisters itself, restores
                                        // the icons and buttons, marks the item downloaded and
                                        // opens the share chooser.
                                        public void onReceive(Context ctxt, Intent intent) {
                                            try {
                                                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                                                    if (pendingAction.equalsIgnoreCase("llShare")) {
                                                        activity.unregisterReceiver(this);

                                                        headerHolder.binding.favoriteIcon.setVisibility(View.VISIBLE);
                                                        headerHolder.binding.uploadProgress.setVisibility(View.GONE);

                                                        headerHolder.binding.shareIcon.setImageResource(R.drawable.ic_downloaded_file);
                                                        downloaded = true;
                                                        pendingAction = "";

                                                        saveButton.setEnabled(true);
                                                        shareButton.setEnabled(true);
                                                        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                                                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing by " + activity.getResources().getString(R.string.app_name));
                                                        emailIntent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.share_text) + "\n\nClick here to install:\n" + activity.getResources().getString(R.string.app_playstore_path) + "\n");
                                                        emailIntent.setType("image/*");
                                                        String destination = getSaveDirectory();

                                                        destination += items.get(holder.getAdapterPosition()).getImageName();
                                                        final File file = new File(destination);
                                                        Uri uri = FileProvider.getUriForFile(activity,
                                                                activity.getApplicationContext().getPackageName() + ".provider", file);

                                                        emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
                                                        ((DPShowActivity) activity).preloadInterstitial();
                                                        // The activity is cast to DPShowActivity just above
                                                        // to preload an interstitial, so sharing after a
                                                        // download needs that host; the chooser result
                                                        // returns under activityRequestCode.
                                                        activity.startActivityForResult(Intent.createChooser(emailIntent, activity.getResources().getString(R.string.app_name)), activityRequestCode);
                                                    }
                                                }
                                            } catch (Exception e) {
                                                // Any exception in the receiver, such as that cast
                                                // failing, is printed and swallowed.
                                                e.printStackTrace();
                                            }
                                        }
                                    };
                                    // Stays registered on the activity until a completion arrives
                                    // while the matching pendingAction is set.
                                    activity.registerReceiver(onComplete, new IntentFilter(
                                            DownloadManager.ACTION_DOWNLOAD_COMPLETE));

                                } catch (Exception exception) {
                                    pendingAction = "";
                                    Log.e("DownloadError>>>", exception.getMessage());
                                }
                            } else {
                                // Without permissions it asks for them and clears pendingAction,
                                // so neither button is locked while the dialog is open.
                                ActivityCompat.requestPermissions(activity, permissions, permissionRequestCode);
                                pendingAction = "";
                            }
                        }
                    }
                }
            });

            // Save follows the share flow without the chooser; if the file is already known to be
            // downloaded, it only shows a toast.
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!pendingAction.equalsIgnoreCase("llShare") && !pendingAction.equalsIgnoreCase("ivSave")) {
                        if (!downloaded) {
                            playSound(R.raw.water);

                            pendingAction = "ivSave";
                            if (hasPermissions(activity, permissions)) {
                                saveButton.setEnabled(false);
                                shareButton.setEnabled(false);
                                // During save the save icon gives way to its own spinner,
                                // loadingProgress, while share uses uploadProgress in place of the
                                // share icon.
                                headerHolder.binding.shareIcon.setVisibility(View.GONE);
                                headerHolder.binding.loadingProgress.setVisibility(View.VISIBLE);
                                DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);

                                String fileName = getSaveDirectory();
                                File file = new File(fileName);
                                if (!file.exists()) {
                                    file.mkdir();
                                }

                                try {
                                    Uri uri = Uri.parse(dpItem.getUrl());
                                    DownloadManager.Request request = new DownloadManager.Request(
                                            uri);
                                    request.allowScanningByMediaScanner();
                                    request.setNotificationVisibility(
                                            DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                    request.setDestinationInExternalPublicDir(
                                            getFolderName(),
                                            dpItem.getImageName());

                                    request.setVisibleInDownloadsUi(true);
                                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                                    request.setAllowedOverRoaming(false);

                                    request.setTitle("Downloading in " + getFolderName());
                                    request.setDescription(dpItem.getImageName());
                                    downloadManager.enqueue(request);

                                    // Filters like the share receiver but keys on ivSave, and ends
                                    // with a success toast instead of a chooser.
                                    BroadcastReceiver onComplete = new BroadcastReceiver() {
                                        public void onReceive(Context ctxt, Intent intent) {
                                            try {
                                                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                                                    if (pendingAction.equalsIgnoreCase("ivSave")) {
                                                        activity.unregisterReceiver(this);
                                                        headerHolder.binding.shareIcon.setVisibility(View.VISIBLE);
                                                        headerHolder.binding.loadingProgress.setVisibility(View.GONE);

                                                        headerHolder.binding.shareIcon.setImageResource(R.drawable.ic_downloaded_file);
                                                        downloaded = true;
                                                        pendingAction = "";
                                                        saveButton.setEnabled(true);
                                                        shareButton.setEnabled(true);
                                                        Toast.makeText(activity, "Downloaded successfully", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    };
                                    activity.registerReceiver(onComplete, new IntentFilter(
                                            DownloadManager.ACTION_DOWNLOAD_COMPLETE));

                                } catch (Exception exception) {
                                    pendingAction = "";
                                    Log.e("DownloadError>>>", exception.getMessage());
                                }
                            } else {
                                ActivityCompat.requestPermissions(activity, permissions, permissionRequestCode);
                                pendingAction = "";
                            }
                        } else {
                            // The guard above already ensures pendingAction is neither llShare nor
                            // ivSave here; this resets it to the empty string.
                            pendingAction = "";
                            Toast.makeText(activity, "File already downloaded!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

        } else if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;
            // Colour index is position modulo 16, so rows use only the first 16 entries; for
            // example position 17 picks index 1.
            itemHolder.binding.backgroundLayout.setBackgroundColor(colors.get(position % 16));
            // Thumbnail rows load the thumbnail URL, not the full image URL the header uses.
            GlideHelper.with(activity)
                    .loadString(items.get(position).getThumbnailUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate(true)
                    .into(itemHolder.binding.dpImage);

            itemHolder.binding.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playSound(R.raw.button_tap);

                    // CLEAR_TOP removes activities above an existing DPShowActivity in the task;
                    // the tapped clip travels as Gson JSON under the DPList extra.
                    Intent intent = new Intent(activity, DPShowActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The position is read at click time, so the clip matches the row's current
                    // place even if rows moved after binding.
                    intent.putExtra("DPList", new Gson().toJson((Object) items.get(holder.getAdapterPosition())));
                    activity.startActivity(intent);
                }
            });
        }
    }

    // Repeats the save or share that was waiting for the permission result
    public void triggerPendingAction() {
        // Simulates a tap on whichever button pendingAction names; it needs the header holder to
        // exist, because saveButton and shareButton are assigned there.
        if (pendingAction.equalsIgnoreCase("ivSave")) {
            saveButton.performClick();
        } else if (pendingAction.equalsIgnoreCase("llShare")) {
            shareButton.performClick();
        }
    }

    /**
     * Holds the binding for one thumbnail row.
     */
    class ItemHolder extends RecyclerView.ViewHolder {

        DpListItemBinding2 binding;

        ItemHolder(DpListItemBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Holds the header binding, points the adapter-wide saveButton and shareButton fields at its
     * icons, and sets up the initial like state.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {

        ItemStatusBinding binding;

        HeaderHolder(final ItemStatusBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // saveButton is the shareIcon view and shareButton the favoriteIcon view; the click
            // handlers and completion receivers toggle these same views.
            saveButton = binding.shareIcon;
            shareButton = binding.favoriteIcon;

            // When opened from the liked list the clip counts as liked without a network call;
            // otherwise the server is asked and refreshProgress stays visible until it answers.
            if (!activity.getIntent().getBooleanExtra("isFromLiked", false))
                loadLikeStatus(dpItem.getId(), androidId);
            else {
                liked = true;
                binding.refreshProgress.setVisibility(View.GONE);
                if (Build.VERSION.SDK_INT > 20) {
                    binding.likeButton.setLiked(true);
                    binding.likeButton.setVisibility(View.VISIBLE);
                } else {
                    binding.thumbnailImage.setVisibility(View.VISIBLE);
                    binding.thumbnailImage.setImageResource(R.drawable.ic_favorite_red);
                }
            }

        }

        /**
         * Asks the server whether this device liked the clip and shows the matching heart: a
         * drawable below API 21, the LikeButton from 21. A null body or a failure leaves
         * refreshProgress visible and liked unchanged, and offline no request is made.
         */
        private void loadLikeStatus(int id, String deviceId) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                ApiClients.provideDpRetrofit().create(ApiService.class).isQuoteLiked(id, deviceId).enqueue(new Callback<SuccessResponse>() {
                    @Override
                    public void onResponse(Call<SuccessResponse> call, Response<SuccessResponse> response) {
                        if (response.body() != null) {
                            if (response.body().getResult()) {
                                if (Build.VERSION.SDK_INT < 21) {
                                    binding.refreshProgress.setVisibility(View.GONE);
                                    binding.thumbnailImage.setVisibility(View.VISIBLE);
                                    binding.thumbnailImage.setImageResource(R.drawable.ic_favorite_red);
                                } else {
                                    binding.refreshProgress.setVisibility(View.GONE);
                                    binding.likeButton.setVisibility(View.VISIBLE);
                                    binding.likeButton.setLiked(true);
                                }
                                liked = true;
                            } else {
                                if (Build.VERSION.SDK_INT < 21) {
                                    binding.refreshProgress.setVisibility(View.GONE);
                                    binding.thumbnailImage.setVisibility(View.VISIBLE);
                                    binding.thumbnailImage.setImageResource(R.drawable.ic_favorite_border);
                                } else {
                                    binding.refreshProgress.setVisibility(View.GONE);
                                    binding.likeButton.setVisibility(View.VISIBLE);
                                    binding.likeButton.setLiked(false);
                                }
                                liked = false;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SuccessResponse> call, Throwable t) {
                        Crashlytics.log("SigleLike>>>" + t.getMessage());
                    }
                });
            }
        }
    }
}
