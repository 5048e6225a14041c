/*
 * Feeds a RecyclerView whose position 0 is a large header showing one Clip (headerItem) and whose
 * other positions are thumbnail tiles taken from dps. The header loads its image with Glide sized
 * to the screen width, asks the server whether this device's ANDROID_ID liked the clip, and wires
 * like, save and share controls; save and share go through DownloadManager and a BroadcastReceiver
 * registered on each tap. The header's listeners share state through adapter fields:
 * liked/unliked, downloaded, pendingAction and the two header views held in saveButton and
 * shareButton. pendingAction works as a busy lock, so a second save or share tap returns while one
 * is in flight, and resumePendingAction clicks the button it names. Tapping a tile opens
 * PunjabiDPShowActivity with that Clip serialized to JSON.
 */
package com.lorrilio.punjabi.video.status.abc.adapters;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.DownloadManager.Request;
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
import android.support.annotation.NonNull;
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
import com.lorrilio.punjabi.video.status.abc.design.PunjabiDPShowActivity;
import com.lorrilio.punjabi.video.status.abc.model.Clip;
import com.lorrilio.punjabi.video.status.abc.model.SuccessResponse;
import com.lorrilio.punjabi.video.status.abc.network.ApiClients;
import com.lorrilio.punjabi.video.status.abc.network.ApiService;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;
import com.lorrilio.punjabi.video.status.abc.utils.NetworkUtils;
import com.lorrilio.punjabi.video.status.abc.databinding.DpListItemBinding2;
import com.lorrilio.punjabi.video.status.abc.databinding.ItemStatusBinding;
import com.google.gson.Gson;
import com.like.LikeButton;
import com.like.OnLikeListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Position 0 always gets viewType 0 (HeaderHolder) and every other position gets viewType 1
 * (ItemHolder); onBindViewHolder branches on the holder's class rather than on the type number.
 */
public class DpListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Opaque ARGB tile background colors (alpha 0xff). onBindViewHolder picks index i % 16, so
     * positions 1, 17 and 33 all get index 1 and the sequence repeats every 16 positions.
     */
    private static final List<Integer> COLORS = Arrays.asList(
            0xff2E7D32,
            0xff1565C0,
            0xff4E342E,
            0xff9E9D24,
            0xff558B2F,
            0xff37474F,
            0xff0277BD,
            0xffBF360C,
            0xff4527A0,
            0xff00838F,
            0xff6A1B9A,
            0xffAD1457,
            0xff283593,
            0xffC62828,
            0xff00695C,
            0xff000000,//BLACK
            0xffFFFFFF//White
    );

    /**
     * Converts density-independent pixels to physical pixels with the activity's display metrics;
     * on a screen with density 3.0, dpToPx(30) returns 90. It reads the activity field, so it is
     * only valid after the constructor has run.
     */
    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, activity.getResources().getDisplayMetrics());
    }

    /**
     * Backing list whose size is the item count; position 0 is the header row, so the Clip at dps
     * index 0 is never drawn as a tile.
     */
    private ArrayList<Clip> dps;
    /**
     * Clip shown in the header; its height and width strings, URL, id and image name drive sizing,
     * loading, liking and downloading, and no null check guards them.
     */
    private Clip headerItem;
    private Activity activity;
    private int layoutId;
    /**
     * Device identifier read once in the constructor and sent with every like query and
     * like/unlike call.
     */
    private String androidId;
    /**
     * Assigned in the HeaderHolder constructor, so both stay null until a header holder has been
     * created; they are shared by the listeners and by resumePendingAction.
     */
    private ImageView saveButton, shareButton;
    /**
     * Mirrors the header's current like state; it is filled from the server or the launch intent,
     * and the like controls flip it.
     */
    private boolean liked = false;

    /**
     * The lint suppression covers reading ANDROID_ID. headerItem must be non-null, because the
     * header holder and the header bind read it without checks.
     */
    @SuppressLint("HardwareIds")
    public DpListAdapter2(ArrayList<Clip> dps,
                          int layoutId,
                          Activity activity, Clip headerItem) {
        this.dps = dps;
        this.layoutId = layoutId;
        this.activity = activity;
        this.headerItem = headerItem;
        this.androidId = Settings.Secure.getString(this.activity.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Fire-and-forget like toggle: status 1 records a like and 0 removes it, and the id goes as a
     * string, since callers append "" to the int id. Without a network nothing is sent and nothing
     * is shown.
     */
    private void sendLike(String id, String androidId, int status) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            ApiClients.provideDpRetrofit()
                    .create(ApiService.class)
                    .likeUnlikePunjabiDp(id, status, androidId)
                    .enqueue(new Callback<Object>() {
                        // Successful responses are not inspected; callers have already updated
                        // liked and the views before the server answers.
                        @Override
                        public void onResponse(@NonNull Call<Object> call,
                                               @NonNull Response<Object> response) {

                        }

                        @Override
                        public void onFailure(@NonNull Call<Object> call,
                                              @NonNull Throwable t) {
                            // Only transport failures reach here; a fixed toast is shown and the
                            // message goes to the Crashlytics log.
                            Toast.makeText(activity,
                                    "Failed", Toast.LENGTH_SHORT).show();
                            Crashlytics.log("DPLike>>>" + t.getMessage());
                        }
                    });
        }
    }

    /**
     * Holder for a tile row; it keeps the data binding so onBindViewHolder can reach
     * backgroundLayout, dpImage and cardView.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        DpListItemBinding2 binding;

        ItemHolder(DpListItemBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Holder for position 0. Its constructor changes adapter state: it captures the header views
     * and either trusts the launch intent or asks the server for the like state.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {
        ItemStatusBinding binding;

        HeaderHolder(ItemStatusBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The adapter-level fields hold the header's views so that resumePendingAction can
            // click them later. saveButton is the shareIcon view and shareButton is the
            // favoriteIcon view, and the listeners below follow that pairing.
            saveButton = binding.shareIcon;
            shareButton = binding.favoriteIcon;
            // When the activity was launched with isFromLiked true, the header shows as liked with
            // no network call; otherwise liked stays false until loadLikeState answers.
            if (!activity.getIntent()
                    .getBooleanExtra("isFromLiked",
                            false)) {
                loadLikeState(headerItem.getId(), androidId);
            } else {
                liked = true;
                // Hides the refresh spinner, which on the other path only loadLikeState clears.
                binding.refreshProgress.setVisibility(View.GONE);
                // API 21 and above use the animated LikeButton, while older versions fall back to
                // the thumbnailImage view. This same split (> 20 / < 21) is used everywhere in this
                // class.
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
         * Asks the server whether this device liked the clip, then swaps the refresh spinner for a
         * filled or empty heart. A null body changes nothing and leaves the spinner visible; a
         * failure only logs; without a network no call is made and the spinner stays.
         */
        private void loadLikeState(int id, String androidId) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                ApiClients.provideDpRetrofit()
                        .create(ApiService.class)
                        .isPunjabiDpLiked(id, androidId)
                        .enqueue(new Callback<SuccessResponse>() {
                            @Override
                            public void onResponse(@NonNull Call<SuccessResponse> call,
                                                   @NonNull Response<SuccessResponse> response) {

                                // body() is null for non-2xx responses or an empty payload, so it
                                // is checked before getResult is called.
                                if (response.body() != null) {
                                    if (response.body().getResult()) {
                                        if (Build.VERSION.SDK_INT < 21) {
                                            binding.refreshProgress.setVisibility(View.GONE);
                                            binding.thumbnailImage.setVisibility(View.VISIBLE);
                                            binding.thumbnailImage
                                                    .setImageResource(R.drawable.ic_favorite_red);
                                        } else {
                                            binding.refreshProgress.setVisibility(View.GONE);
                                            binding.likeButton.setVisibility(View.VISIBLE);
                                            binding.likeButton.setLiked(true);
                                        }
                                        // Set after the views so that later taps on actionsLayout
                                        // toggle from the server's answer.
                                        liked = true;
                                    } else {
                                        if (Build.VERSION.SDK_INT < 21) {
                                            binding.refreshProgress.setVisibility(View.GONE);
                                            binding.thumbnailImage.setVisibility(View.VISIBLE);
                                            binding.thumbnailImage
                                                    .setImageResource(R.drawable.ic_favorite_border);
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
                            public void onFailure(@NonNull Call<SuccessResponse> call,
                                                  @NonNull Throwable t) {
                                // A failure leaves liked at its previous value and the spinner
                                // visible.
                                Crashlytics.log("SigleLike>>>" + t.getMessage());
                            }
                        });
            }
        }
    }

    /**
     * Only two view types exist, 0 for the header at position 0 and 1 for all others, and
     * onCreateViewHolder handles just these two.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 ?
                0 :
                1;
    }

    /**
     * Public flag set true on an unlike and false on a like, so after any toggle it holds the
     * inverse of liked.
     */
    public boolean unliked = false;

    @Override
    public int getItemCount() {
        // Counts every entry in dps, with the header taking position 0, so an empty list shows no
        // header either.
        return dps.size();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The header always uses header_layout_show_dp with ItemStatusBinding, while tiles use the
        // caller's layoutId, which must inflate to a DpListItemBinding2 or the assignment fails at
        // runtime with a ClassCastException.
        if (viewType == 0) {
            ItemStatusBinding headerBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(activity),
                    R.layout.header_layout_show_dp, parent, false);
            return new HeaderHolder(headerBinding);
        } else if (viewType == 1) {
            DpListItemBinding2 binding = DataBindingUtil.inflate(
                    LayoutInflater.from(activity),
                    layoutId, parent, false);
            return new ItemHolder(binding);
        }

        // Reached only for view types other than 0 and 1, which getItemViewType never returns.
        return null;
    }

    /**
     * Checked together by hasPermissions and requested together when any is missing; save and
     * share both need the storage entries before writing to external storage.
     */
    private String[] permissions = new String[]{
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    /**
     * Returns true without checking anything below API 23, where permissions are granted at
     * install, and also when context or permissions is null. Otherwise it returns false at the
     * first permission not granted, so one missing entry is enough to trigger a request.
     */
    private static boolean hasPermissions(Context context,
                                          String... permissions) {
        if (Build.VERSION.SDK_INT >= 23 &&
                context != null &&
                permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) !=
                        PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Request code passed to requestPermissions, so the activity's permission result callback
     * receives this value.
     */
    private int permissionRequestCode = 1234;
    /**
     * Names the header action in progress: "ivSave" for the save button, "llShare" for the share
     * button, "" for none. Both click listeners treat either non-empty value as a busy lock, and
     * each download receiver acts only while the value still matches its own action. All
     * comparisons ignore case.
     */
    public String pendingAction = "";

    /**
     * Plays a raw sound resource only when AppPrefs says sound is on. Each call creates its own
     * MediaPlayer and releases it in the completion listener, so overlapping calls each own a
     * separate player.
     */
    private void playSound(int sound) {
        if (AppPrefs.isSoundOn(activity)) {
            MediaPlayer mediaPlayer = MediaPlayer.create(this.activity, sound);
            // If MediaPlayer.create fails it returns null, so the first call on mediaPlayer
            // throws; the catch below prints the trace, no sound plays and the app does not crash.
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(activity, sound);
                }
                mediaPlayer.start();
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Frees the native player once playback ends; the player is not kept in a
                        // field, so this is the only place it is released.
                        mp.release();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the folder for downloaded header images, creates it if needed, and returns it with a
     * trailing separator so callers can append the image name directly. Below API 19 the subfolder
     * is "DP By <app_name>", otherwise "DP - <app_name>", both under "<external
     * storage>/<app_name>/". Example: with app_name "X" on API 21 it returns "<root>/X/DP - X/".
     */
    private String getSaveDirectory() {
        File dir;
        if (Build.VERSION.SDK_INT < 19) {
            dir = new File(
                    Environment.getExternalStorageDirectory() + File.separator +
                            this.activity.getResources()
                                    .getString(R.string.app_name) + File.separator + "DP By" + " " +
                            this.activity.getResources()
                                    .getString(R.string.app_name) + File.separator);
        } else {
            dir = new File(
                    Environment.getExternalStorageDirectory() + File.separator +
                            this.activity.getResources()
                                    .getString(R.string.app_name) + File.separator + "DP - " +
                            this.activity.getResources()
                                    .getString(R.string.app_name) + File.separator);
        }
        // mkdirs also creates missing parent folders; its result is ignored, so the path is
        // returned even if creation failed.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // getPath drops the trailing separator that was passed to File, so it is added back here.
        return dir.getPath() + File.separator;
    }

    /**
     * Gives the same relative path as getSaveDirectory without the storage root, for
     * DownloadManager.setDestinationInExternalPublicDir. Keeping the two in step is what lets the
     * exists check and the share code find the file the download wrote. For app_name "X" on API 21
     * it returns "X/DP - X".
     */
    private String getFolderName() {
        if (Build.VERSION.SDK_INT < 19) {
            return this.activity.getResources()
                    .getString(R.string.app_name) + File.separator + "DP By " +
                    this.activity.getResources()
                            .getString(R.string.app_name);
        } else {
            return this.activity.getResources()
                    .getString(R.string.app_name) + File.separator + "DP - " +
                    this.activity.getResources()
                            .getString(R.string.app_name);
        }
    }

    /**
     * Shared by the header's save and share listeners: true once the header image file exists in
     * the save folder, either found at bind time or set by a completed download receiver. When
     * true, save shows a toast instead of downloading and share sends the file at once.
     */
    private boolean downloaded = false;
    /**
     * Request code for the share chooser started with startActivityForResult.
     */
    private final int shareRequestCode = 123;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, final int i) {
        // Header branch: sizes the card to the screen, loads the image, marks an existing
        // download, and wires like, save and share. The listeners are attached again on every
        // bind.
        if (vh instanceof HeaderHolder) {
            final HeaderHolder holder = ((HeaderHolder) vh);

            // Card width is the screen width minus 30dp of margin, and the height keeps the
            // image's aspect ratio. Example: a 1080px screen at density 3 gives 1080 - 90 = 990; a
            // clip 600 wide and 800 high gives (990 * 800) / 600 = 1320. Integer division
            // truncates, a width of "0" throws ArithmeticException, and non-numeric strings throw
            // NumberFormatException.
            int newWidth = activity.getResources()
                    .getDisplayMetrics()
                    .widthPixels - (int) dpToPx(30);
            int dHeight = Integer.parseInt(headerItem.getHeight());
            int dWidth = Integer.parseInt(headerItem.getWidth());

            int newHeight = (newWidth * dHeight) / dWidth;

            LinearLayout.LayoutParams params = new LinearLayout
                    .LayoutParams(newWidth, newHeight);
            params.gravity = Gravity.CENTER;

            holder.binding.cardView.setLayoutParams(params);
            holder.binding.cardView.setCardElevation(dpToPx(5));

            // post delays showing the spinner until the card has been laid out with its new
            // params.
            holder.binding.cardView
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            holder.binding.loadMoreProgress
                                    .setVisibility(View.VISIBLE);
                        }
                    });
            // Loads the header image into downloadIcon with 10px rounded corners and full disk
            // caching; the listener hides loadMoreProgress once the drawable is ready.
            GlideHelper.with(activity)
                    .load(headerItem.getUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate(true)
                    .transform(new RoundedCorners(10))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource,
                                                       Object model,
                                                       Target<Drawable> target,
                                                       DataSource dataSource,
                                                       boolean isFirstResource) {
                            // Returning false lets Glide still put the drawable into the target.
                            holder.binding.loadMoreProgress
                                    .setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e,
                                                    Object model,
                                                    Target<Drawable> target,
                                                    boolean isFirstResource) {
                            // Returning false lets Glide run its normal failure handling; on this
                            // path the spinner is not hidden.
                            return false;
                        }
                    })
                    .into(holder.binding.downloadIcon);
            // The existing-file check runs only when permissions are granted; otherwise downloaded
            // keeps its old value and shareIcon keeps its inflated image.
            if (hasPermissions(activity, permissions)) {
                String path = getSaveDirectory() + headerItem.getImageName();
                File file = new File(path);
                if (file.exists()) {
                    holder.binding.shareIcon
                            .setImageResource(R.drawable.ic_downloaded_file);
                    downloaded = true;
                }
            }
            // From API 21 the LikeButton drives toggling, and only the like path plays the sound.
            // liked and unliked change at once, without waiting for the server's response.
            if (Build.VERSION.SDK_INT > 20) {
                ((HeaderHolder) vh).binding.likeButton
                        .setOnLikeListener(new OnLikeListener() {
                            @Override
                            public void liked(LikeButton likeButton) {
                                playSound(R.raw.water);
                                sendLike(headerItem.getId() + "",
                                        androidId,
                                        1);
                                liked = true;
                                unliked = false;
                            }

                            @Override
                            public void unLiked(LikeButton likeButton) {
                                sendLike(headerItem.getId() + "",
                                        androidId,
                                        0);
                                liked = false;
                                unliked = true;
                            }
                        });
            }

            ((HeaderHolder) vh).binding
                    .actionsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Below API 21 this layout does the toggling itself, using liked to pick the
                    // direction and swapping the thumbnailImage drawable; from API 21 it forwards
                    // the tap to likeButton, whose listener above does the work.
                    if (Build.VERSION.SDK_INT < 21) {
                        if (liked) {
                            sendLike(headerItem.getId() + "",
                                    androidId,
                                    0);
                            liked = false;
                            unliked = true;
                            holder.binding.thumbnailImage
                                    .setImageResource(R.drawable.ic_favorite_border);
                        } else {
                            sendLike(headerItem.getId() + "",
                                    androidId,
                                    1);
                            liked = true;
                            unliked = false;
                            playSound(R.raw.water);
                            holder.binding.thumbnailImage
                                    .setImageResource(R.drawable.ic_favorite_red);
                        }
                    } else {
                        holder.binding.likeButton.performClick();
                    }
                }
            });

            // Share shares the file at once when it is already downloaded; otherwise it downloads
            // first and shares from the completion receiver. The guard returns while any save or
            // share is pending, so rapid taps do not start extra downloads.
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pendingAction.equalsIgnoreCase(
                            "llShare") ||
                            pendingAction.equalsIgnoreCase(
                                    "ivSave")) {
                        return;
                    }

                    playSound(R.raw.water);
                    // Set before branching so the receiver created below recognises its own
                    // download; the immediate-share path clears it again just below.
                    pendingAction = "llShare";
                    if (downloaded) {
                        // Subject names the app; the text is share_text, a blank line, the install
                        // prompt and the app_playstore_path string.
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT,
                                "Sharing by " +
                                        activity.getResources()
                                                .getString(R.string.app_name));
                        shareIntent.putExtra(
                                Intent.EXTRA_TEXT,
                                activity.getResources()
                                        .getString(R.string.share_text) + "\n" +
                                        "\n" + "Click here to install:" +
                                        "\n" + activity.getResources()
                                        .getString(R.string.app_playstore_path) +
                                        "\n");
                        shareIntent.setType("image/*");

                        pendingAction = "";

                        // The file name comes from the dps entry at this holder's current adapter
                        // position, which is 0 for the header.
                        File shareFile = new File(
                                getSaveDirectory() + dps.get(
                                        vh.getAdapterPosition()).getImageName());

                        // FileProvider turns the file into a content URI under the authority
                        // "<package>.provider", which must match a provider declared in the
                        // manifest; getUriForFile throws IllegalArgumentException for files
                        // outside that provider's configured paths.
                        shareIntent.putExtra(Intent.EXTRA_STREAM,
                                FileProvider.getUriForFile(activity,
                                        activity.getApplicationContext()
                                                .getPackageName() + ".provider",
                                        shareFile));
                        activity.startActivityForResult(
                                Intent.createChooser(shareIntent,
                                        activity.getResources()
                                                .getString(R.string.app_name)), shareRequestCode);

                    } else {
                        // With any permission missing, the system prompt is shown and
                        // pendingAction is cleared, so this tap does nothing more and the user
                        // must tap again.
                        if (!hasPermissions(activity, permissions)) {
                            ActivityCompat.requestPermissions(activity,
                                    permissions,
                                    permissionRequestCode);
                            pendingAction = "";
                            return;
                        }

                        // favoriteIcon is the view held in shareButton, so the tapped button is
                        // swapped for uploadProgress while the download runs.
                        holder.binding.favoriteIcon.setVisibility(View.GONE);
                        holder.binding.uploadProgress.setVisibility(View.VISIBLE);

                        // Both buttons are disabled so neither can start a second download; only
                        // the completion receiver enables them again.
                        saveButton.setEnabled(false);
                        shareButton.setEnabled(false);

                        DownloadManager dm = (DownloadManager)
                                activity.getSystemService(
                                        Context.DOWNLOAD_SERVICE);
                        File dir = new File(getSaveDirectory());
                        if (!dir.exists()) {
                            dir.mkdir();
                        }
                        try {
                            // The header URL is saved to "<public external
                            // root>/<getFolderName()>/<image name>", which is the same file as
                            // getSaveDirectory plus the image name.
                            Uri Download_Uri = Uri.parse(headerItem.getUrl());
                            DownloadManager.Request request =
                                    new DownloadManager.Request(Download_Uri);

                            request.allowScanningByMediaScanner();
                            request.setNotificationVisibility(Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                            request.setVisibleInDownloadsUi(true);
                            // Allowed over Wi-Fi or mobile data but not while roaming, with a
                            // notification that stays after completion.
                            request.setAllowedNetworkTypes(Request.NETWORK_WIFI |
                                    Request.NETWORK_MOBILE);
                            request.setAllowedOverRoaming(false);
                            request.setTitle(
                                    "Downloading " + "in " + getFolderName());
                            request.setDescription(headerItem.getImageName());
                            request.setDestinationInExternalPublicDir(
                                    getFolderName(),
                                    headerItem.getImageName());

                            // The id returned by enqueue is not kept; the receiver relies on
                            // pendingAction instead of matching download ids.
                            dm.enqueue(request);
                            // Created on each share tap, it gets every download-complete broadcast
                            // while registered. It acts only while pendingAction is still
                            // "llShare": it unregisters itself, restores the buttons, marks
                            // downloaded and opens the share chooser.
                            BroadcastReceiver onComplete = new BroadcastReceiver() {
                                public void onReceive(Context context,
                                                      Intent intent) {
                                    try {
                                        if (DownloadManager.
                                                ACTION_DOWNLOAD_COMPLETE.
                                                equals(intent.getAction())) {
                                            if (pendingAction.
                                                    equalsIgnoreCase(
                                                            "llShare")) {
                                                // Unregistering first keeps later completion
                                                // broadcasts from reaching this instance.
                                                activity.unregisterReceiver(this);
                                                holder.binding.favoriteIcon
                                                        .setVisibility(View.VISIBLE);
                                                holder.binding.uploadProgress
                                                        .setVisibility(View.GONE);
                                                holder.binding.shareIcon
                                                        .setImageResource(R.drawable.ic_downloaded_file);
                                                downloaded = true;
                                                pendingAction = "";

                                                saveButton.setEnabled(true);
                                                shareButton.setEnabled(true);

                                                // Builds the same share intent as the immediate
                                                // path, now that the file exists.
                                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                                shareIntent.putExtra(Intent.EXTRA_SUBJECT,
                                                        "Sharing by " +
                                                                activity.getResources()
                                                                        .getString(R.string.app_name));
                                                shareIntent.putExtra(Intent.EXTRA_TEXT,
                                                        activity.getResources()
                                                                .getString(R.string.share_text) +
                                                                "\n" +
                                                                "\n" + "Click here to install:" +
                                                                "\n" +
                                                                activity.getResources()
                                                                        .getString(R.string.app_playstore_path) +
                                                                "\n");
                                                shareIntent.setType("image/*");
                                                File shareFile = new File(
                                                        getSaveDirectory() + dps.get(
                                                                vh.getAdapterPosition()).getImageName());
                                                // Before the chooser starts, the activity is cast to
                                                // PunjabiDPShowActivity to load its interstitial ad;
                                                // with any other activity the cast throws, the catch
                                                // below prints it and no chooser opens.
                                                shareIntent.putExtra(Intent.EXTRA_STREAM,
                                                        FileProvider.getUriForFile(activity,
                                                                activity.getApplicationContext()
                                                                        .getPackageName() + ".provider",
                                                                shareFile));
                                                ((PunjabiDPShowActivity) activity)
                                                        .loadQuitInterstitialAd();
                                                activity.startActivityForResult(
                                                        Intent.createChooser(shareIntent,
                                                                activity.getResources()
                                                                        .getString(R.string.app_name)),
                                                        shareRequestCode);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            };

                            // Registered only after enqueue succeeds, on the activity's context,
                            // and stays registered until its own branch unregisters it.
                            activity.registerReceiver(onComplete,
                                    new IntentFilter(
                                            DownloadManager.
                                                    ACTION_DOWNLOAD_COMPLETE));
                        } catch (Exception e) {
                            // Any exception while building or enqueuing the request, such as
                            // DownloadManager.Request rejecting a URL that is not http or https,
                            // clears pendingAction so the guards accept later taps.
                            pendingAction = "";
                            Log.e("DownloadError>>>", e.getMessage());
                        }
                    }
                }
            });
            // Save downloads the header image once and shows a toast when it completes; a tap
            // after downloaded is true just shows a toast. The busy guard, permission check and
            // download setup match share, but use "ivSave" and the shareIcon/loadingProgress
            // views.
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pendingAction.equalsIgnoreCase(
                            "llShare") ||
                            pendingAction.equalsIgnoreCase(
                                    "ivSave")) {
                        return;
                    }
                    if (!downloaded) {
                        playSound(R.raw.water);

                        // Set only after the busy guard and the downloaded check, so a tap on an
                        // existing file never locks the buttons.
                        pendingAction = "ivSave";

                        if (!hasPermissions(activity, permissions)) {
                            ActivityCompat.requestPermissions(activity,
                                    permissions,
                                    permissionRequestCode);
                            pendingAction = "";
                            return;
                        }

                        saveButton.setEnabled(false);
                        shareButton.setEnabled(false);

                        // shareIcon is the view held in saveButton, so the tapped button is hidden
                        // behind loadingProgress.
                        holder.binding.shareIcon.setVisibility(View.GONE);
                        holder.binding.loadingProgress.setVisibility(View.VISIBLE);

                        DownloadManager dm = (DownloadManager)
                                activity.getSystemService(Context.DOWNLOAD_SERVICE);
                        File dir = new File(getSaveDirectory());
                        if (!dir.exists()) {
                            dir.mkdir();
                        }
                        try {
                            Uri Download_Uri = Uri.parse(headerItem.getUrl());
                            DownloadManager.Request request =
                                    new DownloadManager.Request(Download_Uri);

                            request.allowScanningByMediaScanner();
                            request
                                    .setNotificationVisibility(Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                            request.setVisibleInDownloadsUi(true);
                            request.setAllowedNetworkTypes(Request.NETWORK_WIFI |
                                    Request.NETWORK_MOBILE);
                            request.setAllowedOverRoaming(false);
                            request.setTitle(
                                    "Downloading " + "in " + getFolderName());
                            request.setDescription(headerItem.getImageName());
                            request.setDestinationInExternalPublicDir(
                                    getFolderName(),
                                    headerItem.getImageName());
                            dm.enqueue(request);
                            // Same pattern as the share receiver: it acts only while pendingAction
                            // is "ivSave", unregisters itself, shows the downloaded drawable and
                            // enables both buttons again.
                            BroadcastReceiver onComplete = new BroadcastReceiver() {
                                public void onReceive(Context context,
                                                      Intent intent) {
                                    try {
                                        if (DownloadManager.
                                                ACTION_DOWNLOAD_COMPLETE.
                                                equals(intent.getAction())) {
                                            if (pendingAction.
                                                    equalsIgnoreCase(
                                                            "ivSave")) {
                                                activity.unregisterReceiver(this);
                                                holder.binding.shareIcon.setVisibility(View.VISIBLE);
                                                holder.binding.loadingProgress.setVisibility(View.GONE);
                                                holder.binding.shareIcon.setImageResource(R.drawable.ic_downloaded_file);
                                                downloaded = true;
                                                pendingAction = "";

                                                saveButton.setEnabled(true);
                                                shareButton.setEnabled(true);

                                                Toast.makeText(activity,
                                                        "Downloaded successfully",
                                                        Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            };

                            activity.registerReceiver(onComplete, new IntentFilter(
                                    DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                        } catch (Exception e) {
                            // Clears the lock after a failed request setup, as in the share path.
                            pendingAction = "";
                            Log.e("DownloadError>>>", e.getMessage());
                        }
                    } else {
                        // pendingAction was never set on this path; clearing it keeps the lock
                        // open.
                        pendingAction = "";
                        Toast.makeText(activity,
                                "File already downloaded!", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else if (vh instanceof ItemHolder) {
            ((ItemHolder) vh).binding.backgroundLayout
                    .setBackgroundColor(COLORS.get(i % 16));
            // Loads the thumbnail into dpImage with full disk caching; the background color set
            // just before comes from COLORS by position, so position 20 gets index 4.
            GlideHelper.with(activity)
                    .load(dps.get(i).getThumbnailUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate(true)
                    .into(((ItemHolder) vh).binding.dpImage);
            ((ItemHolder) vh).binding.cardView
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens PunjabiDPShowActivity with CLEAR_TOP and the clip as JSON
                            // under "DPList"; getAdapterPosition is read at tap time, so the clip
                            // matches the row's current position rather than the bound i.
                            playSound(R.raw.button_tap);
                            Intent intent = new Intent(activity,
                                    PunjabiDPShowActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("DPList",
                                    new Gson().toJson(dps.get(vh.getAdapterPosition())));
                            activity.startActivity(intent);
                        }
                    });
        }
    }

    /**
     * Clicks the header button named by pendingAction through performClick, which runs the same
     * listener as a user tap; when pendingAction is "" nothing happens. saveButton and shareButton
     * are only set once a HeaderHolder has been created.
     */
    public void resumePendingAction() {
        if (pendingAction.equalsIgnoreCase("ivSave")) {
            saveButton.performClick();
        } else if (pendingAction.equalsIgnoreCase(
                "llShare")) {
            shareButton.performClick();
        }
    }
}
