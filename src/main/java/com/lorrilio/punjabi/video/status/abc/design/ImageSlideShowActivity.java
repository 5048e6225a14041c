/*
 * Shows one image file full screen, taken from the intent extras, and offers save, share, WhatsApp
 * repost and delete actions on it. onCreate reads the extras, loads the bitmap into the view and
 * wires each button; save and delete tell other screens by broadcast. Remote config is fetched at
 * the end of onCreate, and only a successful fetch leads to loading the banner and page
 * interstitial. Its "ad_network_pvs" value chooses AdMob or Facebook: AdMob when it reads
 * "google", otherwise Facebook if its app is installed, else AdMob. Share and repost first load a
 * second interstitial, which onActivityResult shows when the chooser returns.
 */
package com.lorrilio.punjabi.video.status.abc.design;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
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
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.crashlytics.android.Crashlytics;
import com.lorrilio.punjabi.video.status.abc.GlideHelper;
import com.lorrilio.punjabi.video.status.abc.databinding.ImageShowBinding;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;
import com.lorrilio.punjabi.video.status.abc.utils.FileUtils;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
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

public class ImageSlideShowActivity extends AppCompatActivity {
    /**
     * Binding for the image-show layout; set in onCreate and read by the ad methods and lifecycle
     * callbacks, so none of them may run before setContentView.
     */
    ImageShowBinding binding;
    /**
     * Holds this activity, assigned in onCreate, and is used as the Context by the inner
     * listeners, sound and toast calls.
     */
    Activity activity;
    String filePath = "";
    String fileName = "";
    /**
     * Read from the "Position" extra with a default of 0.
     */
    int position = 0;
    /**
     * Facebook interstitial shown by itself once loaded on page open, separate from
     * fbInterstitialAd which waits for the share chooser to return.
     */
    private com.facebook.ads.InterstitialAd fbInterstitial;
    private FirebaseRemoteConfig remoteConfig;
    /**
     * googleInterstitial shows itself when loaded on page open; googleShareInterstitial is only
     * loaded and is shown later by onActivityResult.
     */
    InterstitialAd googleInterstitial, googleShareInterstitial;
    /**
     * Keeps MobileAds.initialize to one call for this activity even though three methods may each
     * take the AdMob branch.
     */
    boolean adsInitialized = false;
    com.facebook.ads.AdView fbBannerAd;
    /**
     * Passed to startActivityForResult by share and repost so onActivityResult can tell their
     * return apart.
     */
    private final int REQUEST_CODE = 123;
    private com.facebook.ads.InterstitialAd fbInterstitialAd;
    /**
     * Action strings for the broadcasts sent after a successful save and after a delete.
     */
    String saveBroadcastAction = "BROADCAST_SAVE";
    String deleteBroadcastAction = "BROADCAST_DELETE";
    /**
     * Set when Glide fails to load the image; onBackPressed then sends an extra broadcast.
     */
    private boolean imageLoadFailed = false;

    /**
     * Method to get the status bar height
     *
     * @param activity -  activity
     * @return - height of status bar
     */
    private int getStatusBarHeight(Activity activity) {
        // Returns 0 when the platform has no "status_bar_height" dimen, so callers get a
        // zero-height view rather than an error.
        int result = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Reports whether a package is installed by asking PackageManager for its ApplicationInfo,
     * which throws NameNotFoundException when the package is absent.
     */
    private boolean isAppInstalled(String uri) {
        PackageManager pm = getPackageManager();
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
     * Plays a raw sound only when the user's sound setting is on; a player created fresh by
     * MediaPlayer.create is not yet playing, so the usual path is start(), and the completion
     * listener releases the player once playback ends.
     */
    private void playSound(int sound_id) {
        if (AppPrefs.isSoundOn(activity)) {
            MediaPlayer mp = MediaPlayer.create(activity, sound_id);
            try {
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                    mp = MediaPlayer.create(activity, sound_id);
                } else {
                    mp.start();
                }
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Fetches remote config with a 3600-second cache, so a fetch within an hour of the last one
     * can be served from the cache.
     */
    private void fetchRemoteConfig() {
        long cacheExpiration = 3600; // 1 hour in seconds.
        remoteConfig.fetch(cacheExpiration).addOnCompleteListener(ImageSlideShowActivity.this,
                new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        String msg = "task unsuccess";
                        // Values are activated before the ad loaders run, because both read
                        // "ad_network_pvs", "show" and "duration" from the active config; on
                        // failure no ad is loaded.
                        if (task.isSuccessful()) {
                            remoteConfig.activateFetched();
                            loadInterstitialAd();
                            loadBannerAd();
                            msg = "task success";
                            Log.d("TAG", msg);
                            // Only the chosen network name is logged on success; the failure path
                            // logs the initial message.
                            msg = remoteConfig.getString("ad_network_pvs");
                        }
                        Log.d("TAG", msg);
                    }
                });
    }

    /**
     * Loads the bottom banner from the network named in remote config; the AdMob view starts
     * hidden by layout and is made visible on load or gone on failure.
     */
    private void loadBannerAd() {
        // The match ignores case, so "Google" or "GOOGLE" also choose AdMob; any other value,
        // including an empty one, goes to the Facebook check.
        if (remoteConfig.getString("ad_network_pvs").equalsIgnoreCase("google")) {
            AdRequest adRequest = new AdRequest.Builder().build();
            binding.adView.loadAd(adRequest);
            binding.adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    binding.adView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    binding.adView.setVisibility(View.GONE);
                }
            });
        } else {
            // Facebook is used only when the Facebook app package is present; otherwise the else
            // branch repeats the AdMob path.
            if (isAppInstalled("com.facebook.katana")) {
                // The Facebook banner is created in code and added to banner_container; the
                // container is shown only after the ad loads, and fbBannerAd is kept so onDestroy
                // can destroy it.
                fbBannerAd = new com.facebook.ads.AdView(getApplicationContext(), getResources().getString(R.string.fb_banner_id), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                final LinearLayout bannerContainer = (LinearLayout) findViewById(R.id.banner_container);
                bannerContainer.addView(fbBannerAd);
                fbBannerAd.loadAd();
                fbBannerAd.setAdListener(new AbstractAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                        super.onAdLoaded(ad);
                        bannerContainer.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                AdRequest adRequest = new AdRequest.Builder().build();
                binding.adView.loadAd(adRequest);
                binding.adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        binding.adView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        binding.adView.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * Loads the page-open interstitial, choosing the network the same way as loadBannerAd, and
     * shows it as soon as it loads if remote config allows.
     */
    private void loadInterstitialAd() {
        if (remoteConfig.getString("ad_network_pvs")
                .equalsIgnoreCase("google")) {
            if (!adsInitialized) {
                MobileAds.initialize(getApplicationContext(), getString(R.string.ads_app_id));
            }
            // Set after the check so a later call in prepareShareAd skips initialization.
            adsInitialized = true;
            googleInterstitial = new InterstitialAd(this);
            googleInterstitial.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

            AdRequest adRequest = new AdRequest.Builder().build();
            googleInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The ad is shown only when "show" is exactly "true" and more time than
                    // "duration" has passed since the last ad; "duration" must parse as a long of
                    // milliseconds, since it is compared with a currentTimeMillis difference.
                    // Example: duration "60000" and a last ad 30000 ms ago gives 30000 > 60000,
                    // false, so nothing shows and the stored time is not changed.
                    if (remoteConfig.getString("show").equals("true") &&
                            System.currentTimeMillis() - AppPrefs.getLastAdDate(activity) >
                                    Long.parseLong(remoteConfig.getString("duration"))) {
                        if (googleInterstitial != null && googleInterstitial.isLoaded()) {
                            googleInterstitial.show();
                        }
                        // The last-ad time is stored whenever the gate passes, even if the
                        // isLoaded check kept show() from running.
                        AppPrefs.setLastAdDate(activity, System.currentTimeMillis());
                    }
                }
            });
            // loadAd is called after the listener is set, so the onAdLoaded callback is in place
            // before loading starts.
            googleInterstitial.loadAd(adRequest);
        } else {
            if (isAppInstalled("com.facebook.katana")) {
                fbInterstitial = new com.facebook.ads.InterstitialAd(activity,
                        getResources().getString(R.string.fb_interstitial_id));
                // On the Facebook path loadAd runs before setAdListener; the try only catches
                // errors thrown while setting the listener.
                fbInterstitial.loadAd();
                try {
                    fbInterstitial.setAdListener(new AbstractAdListener() {
                        @Override
                        public void onAdLoaded(Ad ad) {
                            super.onAdLoaded(ad);
                            // Same "show"/"duration" gate as the AdMob branch, sharing the stored
                            // last-ad time, so an ad from either network delays the next one.
                            if (remoteConfig.getString("show").equals("true") &&
                                    System.currentTimeMillis() - AppPrefs.getLastAdDate(activity) >
                                            Long.parseLong(remoteConfig.getString("duration"))) {
                                if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                                    fbInterstitial.show();
                                }
                                AppPrefs.setLastAdDate(activity, System.currentTimeMillis());
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.log("FBAd>>>" + e.getMessage());
                }
            } else {
                // Fallback when the Facebook app is missing: identical to the "google" branch
                // above.
                if (!adsInitialized) {
                    MobileAds.initialize(getApplicationContext(), getString(R.string.ads_app_id));
                }
                adsInitialized = true;
                googleInterstitial = new InterstitialAd(this);
                googleInterstitial.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

                AdRequest adRequest = new AdRequest.Builder().build();
                googleInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        if (remoteConfig.getString("show").equals("true") &&
                                System.currentTimeMillis() - AppPrefs.getLastAdDate(activity) >
                                        Long.parseLong(remoteConfig.getString("duration"))) {
                            if (googleInterstitial != null && googleInterstitial.isLoaded()) {
                                googleInterstitial.show();
                            }
                            AppPrefs.setLastAdDate(activity, System.currentTimeMillis());
                        }
                    }
                });
                googleInterstitial.loadAd(adRequest);
            }
        }
    }

    /**
     * Method to get/create save path
     *
     * @return : File save path
     */
    private String getSaveDirectory() {
        // Builds the save folder under external storage from the app name; below API 19 the inner
        // folder is named "Status Downloader By <app name>", from 19 on it is "Status Downloader -
        // <app name>".
        File folder;
        if (Build.VERSION.SDK_INT < 19) {
            folder = new File(Environment.getExternalStorageDirectory() + File.separator +
                    activity.getResources().getString(R.string.app_name) + File.separator +
                    "Status Downloader By " + activity.getResources().getString(R.string.app_name) + File.separator);
        } else {
            folder = new File(Environment.getExternalStorageDirectory() + File.separator + activity.getResources().getString(R.string.app_name) + File.separator + "Status Downloader - " + activity.getResources().getString(R.string.app_name) + File.separator);
        }
        // Creates the folder when it is absent; the returned path ends in a separator so callers
        // can append a file name directly.
        if (!folder.exists()) {
            folder.mkdir();
        }
        return folder.getPath() + File.separator;
    }

    /**
     * Starts loading the share interstitial before the share chooser opens, so it can finish
     * loading while the user is in the other app; nothing is shown here, onActivityResult does
     * that.
     */
    public void prepareShareAd() {
        if (remoteConfig.getString("ad_network_pvs")
                .equalsIgnoreCase("google")) {
            if (!adsInitialized) {
                MobileAds.initialize(getApplicationContext(), getString(R.string.ads_app_id));
            }
            adsInitialized = true;
            // A new AdMob interstitial is created on each call, replacing any earlier one.
            googleShareInterstitial = new InterstitialAd(this);
            googleShareInterstitial.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

            AdRequest adRequest = new AdRequest.Builder().build();
            googleShareInterstitial.loadAd(adRequest);
        } else {
            if (isAppInstalled("com.facebook.katana")) {
                try {
                    // Errors while creating or loading the Facebook ad are printed and logged to
                    // Crashlytics instead of stopping the share.
                    fbInterstitialAd = new com.facebook.ads.InterstitialAd(activity, getResources().getString(R.string.fb_interstitial_id));
                    fbInterstitialAd.loadAd();
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.log("FBAd>>>" + e.getMessage());
                }
            } else {
                if (!adsInitialized) {
                    MobileAds.initialize(getApplicationContext(), getString(R.string.ads_app_id));
                }
                adsInitialized = true;
                googleShareInterstitial = new InterstitialAd(this);
                googleShareInterstitial.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

                AdRequest adRequest = new AdRequest.Builder().build();
                googleShareInterstitial.loadAd(adRequest);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reached when the share or repost chooser returns, whatever the result code; each share
        // interstitial that has finished loading is shown.
        if (requestCode == REQUEST_CODE) {
            if (googleShareInterstitial != null && googleShareInterstitial.isLoaded()) {
                googleShareInterstitial.show();
            }
            if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                fbInterstitialAd.show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A failed load sends the "DeletedImage" broadcast before the normal back handling
        // finishes the activity.
        if (imageLoadFailed) {
            Intent i = new Intent("com.status.fragment.Fragment_New.DeletedImage");
            sendBroadcast(i);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API 19 only, the status bar is made translucent and a view of the status bar's
        // height, filled with colorPrimaryDark, is added to the decor view to color it.
        if (Build.VERSION.SDK_INT == 19) {
            Window window = this.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusBarHeight = getStatusBarHeight(this);
            View statusBarView = new View(this);
            statusBarView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            statusBarView.getLayoutParams().height = statusBarHeight;
            ((ViewGroup) window.getDecorView()).addView(statusBarView);
            statusBarView.setBackgroundColor(
                    getResources().getColor(R.color.colorPrimaryDark));
        }

        // activity must be assigned here, before any listener or ad method that uses it can run.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_slide_show);
        activity = this;

        // The layout's statusBar spacer is set to the status bar height and shown on API 19, so
        // content starts below the translucent bar.
        if (Build.VERSION.SDK_INT == 19) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
            binding.statusBar.setLayoutParams(params);
            binding.statusBar.setVisibility(View.VISIBLE);
        }

        filePath = getIntent().getStringExtra("FilePath");
        fileName = getIntent().getStringExtra("FileName");
        position = getIntent().getIntExtra("Position", 0);
        // Path of the copy this image would have in the save folder, used to pick the save icon.
        String destinationPath = getSaveDirectory() + fileName;
        File destinationFile = new File(destinationPath);

        // Outside the download screen the save icon shows whether a copy already exists; on the
        // download screen saving is hidden and delete is offered instead.
        if (!getIntent().getBooleanExtra("isDownloadScreen", false)) {
            if (destinationFile.exists()) {
                binding.ibSaveItem.setImageResource(R.drawable.ic_downloaded_file);
            } else {
                binding.ibSaveItem.setImageResource(R.drawable.ic_save);
            }
        } else {
            binding.ibSaveItem.setVisibility(View.GONE);
            binding.ibDeleteItem.setVisibility(View.VISIBLE);
        }

        // dontAnimate(true), the request's skip-memory-cache, makes a reopened file decode fresh
        // from disk rather than from a cached bitmap.
        GlideHelper
                .with(activity)
                .asBitmap()
                .loadUri(Uri.fromFile(new File(filePath)))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate(true)
                .placeholder(R.drawable.no_image_found)
                .listener(new RequestListener<Bitmap>() {
                    // Returning false lets Glide set the loaded bitmap into the target as usual.
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        Toast.makeText(activity, getResources().getString(R.string.error_image), Toast.LENGTH_LONG).show();
                        binding.ivImageShow.setVisibility(View.INVISIBLE);
                        imageLoadFailed = true;
                        return false;
                    }
                })
                .into(binding.ivImageShow);

        binding.ibBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button runs onBackPressed, so the failed-load broadcast is sent here
                // too.
                playSound(R.raw.button_tap);
                onBackPressed();
            }
        });

        binding.ibSaveItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.water);
                // Folder path only; destinationFile below is the folder plus the fileName extra.
                String destinationPath = getSaveDirectory();
                try {
                    String sourcePath = filePath;
                    String destinationFile = getSaveDirectory() + fileName;

                    Toast toast;
                    // The existence check uses the fileName extra, while copyFileToDirectory keeps
                    // the source's own name, which destPath rebuilds from the text after the last
                    // '/'. Example: sourcePath "/a/b/pic.jpg" gives destPath ending in "pic.jpg".
                    if (!new File(destinationFile).exists()) {
                        org.apache.commons.io.FileUtils.copyFileToDirectory(new File(sourcePath), new File(destinationPath));

                        String destPath = destinationPath + sourcePath.substring(sourcePath.lastIndexOf('/') + 1);
                        File file = new File(destPath);
                        // Scanning the copy adds it to the media store, then the save broadcast
                        // lets other screens refresh.
                        FileUtils.scanFile(activity, file);

                        Intent i = new Intent(saveBroadcastAction);
                        sendBroadcast(i);

                        binding.ibSaveItem.setImageResource(R.drawable.ic_downloaded_file_white);
                        toast = Toast.makeText(activity, "Downloaded successfully!", Toast.LENGTH_SHORT);
                    } else {
                        toast = Toast.makeText(activity, "Already downloaded!", Toast.LENGTH_SHORT);
                    }

                    toast.show();
                } catch (IOException e) {
                    // An IOException from the copy is only logged; neither toast is shown and the
                    // icon is unchanged.
                    Log.e("Download>>>", e.getMessage());
                }
            }
        });

        binding.ibShareItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.water);
                // The share ad starts loading before the chooser opens; the shared file is exposed
                // through the app's FileProvider authority, package name plus ".provider", rather
                // than a file Uri.
                prepareShareAd();

                Intent whatsappIntent = new Intent(android.content.Intent.ACTION_SEND);
                whatsappIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing by " + activity.getResources().getString(R.string.app_name));
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.share_text_sd) + "\n\nClick here to install:\n" + activity.getResources().getString(R.string.app_playstore_path) + "\n");
                whatsappIntent.setType("image/*");
                File photoFile = new File(filePath);
                whatsappIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider",
                        photoFile));
                // REQUEST_CODE routes the chooser's return to onActivityResult, which shows the
                // share ad.
                startActivityForResult(Intent.createChooser(whatsappIntent, activity.getResources().getString(R.string.app_name)), REQUEST_CODE);
            }
        });

        binding.ibRepostItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.button_tap);
                prepareShareAd();
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.setType("image/*");
                File file = new File(filePath);
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName()
                        + ".provider", file);
                share.putExtra(Intent.EXTRA_STREAM, uri);
                // setPackage limits the send to the WhatsApp package.
                share.setPackage("com.whatsapp");
                startActivityForResult(Intent.createChooser(share, activity.getResources().getString(R.string.app_name)), REQUEST_CODE);
            }
        });

        binding.ibDeleteItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                playSound(R.raw.button_tap);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                alertDialogBuilder.setMessage("Do you want to delete this file?");
                // On confirm the file is deleted, the media store is rescanned so the removed file
                // drops out, the delete broadcast is sent, and the screen closes; the result of
                // delete() is not checked, so the success toast always appears.
                alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        File file = new File(filePath);
                        file.delete();
                        Toast toast = Toast.makeText(activity, "Deleted successful!", Toast.LENGTH_SHORT);
                        toast.show();
                        FileUtils.scanFile(activity, file);

                        Intent i = new Intent(deleteBroadcastAction);
                        sendBroadcast(i);

                        onBackPressed();
                    }
                });
                // A null listener on "No" just closes the dialog.
                alertDialogBuilder.setNegativeButton("No", null);
                alertDialogBuilder.show();
            }
        });

        // remoteConfig is assigned after the click listeners are set; they read it only when
        // clicked, after onCreate has finished.
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .build();
        remoteConfig.setConfigSettings(configSettings);
        // In-app defaults from R.xml.remote_config give getString values before any fetch
        // succeeds.
        remoteConfig.setDefaults(R.xml.remote_config);
        // Ads load only from the fetch callback, so with no network no ad is shown.
        fetchRemoteConfig();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // AdMob banner lifecycle follows the activity: destroyed here, paused and resumed below;
        // the Facebook banner is destroyed only if loadBannerAd created it.
        if (binding.adView != null) {
            binding.adView.destroy();
        }
        if (fbBannerAd != null)
            fbBannerAd.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (binding.adView != null) {
            binding.adView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (binding.adView != null) {
            binding.adView.resume();
        }
    }
}
