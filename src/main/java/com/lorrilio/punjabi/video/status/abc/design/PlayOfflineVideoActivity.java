/*
 * Plays a local video file full screen and shows a banner ad beneath it. The file path arrives in
 * the FileName intent extra. Playback is set up only when the lower-cased path contains one of the
 * listed video extensions, and it starts on its own once the VideoView is prepared. Firebase
 * Remote Config is then fetched; only on success does loadBannerAd pick AdMob or the
 * com.facebook.ads SDK, based on ad_network_pvs and on whether com.facebook.katana is installed.
 */
package com.lorrilio.punjabi.video.status.abc.design;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.io.File;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PlayOfflineVideoActivity extends AppCompatActivity {

    VideoView videoView;
    AdView adView;
    MediaController mediaController;
    com.facebook.ads.AdView fbBannerAd;
    private Activity activity;

    String fileName;

    private FirebaseRemoteConfig remoteConfig;

    /**
     * Returns false when the package manager throws NameNotFoundException; loadBannerAd uses this
     * to decide whether the com.facebook.ads banner may be used.
     */
    private boolean isPackageInstalled(String packageName) {
        try {
            getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Uses the same 3600-second cache expiry as the liked screen. On failure no banner is
     * requested, so the AdMob view keeps its layout visibility.
     */
    private void fetchRemoteConfig() {
        remoteConfig.fetch(3600L)
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        String result;
                        if (task.isSuccessful()) {
                            // Once the config is successfully fetched it must be activated before newly fetched
                            // values are returned.
                            remoteConfig.activateFetched();
                            loadBannerAd();
                            result = "task success";
                        } else {
                            result = "task unsuccess";
                        }
                        Log.d("TAG", result);
                    }
                });
    }

    /**
     * The AdMob banner becomes visible when it loads and is hidden when it fails. The other SDK's
     * banner is created in code, added to banner_container, and that container is shown once the
     * banner loads.
     */
    private void loadBannerAd() {
        if (remoteConfig.getString("ad_network_pvs").equalsIgnoreCase("google")) {
            AdRequest adRequest1 = new AdRequest.Builder()
                    .addTestDevice("7BB7BFA66A3686C624C6AD32229F83A7")
                    .build();
            adView.loadAd(adRequest1);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    adView.setVisibility(View.GONE);
                }
            });
        } else {
            if (isPackageInstalled("com.facebook.katana")) {
                AdSettings.addTestDevice("e1ad683cbc099298a290467433df10ea");

                //Banner Ad
                fbBannerAd = new com.facebook.ads.AdView(activity, getResources().getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);
                LinearLayout bannerLayout = (LinearLayout) findViewById(R.id.banner_container);
                bannerLayout.addView(fbBannerAd);
                fbBannerAd.loadAd();
                fbBannerAd.setAdListener(new AbstractAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                        super.onAdLoaded(ad);
                        bannerLayout.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                AdRequest adRequest1 = new AdRequest.Builder()
                        .addTestDevice("7BB7BFA66A3686C624C6AD32229F83A7")
                        .build();
                adView.loadAd(adRequest1);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        adView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        adView.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set; here they are applied even
        // before super.onCreate, hiding the title and the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_play_offline_video);
        activity = this;

        // Without this extra, fileName is null and new File(null) below throws
        // NullPointerException, so callers must always supply it.
        fileName = getIntent().getStringExtra("FileName");

        videoView = (VideoView) findViewById(R.id.vv_offline_video);
        adView = (AdView) findViewById(R.id.adView_offline_video);

        Uri vidUri = Uri.fromFile(new File(fileName));

        String fname = fileName.toLowerCase();
        // The test uses contains rather than endsWith, so a path like clip.mp4.bak also passes.
        // Any other name leaves the VideoView without a URI, and nothing plays.
        if ((fname.toLowerCase().contains(".3gp") || fname.toLowerCase().contains(".mpg") || fname.toLowerCase().contains(".mpeg") || fname.toLowerCase().contains(".mpe")
                || fname.toLowerCase().contains(".mp4") || fname.toLowerCase().contains(".avi"))) {
            try {
                mediaController = new MediaController(activity);
                mediaController.setAnchorView(videoView);
                videoView.setMediaController(mediaController);
                videoView.setVideoURI(vidUri);
            } catch (Exception e) {
                Log.e("MediaController>>>", e.getMessage());
            }

            videoView.requestFocus();
        }
        // The listener is set for every file, but it fires only if a URI was set above; start then
        // begins playback without waiting for the controls.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mediaPlayer) {
                videoView.start();
            }
        });

        // Defaults from remote_config.xml apply until a successful fetch is activated.
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .build();
        remoteConfig.setConfigSettings(configSettings);
        remoteConfig.setDefaults(R.xml.remote_config);
        fetchRemoteConfig();
    }

    /**
     * The AdMob view comes from the layout, while fbBannerAd exists only if loadBannerAd created
     * it, so both are checked for null before destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }

        if (fbBannerAd != null) {
            fbBannerAd.destroy();
        }
    }

    /**
     * Only the AdMob banner is paused here and resumed in onResume; the other SDK's banner is not.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
