/*
 * Shows a two-tab screen of liked items ("DPs" and "Status") by wiring a ViewPager to a TabLayout
 * with custom tab views, and plays a tap sound before going back. After the layout is built, it
 * fetches Firebase Remote Config; only when the fetch succeeds are the values activated and a
 * banner and an interstitial loaded. The "ad_network_pvs" key and whether the Facebook app is
 * installed decide between Google and Facebook ad objects. The public shareImage and shareText
 * methods preload a separate share interstitial and open a chooser with a fixed request code, and
 * onActivityResult shows that interstitial when the chooser returns. The remoteConfig field is
 * assigned in onCreate and read by every ad method, so those methods depend on onCreate having
 * run.
 */
package com.lorrilio.punjabi.video.status.abc.design;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.crashlytics.android.Crashlytics;
import com.lorrilio.punjabi.video.status.abc.adapters.CategoryTabPagerAdapter;
import com.lorrilio.punjabi.video.status.abc.databinding.CustomTabBinding;
import com.lorrilio.punjabi.video.status.abc.databinding.LikedTabsAltBinding;
import com.lorrilio.punjabi.video.status.abc.fragments.LikedQuotesFragment2;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;
import com.lorrilio.punjabi.video.status.abc.utils.FileUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class LikedActivity extends AppCompatActivity {
    /**
     * Facebook banner, created only in the Facebook branch of loadBannerAd; it stays null
     * otherwise, which onDestroy checks before destroying it.
     */
    com.facebook.ads.AdView bannerAdView;
    /**
     * interstitialAd shows itself as soon as it loads after the config fetch, while
     * shareInterstitialAd is only preloaded and waits for onActivityResult to show it.
     */
    InterstitialAd interstitialAd, shareInterstitialAd;
    LikedTabsAltBinding binding;
    Activity activity;
    /**
     * Lets MobileAds.initialize run at most once per activity instance, shared between
     * loadInterstitialAd and loadShareInterstitialAd.
     */
    boolean adsInitialized = false;
    private com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig;
    /**
     * Facebook counterparts of the two AdMob interstitials, used only when the config does not
     * select Google and the Facebook app is installed.
     */
    private com.facebook.ads.InterstitialAd fbInterstitialAd, shareFbInterstitialAd;
    CategoryTabPagerAdapter pagerAdapter;
    /**
     * Request code passed to both share choosers; onActivityResult matches it to know the chooser
     * has closed.
     */
    private final int shareRequestCode = 123;

    /**
     * Resolves the platform dimension "status_bar_height" by name; getIdentifier returns 0 when no
     * such resource exists, and the method then returns 0 pixels.
     */
    private int getStatusBarHeight(Activity activity) {
        int result = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on API 19 the status bar is made translucent, and a full-width view as tall as the
        // status bar, painted colorPrimaryDark, is added to the decor view so the area behind the
        // bar stays tinted.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            Window w = getWindow();
            w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            int statusBarHeight = getStatusBarHeight(this);
            View statusView = new View(this);
            FrameLayout.LayoutParams LP = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            statusView.setLayoutParams(LP);
            statusView.getLayoutParams().height = statusBarHeight;
            ViewGroup contentView = (ViewGroup) w.getDecorView();
            contentView.addView(statusView);
            statusView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_liked_videos);
        activity = (this);
        // Sizes the layout's own statusBar view to the same height and shows it, so the toolbar
        // below sits under the translucent bar instead of behind it.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    getStatusBarHeight(activity));
            binding.statusBar.setLayoutParams(LP);
            binding.statusBar.setVisibility(View.VISIBLE);
        }
        binding.toolbar.toolbarTitle.setText("Liked Punjabi");
        // The tap sound plays first, then normal back navigation finishes the activity.
        binding.toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.button_tap);
                onBackPressed();
            }
        });

        // Tab order matters: index 0 is "DPs" and index 1 is "Status"; setupTabs picks icons by
        // index and reloadSecondPage treats page 1 as the quotes fragment.
        ArrayList<String> categoryList = new ArrayList<>();
        categoryList.add("DPs");
        categoryList.add("Status");
        pagerAdapter = new CategoryTabPagerAdapter(getSupportFragmentManager(), categoryList);
        binding.viewPager.setAdapter(pagerAdapter);
        // With two pages, a limit of 2 keeps both pages' fragments attached while the other one is
        // on screen.
        binding.viewPager.setOffscreenPageLimit(2);
        // setupWithViewPager creates one tab per adapter page; it must run before setupTabs, which
        // replaces each tab's view through getTabAt(i).
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        setupTabs(activity, binding.viewPager, binding.tabLayout);
        // Keeps tab colours in step with selection: the adapter highlights the newly selected tab
        // and resets the one left; reselecting changes nothing.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pagerAdapter.highlightTab(activity, binding.tabLayout, tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                pagerAdapter.resetTab(binding.tabLayout, tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        //REMOTE CONFIG SETTINGS AND FETCH
        remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        // Default settings are used; the XML defaults mean getString returns bundled values for
        // keys such as "show" and "duration" until a fetch is activated.
        com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings configSettings = new com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder().build();
        remoteConfig.setConfigSettings(configSettings);
        remoteConfig.setDefaults(R.xml.remote_config);
        //FETCH
        fetchRemoteConfig();
    }

    /**
     * Renders the view's current drawing into a new ARGB_8888 bitmap of the same size; a view not
     * yet laid out has width or height 0, which makes createBitmap throw, and shareImage's catch
     * absorbs that.
     */
    private static Bitmap captureView(View view) {
        Bitmap image = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(image));
        return image;
    }

    private void setupTabs(Activity activity, ViewPager viewPager, TabLayout tabLayout) {
        // The font named by the tab_font string is loaded from assets once and shared by every tab
        // view.
        Typeface tabTypeface = Typeface.createFromAsset(activity.getApplicationContext().getAssets(), this.activity.getResources().getString(R.string.tab_font));
        // Builds one custom view per adapter page; only indices 0 and 1 get an icon, so any
        // further page keeps the layout's default image.
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            CustomTabBinding customTabBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.custom_tab_view, null, false);
            customTabBinding.customTabText.setTypeface(tabTypeface);
            customTabBinding.customTabText.setTypeface(tabTypeface);
            if (i == 0) {
                customTabBinding.customTabIcon.setImageResource(R.drawable.ic_dp);
            } else if (i == 1) {
                customTabBinding.customTabIcon.setImageResource(R.drawable.ic_quote);
            }
            // Initial colouring only: the current page gets colorPrimary and the others grey
            // #AAAAAA; later changes come from the listener added in onCreate.
            if (i == viewPager.getCurrentItem()) {
                customTabBinding.customTabText.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                customTabBinding.customTabIcon.setColorFilter(activity.getResources().getColor(R.color.colorPrimary));
            } else {
                customTabBinding.customTabText.setTextColor(Color.parseColor("#AAAAAA"));
                customTabBinding.customTabIcon.setColorFilter(Color.parseColor("#AAAAAA"));
            }
            customTabBinding.customTabText.setText(viewPager.getAdapter().getPageTitle(i));
            // getTabAt(i) returns a tab here because setupWithViewPager already created one per
            // page.
            tabLayout.getTabAt(i).setCustomView(customTabBinding.getRoot());
        }
    }

    /**
     * Returns true when PackageManager has application info for the name, and false when it throws
     * NameNotFoundException.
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
     * Does nothing when the sound preference is off; otherwise it creates a new MediaPlayer per
     * call, and if create returns null the resulting exception is caught and printed.
     */
    private void playSound(int soundId) {
        if (AppPrefs.isSoundOn(activity)) {
            MediaPlayer mp = MediaPlayer.create(activity, soundId);
            try {
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                    mp = MediaPlayer.create(activity, soundId);
                } else {
                    mp.start();
                }
                // Releasing in the completion callback frees the native player once the sound
                // finishes.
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

    private void fetchRemoteConfig() {
        // A cache expiration of 3600 seconds reuses fetched values younger than an hour instead of
        // going to the network; binding the listener to this activity ties the callback to its
        // lifecycle.
        remoteConfig.fetch(3600L).addOnCompleteListener(this, new com.google.android.gms.tasks.OnCompleteListener<Void>() {
            @Override
            public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
                String result = "task unsuccess";
                // On failure nothing is activated and no ad is requested; only a log line records
                // the outcome.
                if (task.isSuccessful()) {
                    remoteConfig.activateFetched();
                    result = "task success";
                    loadBannerAd();
                    loadInterstitialAd();
                }
                Log.d("TAG", result);
            }
        });
    }

    private void loadInterstitialAd() {
        com.google.android.gms.ads.AdRequest adRequest;
        // "google" in any letter case selects AdMob directly; any other value uses Facebook when
        // its app is installed and AdMob otherwise.
        if (remoteConfig.getString("ad_network_pvs").equalsIgnoreCase("google")) {
            //LOAD GOOGLE APP INTERSTITIAL AD
            if (!adsInitialized) {
                MobileAds.initialize(getApplicationContext(),
                        getString(R.string.ads_app_id));
            }
            adsInitialized = true;
            interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
            adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                    .build();
            interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Shows the ad only when "show" is exactly "true" and more than "duration"
                    // milliseconds have passed since the last stored ad time. Example: duration
                    // "60000", last ad at 1,000,000, now 1,070,000 gives 70,000 > 60,000, so it
                    // shows and stores 1,070,000; a non-numeric duration makes parseLong throw
                    // NumberFormatException.
                    if (remoteConfig.getString("show").equals("true") &&
                            System.currentTimeMillis() - AppPrefs.getLastAdDate(activity) > Long.parseLong(remoteConfig.getString("duration"))) {
                        if (interstitialAd != null && interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                        // Storing the time inside the throttle branch starts the next waiting
                        // interval, which the share interstitial does not consult.
                        AppPrefs.setLastAdDate(activity, System.currentTimeMillis());
                    }
                }
            });
        } else {
            //LOAD SOCIAL APP INTERSTITIAL AD
            if (isPackageInstalled("com.facebook.katana")) {
                //IF FACEBOOK APP IS INSTALLED THEN SHOW INTERSTITIAL FROM NETWORK ADS
                fbInterstitialAd = new com.facebook.ads.InterstitialAd(activity, getResources().getString(R.string.fb_interstitial_id));
                // Same throttle rule as the AdMob listener, applied to the Facebook interstitial
                // with isAdLoaded as its readiness check.
                fbInterstitialAd.loadAd();
                try {
                    fbInterstitialAd.setAdListener(new com.facebook.ads.AbstractAdListener() {
                        @Override
                        public void onAdLoaded(com.facebook.ads.Ad ad) {
                            super.onAdLoaded(ad);
                            if (remoteConfig.getString("show").equals("true") &&
                                    System.currentTimeMillis() - AppPrefs.getLastAdDate(activity) > Long.parseLong(remoteConfig.getString("duration"))) {
                                if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                                    fbInterstitialAd.show();
                                }
                                AppPrefs.setLastAdDate(activity, System.currentTimeMillis());
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // The failure message is also sent to Crashlytics with an "FBAd>>>" prefix.
                    Crashlytics.log("FBAd>>>" + e.getMessage());
                }
                // Leaves before the shared loadAd at the end, which calls the AdMob object that
                // this branch does not create.
                return;
            } else {
                //LOAD GOOGLE APP INTERSTITIAL AD
                if (!adsInitialized) {
                    MobileAds.initialize(getApplicationContext(),
                            getString(R.string.ads_app_id));
                }
                adsInitialized = true;
                interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
                interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
                adRequest = new AdRequest.Builder()
                        .build();
                interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        if (remoteConfig.getString("show").equals("true") &&
                                System.currentTimeMillis() - AppPrefs.getLastAdDate(activity) > Long.parseLong(remoteConfig.getString("duration"))) {
                            if (interstitialAd != null && interstitialAd.isLoaded()) {
                                interstitialAd.show();
                            }
                            AppPrefs.setLastAdDate(activity, System.currentTimeMillis());
                        }
                    }
                });
            }
        }
        // Both AdMob branches arrive here with adRequest and the listener set, so loading
        // completes in the onAdLoaded callback above.
        interstitialAd.loadAd(adRequest);
    }

    private void loadBannerAd() {
        com.google.android.gms.ads.AdRequest adRequest;
        // Same network selection as loadInterstitialAd; for AdMob the layout's adView is shown on
        // load and hidden with GONE on failure.
        if (remoteConfig.getString("ad_network_pvs").equalsIgnoreCase("google")) {
            //LOAD GOOGLE APP BANNER AD
            adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                    .build();
            binding.adView.loadAd(adRequest);
            binding.adView.setAdListener(new com.google.android.gms.ads.AdListener() {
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
            //LOAD SOCIAL APP BANNER AD
            if (isPackageInstalled("com.facebook.katana")) {
                //IF FACEBOOK APP IS INSTALLED THEN SHOW BANNER FROM NETWORK ADS
                bannerAdView = new com.facebook.ads.AdView(activity, getResources().getString(R.string.fb_banner_id),
                        com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                // The Facebook banner is added to banner_container in code, and that container is
                // made visible only once an ad has loaded.
                final LinearLayout adViewContainer = (LinearLayout) findViewById(R.id.banner_container);
                adViewContainer.addView(bannerAdView);
                bannerAdView.loadAd();
                bannerAdView.setAdListener(new com.facebook.ads.AbstractAdListener() {
                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {
                        super.onAdLoaded(ad);
                        adViewContainer.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                //LOAD GOOGLE APP BANNER AD
                adRequest = new AdRequest.Builder()
                        .build();
                binding.adView.loadAd(adRequest);
                binding.adView.setAdListener(new com.google.android.gms.ads.AdListener() {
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
     * The lint suppression covers setReadable(true, false), which makes the saved file readable by
     * all users.
     */
    @SuppressLint("SetWorldReadable")
    public void shareImage(View v, int position) {
        try {
            //STORE IMAGE
            Bitmap bitmap = captureView(v);
            // The file is named after the position, so sharing the same position again overwrites
            // it; position 3 writes "3.jpg" in the share directory.
            File shareImageFile = new File(FileUtils.getShareDirectory(activity), position + ".jpg");
            FileOutputStream fOut = new FileOutputStream(shareImageFile);
            // JPEG at quality 100; the stream is flushed and closed before the file is handed out,
            // so the receiver reads a complete image.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
            shareImageFile.setReadable(true, false);
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // getUriForFile needs a FileProvider registered under the authority "<package
            // name>.provider" that covers the share directory, otherwise it throws and no chooser
            // opens.
            Uri screenshotUri = FileProvider.getUriForFile(activity,
                    activity.getApplicationContext().getPackageName() + ".provider", shareImageFile);
            shareIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text) + "\n\nClick here to install:\n" + getResources().getString(R.string.app_playstore_path) + "\n");
            shareIntent.setType("image/*");
            // Preloading before the chooser opens gives the share interstitial the time spent in
            // the chooser to load; onActivityResult shows it.
            loadShareInterstitialAd();
            startActivityForResult(Intent.createChooser(shareIntent, getResources().getString(R.string.app_name)), shareRequestCode);
        } catch (Exception e) {
            // Any failure in capturing, writing or building the URI is printed and the share is
            // dropped without any message to the user.
            e.printStackTrace();
        }
    }

    /**
     * Shares the quote as plain text with the app name as subject, using the same ad preload and
     * request code as image sharing.
     */
    public void shareText(String quote) {
        loadShareInterstitialAd();
        Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        sendIntent.putExtra(Intent.EXTRA_TEXT, quote);
        startActivityForResult(Intent.createChooser(sendIntent, getResources().getString(R.string.app_name)), shareRequestCode);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with Calligraphy lets views inflated in this activity get
        // their custom fonts.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The layout's AdMob view is destroyed here, paused in onPause and resumed in onResume,
        // following the activity lifecycle.
        if (binding.adView != null) {
            binding.adView.destroy();
        }
        // bannerAdView exists only if the Facebook banner branch ran, so it is destroyed only when
        // non-null.
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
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

    /**
     * Casts page 1 of the adapter to LikedQuotesFragment2 and tells it to show its empty state;
     * any other fragment type at that index makes the cast throw.
     */
    public void reloadSecondPage() {
        ((LikedQuotesFragment2) pagerAdapter.getFragment(1)).showEmptyState();
    }

    /**
     * Uses the same network choice as loadInterstitialAd but adds no listener, so nothing shows on
     * load; each call replaces the previous share ad object with a new one.
     */
    public void loadShareInterstitialAd() {
        com.google.android.gms.ads.AdRequest adRequest;
        if (remoteConfig.getString("ad_network_pvs").equalsIgnoreCase("google")) {
            //LOAD GOOGLE APP INTERSTITIAL AD
            if (!adsInitialized) {
                MobileAds.initialize(getApplicationContext(),
                        getString(R.string.ads_app_id));
            }
            adsInitialized = true;
            shareInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
            shareInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
            adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                    .build();
            shareInterstitialAd.loadAd(adRequest);
        } else {
            //LOAD SOCIAL APP INTERSTITIAL AD
            if (isPackageInstalled("com.facebook.katana")) {
                //IF FACEBOOK APP IS INSTALLED THEN SHOW INTERSTITIAL FROM NETWORK ADS
                try {
                    shareFbInterstitialAd = new com.facebook.ads.InterstitialAd(activity, getResources().getString(R.string.fb_interstitial_id));
                    shareFbInterstitialAd.loadAd();
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.log("FBAd>>>" + e.getMessage());
                }
            } else {
                //LOAD GOOGLE APP INTERSTITIAL AD
                if (!adsInitialized) {
                    MobileAds.initialize(getApplicationContext(),
                            getString(R.string.ads_app_id));
                }
                adsInitialized = true;
                shareInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
                shareInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
                adRequest = new AdRequest.Builder()
                        .build();
                shareInterstitialAd.loadAd(adRequest);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Neither resultCode nor data is read, so the ad is offered whether or not the user
        // finished sharing; AdMob is checked first, so it wins if both ads exist.
        if (requestCode == shareRequestCode) {
            //Returned from the share chooser...show interstitial ad
            if (shareInterstitialAd != null && shareInterstitialAd.isLoaded()) {
                shareInterstitialAd.show();
            } else if (shareFbInterstitialAd != null && shareFbInterstitialAd.isAdLoaded()) {
                shareFbInterstitialAd.show();
            }
        }
    }
}
