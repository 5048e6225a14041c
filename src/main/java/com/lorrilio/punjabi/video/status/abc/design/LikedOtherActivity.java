/*
 * Shows the user's liked items in three tabs (DPs, Status, Memes) inside a ViewPager. It also
 * offers public methods that share a view as a JPEG or share plain text through the system
 * chooser. onCreate builds the tabs and then fetches Firebase Remote Config. Banner and
 * interstitial ads are requested only after a successful fetch, and the key ad_network_pvs chooses
 * between AdMob and the com.facebook.ads SDK. Each share preloads a separate share interstitial,
 * which onActivityResult shows when the chooser returns with requestCode. The memes page at index
 * 2 is reached through tabAdapter to clear its pending share and to decide on the unlike broadcast
 * when going back.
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
import com.lorrilio.punjabi.video.status.abc.adapters.SubTabPagerAdapter;
import com.lorrilio.punjabi.video.status.abc.fragments.LikedMemesFragment;
import com.lorrilio.punjabi.video.status.abc.fragments.LikedQuotesFragment;
import com.lorrilio.punjabi.video.status.abc.databinding.CustomTabBinding;
import com.lorrilio.punjabi.video.status.abc.databinding.LikedTabsBinding;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;
import com.lorrilio.punjabi.video.status.abc.utils.FileUtils;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class LikedOtherActivity extends AppCompatActivity {
    /**
     * The casts below assume that page 1 is a LikedQuotesFragment and page 2 is a
     * LikedMemesFragment, so the page order set in onCreate must stay DPs, Status, Memes.
     */
    public SubTabPagerAdapter tabAdapter;
    Activity activity;
    LikedTabsBinding binding;
    /**
     * Guards MobileAds.initialize so that the AdMob SDK is initialised at most once per activity
     * instance, whichever of the AdMob load paths runs first.
     */
    boolean adsInitialized = false;
    InterstitialAd interstitialAd;
    InterstitialAd shareInterstitialAd;
    com.facebook.ads.AdView fbBannerAd;
    private FirebaseRemoteConfig remoteConfig;
    /**
     * Tags both share choosers so that onActivityResult can recognise their return; results with
     * any other code are ignored there.
     */
    private final int requestCode = 123;
    /**
     * Action string of the broadcast sent from onBackPressed; a receiver must register for this
     * same string to get it.
     */
    private String broadcastAction = "BROADCAST_LIKE_MEMES";
    private com.facebook.ads.InterstitialAd fbInterstitialAd;
    private com.facebook.ads.InterstitialAd fbShareInterstitialAd;

    /**
     * Looks up the platform's status_bar_height dimension by name. If the identifier is not found,
     * getIdentifier returns 0 and the height stays 0, so the API 19 padding views collapse instead
     * of failing.
     */
    private int getStatusBarHeight(Activity activity) {
        int result = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Draws the view at its current laid-out size into a new ARGB_8888 bitmap. The view must
     * already be measured, because a width or height of 0 makes createBitmap throw
     * IllegalArgumentException, which shareViewAsImage catches.
     */
    private static Bitmap getViewBitmap(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Replaces each tab's default view with an inflated custom_tab_view holding an icon and a
     * title. It must run after setupWithViewPager so that getTabAt(i) exists for every adapter
     * page. Only indices 0 to 2 get icons, matching the three pages. The current page is tinted
     * colorPrimary and the others grey; later colour changes come from the adapter's highlightTab
     * and resetTab, called from the listener set in onCreate.
     */
    private void setupTabs(final Activity activity, ViewPager viewPager, TabLayout tabLayout) {
        // The font's asset path comes from a string resource; createFromAsset throws if no asset
        // exists at that path.
        Typeface tf = Typeface.createFromAsset(activity.getApplicationContext().getAssets(),
                this.activity.getResources().getString(R.string.tab_font));
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            CustomTabBinding customTabBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                    R.layout.custom_tab_view, null, false);
            customTabBinding.customTabText.setTypeface(tf);
            customTabBinding.customTabText.setTypeface(tf);
            if (i == 0) {
                customTabBinding.customTabIcon.setImageResource(R.drawable.ic_dp);
            } else if (i == 1) {
                customTabBinding.customTabIcon.setImageResource(R.drawable.ic_quote);
            } else if (i == 2) {
                customTabBinding.customTabIcon.setImageResource(R.mipmap.ic_memes);
            }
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
     * Asks the package manager for the application info. NameNotFoundException means the package
     * is not installed, so the method returns false. The ad code uses this to pick the
     * com.facebook.ads SDK only when com.facebook.katana is present.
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
     * Plays the raw resource only when the sound preference is on. The completion listener
     * releases the player once playback ends. If MediaPlayer.create fails it returns null, and the
     * resulting exception is caught and printed below.
     */
    private void playSound(int sound_resource_id) {
        if (AppPrefs.isSoundOn(activity)) {

            MediaPlayer player = MediaPlayer.create(activity, sound_resource_id);
            try {

                if (player.isPlaying()) {
                    player.stop();
                    player.release();
                    player = MediaPlayer.create(activity, sound_resource_id);
                } else {
                    player.start();
                }
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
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
     * Fetches with a 3600-second cache expiry, so a fetch within an hour of the previous one may
     * be answered from the cache. Because the listener is bound to this activity, it is removed
     * when the activity stops. If the fetch fails, no banner or interstitial is requested on this
     * screen.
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
                            // Ads are requested only after activation, so ad_network_pvs, show and
                            // duration are read from the fetched values rather than from the XML
                            // defaults.
                            loadBannerAd();
                            loadInterstitialAd();
                            result = "task success";
                        } else {
                            result = "task unsuccess";
                        }
                        Log.d("TAG", result);
                    }
                });
    }

    /**
     * Loads an interstitial from AdMob when ad_network_pvs equals google, ignoring case. For any
     * other value it uses the com.facebook.ads SDK if com.facebook.katana is installed, and AdMob
     * otherwise. The ad is shown as soon as it loads, but only when show is exactly the string
     * true and more than duration milliseconds have passed since the last recorded ad.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest;
        if (remoteConfig.getString("ad_network_pvs").equalsIgnoreCase("google")) {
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
                    // Example: with duration 60000 and the last ad at 1,000,000 ms, a load at
                    // 1,050,000 gives 50,000, which is not above 60,000, so nothing is shown; a
                    // load at 1,070,000 passes. duration must parse as a long, or Long.parseLong
                    // throws NumberFormatException.
                    if (remoteConfig.getString("show").equals("true") && (System.currentTimeMillis() - AppPrefs.getLastAdDate(activity)) > Long.parseLong(remoteConfig.getString("duration"))) {
                        if (interstitialAd != null && interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                        // The timestamp is saved whenever the config and time checks pass, so the
                        // next interstitial waits a full duration again.
                        AppPrefs.setLastAdDate(activity, System.currentTimeMillis());
                    }
                }
            });
            interstitialAd.loadAd(adRequest);
        } else {
            if (isPackageInstalled("com.facebook.katana")) {
                // Exceptions from attaching the listener below are printed and logged to
                // Crashlytics with an FBAd>>> prefix, instead of ending the activity.
                fbInterstitialAd = new com.facebook.ads.InterstitialAd(activity, getResources().getString(R.string.fb_interstitial_id));
                fbInterstitialAd.loadAd();
                try {
                    fbInterstitialAd.setAdListener(new AbstractAdListener() {

                        @Override
                        public void onAdLoaded(Ad ad) {
                            super.onAdLoaded(ad);
                            // Same show and duration gate as in the AdMob listener, applied to
                            // this SDK's ad.
                            if (remoteConfig.getString("show").equals("true") && (System.currentTimeMillis() - AppPrefs.getLastAdDate(activity)) > Long.parseLong(remoteConfig.getString("duration"))) {
                                if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                                    fbInterstitialAd.show();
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
                // When com.facebook.katana is not installed, the AdMob branch above is repeated
                // unchanged.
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
                        if (remoteConfig.getString("show").equals("true") && (System.currentTimeMillis() - AppPrefs.getLastAdDate(activity)) > Long.parseLong(remoteConfig.getString("duration"))) {
                            if (interstitialAd != null && interstitialAd.isLoaded()) {
                                interstitialAd.show();
                            }
                            AppPrefs.setLastAdDate(activity, System.currentTimeMillis());
                        }
                    }
                });
                interstitialAd.loadAd(adRequest);
            }
        }
    }

    /**
     * Picks the banner network with the same ad_network_pvs value and installed-package test as
     * the interstitial. The AdMob banner in the layout becomes visible when it loads and is hidden
     * when it fails. The other SDK's banner is created in code and added to banner_container, and
     * that container is shown when the banner loads; there is no failure handler, so on failure
     * the container keeps its layout visibility.
     */
    private void loadBannerAd() {
        if (remoteConfig.getString("ad_network_pvs").equalsIgnoreCase("google")) {
            AdRequest adRequest1 = new AdRequest.Builder().build();
            binding.adView.loadAd(adRequest1);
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
                AdRequest adRequest1 = new AdRequest.Builder().build();
                binding.adView.loadAd(adRequest1);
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
     * Captures the view, writes it as a quality-100 JPEG named after position in the share
     * directory, and sends it through a chooser. Position 3 gives 3.jpg, so sharing the same
     * position again overwrites that file. Any failure, such as an unmeasured view or an I/O
     * error, is printed and nothing is shared.
     */
    @SuppressLint("SetWorldReadable")
    public void shareViewAsImage(View v, int position) {
        try {
            Bitmap bitmap = getViewBitmap(v);
            File file = new File(FileUtils.getShareDirectory(activity), position + ".jpg");
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // The second argument false grants read access to every user, not only the owner.
            file.setReadable(true, false);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The authority is the package name plus .provider and must match a FileProvider
            // declared in the manifest. Otherwise getUriForFile throws IllegalArgumentException
            // and the catch below swallows it.
            Uri myPhotoFileUri = FileProvider.getUriForFile(activity,
                    activity.getApplicationContext().getPackageName() + ".provider", file);
            share.putExtra(Intent.EXTRA_STREAM, myPhotoFileUri);
            // The caption is the share_text string followed by the store link from
            // app_playstore_path.
            share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text) + "\n\nClick here to install:\n" + getResources().getString(R.string.app_playstore_path) + "\n");
            share.setType("image/*");
            // The share interstitial starts loading before the chooser opens, so it can be ready
            // when onActivityResult runs.
            loadShareInterstitial();
            startActivityForResult(Intent.createChooser(share, getResources().getString(R.string.app_name)), requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares plain text with the app name as subject, using the same request code as image
     * sharing, so the same share interstitial logic runs on return.
     */
    public void shareText(String text) {
        loadShareInterstitial();
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
        startActivityForResult(Intent.createChooser(sharingIntent, getResources().getString(R.string.app_name)), requestCode);
    }

    /**
     * Wraps the base context with CalligraphyContextWrapper so that the library's font handling
     * applies to views inflated by this activity.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Tells the memes page at index 2 to show its empty state; the cast depends on the page order
     * set in onCreate.
     */
    public void refreshMemes() {
        LikedMemesFragment memesFragment = (LikedMemesFragment) tabAdapter.getFragment(2);
        memesFragment.showEmptyState();
    }

    /**
     * Tells the Status page at index 1, cast to LikedQuotesFragment, to show its empty state.
     */
    public void refreshStatus() {
        LikedQuotesFragment quotesFragment = (LikedQuotesFragment) tabAdapter.getFragment(1);
        quotesFragment.showEmptyState();
    }

    /**
     * Loads into shareInterstitialAd or fbShareInterstitialAd, choosing the network the same way
     * as loadInterstitialAd. No listener is attached, so nothing is shown on load;
     * onActivityResult decides. Each call replaces the previous share ad object. Because
     * remoteConfig is assigned in onCreate, this works before any fetch completes, reading the
     * defaults or the last activated values.
     */
    public void loadShareInterstitial() {
        AdRequest.Builder ads_builder;
        if (remoteConfig.getString("ad_network_pvs").equalsIgnoreCase("google")) {
            if (!adsInitialized) {
                MobileAds.initialize(getApplicationContext(), getString(R.string.ads_app_id));
            }
            adsInitialized = true;
            shareInterstitialAd = new InterstitialAd(this);
            shareInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
            ads_builder = new AdRequest.Builder();
            AdRequest adRequest = ads_builder.build();
            shareInterstitialAd.loadAd(adRequest);
        } else {
            if (isPackageInstalled("com.facebook.katana")) {
                try {
                    fbShareInterstitialAd = new com.facebook.ads.InterstitialAd(activity, getResources().getString(R.string.fb_interstitial_id));
                    fbShareInterstitialAd.loadAd();
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.log("FBAd>>>" + e.getMessage());
                }
            } else {
                if (!adsInitialized) {
                    MobileAds.initialize(getApplicationContext(), getString(R.string.ads_app_id));
                }
                adsInitialized = true;
                shareInterstitialAd = new InterstitialAd(this);
                shareInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
                ads_builder = new AdRequest.Builder();
                AdRequest adRequest = ads_builder.build();
                shareInterstitialAd.loadAd(adRequest);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCodeFromOnClick, int resultCode, Intent data) {
        // Only results from the share chooser are handled. A loaded AdMob share ad takes
        // precedence over a Facebook one, so at most one is shown. The memes list's share lock is
        // released afterwards.
        if (requestCodeFromOnClick == requestCode) {
            if (shareInterstitialAd != null && shareInterstitialAd.isLoaded()) {
                shareInterstitialAd.show();
            } else if (fbShareInterstitialAd != null && fbShareInterstitialAd.isAdLoaded()) {
                fbShareInterstitialAd.show();
            }
            LikedMemesFragment memesFragment = (LikedMemesFragment) tabAdapter.getFragment(2);
            memesFragment.adapter.pendingAction = "";
        }
    }

    /**
     * super.onBackPressed runs first, and the page 2 check and broadcast still follow it. The
     * broadcast carries isUnLikedMemes=true and is sent only when the memes adapter's unliked flag
     * is set.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (tabAdapter.getFragment(2) != null) {
            LikedMemesFragment memesFragment = (LikedMemesFragment) tabAdapter.getFragment(2);
            if (memesFragment.adapter.unliked) {
                Intent intent = new Intent(broadcastAction);
                intent.putExtra("isUnLikedMemes", true);
                sendBroadcast(intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 19 exactly, the status bar is made translucent, and a colorPrimaryDark view of
        // status-bar height is added to the decor view to fill the area behind it.
        if (android.os.Build.VERSION.SDK_INT == 19) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusBarHeight = getStatusBarHeight(this);
            View view = new View(this);
            view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            view.getLayoutParams().height = statusBarHeight;
            ((ViewGroup) window.getDecorView()).addView(view);
            view.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_liked_other);
        activity = this;
        // Also on API 19 only, the layout's own statusBar spacer is sized to the same height and
        // made visible, so the content starts below the bar.
        if (android.os.Build.VERSION.SDK_INT == 19) {
            android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
            binding.statusBar.setLayoutParams(params);
            binding.statusBar.setVisibility(View.VISIBLE);
        }
        binding.toolbar.toolbarTitle.setText("Liked");
        binding.toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound(R.raw.button_tap);
                onBackPressed();
            }
        });
        // This order fixes indices 0, 1 and 2, which the icons in setupTabs and the casts to
        // LikedQuotesFragment (index 1) and LikedMemesFragment (index 2) rely on.
        ArrayList<String> fragmentNames = new ArrayList<>();
        fragmentNames.add("DPs");
        fragmentNames.add("Status");
        fragmentNames.add("Memes");
        tabAdapter = new SubTabPagerAdapter(getSupportFragmentManager(), fragmentNames);

        binding.viewPager.setAdapter(tabAdapter);
        // A limit of 4 is more than the three pages, so every page stays attached once created,
        // keeping pages 1 and 2 alive for the getFragment lookups in this class.
        binding.viewPager.setOffscreenPageLimit(4);

        // setupWithViewPager creates the tabs that setupTabs then customises, so these two calls
        // must stay in this order.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        setupTabs(activity, binding.viewPager, binding.tabLayout);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LikedOtherActivity.this.tabAdapter.highlightTab(activity, binding.tabLayout, tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LikedOtherActivity.this.tabAdapter.resetTab(binding.tabLayout, tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Values from remote_config.xml apply until a fetch is activated; the settings are built
        // with no options changed.
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .build();
        remoteConfig.setConfigSettings(configSettings);
        remoteConfig.setDefaults(R.xml.remote_config);
        fetchRemoteConfig();
    }

    /**
     * The AdMob banner comes from the binding, while the other SDK's banner exists only if
     * loadBannerAd created it, so each is checked for null before destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (binding.adView != null) {
            binding.adView.destroy();
        }

        if (fbBannerAd != null) {
            fbBannerAd.destroy();
        }
    }

    /**
     * Only the AdMob banner is paused here and resumed in onResume.
     */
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
