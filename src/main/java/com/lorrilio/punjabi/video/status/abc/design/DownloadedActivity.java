/*
 * Shows the app's downloaded content in four swipeable tabs (Videos, Status, DPs, Memes) under a
 * custom toolbar, and places banner and interstitial ads chosen through Firebase Remote Config.
 * onCreate builds the layout, wires the tabs to MainTabPagerAdapter and starts a Remote Config
 * fetch; only a successful fetch triggers loadBannerAd and loadInterstitialAd. The
 * "ad_network_pvs" value selects AdMob when it equals "google" (any case), otherwise Facebook
 * Audience Network if the package com.facebook.katana is installed, with AdMob as the fallback.
 * Interstitials are shown when the remote "show" flag is "true" and at least "duration"
 * milliseconds have passed since the time stored in AppPrefs.
 */
package com.lorrilio.punjabi.video.status.abc.design;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lorrilio.punjabi.video.status.abc.adapters.MainTabPagerAdapter;
import com.lorrilio.punjabi.video.status.abc.databinding.CustomTabBinding;
import com.lorrilio.punjabi.video.status.abc.databinding.DownloadedBinding2;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class DownloadedActivity extends AppCompatActivity {

    /**
     * Public so the tab-selection listener and other code can reach the adapter that owns the four
     * pages.
     */
    public MainTabPagerAdapter pagerAdapter;
    /**
     * Guards MobileAds.initialize so the three AdMob paths in this activity call it at most once
     * per activity instance.
     */
    boolean adsInitialized = false;
    DownloadedBinding2 binding;
    InterstitialAd interstitialAd;
    /**
     * Interstitials kept for display after an activity result with request code 123, separate from
     * the ones shown as soon as they load.
     */
    InterstitialAd preloadedInterstitialAd;
    private com.facebook.ads.InterstitialAd fbInterstitialAd;
    private com.facebook.ads.InterstitialAd preloadedFbInterstitialAd;
    com.facebook.ads.AdView fbBannerAd;
    /**
     * Set to this in onCreate after the content view is inflated; setupTabs, listeners and ad code
     * read it, so it must be assigned before setupTabs runs.
     */
    Activity activity;
    private com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig;

    /**
     * Looks up the platform "status_bar_height" dimension by name; if the identifier lookup
     * returns 0 (not found), the height stays 0.
     */
    private int getStatusBarHeight(Activity activity) {//get status bar height
        int result = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Requires tabLayout to be already linked to viewPager, since getTabAt(i) must return a tab
     * for every adapter page.
     */
    private void setupTabs(Activity activity, ViewPager viewPager, TabLayout tabLayout) {

        //setting tabs icons and titles
        Typeface tabFont = Typeface.createFromAsset(activity.getApplicationContext().getAssets(), this.activity.getResources().getString(R.string.tab_font));

        // Replaces each tab's default view with an inflated custom_tab_view holding an icon and a
        // title in the asset font named by R.string.tab_font.
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {

            CustomTabBinding customTabBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.custom_tab_view, null, false);
            customTabBinding.customTabText.setTypeface(tabFont);
            customTabBinding.customTabText.setTypeface(tabFont);
            // Icons are fixed by position for the first four pages only; a fifth page would get a
            // title but keep the layout's default icon.
            if (i == 0) {
                customTabBinding.customTabIcon.setImageResource(R.drawable.ic_video);
            } else if (i == 1) {
                customTabBinding.customTabIcon.setImageResource(R.drawable.ic_quote);
            } else if (i == 2) {
                customTabBinding.customTabIcon.setImageResource(R.drawable.ic_dp);
            } else if (i == 3) {
                customTabBinding.customTabIcon.setImageResource(R.mipmap.ic_memes);
            }
            // Only the page current at setup time is tinted colorPrimary; every other tab starts
            // in gray #AAAAAA, and later changes are left to the tab listener.
            if (i == viewPager.getCurrentItem()) {
                customTabBinding.customTabText.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                customTabBinding.customTabIcon.setColorFilter(activity.getResources().getColor(R.color.colorPrimary));
            } else {
                customTabBinding.customTabText.setTextColor(Color.parseColor("#AAAAAA"));
                customTabBinding.customTabIcon.setColorFilter(Color.parseColor("#AAAAAA"));
            }

            customTabBinding.customTabText.setText(viewPager.getAdapter().getPageTitle(i));

            tabLayout.getTabAt(i).setCustomView(customTabBinding.getRoot());
        }
    }

    /**
     * Wrapping the base context with Calligraphy lets its font handling apply to views inflated in
     * this activity.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Enabled before super.onCreate and layout inflation so vector drawables referenced from
        // resources can be loaded.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        super.onCreate(savedInstanceState);

        // Only on API 19 exactly: the status bar is made translucent and a view of the status
        // bar's height, tinted colorPrimaryDark, is added to the decor view so the colour still
        // shows behind it.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.KITKAT) {
            Window w = getWindow(); // in Activity's onCreate() for instance
            w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusHeight = getStatusBarHeight(DownloadedActivity.this);
            View v = new View(DownloadedActivity.this);
            v.setLayoutParams(new FrameLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
            v.getLayoutParams().height = statusHeight;
            ((ViewGroup) w.getDecorView()).addView(v);
            v.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        }


        binding = DataBindingUtil.setContentView(this, R.layout.activity_downloaded);

        activity = this;

        // Also on API 19 only, the layout's statusBar spacer is sized to the status bar height and
        // shown, pushing content below the translucent bar.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.KITKAT) {
            binding.statusBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity)));
            binding.statusBar.setVisibility(View.VISIBLE);
        }

        binding.toolbarBinding.toolbarTitle.setText("Downloaded");

        // Plays the tap sound (if enabled in AppPrefs) before leaving through the normal back
        // handling.
        binding.toolbarBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.button_tap);
                onBackPressed();
            }
        });

        //initialize remoteConfig and loading ads
        remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        // Default settings are used; R.xml.remote_config supplies values for the ad keys until a
        // fetch is activated.
        com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings configSettings = new com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder().build();
        remoteConfig.setConfigSettings(configSettings);
        remoteConfig.setDefaults(R.xml.remote_config);

        // Started before the tabs are built; ads appear later from the fetch callback,
        // independently of tab setup.
        fetchRemoteConfig();

        // Titles passed to the adapter; their order must match the icon order in setupTabs (0
        // videos, 1 quote, 2 dp, 3 memes).
        ArrayList<String> tabs = new ArrayList<>();
        tabs.add("Videos");
        tabs.add("Status");
        tabs.add("DPs");
        tabs.add("Memes");

        pagerAdapter = new MainTabPagerAdapter(getSupportFragmentManager(), tabs);
        binding.vpDownloaded.setAdapter(pagerAdapter);
        // A limit of 4 with four pages keeps every page's fragment alive instead of recreating it
        // on swipe.
        binding.vpDownloaded.setOffscreenPageLimit(4);

        // Must come before setupTabs, which fetches the tabs this call creates.
        binding.tabLayoutDownloaded.setupWithViewPager(binding.vpDownloaded);
        setupTabs(DownloadedActivity.this, binding.vpDownloaded, binding.tabLayoutDownloaded);

        binding.tabLayoutDownloaded.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Restyling is delegated to the adapter, using the tab's index.
                pagerAdapter.highlightTab(activity, binding.tabLayoutDownloaded, tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                pagerAdapter.resetTab(binding.tabLayoutDownloaded, tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }


    //getting remote config values from firebase
    private void fetchRemoteConfig() {
        // Cached values younger than 3600 seconds are reused instead of fetching again; the
        // listener is bound to this activity's lifecycle.
        remoteConfig.fetch(3600L)
                .addOnCompleteListener(this, new com.google.android.gms.tasks.OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
                        // Holds the log text: it stays "task unsuccess" on failure, while a
                        // success logs "task success" and then the fetched "ad_network_pvs" value.
                        String task_unsuccess = "task unsuccess";
                        if (task.isSuccessful()) {
                            // Activation must happen before the ad loaders run, because they read
                            // "ad_network_pvs", "show" and "duration" from the active values.
                            remoteConfig.activateFetched();
                            loadBannerAd();
                            loadInterstitialAd();
                            task_unsuccess = "task success";
                            Log.d("TAG", task_unsuccess);
                            task_unsuccess = remoteConfig.getString("ad_network_pvs");
                        }
                        Log.d("TAG", task_unsuccess);
                    }
                });
    }

    /**
     * Picks one of three paths from "ad_network_pvs": "google" uses AdMob, anything else uses a
     * Facebook interstitial when com.facebook.katana is installed, and AdMob otherwise.
     */
    private void loadInterstitialAd() {
        if (remoteConfig.getString("ad_network_pvs").equalsIgnoreCase("google")) {
            if (!adsInitialized) {
                MobileAds.initialize(getApplicationContext(), getString(R.string.ads_app_id));
            }
            adsInitialized = true;
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
            AdRequest adRequest = new AdRequest.Builder().build();
            // The ad is shown as soon as it loads rather than held for later, subject to the
            // remote "show" flag and the minimum interval.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (remoteConfig.getString("show").equals("true")) {
                        // "duration" must parse as a long and is read as milliseconds; e.g. last
                        // ad at 1,000,000, now 1,400,000 and duration 300000 gives 400000 >
                        // 300000, so the ad shows.
                        if (System.currentTimeMillis() - AppPrefs.getLastAdDate(activity) > Long.parseLong(remoteConfig.getString("duration"))) {
                            if (interstitialAd != null && interstitialAd.isLoaded()) {
                                interstitialAd.show();
                            }
                            // The timestamp is written whenever the interval check passes, whether
                            // or not show() ran, so the next ad waits a full duration from now.
                            AppPrefs.setLastAdDate(activity, System.currentTimeMillis());
                        }
                    }
                }
            });
            interstitialAd.loadAd(adRequest);
        } else {
            // An installed package is checked with isPackageInstalled, which asks PackageManager
            // for its ApplicationInfo.
            if (isPackageInstalled("com.facebook.katana")) {
                fbInterstitialAd = new com.facebook.ads.InterstitialAd(activity, getResources().getString(R.string.fb_interstitial_id));
                fbInterstitialAd.loadAd();
                try {
                    // The listener is attached after loadAd; exceptions thrown while attaching it
                    // are printed and sent to the Crashlytics log with an "FBAd>>>" prefix.
                    fbInterstitialAd.setAdListener(new com.facebook.ads.AbstractAdListener() {
                        @Override
                        public void onAdLoaded(com.facebook.ads.Ad ad) {
                            super.onAdLoaded(ad);
                            if (remoteConfig.getString("show").equals("true")) {
                                // Same gate as the AdMob path: "show" must be "true" and more than
                                // "duration" milliseconds must have passed since the stored
                                // last-ad time.
                                if (System.currentTimeMillis() - AppPrefs.getLastAdDate(activity) > Long.parseLong(remoteConfig.getString("duration"))) {
                                    if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                                        fbInterstitialAd.show();
                                    }
                                    AppPrefs.setLastAdDate(activity, System.currentTimeMillis());
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    com.crashlytics.android.Crashlytics.log("FBAd>>>" + e.getMessage());
                }
            } else {
                // Fallback when neither "google" was configured nor the Facebook package is
                // present.
                if (!adsInitialized) {
                    MobileAds.initialize(getApplicationContext(), getString(R.string.ads_app_id));
                }
                adsInitialized = true;
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        if (remoteConfig.getString("show").equals("true")) {
                            if (System.currentTimeMillis() - AppPrefs.getLastAdDate(activity) > Long.parseLong(remoteConfig.getString("duration"))) {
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


    //setting fb and google ad
    private void loadBannerAd() {
        // Uses the same three-way choice as loadInterstitialAd; the AdMob banner is the layout's
        // adView, while the Facebook banner is created here.
        if (remoteConfig.getString("ad_network_pvs").equalsIgnoreCase("google")) {
            AdRequest adRequest = new AdRequest.Builder().build();
            binding.adView.loadAd(adRequest);
            // The AdMob banner is made visible on load and removed from layout (GONE) when loading
            // fails.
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
                // A 50dp-high Facebook banner is created in code and appended to banner_container,
                // which is made visible only after a load succeeds.
                fbBannerAd = new com.facebook.ads.AdView(activity, getResources().getString(R.string.fb_banner_id), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                final LinearLayout bannerContainer = findViewById(R.id.banner_container);
                bannerContainer.addView(fbBannerAd);
                fbBannerAd.loadAd();
                fbBannerAd.setAdListener(new com.facebook.ads.AbstractAdListener() {
                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {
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
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        binding.adView.setVisibility(View.GONE);
                    }
                });
            }

        }
    }

    //keep interstitial ad ready for early loading
    public void preloadInterstitialAd() {
        // Prepares an interstitial without showing it; onActivityResult shows it later for request
        // code 123.
        AdRequest.Builder adRequest;
        if (remoteConfig.getString("ad_network_pvs").equalsIgnoreCase("google")) {
            if (!adsInitialized) {
                MobileAds.initialize(getApplicationContext(), getString(R.string.ads_app_id));
            }
            adsInitialized = true;
            preloadedInterstitialAd = new InterstitialAd(DownloadedActivity.this);
            preloadedInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
            adRequest = new AdRequest.Builder();
        } else {
            if (isPackageInstalled("com.facebook.katana")) {
                // For Facebook the ad is loaded here and the method returns early, so the AdMob
                // request below is built only on the two AdMob paths.
                try {
                    preloadedFbInterstitialAd = new com.facebook.ads.InterstitialAd(activity, getResources().getString(R.string.fb_interstitial_id));
                    preloadedFbInterstitialAd.loadAd();
                } catch (Exception e) {
                    e.printStackTrace();
                    com.crashlytics.android.Crashlytics.log("FBAd>>>" + e.getMessage());
                }
                return;
            } else {
                if (!adsInitialized) {
                    MobileAds.initialize(getApplicationContext(), getString(R.string.ads_app_id));
                }
                adsInitialized = true;
                preloadedInterstitialAd = new InterstitialAd(DownloadedActivity.this);
                preloadedInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
                adRequest = new AdRequest.Builder();
            }
        }
        // On both AdMob paths adRequest is assigned above, so building it here is reached only for
        // AdMob.
        AdRequest adRequest1 = adRequest.build();
        preloadedInterstitialAd.loadAd(adRequest1);
    }

    /**
     * Returns true when PackageManager finds the package and false when it throws
     * NameNotFoundException.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            pm.getApplicationInfo(packagename, 0);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Whichever preloaded interstitial has finished loading is shown; if both were created and
        // loaded, both show() calls run.
        if (requestCode == 123) {
            if (preloadedInterstitialAd != null && preloadedInterstitialAd.isLoaded()) {
                preloadedInterstitialAd.show();
            }
            if (preloadedFbInterstitialAd != null && preloadedFbInterstitialAd.isAdLoaded()) {
                preloadedFbInterstitialAd.show();
            }
        }
    }

    final private int requestCode = 123;

    /**
     * Does nothing when sound is switched off in AppPrefs; otherwise a new MediaPlayer is made for
     * each tap and released in its completion listener.
     */
    private void playSound(int rawResId) {
        if (AppPrefs.isSoundOn(activity)) {
            MediaPlayer mp = MediaPlayer.create(activity, rawResId);
            try {
                // A freshly created player that reports playing is stopped, released and recreated
                // without being started; otherwise it starts at once.
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                    mp = MediaPlayer.create(activity, rawResId);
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
     * Releases whichever banners exist: the layout's AdMob view always, the Facebook banner only
     * if it was created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (binding.adView != null) {
            binding.adView.destroy();
        }

        if (fbBannerAd != null)
            fbBannerAd.destroy();
    }

    /**
     * Forwards the pause to the AdMob banner so it suspends its work while the activity is not in
     * the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (binding.adView != null) {
            binding.adView.pause();
        }
    }

    /**
     * Forwards the resume to the AdMob banner, pairing with the pause in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (binding.adView != null) {
            binding.adView.resume();
        }

    }


}
