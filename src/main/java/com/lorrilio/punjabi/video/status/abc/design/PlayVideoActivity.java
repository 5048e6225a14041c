/*
 * Plays one local video file in ExoPlayer and surrounds it with save, share, repost and delete
 * actions plus banner and interstitial ads. onCreate reads the file path and name from the
 * launching intent, wires the toolbar buttons, calls initPlayer, and then starts a Firebase Remote
 * Config fetch. Only a successful fetch triggers loadInterstitialAd and loadBannerAd, and the
 * "ad_network_pvs" value picks Google or Facebook ads. The isEnded and isFullScreen fields are
 * shared by the player listener, the custom play/pause/replay buttons, setPlaying, the lifecycle
 * callbacks and onBackPressed. Share and repost launch with shareRequestCode so that
 * onActivityResult can show whichever share interstitial has loaded.
 */
package com.lorrilio.punjabi.video.status.abc.design;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lorrilio.punjabi.video.status.abc.databinding.VideoPlayerBinding;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;
import com.lorrilio.punjabi.video.status.abc.utils.FileUtils;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.io.File;
import java.io.IOException;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class PlayVideoActivity extends AppCompatActivity {

    /**
     * Generated data-binding object for activity_play_video; it is assigned in onCreate, and every
     * binding.* access depends on that having happened.
     */
    VideoPlayerBinding binding;
    /**
     * Points at this activity so the anonymous listeners below can use it as a Context; onCreate
     * sets it before anything else runs.
     */
    Activity activity;
    PlayerView playerView;
    SimpleExoPlayer player;
    /**
     * Facebook interstitial shown on load by the remote-config rules in loadInterstitialAd;
     * fbShareInterstitialAd is only loaded in loadShareInterstitialAd and shown from
     * onActivityResult.
     */
    private com.facebook.ads.InterstitialAd fbInterstitialAd;
    private com.facebook.ads.InterstitialAd fbShareInterstitialAd;
    /**
     * Google interstitials with the same split: interstitialAd shows itself when loaded, while
     * shareInterstitialAd waits for the share flow to return.
     */
    InterstitialAd interstitialAd;
    InterstitialAd shareInterstitialAd;
    /**
     * Custom controls found inside playerView's controller layout by initPlayer; they stay null
     * until that call.
     */
    ImageButton fullScreenButton;
    ImageView replayButton;
    ImageView playButton;
    ImageView pauseButton;
    com.facebook.ads.AdView fbBannerAd;


    /**
     * Set from the "FilePath" and "FileName" extras; filePath is the file that is played, copied,
     * shared and deleted, and fileName is only used to check for an existing copy in the download
     * folder.
     */
    String filePath = "";
    String fileName = "";
    int position = 0;
    /**
     * Intent actions broadcast after a successful copy and after a delete, for any receiver
     * registered for them.
     */
    String saveBroadcastAction = "BROADCAST_SAVE";
    String deleteBroadcastAction = "BROADCAST_DELETE";
    /**
     * Keeps MobileAds.initialize to a single call per activity instance across loadInterstitialAd,
     * loadShareInterstitialAd and their fallbacks.
     */
    boolean adsInitialized = false;
    /**
     * Request code for both share intents; onActivityResult reacts only to this value.
     */
    private final int shareRequestCode = 123;
    private FirebaseRemoteConfig remoteConfig;

    /**
     * isFullScreen is flipped by the fullscreen button and read by onBackPressed. isEnded is set
     * when playback reaches STATE_ENDED and cleared by a scrub or a replay, and while it is true
     * setPlaying does nothing.
     */
    boolean isFullScreen = false;
    boolean isBuffering = false;
    boolean isEnded = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the field is usable by anything that runs from here
        // on.
        activity = this;
        super.onCreate(savedInstanceState);
        // On API 19 only, the status bar becomes translucent and a black view of status-bar height
        // is added to the decor view to paint the area behind it.
        if (Build.VERSION.SDK_INT == 19) {
            Window w = getWindow();
            w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Holds a pixel height despite its name; it is 0 if the platform dimension is not
            // found, and then the added view has no height.
            int resId = getStatusBarHeight(this);
            View view = new View(this);
            view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));

            view.getLayoutParams().height = resId;
            ((ViewGroup) w.getDecorView()).addView(view);
            view.setBackgroundColor(getResources().getColor(R.color.black));
        }

        // Inflates the layout through data binding, so this must come before any use of binding or
        // playerView.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_play_video);
        playerView = binding.playerView;

        // The same API 19 case sizes the layout's statusBar spacer to the status bar height,
        // pushing the content below the translucent bar.
        if (Build.VERSION.SDK_INT == 19) {

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    getStatusBarHeight(activity));

            binding.statusBar.setLayoutParams(params);
            binding.statusBar.setVisibility(View.VISIBLE);
        }




        // getStringExtra gives null for a missing extra; string concatenation then puts the text
        // "null" into downloadFilePath.
        filePath = getIntent().getStringExtra("FilePath");
        fileName = getIntent().getStringExtra("FileName");
        position = getIntent().getIntExtra("Position", 0);


        // The path of the would-be copy inside the download folder; whether it exists decides the
        // initial save icon.
        String downloadFilePath = getDownloadDirectory() + fileName;
        File downloadedfile = new File(downloadFilePath);
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound(R.raw.button_tap);
                onBackPressed();
            }
        });
        // When launched from the downloads screen, the file is already a copy, so save is hidden
        // and delete is offered instead.
        if (!getIntent().getBooleanExtra("isDownloadScreen", false)) {
            if (downloadedfile.exists()) {
                binding.saveItem.setImageResource(R.drawable.ic_downloaded_file);
            } else {
                binding.saveItem.setImageResource(R.drawable.ic_save);
            }
        } else {
            binding.saveItem.setVisibility(View.GONE);
            binding.deleteItem.setVisibility(View.VISIBLE);
        }

        binding.saveItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound(R.raw.water);
                // getDownloadDirectory also creates the folder, so it exists before the copy.
                String downloadDirectoryPath = getDownloadDirectory();
                try {
                    String path = filePath;
                    String downloadedPath = getDownloadDirectory() + fileName;
                    File dFile = new File(downloadedPath);
                    Toast downloadToast;
                    // The existence check uses fileName, but copyFileToDirectory keeps the source
                    // file's own name. A second tap after a copy made under that name only shows
                    // "Already downloaded!".
                    if (!dFile.exists()) {
                        org.apache.commons.io.FileUtils.copyFileToDirectory(new File(path), new File(downloadDirectoryPath));
                        // Rebuilds the copy's path from the last segment of filePath so the media
                        // scanner indexes the new file; for example "/x/y/clip.mp4" gives
                        // "clip.mp4" appended to the download folder.
                        FileUtils.scanFile(activity, new File(downloadDirectoryPath + path.substring(path.lastIndexOf('/') + 1)));

                        Intent intent = new Intent(saveBroadcastAction);
                        sendBroadcast(intent);

                        binding.saveItem.setImageResource(R.drawable.ic_downloaded_file_white);
                        downloadToast = Toast.makeText(activity, "Downloaded successfully!", Toast.LENGTH_SHORT);
                    } else {
                        downloadToast = Toast.makeText(activity, "Already downloaded!", Toast.LENGTH_SHORT);
                    }
                    downloadToast.show();
                } catch (IOException e) {
                    Log.e("Download>>>", e.getMessage());
                }
            }
        });

        binding.shareItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound(R.raw.water);
                // Starts loading the share interstitial before the chooser opens so it may be
                // ready when onActivityResult runs.
                loadShareInterstitialAd();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT,
                        "Sharing by " + activity.getResources().getString(R.string.app_name));
                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        activity.getResources().getString(R.string.share_text_sd) +
                                "\n\nClick here to install:\n" + activity.getResources().getString(R.string.app_playstore_path) + "\n");
                shareIntent.setType("video/*");
                File fileWithinMyDir = new File(filePath);
                // The authority is the package name plus ".provider" and must match a FileProvider
                // declared for this app, or getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", fileWithinMyDir);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                // Started for a result only so onActivityResult gets a callback carrying
                // shareRequestCode.
                activity.startActivityForResult(shareIntent, shareRequestCode);
            }
        });
        // Works like share but without subject or text, and setPackage limits the send to the app
        // with package com.whatsapp.
        binding.repostItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound(R.raw.water);
                loadShareInterstitialAd();
                Intent intentStatus = new Intent();
                intentStatus.setAction(Intent.ACTION_SEND);
                intentStatus.setType("video/*");
                File einstuerzende = new File(filePath);
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", einstuerzende);
                intentStatus.putExtra(Intent.EXTRA_STREAM, uri);
                intentStatus.setPackage("com.whatsapp");
                activity.startActivityForResult(intentStatus, shareRequestCode);
            }
        });

        // Deleting needs a Yes in the dialog; No just dismisses it.
        binding.deleteItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound(R.raw.button_tap);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("Do you want to delete this file?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        File deleteFile = new File(filePath);
                        // The result of delete is not checked, so the success toast, media scan
                        // and broadcast follow even if the file remains.
                        deleteFile.delete();
                        Toast.makeText(activity, "Deleted successful!", Toast.LENGTH_SHORT).show();
                        FileUtils.scanFile(activity, deleteFile);

                        Intent intent = new Intent(deleteBroadcastAction);
                        sendBroadcast(intent);
                        // Leaves the screen after deleting; if fullscreen is on, onBackPressed
                        // first only restores the portrait layout.
                        onBackPressed();
                    }
                });
                builder.setNegativeButton("No", null);
                builder.show();
            }
        });

        // The player is built before the remote-config fetch, so playback does not wait on the
        // network.
        initPlayer();
        // Get Remote Config instance.
        remoteConfig = FirebaseRemoteConfig.getInstance();

        // Default settings; until a fetch is activated, getString returns the values from
        // R.xml.remote_config.
        FirebaseRemoteConfigSettings configSetting = new FirebaseRemoteConfigSettings.Builder()
                .build();
        remoteConfig.setConfigSettings(configSetting);
        // Set default Remote Config values from the xml resource.
        remoteConfig.setDefaults(R.xml.remote_config);
        fetchRemoteConfig();

    }

    /**
     * getApplicationInfo throws NameNotFoundException for an absent package, which becomes false;
     * a found package returns true.
     */
    private boolean isPackageInstalled(String packagename) {
        try {
            getPackageManager().getApplicationInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * Plays a short sound resource only when the sound preference is on, creating a new
     * MediaPlayer per call.
     */
    private void playSound(int resId) {
        boolean isSoundOn = AppPrefs.isSoundOn(activity);
        if (isSoundOn) {
            MediaPlayer mp = MediaPlayer.create(activity, resId);
            try {
                // A player fresh from create is not playing, so the start branch normally runs,
                // and the completion listener releases it afterwards.
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                    mp = MediaPlayer.create(activity, resId);
                } else {
                    mp.start();
                }
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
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
     * Sets or clears only the FLAG_FULLSCREEN bit, with OR and AND-NOT, so the window's other
     * flags stay as they are; setAttributes applies the change.
     */
    private void setFullScreenFlag(boolean enable) {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        if (enable) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        getWindow().setAttributes(attrs);
    }

    private int getStatusBarHeight(Activity activity) {
        int result = 0;
        // getIdentifier returns 0 when the platform has no "status_bar_height" dimension, so the
        // method then returns 0.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    // Fetch the remote config and load the ads once the fetch has succeeded.
    private void fetchRemoteConfig() {
        // A fetch within 3600 seconds of the last one may be answered from cache instead of the
        // network.
        long cacheExpiration = 3600; // 1 hour in seconds.

        remoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        String msg;
                        if (task.isSuccessful()) {
                            // activateFetched makes the fetched values visible to getString. A
                            // failed fetch only logs, so no banner or interstitial is loaded on
                            // this screen.
                            remoteConfig.activateFetched();
                            msg = "task success";
                            loadInterstitialAd();
                            loadBannerAd();
                        } else {
                            msg = "task unsuccess";
                        }
                        Log.d("TAG", msg);
                    }
                });
    }

    /**
     * A value of "google" (any letter case) selects the Google banner. Any other value uses a
     * Facebook banner when com.facebook.katana is installed, and the Google banner otherwise.
     */
    private void loadBannerAd() {
        if (remoteConfig.getString("ad_network_pvs").equalsIgnoreCase("google")) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            binding.adView.loadAd(adRequest);
            // The Google banner is shown only after it loads and hidden if loading fails.
            binding.adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    binding.adView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    binding.adView.setVisibility(View.GONE);
                }
            });
        } else {
            if (isPackageInstalled("com.facebook.katana")) {
                // The Facebook banner is built in code and added to banner_container; the
                // container becomes visible only in onAdLoaded, and nothing hides it on failure.
                fbBannerAd = new com.facebook.ads.AdView(getApplicationContext(), getResources().getString(R.string.fb_banner_id), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                // Add the ad view to your activity layout
                final LinearLayout bannerContainer = findViewById(R.id.banner_container);
                bannerContainer.addView(fbBannerAd);
                // Request an ad
                fbBannerAd.loadAd();

                fbBannerAd.setAdListener(new com.facebook.ads.AbstractAdListener() {
                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {
                        super.onAdLoaded(ad);
                        bannerContainer.setVisibility(View.VISIBLE);
                    }
                });
            }else {
                AdRequest adRequest = new AdRequest.Builder()
                        .build();

                binding.adView.loadAd(adRequest);
                binding.adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        binding.adView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        binding.adView.setVisibility(View.GONE);
                    }
                });
            }

        }
    }

    /**
     * Chooses the network the same way as loadBannerAd and shows the interstitial as soon as it
     * loads, but only when remote "show" is "true" and more than "duration" milliseconds have
     * passed since the last stored ad time.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest;

        if (remoteConfig.getString("ad_network_pvs").equalsIgnoreCase("google")) {
            if (!adsInitialized)
                MobileAds.initialize(getApplicationContext(), getString(R.string.ads_app_id));
            adsInitialized = true;
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
            adRequest = new AdRequest.Builder()
                    .build();
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (remoteConfig.getString("show").equals("true")) {
                        long currentTimeStamp = System.currentTimeMillis();
                        Long previousTimestamp = AppPrefs.getLastAdDate(activity);
                        // Example: last ad at 1,000,000, now 1,400,000, duration "300000": diff
                        // 400000 is greater than 300000, so the ad shows and the time is saved.
                        // Long.parseLong throws if "duration" is not a plain number.
                        long diff = currentTimeStamp - previousTimestamp;
                        long duration = Long.parseLong(remoteConfig.getString("duration"));
                        if (diff > duration) {
                            if (interstitialAd != null && interstitialAd.isLoaded()) {
                                interstitialAd.show();
                            }
                            AppPrefs.setLastAdDate(activity, System.currentTimeMillis());
                        }
                    }

                }
            });

        } else {
            // This branch ends with return because it creates no Google ad, and the shared loadAd
            // call at the end needs interstitialAd and adRequest to be set.
            if (isPackageInstalled("com.facebook.katana")) {
                fbInterstitialAd = new com.facebook.ads.InterstitialAd(activity, getResources().getString(R.string.fb_interstitial_id));
                fbInterstitialAd.loadAd();

                try {
                    fbInterstitialAd.setAdListener(new com.facebook.ads.AbstractAdListener() {
                        @Override
                        public void onAdLoaded(com.facebook.ads.Ad ad) {
                            super.onAdLoaded(ad);
                            if (remoteConfig.getString("show").equals("true")) {
                                long currentTimeStamp = System.currentTimeMillis();
                                Long previousTimestamp = AppPrefs.getLastAdDate(activity);
                                long diff = currentTimeStamp - previousTimestamp;
                                long duration = Long.parseLong(remoteConfig.getString("duration"));
                                if (diff > duration) {
                                    if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                                        fbInterstitialAd.show();
                                    }
                                    AppPrefs.setLastAdDate(activity, System.currentTimeMillis());
                                }
                            }
                        }
                    });
                    return;
                }catch (Exception e){
                    e.printStackTrace();
                    com.crashlytics.android.Crashlytics.log("FBAd>>>"+e.getMessage());
                    return;
                }

            }else {
                if (!adsInitialized)
                    MobileAds.initialize(getApplicationContext(), getString(R.string.ads_app_id));
                adsInitialized = true;
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
                adRequest = new AdRequest.Builder()
                        .build();
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        if (remoteConfig.getString("show").equals("true")) {
                            long currentTimeStamp = System.currentTimeMillis();
                            Long previousTimestamp = AppPrefs.getLastAdDate(activity);
                            long diff = currentTimeStamp - previousTimestamp;
                            long duration = Long.parseLong(remoteConfig.getString("duration"));
                            if (diff > duration) {
                                if (interstitialAd != null && interstitialAd.isLoaded()) {
                                    interstitialAd.show();
                                }
                                AppPrefs.setLastAdDate(activity, System.currentTimeMillis());
                            }
                        }

                    }
                });

            }
        }
        // Reached only from the two Google branches, and both assign interstitialAd and adRequest
        // first.
        interstitialAd.loadAd(adRequest);
    }


    /**
     * Builds the download folder under external storage, named from app_name, with " By " before
     * KitKat and " - " from KitKat on. With storage "/storage/emulated/0" and app_name "X" on API
     * 19+, it returns "/storage/emulated/0/X/Status Downloader - X/".
     */
    private String getDownloadDirectory() {
        String downloadDirectoryPath;
        File downloadDir;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            downloadDirectoryPath = Environment.getExternalStorageDirectory() + File.separator + activity.getResources().getString(R.string.app_name) + File.separator + "Status Downloader By " + activity.getResources().getString(R.string.app_name) + File.separator;
        } else {
            downloadDirectoryPath = Environment.getExternalStorageDirectory() + File.separator + activity.getResources().getString(R.string.app_name) + File.separator + "Status Downloader - " + activity.getResources().getString(R.string.app_name) + File.separator;
        }
        downloadDir = new File(downloadDirectoryPath);
        // File.mkdir creates only the last folder, so it succeeds only if the app_name folder
        // already exists.
        if (!downloadDir.exists()) {
            downloadDir.mkdir();
        }

        // getPath drops the trailing separator, so one is added back for callers that append a
        // file name directly.
        return downloadDir.getPath() + File.separator;
    }

    /**
     * Does nothing after playback has ended, which keeps onResume from hiding the replay button.
     * Pausing leaves the replay button's visibility unchanged.
     */
    public void setPlaying(boolean playing) {
        if (!isEnded) {
            if (playing) {
                player.setPlayWhenReady(true);
                playButton.setVisibility(View.GONE);
                replayButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.VISIBLE);
            } else {
                player.setPlayWhenReady(false);
                playButton.setVisibility(View.VISIBLE);
                pauseButton.setVisibility(View.GONE);

            }
        }
    }

    // Create Media Source.
    private MediaSource buildMediaSource(Uri uri) {
        DataSpec defaultHttpDataSourceFactory = new DataSpec(uri);
        final FileDataSource extractorsFactory = new FileDataSource();
        try {
            extractorsFactory.open(defaultHttpDataSourceFactory);
        } catch (FileDataSource.FileDataSourceException e) {
            e.printStackTrace();
        }
        DataSource.Factory dataSourceFactory = new DataSource.Factory() {
            @Override
            public DataSource createDataSource() {
                return extractorsFactory;
            }
        };
        return new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
    }


    /**
     * Builds a SimpleExoPlayer with default renderers, track selection and load control, and binds
     * it to playerView.
     */
    public void initPlayer() {
        DefaultTrackSelector trackSelector = new DefaultTrackSelector();
        player = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(this), trackSelector, new DefaultLoadControl());
        playerView.setPlayer(player);
        playerView.setBackgroundColor(Color.BLACK);
        MediaSource mediaSource = buildMediaSource(Uri.parse(filePath));
        // These ids must exist in the player's controller layout; a missing one leaves the field
        // null, and the setOnClickListener calls below would then fail.
        fullScreenButton = playerView.findViewById(R.id.ib_full_screen);
        replayButton = playerView.findViewById(R.id.ib_replay_video);
        playButton = playerView.findViewById(R.id.ib_play_video);
        pauseButton = playerView.findViewById(R.id.ib_pause_video);

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
                    player.setPlayWhenReady(true);
                    playButton.setVisibility(View.GONE);
                    pauseButton.setVisibility(View.VISIBLE);
                }
            }
        });
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
                    player.setPlayWhenReady(false);
                    playButton.setVisibility(View.VISIBLE);
                    pauseButton.setVisibility(View.GONE);
                }
            }
        });


        // After a scrub, the seek clears isEnded so setPlaying works again and the replay overlay
        // goes away.
        DefaultTimeBar defaultTimeBar = playerView.findViewById(R.id.exo_progress);
        defaultTimeBar.addListener(new TimeBar.OnScrubListener() {
            @Override
            public void onScrubStart(TimeBar timeBar, long position) {

            }

            @Override
            public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
                replayButton.setVisibility(View.GONE);
                player.seekTo(position);
                isEnded = false;
            }

            @Override
            public void onScrubMove(TimeBar timeBar, long position) {

            }
        });

        try {
            replayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    replayButton.setVisibility(View.GONE);
                    playButton.setVisibility(View.GONE);
                    pauseButton.setVisibility(View.VISIBLE);
                    // Seeks to the start without changing playWhenReady, so the replay keeps the
                    // player's current play state while the pause button is shown.
                    player.seekTo(0);
                    isEnded = false;
                }
            });
        } catch (Exception e) {
            Log.e("ReplayButton>>>", e.getMessage());
        }

        // The controller stays disabled until the first STATE_READY, then shows and is not hidden
        // on touch; 2000 ms is its auto-hide timeout.
        playerView.setControllerShowTimeoutMs(2000);
        playerView.setUseController(false);


        // Prepared with resetPosition true and resetState false. playWhenReady is still false
        // here, so playback first starts from onResume calling setPlaying(true).
        player.prepare(mediaSource, true, false);

        // Keeps the overlay buttons in step with the player state. ENDED shows only replay and
        // sets isEnded, BUFFERING hides all three buttons, READY shows pause if playing, and IDLE
        // shows play.
        player.addListener(new Player.DefaultEventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                super.onPlayerStateChanged(playWhenReady, playbackState);
                if (playbackState == Player.STATE_ENDED) {
                    replayButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.GONE);
                    pauseButton.setVisibility(View.GONE);
                    isEnded = true;
                } else if (playbackState == Player.STATE_BUFFERING) {
                    playButton.setVisibility(View.GONE);
                    pauseButton.setVisibility(View.GONE);
                    replayButton.setVisibility(View.GONE);
                    isBuffering = true;
                } else if (playbackState == Player.STATE_READY) {
                    playerView.setUseController(true);
                    playerView.setControllerHideOnTouch(false);
                    playerView.showController();

                    if (playWhenReady) {
                        playButton.setVisibility(View.GONE);
                        pauseButton.setVisibility(View.VISIBLE);
                        isBuffering = false;
                    }
                } else if (playbackState == Player.STATE_IDLE) {
                    playerView.setBackgroundColor(Color.BLACK);
                    playButton.setVisibility(View.VISIBLE);
                    pauseButton.setVisibility(View.GONE);
                }
            }
        });

        fullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current orientation decides the direction, not isFullScreen. Portrait goes
                // to landscape with the player filling its parent, the toolbar and item layout
                // hidden, and the fullscreen flag set; any other orientation restores the normal
                // layout.
                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    playerView.setLayoutParams(params);
                    binding.newItemLayout.setVisibility(View.GONE);
                    binding.toolbar.setVisibility(View.GONE);
                    fullScreenButton.setImageResource(R.drawable.ic_fullscreen_exit);
                    setFullScreenFlag(true);
                    isFullScreen = true;
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    binding.newItemLayout.setVisibility(View.VISIBLE);
                    binding.toolbar.setVisibility(View.VISIBLE);
                    // Weight 1 lets the player share the LinearLayout's height with the item
                    // layout in portrait.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    playerView.setLayoutParams(params);
                    fullScreenButton.setImageResource(R.drawable.ic_fullscreen);
                    setFullScreenFlag(false);
                    isFullScreen = false;
                }
            }
        });

    }

    /**
     * Uses the same network choice as loadInterstitialAd but sets no listener: the ad is only
     * loaded here and shown by onActivityResult. Each call replaces the previous share ad object.
     */
    public void loadShareInterstitialAd() {
        AdRequest adRequest;

        if (remoteConfig.getString("ad_network_pvs").equalsIgnoreCase("google")) {
            if (!adsInitialized)
                MobileAds.initialize(getApplicationContext(), getString(R.string.ads_app_id));
            adsInitialized = true;
            shareInterstitialAd = new InterstitialAd(this);
            shareInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
            adRequest = new AdRequest.Builder()
                    .build();

        } else {
            if (isPackageInstalled("com.facebook.katana")) {
                try {
                    fbShareInterstitialAd = new com.facebook.ads.InterstitialAd(activity, getResources().getString(R.string.fb_interstitial_id));
                    fbShareInterstitialAd.loadAd();
                    // Returns so the Google loadAd call at the end is skipped, since no Google
                    // share ad was created on this path.
                    return;
                }catch (Exception e){
                    e.printStackTrace();
                    com.crashlytics.android.Crashlytics.log("FBAd>>>"+e.getMessage());
                    return;
                }
            }
            if (!adsInitialized)
                MobileAds.initialize(getApplicationContext(), getString(R.string.ads_app_id));
            adsInitialized = true;
            shareInterstitialAd = new InterstitialAd(this);
            shareInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
            adRequest = new AdRequest.Builder()
                    .build();

        }
        shareInterstitialAd.loadAd(adRequest);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code is checked, so the ad follows both completed and cancelled shares.
        // A loaded Google ad takes priority over a Facebook one.
        if (requestCode == shareRequestCode) {

            if (shareInterstitialAd != null && shareInterstitialAd.isLoaded()) {
                shareInterstitialAd.show();
            }else if (fbShareInterstitialAd != null && fbShareInterstitialAd.isAdLoaded()) {
                fbShareInterstitialAd.show();
            }


        }
    }


    @Override
    protected void onPause() {
        // Pauses unless playback has ended, so a finished video keeps its replay overlay.
        if (player != null && !isEnded) {
            setPlaying(false);
        }
        if (binding.adView != null)
            binding.adView.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Besides resuming after a pause, this is what starts playback when the screen first
        // opens, because the player is prepared with playWhenReady false.
        if (player != null && !isEnded) {
            setPlaying(true);
        }
        if (binding.adView != null)
            binding.adView.resume();

    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            // Nulled after release so the null checks in the lifecycle methods and the play and
            // pause buttons skip the released player.
            player.release();
            player = null;
        }if (binding.adView != null)
            binding.adView.destroy();

        // fbBannerAd exists only if the Facebook banner path ran.
        if (fbBannerAd != null)
            fbBannerAd.destroy();

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // In fullscreen, Back does what the fullscreen button does from landscape (restores the
        // portrait layout) and stays on the screen; a second Back leaves.
        if (isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            binding.newItemLayout.setVisibility(View.VISIBLE);
            binding.toolbar.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            playerView.setLayoutParams(params);
            fullScreenButton.setImageResource(R.drawable.ic_fullscreen);
            setFullScreenFlag(false);
            isFullScreen = false;
        } else
            super.onBackPressed();
    }

}
