/*
 * Shows one video, passed in as a JSON intent extra, with a streaming player, download and share
 * buttons, a related-videos list and ads. A download is queued with DownloadManager into an
 * app-named folder on external storage, and its id is saved with DownloadStorage so onResume can
 * restart a background poller that posts progress to the UI thread. A share button sends the saved
 * file through a FileProvider URI; if the file is absent, the chosen target is kept in shareTarget
 * and the download button is clicked, and a second poller clicks that share button again once the
 * download succeeds. Remote Config, fetched in onCreate, picks the ad network and how often
 * interstitials may show, and an interstitial preloaded at share time is shown when the chooser
 * returns.
 */
package com.lorrilio.punjabi.video.status.abc.design;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.crashlytics.android.Crashlytics;
import com.lorrilio.punjabi.video.status.abc.adapters.VideoAdapter2;
import com.lorrilio.punjabi.video.status.abc.constants.ShareType;
import com.lorrilio.punjabi.video.status.abc.databinding.VideoDetailBinding;
import com.lorrilio.punjabi.video.status.abc.model.DownloadState;
import com.lorrilio.punjabi.video.status.abc.model.VideoItem2;
import com.lorrilio.punjabi.video.status.abc.model.VideoResponse;
import com.lorrilio.punjabi.video.status.abc.network.ApiClients;
import com.lorrilio.punjabi.video.status.abc.network.ApiService;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;
import com.lorrilio.punjabi.video.status.abc.utils.DownloadStorage;
import com.lorrilio.punjabi.video.status.abc.utils.FileUtils;
import com.lorrilio.punjabi.video.status.abc.utils.NetworkUtils;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class VideoDetailActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * System DownloadManager, set in onCreate; the enqueue, the cancel, both pollers and
     * findDownload all go through it, and the cancel path returns early when it is null.
     */
    private DownloadManager dm;
    TextView titleView, durationView, sizeView, viewsView, relatedWarningView;
    AppCompatImageButton downloadButton, downloadCancelButton, shareWhatsappButton, shareFacebookButton, shareHikeButton, shareMessengerButton, shareOthersButton;
    ImageView shareInstagramButton;
    Activity activity;
    AdView bannerAdView;
    InterstitialAd interstitialAd, fallbackInterstitialAd;
    com.facebook.ads.AdView facebookBannerAd;
    private com.facebook.ads.InterstitialAd facebookInterstitialAd, facebookInterstitialPreload;
    ProgressBar downloadProgressBar, videoProgressBar;
    RelativeLayout downloadProgressLayout;
    /**
     * Id returned by DownloadManager.enqueue for this video's current download, or restored in
     * onResume from the stored DownloadState, where it is kept in the size field; cancel removes
     * this id and the share poller queries it.
     */
    private long _id;
    /**
     * downloadStatus is written by the polling threads and read later inside their UI runnables.
     * shareTarget is 0 when no share is pending, otherwise a ShareType constant set by a share
     * click made before the file existed; it is cleared to 0 once that share fires.
     */
    private int downloadStatus,shareTarget=0;
    LinearLayout buttonLayout,adZone;
    VideoItem2 video;
    private String fileName;
    RecyclerView videosList;
    SharedPreferences preferences;
    private com.google.firebase.remoteconfig.FirebaseRemoteConfig mFirebaseRemoteConfig;
    VideoDetailBinding binding;
    /**
     * Interrupted and set to null in onPause; onResume restarts download tracking only while this
     * is null.
     */
    private Thread thread;
    private int vId;
    Typeface typeface;
    /**
     * Used as the request code for every share chooser started with startActivityForResult;
     * onActivityResult compares against the literal 1234, so the two must stay equal for the
     * preloaded interstitial to show.
     */
    private final int PERMISSION_REQUEST_CODE = 1234;
    PlayerView playerView;
    SimpleExoPlayer player;
    ImageButton fullScreenButton;
    ImageView replayButton,playButton,pauseButton;
    /**
     * isPlaybackEnded blocks setPlayback until a replay or a scrub clears it; isBuffering keeps
     * share clicks from pausing while the player loads; adsInitialized stops MobileAds.initialize
     * from running more than once in this activity.
     */
    boolean isFullScreen=false,isBuffering=false,isPlaybackEnded = false,adsInitialized=false;
    int storagePermissionRequestCode = 123;
    /**
     * Order matters: onRequestPermissionsResult reads grantResults[2] and grantResults[3] as the
     * write and read storage results, so new entries must be added after them or those indexes
     * changed too.
     */
    String[] storagePermissions = new String[]{Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE

    };

    /**
     * Checked in onCreate; the screen is kept on only when this permission is held, which
     * hasPermissions also reports as true below API 23.
     */
    String[] wakeLockPermissions = new String[]{
            Manifest.permission.WAKE_LOCK
    };

    /**
     * Shows the progress bar and starts a poller only when findDownload reports the id as pending
     * or running; otherwise nothing changes. The id and file name are saved in the "MP"
     * preferences before polling starts.
     */
    private void trackDownloadProgress(long id) {
        if (findDownload(id)) {
            buttonLayout.setVisibility(View.GONE);
            downloadProgressLayout.setVisibility(View.VISIBLE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("VideoDID", id);
            editor.putString("VName", fileName);
            editor.apply();
            final long downloadId = id;
            // Each pass queries the download by id and posts a UI update; the poller holds no
            // reference that lets callers stop it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean downloading = true;
                    // The loop ends on a successful or failed status, when the id is no longer
                    // found, or on the first exception. A paused or pending download keeps it
                    // polling.
                    while (downloading) {
                        try {
                            DownloadManager.Query query = new DownloadManager.Query();
                            query.setFilterById(downloadId);
                            Cursor cursor = dm.query(query);
                            if (cursor != null) {
                                if (cursor.getCount() > 0) {
                                    cursor.moveToFirst();
                                    int bytesDownloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                                    int bytesTotal = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                                    downloadStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                                    if (downloadStatus == DownloadManager.STATUS_SUCCESSFUL
                                            || downloadStatus == DownloadManager.STATUS_FAILED) {
                                        downloading = false;
                                    }
                                    // Percent as a whole number: 3,000,000 of 12,000,000 bytes
                                    // gives 300,000,000 / 12,000,000 = 25. The multiply is done in
                                    // long so that large byte counts do not overflow int first.
                                    final double progress = (int) ((bytesDownloaded * 100L) / bytesTotal);
                                    // The runnable reads the downloadStatus field when it runs,
                                    // not when it was posted, so it sees whatever the latest poll
                                    // stored.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Only a finished state puts the button row back;
                                            // success shows the downloaded icon and failure
                                            // restores the download icon, and either way the
                                            // download button is enabled again.
                                            switch (downloadStatus) {
                                                case DownloadManager.STATUS_SUCCESSFUL:
                                                    buttonLayout.setVisibility(View.VISIBLE);
                                                    downloadButton.setImageResource(R.drawable.ic_downloaded_file);
                                                    downloadButton.setEnabled(true);
                                                    downloadProgressLayout.setVisibility(View.GONE);
                                                    break;
                                                case DownloadManager.STATUS_FAILED:
                                                    buttonLayout.setVisibility(View.VISIBLE);
                                                    downloadProgressLayout.setVisibility(View.GONE);
                                                    downloadButton.setImageResource(R.drawable.ic_file_download);
                                                    downloadButton.setEnabled(true);
                                                    break;
                                                default:
                                                    break;
                                            }
                                            downloadProgressBar.setProgress((int) progress);
                                        }
                                    });

                                } else {
                                    downloading = false;
                                }
                                cursor.close();
                            }
                        } catch (Exception e) {
                            Log.e("DownloadError>>>", e.getLocalizedMessage());
                            break;
                        }
                    }
                }
            }).start();
        }

    }


    /**
     * Fetches videos related to this category and id through Retrofit. With no network no call is
     * made, and the loading bar and warning are left as they are.
     */
    private void loadRelatedVideos(String vCategory, String vId) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            ApiService apiService = ApiClients.provideMainRetrofit().create(ApiService.class);
            Call<VideoResponse> call = apiService.getRelatedVideo(vCategory, vId);
            call.enqueue(new Callback<VideoResponse>() {
                @Override
                public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
                    // A list is shown only for a successful response with a non-empty data list;
                    // an empty or failed body shows the warning text instead. The loading bar is
                    // hidden in both callbacks.
                    if (response.body() != null && response.isSuccessful() && response.body().getData().size() > 0) {
                        videosList.setVisibility(View.VISIBLE);
                        videosList.setAdapter(new VideoAdapter2(response.body().getData(), R.layout.row_layout_video_related_list, activity));
                    } else {
                        relatedWarningView.setVisibility(View.VISIBLE);
                    }
                    videoProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<VideoResponse> call, Throwable t) {
                    videoProgressBar.setVisibility(View.GONE);
                    relatedWarningView.setVisibility(View.VISIBLE);
                    Crashlytics.log("RelatedVideo>>>" + t.getMessage());
                }
            });
        }
    }

    /**
     * Returns false on the first permission not granted. Below API 23, or when context or the
     * array is null, nothing is checked and the result is true, since install-time grants apply
     * there.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Plays a raw sound only when AppPrefs reports sound on; the download click also checks the
     * "IsSound" preference first, so both must allow it. Each player releases itself when it
     * completes.
     */
    private void playSound(int raw) {
        if (AppPrefs.isSoundOn(activity)) {
            final MediaPlayer mp = MediaPlayer.create(activity, raw);
            try {
                // If the new player already reports playing, it is stopped and released and a
                // second one is created and started instead. A failure here, including a null from
                // create, is only printed.
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                    final MediaPlayer mp1 = MediaPlayer.create(activity, raw);
                    mp1.start();
                    mp1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp1.release();
                        }
                    });
                } else {
                    mp.start();
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true only for STATUS_PENDING or STATUS_RUNNING. Paused, successful and failed
     * downloads, and ids DownloadManager no longer knows, all give false.
     */
    private boolean findDownload(long downloadId) {
        Cursor res = dm.query(new DownloadManager.Query().setFilterById(downloadId));
        if (res.moveToFirst()) {
            int status = res.getInt(res.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_PENDING:
                case DownloadManager.STATUS_RUNNING:
                    return true;
                default:
                    res.getInt(res.getColumnIndex(DownloadManager.COLUMN_REASON));
                    return false;
            }
        }
        return false;
    }

    /**
     * Absolute folder for saved videos, ending in a separator, under the external storage root.
     * The folder name differs below and from API 19, and must match getVideoFolderName, because
     * DownloadManager writes to that relative path while existence checks use this one.
     */
    private String getVideoDirectory() {
        File dir;
        if (Build.VERSION.SDK_INT < 19) {
            dir = new File(Environment.getExternalStorageDirectory() + File.separator + activity.getResources().getString(R.string.app_name) + File.separator + "Videos By " + activity.getResources().getString(R.string.app_name) + File.separator);
        } else {
            dir = new File(Environment.getExternalStorageDirectory() + File.separator +  activity.getResources().getString(R.string.app_name) + File.separator + "Videos - " + activity.getResources().getString(R.string.app_name) + File.separator);
        }
        // mkdir creates only the last path segment, and the path is returned whether or not the
        // call succeeded.
        if (!dir.exists()) {
            dir.mkdir();
        }
        return dir.getPath() + File.separator;
    }



    /**
     * Same folder as getVideoDirectory, relative to the external storage root.
     * setDestinationInExternalPublicDir treats it as the public directory type, which resolves
     * under that same root, so files land where getVideoDirectory looks.
     */
    private String getVideoFolderName() {
        return Build.VERSION.SDK_INT < 19 ? activity.getResources().getString(R.string.app_name) + File.separator + "Videos By " + activity.getResources().getString(R.string.app_name) : activity.getResources().getString(R.string.app_name) + File.separator + "Videos - " + activity.getResources().getString(R.string.app_name);
    }




    /**
     * Sets the full-screen window flag with OR, or clears it by ANDing with its complement,
     * leaving every other window flag unchanged.
     */
    private void setFullScreenFlag(boolean value)
    {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        if (value)
        {
            attrs.flags|= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        else
        {
            attrs.flags &=  ~ WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        getWindow().setAttributes(attrs);
    }
    /**
     * Reads the platform dimension named status_bar_height; returns 0 when the resource is not
     * found, so callers then size their views to nothing.
     */
    private int getStatusBarHeight(Activity activity) {
        int height = 0;
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            height = activity.getResources().getDimensionPixelSize(resId);
        }
        return height;
    }

    /**
     * The argument is the cache expiry in seconds, so a value fetched less than an hour ago is
     * reused. Only a successful fetch activates values and loads the banner and interstitial; on
     * failure no ads are requested.
     */
    private void loadRemoteConfig() {
        mFirebaseRemoteConfig.fetch(3600L)
                .addOnCompleteListener(this, new com.google.android.gms.tasks.OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
                        if (task.isSuccessful()) {
                            mFirebaseRemoteConfig.activateFetched();
                            loadBannerAd();
                            loadInterstitialAd();
                        } else {
                            Log.d("TAG", "task unsuccess");
                        }
                    }
                });

    }
    /**
     * Picks the ad network from the "ad_network_pvs" key: "google" uses Mobile Ads; anything else
     * uses the com.facebook.ads interstitial when the com.facebook.katana package is installed,
     * and Mobile Ads otherwise. The ad is shown from its own load callback.
     */
    private void loadInterstitialAd()
    {
        AdRequest adRequest;
        if (mFirebaseRemoteConfig.getString("ad_network_pvs").equalsIgnoreCase("google")) {
            // Initialization happens at most once per activity; loadShareInterstitial checks the
            // same flag.
            if(!adsInitialized){
                MobileAds.initialize(getApplicationContext(), getString(R.string.ads_app_id));
            }
            adsInitialized = true;
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
            adRequest = new AdRequest.Builder().build();
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (mFirebaseRemoteConfig.getString("show").equalsIgnoreCase("true")) {
                        // "show" must be "true", and more than "duration" milliseconds must have
                        // passed since the last ad; "duration" must parse as a long. With duration
                        // 60000 and the last ad 90 s ago, 90000 > 60000, so the ad shows.
                        if (System.currentTimeMillis() - AppPrefs.getLastAdDate(activity) > Long.parseLong(mFirebaseRemoteConfig.getString("duration"))) {
                            if (interstitialAd != null && interstitialAd.isLoaded()) {
                                interstitialAd.show();
                            }
                            // The time is stored whenever the interval check passes, even if the
                            // show call was skipped, which restarts the interval.
                            AppPrefs.setLastAdDate(activity, System.currentTimeMillis());
                        }
                    }
                }
            });
            interstitialAd.loadAd(adRequest);
        }
        else
        {
            if (isAppInstalled("com.facebook.katana"))
            {

                // The listener is attached after loadAd and inside a try, so a failure while
                // creating the listener is logged to Crashlytics instead of ending the activity.
                facebookInterstitialAd = new com.facebook.ads.InterstitialAd(activity, getResources().getString(R.string.fb_interstitial_id));
                facebookInterstitialAd.loadAd();
                try
                {
                    facebookInterstitialAd.setAdListener(new com.facebook.ads.AbstractAdListener() {
                        @Override
                        public void onAdLoaded(com.facebook.ads.Ad ad) {
                            super.onAdLoaded(ad);

                            if (mFirebaseRemoteConfig.getString("show").equalsIgnoreCase("true")) {
                                // Same show rule as the Mobile Ads branch, sharing one last-ad
                                // time in AppPrefs across both networks.
                                if (System.currentTimeMillis() - AppPrefs.getLastAdDate(activity) > Long.parseLong(mFirebaseRemoteConfig.getString("duration"))) {
                                    if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
                                        facebookInterstitialAd.show();
                                    }
                                    AppPrefs.setLastAdDate(activity, System.currentTimeMillis());
                                }
                            }

                        }
                    });
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    Crashlytics.log("FBAd>>>"+e.getMessage());
                }
            }
            else {
                // Fallback when the network is not "google" and the com.facebook.katana package is
                // absent: behaves exactly like the first branch.
                if (!adsInitialized) {
                    MobileAds.initialize(getApplicationContext(), getString(R.string.ads_app_id));
                }
                adsInitialized = true;
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
                adRequest = new AdRequest.Builder().build();
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        if (mFirebaseRemoteConfig.getString("show").equalsIgnoreCase("true")) {
                            if (System.currentTimeMillis() - AppPrefs.getLastAdDate(activity) > Long.parseLong(mFirebaseRemoteConfig.getString("duration"))) {
                                if (interstitialAd != null && interstitialAd.isLoaded()) {
                                    interstitialAd.show();
                                }
                                AppPrefs.setLastAdDate(activity, System.currentTimeMillis());
                            }
                        }
                    }
                });
                interstitialAd.loadAd(adRequest);
            }
        }
    }
    /**
     * Chooses the banner network with the same rule as loadInterstitialAd. The Mobile Ads banner
     * is shown on load and hidden on failure; the other network's banner is added to
     * banner_container, which is made visible only when an ad loads.
     */
    private void loadBannerAd() {
        AdRequest adRequest;
        if (mFirebaseRemoteConfig.getString("ad_network_pvs").equalsIgnoreCase("google")) {
            adRequest = new AdRequest.Builder().build();
            bannerAdView.loadAd(adRequest);
            bannerAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    bannerAdView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    bannerAdView.setVisibility(View.GONE);

                }
            });
        }
        else
        {
                // A new banner view is added to the container on every call, so each successful
                // remote fetch adds one more.
                if (isAppInstalled("com.facebook.katana")) {
                    facebookBannerAd = new com.facebook.ads.AdView(activity, getResources().getString(R.string.fb_banner_id), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                    final LinearLayout bannerContainer = (LinearLayout) findViewById(R.id.banner_container);
                    bannerContainer.addView(facebookBannerAd);
                    facebookBannerAd.loadAd();
                    facebookBannerAd.setAdListener(new com.facebook.ads.AbstractAdListener() {
                        @Override
                        public void onAdLoaded(com.facebook.ads.Ad ad) {
                            super.onAdLoaded(ad);
                            bannerContainer.setVisibility(View.VISIBLE);

                        }
                    });

                }
                else {
                    adRequest = new AdRequest.Builder().build();
                    bannerAdView.loadAd(adRequest);
                    bannerAdView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            bannerAdView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            bannerAdView.setVisibility(View.GONE);

                        }
                    });
                }
            }
    }

    /**
     * Reports the download of this video id to the server; the response and any failure are
     * ignored. Called just before each download is queued, so repeat downloads are counted again.
     */
    private void updateViewCount() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            ApiService retrofit = ApiClients.provideMainRetrofit().create(ApiService.class);
            Call<Void> result = retrofit.updateDownloadCount(vId);
            result.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {

                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                }
            });
        }
    }

    /**
     * getApplicationInfo throws NameNotFoundException when the package is absent, which is turned
     * into false; any other exception is not caught here.
     */
    public boolean isAppInstalled(String packageName) {
        try {
            getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Wraps the base context so the Calligraphy library can apply its fonts to views inflated by
     * this activity.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    /**
     * Changes play state and the overlay buttons, but does nothing once playback has ended, so
     * after the end only replay or a scrub can resume. Pausing leaves the replay button's
     * visibility unchanged.
     */
    public void setPlayback(boolean play)
    {
        if(!isPlaybackEnded) {
            if (play) {
                player.setPlayWhenReady(true);
                replayButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.VISIBLE);
            } else {
                player.setPlayWhenReady(false);
                playButton.setVisibility(View.VISIBLE);
                pauseButton.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Must run after video and playerView are set in onCreate. Builds the player, looks up the
     * custom play, pause, replay and full-screen controls inside playerView, wires them, prepares
     * the stream and starts playback; the controller stays off until the first STATE_READY.
     */
    public void initPlayer()
    {

        player = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(this), new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(), new DefaultLoadControl());
        playerView.setPlayer(player);
        playerView.setBackgroundColor(Color.BLACK);
        com.google.android.exoplayer2.source.MediaSource mediaSource = createMediaSource(Uri.parse(video.getVideoUrl()));
        fullScreenButton = (ImageButton)playerView.findViewById(R.id.ib_full_screen);
        replayButton = (ImageView)playerView.findViewById(R.id.ib_replay_video);
        playButton=(ImageView)playerView.findViewById(R.id.ib_play_video);
        pauseButton=(ImageView)playerView.findViewById(R.id.ib_pause_video);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(player!=null) {
                    player.setPlayWhenReady(true);
                    playButton.setVisibility(View.GONE);
                    pauseButton.setVisibility(View.VISIBLE);
                }
            }
        });
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(player!=null) {
                    player.setPlayWhenReady(false);
                    playButton.setVisibility(View.VISIBLE);
                    pauseButton.setVisibility(View.GONE);

                }
            }
        });
        // Only the end of a scrub matters: it seeks and clears the ended flag, so a scrub after
        // the video ended re-enables setPlayback.
        DefaultTimeBar dtb = (DefaultTimeBar)playerView.findViewById(R.id.exo_progress);
        dtb.addListener(new TimeBar.OnScrubListener() {
            @Override
            public void onScrubStart(TimeBar timeBar, long position) {

            }

            @Override
            public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
                replayButton.setVisibility(View.GONE);
                player.seekTo(position);
                isPlaybackEnded=false;
            }

            @Override
            public void onScrubMove(TimeBar timeBar, long position) {

            }
        });
        try
        {
            replayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // playWhenReady is still true after the end, so seeking to 0 restarts playback
                    // without a separate play call.
                    replayButton.setVisibility(View.GONE);
                    playButton.setVisibility(View.GONE);
                    pauseButton.setVisibility(View.VISIBLE);
                    player.seekTo(0L);
                    isPlaybackEnded=false;
                }
            });
        }
        catch (Exception e)
        {
            Log.e("ReplayButton>>>",e.getMessage());
        }

        // Controller hides after 2000 ms, but it is disabled until the player first reaches
        // STATE_READY, so no controls show while the first buffer loads.
        playerView.setControllerShowTimeoutMs(2000);
        playerView.setUseController(false);
        // Position and state are reset on prepare, so playback starts from the beginning.
        player.prepare(mediaSource, true, false);
        player.addListener(new Player.DefaultEventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                super.onPlayerStateChanged(playWhenReady, playbackState);
                // Ended shows only replay and sets the ended flag; buffering shows the spinner and
                // hides every overlay button; ready enables the controller and, when playing,
                // hides the spinner; idle shows the play button.
                if (playbackState == Player.STATE_ENDED) {
                    replayButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.GONE);
                    pauseButton.setVisibility(View.GONE);
                    isPlaybackEnded=true;
                } else if (playbackState == Player.STATE_BUFFERING) {
                    binding.playerProgressBar.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.GONE);
                    pauseButton.setVisibility(View.GONE);
                    replayButton.setVisibility(View.GONE);
                    isBuffering=true;

                } else if (playbackState == Player.STATE_READY) {
                    playerView.setUseController(true);
                    playerView.setControllerHideOnTouch(false);
                    playerView.showController();
                    if (playWhenReady) {
                        binding.playerProgressBar.setVisibility(View.GONE);
                        playButton.setVisibility(View.GONE);
                        pauseButton.setVisibility(View.VISIBLE);
                        isBuffering=false;

                    }
                } else if (playbackState == Player.STATE_IDLE) {
                    playerView.setBackgroundColor(Color.BLACK);
                    playButton.setVisibility(View.VISIBLE);
                    pauseButton.setVisibility(View.GONE);

                }
            }
        });
        player.setPlayWhenReady(true);
        // Orientation decides the direction: in portrait it goes landscape with the player at
        // MATCH_PARENT (-1) both ways and ads hidden; otherwise it goes back to portrait at 210 dp
        // tall with ads shown. The window flag and isFullScreen follow.
        fullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(activity.getResources().getConfiguration().orientation== Configuration.ORIENTATION_PORTRAIT){
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -1);
                    playerView.setLayoutParams(lp);
                    binding.adZone.setVisibility(View.GONE);
                    fullScreenButton.setImageResource(R.drawable.ic_fullscreen_exit);
                    setFullScreenFlag(true);
                    isFullScreen=true;
                }
                else
                {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    // 210 dp converted to pixels for this screen; at a density of 2.0 that is 420
                    // px.
                    int pixels_heigt = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 210, getResources().getDisplayMetrics());
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, pixels_heigt);
                    playerView.setLayoutParams(lp);
                    binding.adZone.setVisibility(View.VISIBLE);
                    fullScreenButton.setImageResource(R.drawable.ic_fullscreen);
                    setFullScreenFlag(false);
                    isFullScreen=false;
                }
            }
        });
    }
    /**
     * Progressive HTTP source through the extractor factory; the string is the user agent sent
     * with requests.
     */
    private com.google.android.exoplayer2.source.MediaSource createMediaSource(Uri uri) {
        ExtractorMediaSource.Factory factory = new ExtractorMediaSource.Factory(new DefaultHttpDataSourceFactory("ua"));
        return factory.createMediaSource(uri);
    }
    /**
     * Preloads an interstitial without showing it; onActivityResult shows it when the share
     * chooser returns. "google" uses Mobile Ads; otherwise the com.facebook.ads preload is used
     * when com.facebook.katana is installed, and Mobile Ads when it is not. A new ad object
     * replaces the old one on each share.
     */
    public void loadShareInterstitial(){
        AdRequest adRequest;
        if (mFirebaseRemoteConfig.getString("ad_network_pvs").equalsIgnoreCase("google")) {
            if(!adsInitialized){
                MobileAds.initialize(getApplicationContext(), getString(R.string.ads_app_id));
            }
            adsInitialized = true;
            fallbackInterstitialAd = new InterstitialAd(this);
            fallbackInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
            adRequest = new AdRequest.Builder()
                    .build();
            fallbackInterstitialAd.loadAd(adRequest);
        }
        else
        {
            if (isAppInstalled("com.facebook.katana"))
            {
                try
                {
                    facebookInterstitialPreload = new com.facebook.ads.InterstitialAd(activity, getResources().getString(R.string.fb_interstitial_id));
                    facebookInterstitialPreload.loadAd();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    Crashlytics.log("FBAd>>>"+e.getMessage());
                }

            }
            else
            {
                if(!adsInitialized){
                    MobileAds.initialize(getApplicationContext(), getString(R.string.ads_app_id));
                }
                adsInitialized = true;
                fallbackInterstitialAd = new InterstitialAd(this);
                fallbackInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
                adRequest = new AdRequest.Builder()
                        .build();
                fallbackInterstitialAd.loadAd(adRequest);

            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Fires when any share chooser returns. The Mobile Ads preload is tried first; the other
        // network's preload is shown only when that one is null or not yet loaded.
        if (requestCode == 1234)
        {
            if (fallbackInterstitialAd!=null && fallbackInterstitialAd.isLoaded()) {
                fallbackInterstitialAd.show();
            }
            else
            {
                if (facebookInterstitialPreload != null && facebookInterstitialPreload.isAdLoaded()) {
                    facebookInterstitialPreload.show();
                }
            }
        }
    }
    @Override
    public void onBackPressed()
    {
        // Back first leaves full screen, undoing what the full-screen button did, and only a
        // second back finishes the activity.
        if(isFullScreen)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            int pixels_heigt = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 210, getResources().getDisplayMetrics());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, pixels_heigt);
            playerView.setLayoutParams(lp);
            adZone.setVisibility(View.VISIBLE);
            fullScreenButton.setImageResource(R.drawable.ic_fullscreen);
            setFullScreenFlag(false);
            isFullScreen=false;
        }
        else{
            super.onBackPressed();
        }
    }
    @Override
    public void onClick(View v)
    {
        // Three paths: cancel removes the running download, download queues one, and every other
        // id is a share button, which either shares the saved file or records the target and
        // starts a download.
        int id = v.getId();
        if (id == R.id.list_item_button_download_cancel)
        {
            if (dm == null)
            {
                return;
            }
            // Removes the download by the last known id and clears the stored state, so onResume
            // no longer restores tracking for this video.
            dm.remove(_id);
            DownloadStorage.removeDownloading(activity, vId);
            downloadProgressLayout.setVisibility(View.GONE);
            downloadProgressBar.setProgress(0);
            buttonLayout.setVisibility(View.VISIBLE);
            downloadButton.setImageResource(R.drawable.ic_file_download);
            Toast.makeText(activity, "Downloading Cancelled!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (id == R.id.list_item_button_download)
        {
            if (preferences.getBoolean("IsSound", true)) {
                playSound(R.raw.button_tap);
            }
            // The file name is the one built in onCreate, so a video already saved under that name
            // is never downloaded twice.
            File file = new File(getVideoDirectory()+fileName);
            if (file.exists())
            {
                Toast.makeText(activity, R.string.string_already_downloaded, Toast.LENGTH_SHORT).show();
                return;
            }

           // Without storage permission the request is made and this click ends;
           // onRequestPermissionsResult clicks download again once write and read are granted. Any
           // pending shareTarget survives that round trip.
           if( !hasPermissions(this.activity, storagePermissions))
            {
                ActivityCompat.requestPermissions(this.activity,storagePermissions, storagePermissionRequestCode);

            }
            else
            {
                if (NetworkUtils.isNetworkAvailable(activity))
                {
                    updateViewCount();
                    Uri uri = Uri.parse(video.getVideoUrl());
                    DownloadManager.Request request = new DownloadManager.Request(uri);
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setVisibleInDownloadsUi(false);
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                    request.setAllowedOverRoaming(false);
                    request.setTitle("Downloading in " + getVideoFolderName());
                    request.setDescription(fileName);
                    // Same location getVideoDirectory checks, so the existence test and the share
                    // path find this file.
                    request.setDestinationInExternalPublicDir(getVideoFolderName(), fileName);

                    _id = dm.enqueue(request);

                    // DownloadState fields hold other values here: size holds the download id,
                    // path the file name, progress the video id and count the share target;
                    // onResume reads the id back from size.
                    DownloadState downloadState = new DownloadState();
                    downloadState.setSize(_id);
                    downloadState.setPath(fileName);
                    downloadState.setProgress(vId);
                    downloadState.setCount(shareTarget);
                    DownloadStorage.saveDownloading(activity, downloadState);

                    trackDownloadProgress(_id);

                    // Only a share click made before the file existed sets a target, so a plain
                    // download skips this second poller.
                    if(shareTarget!=0)
                    {
                        // waits for the download to finish, then shares to the chosen target
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                boolean downloading = true;
                                while (downloading) {
                                    try {
                                        DownloadManager.Query query = new DownloadManager.Query();
                                        query.setFilterById(_id);

                                        Cursor cursor = dm.query(query);
                                        if (cursor != null) {
                                            if (cursor.getCount() > 0) {
                                                cursor.moveToFirst();

                                                int bytesDownloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                                                int bytesTotal = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

                                                downloadStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                                                if (downloadStatus == DownloadManager.STATUS_SUCCESSFUL
                                                        || downloadStatus == DownloadManager.STATUS_FAILED) {
                                                    downloading = false;
                                                }
                                                // Same whole-number percent as
                                                // trackDownloadProgress; here it is only logged.
                                                final double progress = (int) ((bytesDownloaded * 100L) / bytesTotal);
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Only a successful status triggers the share, and
                                                        // once: the target is then cleared, so the runnables
                                                        // still queued share nothing. A failed status ends the
                                                        // loop without sharing.
                                                        if(downloadStatus==DownloadManager.STATUS_SUCCESSFUL)
                                                        {
                                                            // Clicking the share button again now finds the
                                                            // downloaded file and sends it to that target.
                                                            // Playback is paused only when it is playing, not
                                                            // ended and not buffering.
                                                            if(shareTarget== ShareType.WHATSAPP)
                                                            {
                                                                shareWhatsappButton.performClick();
                                                                if(player!=null && !isPlaybackEnded && !isBuffering){
                                                                    if(player.getPlayWhenReady())
                                                                    {
                                                                        setPlayback(false);
                                                                    }
                                                                }

                                                            }
                                                            else if(shareTarget==ShareType.HIKE)
                                                            {
                                                                shareHikeButton.performClick();
                                                                if(player!=null && !isPlaybackEnded && !isBuffering){
                                                                    if(player.getPlayWhenReady())
                                                                    {
                                                                        setPlayback(false);
                                                                    }
                                                                }
                                                            }
                                                            else if(shareTarget==ShareType.MESSENGER)
                                                            {
                                                                shareMessengerButton.performClick();
                                                                if(player!=null && !isPlaybackEnded && !isBuffering){
                                                                    if(player.getPlayWhenReady())
                                                                    {
                                                                        setPlayback(false);
                                                                    }
                                                                }
                                                            }
                                                            else if(shareTarget==ShareType.FACEBOOK)
                                                            {
                                                                shareFacebookButton.performClick();
                                                                if(player!=null && !isPlaybackEnded && !isBuffering){
                                                                    if(player.getPlayWhenReady())
                                                                    {
                                                                        setPlayback(false);
                                                                    }
                                                                }
                                                            }
                                                            else if(shareTarget==ShareType.INSTAGRAM)
                                                            {
                                                                shareInstagramButton.performClick();
                                                                if(player!=null && !isPlaybackEnded && !isBuffering){
                                                                    if(player.getPlayWhenReady())
                                                                    {
                                                                        setPlayback(false);
                                                                    }
                                                                }
                                                            }
                                                            else if(shareTarget==ShareType.OTHERS)
                                                            {
                                                                shareOthersButton.performClick();
                                                                if(player!=null && !isPlaybackEnded && !isBuffering){
                                                                    if(player.getPlayWhenReady())
                                                                    {
                                                                        setPlayback(false);
                                                                    }
                                                                }
                                                            }
                                                            shareTarget = 0;
                                                        }
                                                        Log.e("Progress : ", ""+progress);
                                                    }
                                                });

                                            }
                                            cursor.close();
                                        }
                                    } catch (Exception e) {
                                        Log.e("Error : ", e.getLocalizedMessage());
                                        break;
                                    }
                                }
                            }
                        }).start();
                    }
                }
            }

            return;
        }

        // Share buttons only. With no file yet, the target is recorded and the download path is
        // entered through a click, which later re-clicks this button on success.
        Intent shareIntent;
        File file = new File(getVideoDirectory()+fileName);
        if (!file.exists())
        {
            if (id == R.id.list_item_button_share_whatsapp)
            {
                shareTarget= ShareType.WHATSAPP;
            }
            else if(id== R.id.list_item_button_share_hike){
                shareTarget=ShareType.HIKE;

            }
            else if (id == R.id.list_item_button_share_facebook)
            {
                shareTarget=ShareType.FACEBOOK;

            }
            else if(id== R.id.list_item_button_share_instagram){
                shareTarget=ShareType.INSTAGRAM;

            }
            else if (id == R.id.list_item_button_share_messenger)
            {
                shareTarget=ShareType.MESSENGER;

            }
            else if (id == R.id.list_item_button_share_others)
            {
                shareTarget=ShareType.OTHERS;

            }
            // Goes through the download branch above, with its permission, network and
            // already-downloaded checks.
            downloadButton.performClick();

            return;
        }

        try
        {
            // The file goes out as a content URI from a FileProvider whose authority is the
            // package name plus ".provider", and the read grant lets the receiving app open it.
            shareIntent = new Intent();
            shareIntent.setType("video/*");
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_social_media_text));
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity,getPackageName()+".provider",file));


            // Each named target first checks that its package is installed, showing a toast and
            // stopping otherwise, then pins the intent to that package so the chooser offers only
            // it.
            if (id == R.id.list_item_button_share_whatsapp)
            {
                if (!isAppInstalled("com.whatsapp"))
                {
                    Toast.makeText(activity, "Whatsapp not installed!", Toast.LENGTH_SHORT).show();
                    return;
                }
                else
                {
                    if(player!=null && !isPlaybackEnded && !isBuffering){
                        setPlayback(false);
                    }
                }
                shareIntent.setPackage("com.whatsapp");
                loadShareInterstitial();
                activity.startActivityForResult(Intent.createChooser(shareIntent, activity.getResources().getString(R.string.app_name)),PERMISSION_REQUEST_CODE);
            }
            else if(id == R.id.list_item_button_share_hike){
                if (!isAppInstalled("com.bsb.hike")) {

                    Toast.makeText(activity, "Hike not installed!", Toast.LENGTH_SHORT).show();

                    return;
                }
                else
                {
                    if(player!=null && !isPlaybackEnded && !isBuffering){
                        setPlayback(false);
                    }
                }
                shareIntent.setPackage("com.bsb.hike");

                loadShareInterstitial();
                activity.startActivityForResult(Intent.createChooser(shareIntent, activity.getResources().getString(R.string.app_name)),PERMISSION_REQUEST_CODE);

            }
            else if (id == R.id.list_item_button_share_facebook)
            {
                if (!isAppInstalled("com.facebook.katana"))
                {
                    Toast.makeText(activity, "Facebook App not installed!", Toast.LENGTH_SHORT).show();
                    return;
                }
                else
                {
                    if(player!=null && !isPlaybackEnded && !isBuffering){
                        setPlayback(false);
                    }
                }
                shareIntent.setPackage("com.facebook.katana");

                loadShareInterstitial();
                activity.startActivityForResult(Intent.createChooser(shareIntent, activity.getResources().getString(R.string.app_name)),PERMISSION_REQUEST_CODE);

            }
            else if(id == R.id.list_item_button_share_instagram){


                if (!isAppInstalled("com.instagram.android")) {
                    Toast.makeText(activity, "Instagram not installed!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The Instagram branch pauses after starting the chooser, unlike the other
                // branches, which pause before.
                shareIntent.setPackage("com.instagram.android");
                loadShareInterstitial();

                activity.startActivityForResult(Intent.createChooser(shareIntent, activity.getResources().getString(R.string.app_name)),PERMISSION_REQUEST_CODE);
                if(player!=null && !isPlaybackEnded && !isBuffering){
                    setPlayback(false);
                }

            }
            else if (id == R.id.list_item_button_share_messenger)
            {
                if (!isAppInstalled("com.facebook.orca"))
                {
                    Toast.makeText(activity, "Facebook Messenger not installed!", Toast.LENGTH_SHORT).show();
                    return;
                }
                else
                {
                    if(player!=null && !isPlaybackEnded && !isBuffering){
                        setPlayback(false);
                    }
                }
                shareIntent.setPackage("com.facebook.orca");
                loadShareInterstitial();
                activity.startActivityForResult(Intent.createChooser(shareIntent, activity.getResources().getString(R.string.app_name)),PERMISSION_REQUEST_CODE);

            }
            else if (id == R.id.list_item_button_share_others)
            {

                if(player!=null && !isPlaybackEnded && !isBuffering){
                    setPlayback(false);
                }
                loadShareInterstitial();
                activity.startActivityForResult(Intent.createChooser(shareIntent, activity.getResources().getString(R.string.app_name)),PERMISSION_REQUEST_CODE);
            }
        }
        catch (ActivityNotFoundException e)
        {
            Toast.makeText(activity, "You don't have app to share", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API 19 only, the status bar is made translucent and a colored view of the status
        // bar's height is added to the decor view to sit behind it.
        if (Build.VERSION.SDK_INT == 19) {
            Window w=getWindow();
            w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusBarHeight = getStatusBarHeight(this);
            //add a view with a height of the status bar and colour of your choice
            View view = new View(this);
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.getLayoutParams().height = statusBarHeight;
            ViewGroup contentView = (ViewGroup) w.getDecorView();
            contentView.addView(view);
            view.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        // Binding must be set before any findViewById below, and activity must be set before the
        // helpers that read it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_detail);
        activity = this;
        if (hasPermissions(activity, wakeLockPermissions)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Also on API 19 only, the layout's own status_bar frame is sized to the status bar and
        // shown.
        if (Build.VERSION.SDK_INT == 19) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    getStatusBarHeight(activity));
            FrameLayout view = (FrameLayout) findViewById(R.id.status_bar);
            view.setLayoutParams(params);
            view.setVisibility(View.VISIBLE);
        }


        dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // Same file the pollers write the download id and file name to.
        preferences = getSharedPreferences("MP", 0);
        videosList = (RecyclerView) findViewById(R.id.recycler_view);
        titleView = (TextView) findViewById(R.id.detail_player_title);
        durationView = (TextView) findViewById(R.id.detail_player_duration);
        sizeView = (TextView) findViewById(R.id.detail_player_size);
        viewsView = (TextView) findViewById(R.id.tv_video_detail_views);
        downloadButton = (AppCompatImageButton) findViewById(R.id.list_item_button_download);
        downloadCancelButton = (AppCompatImageButton) findViewById(R.id.list_item_button_download_cancel);
        shareWhatsappButton = (AppCompatImageButton) findViewById(R.id.list_item_button_share_whatsapp);
        shareFacebookButton = (AppCompatImageButton) findViewById(R.id.list_item_button_share_facebook);
        shareHikeButton = (AppCompatImageButton) findViewById(R.id.list_item_button_share_hike);
        shareInstagramButton = (ImageView) findViewById(R.id.list_item_button_share_instagram);
        shareMessengerButton = (AppCompatImageButton) findViewById(R.id.list_item_button_share_messenger);
        shareOthersButton = (AppCompatImageButton) findViewById(R.id.list_item_button_share_others);
        bannerAdView = (AdView) findViewById(R.id.adView);
        downloadProgressBar = (ProgressBar) findViewById(R.id.list_item_progress_bar);
        downloadProgressLayout = (RelativeLayout) findViewById(R.id.list_item_progress_bar_layout);
        buttonLayout = (LinearLayout) findViewById(R.id.list_item_layout_for_button);
        videoProgressBar = (ProgressBar) findViewById(R.id.progress_video_detail);
        relatedWarningView = (TextView) findViewById(R.id.tv_related_videos_warning);
        adZone=(LinearLayout)findViewById(R.id.adZone);
        playerView=binding.playerView ;
        typeface = Typeface.createFromAsset(activity.getApplicationContext().getAssets(),activity.getResources().getString(R.string.list_font));
        // The caller must pass the video as JSON under "video_object"; every later step reads from
        // this object.
        video = new com.google.gson.Gson().fromJson(getIntent().getStringExtra("video_object"), VideoItem2.class);
        int vCatId = video.getCategoryId();
        vId = video.getId();
        String title = video.getTitle();
        String size = video.getSize();
        String duration = video.getDuration();
        String views = video.getViews();
        titleView.setTypeface(typeface);
        titleView.setText(title);
        durationView.setText(duration);
        // Size is shown as the raw string with " MB" appended, with no conversion.
        sizeView.setText(size + " MB");
        viewsView.setText(views);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        videosList.setLayoutManager(layoutManager);
        videosList.setHasFixedSize(true);
        videosList.setItemAnimator(new DefaultItemAnimator());
        // Download and share paths rebuild the file's location from this name, built from the
        // title and id.
        fileName = FileUtils.getFileName(video.getTitle() + "-" + vId);
        // The downloaded icon is chosen only when storage permission is already held; otherwise
        // the layout's default icon stays.
        if( hasPermissions(activity, storagePermissions))
        {
            final File file = new File(getVideoDirectory()+fileName);
            downloadButton.setImageResource(file.exists() ? R.drawable.ic_downloaded_file : R.drawable.ic_file_download);
        }
        downloadButton.setOnClickListener(this);
        downloadCancelButton.setOnClickListener(this);
        shareWhatsappButton.setOnClickListener(this);
        shareFacebookButton.setOnClickListener(this);
        shareHikeButton.setOnClickListener(this);
        shareInstagramButton.setOnClickListener(this);
        shareMessengerButton.setOnClickListener(this);
        shareOthersButton.setOnClickListener(this);

        mFirebaseRemoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings configSettings = new com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder()
                .build();
        mFirebaseRemoteConfig.setConfigSettings(configSettings);
        // Defaults from the xml resource cover the ad keys until a fetch succeeds.
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config);
        loadRemoteConfig();
        loadRelatedVideos(vCatId + "", vId + "");
        // Started last because it needs video and binding in place.
        initPlayer();




    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the player and nulls it so later callbacks that check player skip it.
        if(player!=null) {
            player.release();
            player = null;
        }
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        if (facebookBannerAd != null) {
            facebookBannerAd.destroy();
        }
        if(facebookInterstitialAd!=null)
        {
            facebookInterstitialAd.destroy();

        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        // The stored reference is cleared before the interrupt, so onResume sees null and restarts
        // download tracking.
        if (thread != null) {
            Thread t = thread;
            thread = null;
            t.interrupt();
        }
            // Pauses only when playback has not ended; setPlayback would ignore the call
            // otherwise.
            if(player!=null && !isPlaybackEnded){
                setPlayback(false);
            }
            if (bannerAdView != null) {
                bannerAdView.pause();
            }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == storagePermissionRequestCode) {
            if (grantResults != null && grantResults.length > 0) {
                // Indexes 2 and 3 are write and read storage, from the order of
                // storagePermissions; both must be granted to retry the download click. A shorter
                // result array would not reach them.
                if (grantResults[2] == PackageManager.PERMISSION_GRANTED && grantResults[3] == PackageManager.PERMISSION_GRANTED) {
                    downloadButton.performClick();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores tracking for this video from the stored DownloadState, whose size field holds
        // the download id; trackDownloadProgress starts a poller only when that download is still
        // pending or running.
        if (thread == null) {
            DownloadState downloadState = DownloadStorage.getDownloading(activity, vId);
            if (downloadState != null) {
                _id = downloadState.getSize();
                trackDownloadProgress(_id);
            }
        }
        // Resumes playback on return unless the video had ended, in which case the replay button
        // stays.
        if(player!=null && !isPlaybackEnded) {
            setPlayback(true);
        }
        if (bannerAdView != null) {
            bannerAdView.resume();
        }
    }
}
