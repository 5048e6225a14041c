/*
 * Runs the app's main screen, which has a navigation drawer whose entries open other screens, a
 * two-page category pager with a search box, and banner and interstitial ads whose network is
 * chosen from a Firebase Remote Config string. onCreate wires everything in a fixed order: window
 * tweaks, data binding, drawer listeners, fonts, search, pager and tabs, the sound toggle, the
 * privacy dialog, the remote config fetch, and finally a once-per-day launch counter. The launch
 * counter and the "Rate" flag, both in the "MP" preferences, decide whether onBackPressed shows a
 * rate dialog or goes to the double-press exit. The ads are chained: a successful config fetch
 * loads the banner, and an interstitial loaded through loadInterstitialAd is shown when a result
 * with request code 123 comes back.
 */
package com.lorrilio.punjabi.video.status.abc.design;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrilio.punjabi.video.status.abc.adapters.CategoryPagerAdapter;
import com.lorrilio.punjabi.video.status.abc.databinding.NavDrawerDashBinding;
import com.lorrilio.punjabi.video.status.abc.fragments.MemesFragment;
import com.lorrilio.punjabi.video.status.abc.fragments.TabsFragment;
import com.lorrilio.punjabi.video.status.abc.fragments.TabsFragment2;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Holds the screen state in fields because the anonymous listeners created in onCreate read and
 * write it long after onCreate has returned.
 */
public class DashboardActivity extends AppCompatActivity {

    /**
     * Page 0 holds a TabsFragment2 and page 1 a TabsFragment, as the tab listener and
     * onActivityResult cast them, and both read those fragments back through getFragment.
     */
    public CategoryPagerAdapter pagerAdapter;
    /**
     * Created only on the Facebook path of loadBannerAd, so it stays null otherwise, which is why
     * onDestroy checks it.
     */
    com.facebook.ads.AdView bannerAdView;
    /**
     * Set by loadInterstitialAd on the Google path; onActivityResult shows it in preference to the
     * Facebook interstitial.
     */
    InterstitialAd interstitialAd;
    NavDrawerDashBinding binding;
    android.support.v7.app.ActionBarDrawerToggle drawerToggle;
    ViewPager viewPager;
    Activity activity;
    SharedPreferences prefs;
    ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * True for the two seconds after a first back press; a second press while it is true leaves
     * the app.
     */
    boolean backPressedOnce = false;
    Handler handler;
    public boolean soundEnabled = false;
    private String searchQuery = "";
    private com.facebook.ads.InterstitialAd fbInterstitialAd;
    /**
     * feedbackAnswer and feedbackStage drive the rate dialog's steps; both start empty and nothing
     * resets them, so their values carry over if the dialog is shown again in the same activity
     * instance.
     */
    String feedbackAnswer = "";
    String feedbackStage = "";
    /**
     * Only a returned result with this request code triggers the interstitial and the memes reset
     * in onActivityResult.
     */
    private final int activityResultCode = 123;
    SharedPreferences.Editor prefsEditor;
    /**
     * Guards MobileAds.initialize so that repeated loadInterstitialAd calls in this activity
     * initialise the SDK once.
     */
    boolean adsInitialized = false;
    private Typeface typeface;
    private com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig;
    /**
     * Request code passed to every permission request here; onRequestPermissionsResult does not
     * branch on it.
     */
    int permissionRequestCode = 1234;
    /**
     * INTERNET and ACCESS_NETWORK_STATE are install-time permissions on Android, so in practice
     * whether hasPermissions reports a gap depends on the two storage permissions.
     */
    String[] permissions = new String[]{
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Looks up the platform's status_bar_height dimension by name and returns 0 when the resource
     * id is not found, which makes the API 19 spacers zero-height.
     */
    private int getStatusBarHeight(Activity activity) {
        int result = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API 19 only, the status bar is made translucent, and a view sized to the status bar
        // height and coloured colorPrimaryDark is added to the decor view so the bar still shows
        // the theme colour.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            Window w = getWindow(); // in Activity's onCreate()
            w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusHeightNew = getStatusBarHeight(this);
            final View statusBar = new View(this);
            statusBar.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            statusBar.getLayoutParams().height = statusHeightNew;
            ((ViewGroup) w.getDecorView()).addView(statusBar);
            statusBar.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard);
        activity = DashboardActivity.this;

        // In the same API 19 case, the app bar's own statusBar spacer gets the status bar height,
        // so the toolbar sits below the translucent bar instead of under it.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
            binding.includedAppBar.statusBar.setLayoutParams(params);
            binding.includedAppBar.statusBar.setVisibility(View.VISIBLE);
        }

        // Every counter and flag this screen keeps (SDCount, isPolicyAccepted, Date, Count, Rate,
        // CatName) lives in this one preferences file.
        prefs = getSharedPreferences("MP", 0);

        viewPager = (ViewPager) findViewById(R.id.vp_dashboard);

        typeface = Typeface.createFromAsset(activity.getApplicationContext().getAssets(),
                activity.getResources().getString(R.string.tab_font));

        // The status downloader's "new" badge stays hidden once that entry has been opened three
        // times; the click listener hides it at the moment the count reaches 3.
        if ((prefs.getInt("SDCount", 0) >= 3)) {
            binding.cvNewSymbol.setVisibility(View.GONE);
        }

        // The toggle keeps the drawer state in sync, while the toolbar's own nav button opens the
        // drawer directly.
        drawerToggle = new android.support.v7.app.ActionBarDrawerToggle
                (activity, binding.navDrawerDash, R.string.drawer_open, R.string.drawer_close);

        binding.navDrawerDash.setDrawerListener(drawerToggle);
        drawerToggle.syncState();

        setSupportActionBar(binding.includedAppBar.toolbar);

        binding.includedAppBar.navButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playButtonSound(R.raw.button_tap);
                binding.navDrawerDash.openDrawer(Gravity.START);
            }
        });

        // setOnClickListener makes a view clickable even with a null listener, so taps on these
        // drawer areas are consumed there instead of reaching the views behind the drawer.
        binding.navScroll.setOnClickListener(null);
        binding.llNavHeaderSection.setOnClickListener(null);

        //----------------------NAVIGATION CLICK LISTENERS-------------------------------------------

        binding.cvRequestVideoNav.setOnClickListener(new View.OnClickListener() {
            // The drawer entries mostly follow one pattern: tap sound, collapse the Liked sub-list
            // and reset its arrow, close the drawer, then start the target screen with
            // FLAG_ACTIVITY_CLEAR_TOP, so an instance of it already in the task is brought back
            // with everything above it cleared.
            @Override
            public void onClick(View v) {
                playButtonSound(R.raw.button_tap);
                binding.layoutLikedDash.setVisibility(View.GONE);
                binding.ivLikeButton.setImageResource(R.drawable.ic_right_arrow);
                binding.navDrawerDash.closeDrawers();
                Intent intent = new Intent(DashboardActivity.this.activity, RequestVideoActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        binding.llDownloadedDash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playButtonSound(R.raw.button_tap);
                // When hasPermissions reports a missing permission, only the request is made.
                // onRequestPermissionsResult just forwards to the superclass, so after granting,
                // the user has to tap the entry again to open it.
                if (hasPermissions(activity, permissions)) {

                    android.support.v4.app.ActivityCompat.requestPermissions(activity, permissions, permissionRequestCode);

                } else {
                    binding.layoutLikedDash.setVisibility(View.GONE);
                    binding.ivLikeButton.setImageResource(R.drawable.ic_right_arrow);
                    binding.navDrawerDash.closeDrawers();
                    Intent intent = new Intent(DashboardActivity.this.activity, DownloadedActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });

        binding.llStatusDownloader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playButtonSound(R.raw.button_tap);

                if (hasPermissions(activity, permissions)) {

                    android.support.v4.app.ActivityCompat.requestPermissions(activity, permissions, permissionRequestCode);

                } else {
                    // The status downloader opens only when the com.whatsapp package is installed;
                    // otherwise a toast is shown and SDCount is left unchanged.
                    if (isAppInstalled("com.whatsapp")) {
                        binding.layoutLikedDash.setVisibility(View.GONE);
                        binding.ivLikeButton.setImageResource(R.drawable.ic_right_arrow);
                        binding.navDrawerDash.closeDrawers();
                        Intent intent = new Intent(activity, DashboardSDActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                        // Counts opens of the status downloader. For example, a stored 2 becomes 3
                        // here and the badge is hidden at once; later opens keep raising the
                        // count, and the >= 3 check in onCreate keeps the badge hidden on later
                        // launches.
                        int sdCount = prefs.getInt("SDCount", 0) + 1;
                        if (sdCount == 3) {
                            binding.cvNewSymbol.setVisibility(View.GONE);
                        }
                        SharedPreferences.Editor e = prefs.edit();
                        e.putInt("SDCount", sdCount);
                        e.apply();
                    } else {
                        Toast.makeText(activity, "Watsapp not installed!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        binding.btnShareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playButtonSound(R.raw.button_tap);
                binding.layoutLikedDash.setVisibility(View.GONE);
                binding.ivLikeButton.setImageResource(R.drawable.ic_right_arrow);
                // Unlike the other entries, sharing leaves the drawer open and only collapses the
                // Liked sub-list.
                shareApp();
            }
        });

        binding.btnRateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playButtonSound(R.raw.button_tap);
                binding.layoutLikedDash.setVisibility(View.GONE);
                binding.ivLikeButton.setImageResource(R.drawable.ic_right_arrow);
                binding.navDrawerDash.closeDrawers();
                rateApp();
            }
        });

        binding.llAboutApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playButtonSound(R.raw.button_tap);
                binding.layoutLikedDash.setVisibility(View.GONE);
                binding.ivLikeButton.setImageResource(R.drawable.ic_right_arrow);
                binding.navDrawerDash.closeDrawers();
                Intent intent = new Intent(activity, AboutAppActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        binding.llPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playButtonSound(R.raw.button_tap);
                binding.layoutLikedDash.setVisibility(View.GONE);
                binding.ivLikeButton.setImageResource(R.drawable.ic_right_arrow);
                binding.navDrawerDash.closeDrawers();
                // The policy page opens in whichever app handles ACTION_VIEW for the policy_link
                // string resource.
                Uri uri = Uri.parse(getResources().getString(R.string.policy_link));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        binding.llLikedDash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playButtonSound(R.raw.button_tap);

                // Toggles the Liked sub-list, and the arrow icon follows its state: down when
                // open, right when closed. Every other drawer entry returns the sub-list to
                // closed.
                if (binding.layoutLikedDash.getVisibility() == View.GONE) {
                    binding.layoutLikedDash.setVisibility(View.VISIBLE);
                    binding.layoutLikedDash.animate();
                    binding.ivLikeButton.setImageResource(R.drawable.ic_down_arrow);
                } else {
                    binding.layoutLikedDash.setVisibility(View.GONE);
                    binding.layoutLikedDash.animate();
                    binding.ivLikeButton.setImageResource(R.drawable.ic_right_arrow);
                }
            }
        });

        binding.llLikedPunjabi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playButtonSound(R.raw.button_tap);
                binding.layoutLikedDash.setVisibility(View.GONE);
                binding.ivLikeButton.setImageResource(R.drawable.ic_right_arrow);
                binding.navDrawerDash.closeDrawers();
                Intent intent = new Intent(DashboardActivity.this.activity, LikedActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        binding.llLikedOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playButtonSound(R.raw.button_tap);
                binding.layoutLikedDash.setVisibility(View.GONE);
                binding.ivLikeButton.setImageResource(R.drawable.ic_right_arrow);
                binding.navDrawerDash.closeDrawers();
                Intent intent = new Intent(DashboardActivity.this.activity, LikedOtherActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        binding.llUploadVideoNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playButtonSound(R.raw.button_tap);
                // This entry uses the same permission gate as the Downloaded entry: a missing
                // permission only triggers the request, and nothing opens until a later tap.
                if (hasPermissions(activity, permissions)) {

                    android.support.v4.app.ActivityCompat.requestPermissions(activity, permissions, permissionRequestCode);

                } else {
                    binding.navDrawerDash.closeDrawers();
                    binding.layoutLikedDash.setVisibility(View.GONE);
                    binding.ivLikeButton.setImageResource(R.drawable.ic_right_arrow);
                    Intent intent = new Intent(DashboardActivity.this.activity, UploadVideoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });

        //----------------------FONTS----------------------------------------------------------------

        binding.tvRateUs.setTypeface(typeface);
        // The drawer labels use the tab_font typeface loaded from assets earlier in onCreate;
        // setupTabs and the privacy dialog reuse the same instance.
        binding.tvShareApp.setTypeface(typeface);
        binding.tvSound.setTypeface(typeface);
        binding.tvStatusDownloader.setTypeface(typeface);
        binding.tvUploadVideo.setTypeface(typeface);
        binding.tvRequestVideo.setTypeface(typeface);
        binding.tvDownloaded.setTypeface(typeface);
        binding.tvLiked.setTypeface(typeface);
        binding.tvLikedPunjabi.setTypeface(typeface);
        binding.tvLikedOther.setTypeface(typeface);
        binding.tvAboutApp.setTypeface(typeface);
        binding.tvPrivacyPolicy.setTypeface(typeface);
        binding.tvNewSymbol.setTypeface(typeface);

        //---------------------SEARCH VIEW-----------------------------------------------------------

        setupSearchView();

        // The two titles become the pager's page titles. Their order must match the adapter's
        // pages, because position 0 is treated as TabsFragment2 and position 1 as TabsFragment.
        tabTitles.add("Punjabi");
        tabTitles.add("Other");

        pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager(), tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // With only two pages, an off-screen limit of 1 keeps the neighbouring page alive, so both
        // fragments normally stay created while the user switches tabs.
        viewPager.setOffscreenPageLimit(1);

        // setupWithViewPager builds the tabs from the pager's adapter, so it has to run before
        // setupTabs, which replaces the view of each of those tabs.
        binding.includedAppBar.tabLayout.setupWithViewPager(binding.includedAppBar.contentDashboard.dashboardPager);

        binding.includedAppBar.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The search view is shown only when the selected outer page is itself on its
                // first inner tab (currentTab for page 0, selectedTab for page 1). If that page's
                // fragment has not been created yet, the listener returns and leaves the search
                // view as it was.
                if (tab.getPosition() == 0) {

                    if (pagerAdapter.getFragment(0) == null)
                        return;

                    TabsFragment2 tabsFragment2 = (TabsFragment2) pagerAdapter.getFragment(0);
                    if (tabsFragment2.currentTab == 0) {
                        setSearchViewVisible(true);
                    } else {
                        setSearchViewVisible(false);
                    }

                } else {

                    if (pagerAdapter.getFragment(1) == null)
                        return;

                    TabsFragment tabsFragment = (TabsFragment) pagerAdapter.getFragment(1);
                    if (tabsFragment.selectedTab == 0) {
                        setSearchViewVisible(true);
                    } else {
                        setSearchViewVisible(false);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // setupTabs must come after setupWithViewPager so that getTabAt returns a tab for every
        // page.
        setupTabs(activity, binding.includedAppBar.contentDashboard.dashboardPager,
                binding.includedAppBar.tabLayout);

        // The checkbox mirrors the stored sound setting. On a click, the new checked state is
        // written before the tap sound, and playButtonSound then checks AppPrefs.isSoundOn.
        if (AppPrefs.isSoundOn(activity)) {
            binding.cbSounds.setChecked(true);
        } else {
            binding.cbSounds.setChecked(false);
        }

        binding.cbSounds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPrefs.setSoundOn(activity, binding.cbSounds.isChecked());
                playButtonSound(R.raw.button_tap);
            }
        });

        // The privacy dialog appears only while isPolicyAccepted is false and at least one
        // permission is missing. With everything already granted, the flag is stored directly;
        // otherwise the dialog's buttons store it.
        if (!prefs.getBoolean("isPolicyAccepted", false)) {

            if (hasPermissions(activity, permissions)) {
                showPrivacyDialog();
            } else {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("isPolicyAccepted", true);
                editor.apply();
            }
        }

        // Remote config starts from the defaults in res/xml/remote_config, so the ad network key
        // has a value before any fetch; the banner is loaded only from the fetch callback in
        // loadRemoteConfig.
        remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings configSettings = new com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder()
                .build();
        remoteConfig.setConfigSettings(configSettings);
        remoteConfig.setDefaults(R.xml.remote_config);
        loadRemoteConfig();

        // Once-per-day launch counter: the date is formatted as day-month-year text, so each new
        // calendar day gives a different string and is counted once.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        String dateString = sdf.format(calendar.getTime());
        Log.e("Today'sDate>>>", dateString);

        // There are three cases. If the stored date is today, it returns and writes nothing. If
        // the date differs, it stores the new date and adds 1 to Count. If no date is stored
        // (first launch), it stores the date, sets Count to 1 and sets Rate to "false", which
        // enables the rate dialog. For example, launches on three different days give Count 3, and
        // onBackPressed's Count > 2 test then shows the dialog. This block ends onCreate, so the
        // early return skips nothing else.
        if (prefs.getString("Date", null) != null) {
            if (prefs.getString("Date", "").equalsIgnoreCase(dateString)) {
                return;
            } else {

                prefsEditor = prefs.edit();
                prefsEditor.putString("Date", dateString);
                prefsEditor.putString("CatName", "Picture Status");
                int count = prefs.getInt("Count", 0);
                prefsEditor.putInt("Count", count + 1);
            }
        } else {

            prefsEditor = prefs.edit();
            prefsEditor.putString("Date", dateString);
            prefsEditor.putString("CatName", "Picture Status");
            prefsEditor.putInt("Count", 1);
            prefsEditor.putString("Rate", "false");
        }
        // One apply covers both branches that built edits; the same-day path returns before
        // reaching it.
        prefsEditor.apply();
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden search view gives up its space in the
     * toolbar.
     */
    public void setSearchViewVisible(boolean isVisible) {
        if (isVisible) {
            binding.includedAppBar.searchView.setVisibility(View.VISIBLE);
        } else {
            binding.includedAppBar.searchView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new MediaPlayer for each tap and releases it in the completion callback, so
     * overlapping taps each get their own player. A player fresh from MediaPlayer.create is not
     * yet playing, so the start branch is the one normally taken. MediaPlayer.create returns null
     * when the sound cannot be prepared; the exception that follows is caught and printed, and the
     * tap stays silent.
     */
    public void playButtonSound(int soundID) {
        if (AppPrefs.isSoundOn(activity)) {
            MediaPlayer playerTap = MediaPlayer.create(activity, soundID);
            try {

                if (playerTap.isPlaying()) {
                    playerTap.stop();
                    playerTap.release();
                    playerTap = MediaPlayer.create(activity, soundID);
                } else {
                    playerTap.start();
                }
                playerTap.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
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
     * Chooses the interstitial network from the remote config string. "google" in any letter case
     * uses Google Mobile Ads. Any other value uses the Facebook interstitial when the
     * com.facebook.katana package is installed, and falls back to Google otherwise. This method
     * only loads the ad; onActivityResult shows it.
     */
    public void loadInterstitialAd() {
        com.google.android.gms.ads.AdRequest adRequest;
        if (remoteConfig.getString("ad_network_pvs").equalsIgnoreCase("google")) {

            // adsInitialized is set after the first Google load, so initialize runs once per
            // activity instance.
            if (!adsInitialized) {
                com.google.android.gms.ads.MobileAds.initialize(getApplicationContext(), getString(R.string.ads_app_id));
            }

            adsInitialized = true;
            interstitialAd = new InterstitialAd(this);
            // set the ad unit ID
            interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

            adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            // load your ad
            interstitialAd.loadAd(adRequest);

        } else {

            if (isAppInstalled("com.facebook.katana")) {
                try {

                    // If creating or loading the Facebook ad throws, the error is printed and
                    // logged to Crashlytics, and fbInterstitialAd keeps its earlier value (null on
                    // the first call); onActivityResult then skips it unless it reports a loaded
                    // ad.
                    fbInterstitialAd = new com.facebook.ads.InterstitialAd(activity, getResources().getString(R.string.fb_interstitial_id));
                    fbInterstitialAd.loadAd();

                } catch (Exception e) {
                    e.printStackTrace();
                    com.crashlytics.android.Crashlytics.log("FBAd>>>" + e.getMessage());
                }
            } else {

                if (!adsInitialized) {
                    com.google.android.gms.ads.MobileAds.initialize(getApplicationContext(), getString(R.string.ads_app_id));
                }

                adsInitialized = true;
                interstitialAd = new InterstitialAd(this);
                // set the ad unit ID
                interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

                adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
                // load your ad
                interstitialAd.loadAd(adRequest);
            }
        }
    }

    /**
     * Wraps the base context with Calligraphy so views inflated by this activity get the library's
     * font handling; the wrapping has to happen here, before any inflation.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Replaces each tab's view with an inflated custom_tab_textview that carries the shared
     * typeface and the adapter's page title. The tab for the pager's current page is marked
     * selected, so its selected-state styling shows from the start. It relies on the tab count
     * matching the adapter count.
     */
    private void setupTabs(Activity context, ViewPager container, TabLayout tabLayout) {
        for (int i = 0; i < container.getAdapter().getCount(); i++) {
            TextView textView = (TextView) context.getLayoutInflater().inflate(R.layout.custom_tab_textview, null);
            textView.setTypeface(typeface);
            if (i == container.getCurrentItem()) {
                textView.setSelected(true);
            }
            textView.setText(container.getAdapter().getPageTitle(i));
            tabLayout.getTabAt(i).setCustomView(textView);
        }
    }

    /**
     * Only forwards to the superclass, so a grant does not continue the action that asked for it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // Returns true when at least one of the given permissions is not granted yet
    private boolean hasPermissions(Context context, String... permissions) {
        // Below API 23, or with a null context or array, it returns false: nothing is requested
        // and the gated drawer entries open straight away.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (android.support.v4.app.ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * The dialog is not cancelable, so back presses and outside taps cannot dismiss it. Both
     * buttons store isPolicyAccepted, so onCreate does not show it again whichever one is chosen.
     * Only the grant button goes on to request the permissions that are still missing.
     */
    private void showPrivacyDialog() {
        final Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
        dialog.setContentView(R.layout.dialog_privacy_pliocy);
        dialog.setCancelable(false);
        dialog.show();

        TextView tvPolicyDecline = (TextView) dialog.findViewById(R.id.tv_policy_decline);
        TextView tv_give_per_dialog = (TextView) dialog.findViewById(R.id.tv_give_per_dialog);
        TextView tvRequired = (TextView) dialog.findViewById(R.id.tv_permission_required);

        tvRequired.setTypeface(typeface);

        tvPolicyDecline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playButtonSound(R.raw.button_tap);
                dialog.dismiss();
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("isPolicyAccepted", true);
                editor.apply();


            }
        });

        tv_give_per_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playButtonSound(R.raw.button_tap);
                dialog.dismiss();
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("isPolicyAccepted", true);
                editor.apply();
                if (hasPermissions(activity, permissions)) {
                    android.support.v4.app.ActivityCompat.requestPermissions(activity, permissions, permissionRequestCode);
                }
            }
        });
    }

    /**
     * getApplicationInfo throws NameNotFoundException for a package that is not installed, and
     * that becomes false. The result gates the status downloader and picks between the Facebook
     * and Google ad paths.
     */
    private boolean isAppInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        try {
            pm.getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * fetch(3600L) lets a cached config up to an hour old satisfy the call without a network round
     * trip. A successful fetch is activated before loadBannerAd reads the ad network key, so the
     * banner uses the fresh value. If the fetch fails, no banner is loaded in this activity
     * instance.
     */
    private void loadRemoteConfig() {
        remoteConfig.fetch(3600L).addOnCompleteListener(this, new com.google.android.gms.tasks.OnCompleteListener<Void>() {
            @Override
            public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
                if (task.isSuccessful()) {
                    remoteConfig.activateFetched();
                    loadBannerAd();
                } else {
                    Log.d("TAG", "task unsuccess");
                }
            }
        });
    }

    /**
     * Picks the banner network by the same rule as loadInterstitialAd. The Google path shows the
     * layout's adView only after an ad loads and hides it if loading fails. The Facebook path
     * builds a 50dp-high banner, adds it to banner_container and makes the container visible once
     * an ad loads.
     */
    private void loadBannerAd() {
        if (remoteConfig.getString("ad_network_pvs").equalsIgnoreCase("google")) {

            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            binding.includedAppBar.adView.loadAd(adRequest);
            binding.includedAppBar.adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    binding.includedAppBar.adView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    binding.includedAppBar.adView.setVisibility(View.GONE);
                }
            });

        } else {
            if (isAppInstalled("com.facebook.katana")) {

                bannerAdView = new com.facebook.ads.AdView(activity, getResources().getString(R.string.fb_banner_id),
                        com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                final LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
                adContainer.addView(bannerAdView);
                bannerAdView.loadAd();
                bannerAdView.setAdListener(new com.facebook.ads.AbstractAdListener() {
                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {
                        super.onAdLoaded(ad);
                        adContainer.setVisibility(View.VISIBLE);
                    }
                });
            } else {

                com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
                binding.includedAppBar.adView.loadAd(adRequest);
                binding.includedAppBar.adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        binding.includedAppBar.adView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        binding.includedAppBar.adView.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * Lets the search view stretch across the full toolbar width, then restyles its inner text
     * field.
     */
    private void setupSearchView() {

        binding.includedAppBar.searchView.setMaxWidth(Integer.MAX_VALUE);

        AutoCompleteTextView searchTextView = (AutoCompleteTextView)
                binding.includedAppBar.searchView.findViewById(R.id.search_src_text);
        // TextView keeps its cursor drawable in a hidden field, reached here by reflection. The
        // white text colour is set after the field lookup, so if the lookup fails, both the text
        // colour and the cursor keep their defaults.
        try {
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            searchTextView.setTextColor(Color.WHITE);
            mCursorDrawableRes.set(searchTextView, R.drawable.cursor);
        } catch (Exception e) {
            // the hidden cursor field may be missing; the default cursor is kept then
        }

        if (!TextUtils.isEmpty(searchQuery)) {
            binding.includedAppBar.searchView.setQuery(searchQuery.toLowerCase(), true);
            binding.includedAppBar.searchView.setIconified(false);
        }

        binding.includedAppBar.searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playButtonSound(R.raw.button_tap);
            }
        });

        // Submitting a query opens VideoListActivity with the query as SearchString and SortBy set
        // to "random". Returning false leaves the SearchView's own submit handling in place, and
        // text changes are not acted on.
        binding.includedAppBar.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchQuery = query;
                playButtonSound(R.raw.button_tap);
                Intent intent = new Intent(activity, VideoListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("SearchString", searchQuery);
                intent.putExtra("SortBy", "random");
                startActivity(intent);

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        // Closing clears the stored query; returning false lets the SearchView collapse as usual.
        binding.includedAppBar.searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {

                if (!TextUtils.isEmpty(searchQuery)) {
                    searchQuery = "";
                }

                binding.includedAppBar.tabLayout.setTabGravity(17);
                return false;
            }
        });
    }

    @Override
    protected void onResume() {

        super.onResume();

        // setIconified(true) runs the search view's close handling, which clears any text first
        // and collapses the view only when the text is already empty. Calling it twice therefore
        // collapses the view even when a query is left over from a search, and it fires the close
        // listener that resets searchQuery.
        if (binding.includedAppBar.searchView != null) {

            binding.includedAppBar.searchView.setIconified(true);
            binding.includedAppBar.searchView.setIconified(true);

        }

        // The Google banner is paused and resumed with the activity, and onDestroy destroys it
        // together with any Facebook banner.
        if (binding.includedAppBar.adView != null) {
            binding.includedAppBar.adView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (binding.includedAppBar.adView != null) {
            binding.includedAppBar.adView.pause();
        }
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
        if (binding.includedAppBar.adView != null) {
            binding.includedAppBar.adView.destroy();
        }

        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
    }

    /**
     * Tries the rate_app1 URI first; if no installed app can handle it, ActivityNotFoundException
     * leads to the app_playstore_path URI instead.
     */
    private void rateApp() {
        try {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.rate_app1)));
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(activity.getResources().getString(R.string.app_playstore_path)));
            startActivity(rateIntent);
        }
    }

    /**
     * Shares plain text through a chooser titled with the app name; both the subject and the text
     * come from string resources.
     */
    private void shareApp() {
        String shareText = getString(R.string.share_app_text);
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
        startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.app_name)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with request code 123 are handled. The Google interstitial is shown when it
        // is loaded; the Facebook one is shown only when no Google ad is ready. The memes reset
        // below runs whether or not an ad was shown.
        if (requestCode == activityResultCode) {

            if ((interstitialAd != null) && (interstitialAd.isLoaded())) {
                interstitialAd.show();
            } else if ((fbInterstitialAd != null) && (fbInterstitialAd.isAdLoaded())) {
                fbInterstitialAd.show();
            }

            // Reaches the memes list through two pager levels: outer page 1 is the TabsFragment,
            // and page 3 of that fragment's own pager is the MemesFragment.
            TabsFragment tabsFragment = (TabsFragment) pagerAdapter.getFragment(1);
            MemesFragment memesFragment = (MemesFragment) tabsFragment.pagerAdapter.getFragment(3);

            // Releases the memes list's share lock, which a share of a file already on disk leaves
            // set, so its share and download taps work again after the returned screen.
            memesFragment.memesAdapter.pendingAction = "";
        }
    }

    @Override
    public void onBackPressed() {

        // Back first closes an open drawer. Otherwise, while Rate is "false" and Count is above 2,
        // a rate dialog is shown instead of exiting. Once Rate is "true", or if it was never
        // written, back presses go straight to the double-press exit.
        if (binding.navDrawerDash.isDrawerOpen(Gravity.START)) {

            binding.navDrawerDash.closeDrawers();

        } else {

            if (prefs.getString("Rate", "").equalsIgnoreCase("false")) {
                int anInt = prefs.getInt("Count", 0);
                if (anInt > 2) {
                    final Dialog rateDialog = new Dialog(activity, R.style.MyAlertDialog);
                    rateDialog.setCancelable(false);
                    rateDialog.setContentView(R.layout.dialog_layout_rate_app);
                    rateDialog.show();

                    final Button noButton = (Button) rateDialog.findViewById(R.id.btn_dialog_no);
                    final Button yesButton = (Button) rateDialog.findViewById(R.id.btn_dialog_yes);
                    final TextView titleView = (TextView) rateDialog.findViewById(R.id.tv_dialog_title);

                    // No button: the first tap, when no answer has been given yet, turns the
                    // dialog into a feedback prompt and sets the stage to Feedback. A tap after
                    // any answer closes the dialog and stores Rate as "true", so the dialog is not
                    // shown again.
                    noButton.setOnClickListener(new View.OnClickListener() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onClick(View v) {

                            // The tap sound is gated on the IsSound key here, and also on AppPrefs
                            // inside playButtonSound; a missing IsSound key counts as on.
                            if (prefs.getBoolean("IsSound", true)) {
                                playButtonSound(R.raw.button_tap);
                            }

                            if (feedbackAnswer.equalsIgnoreCase("")) {

                                noButton.setText("No, thanks");
                                yesButton.setText("Ok, sure");

                                titleView.setText("Would you mind giving us some feedback?");
                                feedbackAnswer = "No";
                                feedbackStage = "Feedback";

                            } else {
                                rateDialog.dismiss();
                                SharedPreferences.Editor e = prefs.edit();
                                e.putString("Rate", "true");
                                e.apply();
                            }
                        }
                    });

                    // Yes button, by stage: with no stage yet, it asks for a Play Store rating and
                    // sets the stage to Yes. A second Yes stores Rate and calls rateApp. Yes after
                    // No (stage Feedback) stores Rate and opens AppFeedbackActivity. For example,
                    // pressing No and then Yes leaves the stage at Feedback, so the feedback
                    // screen opens.
                    yesButton.setOnClickListener(new View.OnClickListener() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onClick(View v) {
                            if (prefs.getBoolean("IsSound", true)) {
                                playButtonSound(R.raw.button_tap);
                            }

                            if (feedbackStage.equalsIgnoreCase("")) {

                                noButton.setText("No, thanks");
                                yesButton.setText("Ok, sure");

                                titleView.setText("How about a rating on the Play Store, then?");

                                feedbackStage = "Yes";
                                feedbackAnswer = "Yes";

                            } else if (feedbackStage.equalsIgnoreCase("Yes")) {
                                SharedPreferences.Editor e = prefs.edit();
                                e.putString("Rate", "true");
                                e.apply();
                                rateDialog.dismiss();

                                rateApp();

                            } else if (feedbackStage.equalsIgnoreCase("Feedback")) {
                                rateDialog.dismiss();
                                SharedPreferences.Editor e = prefs.edit();
                                e.putString("Rate", "true");
                                e.apply();

                                Intent intent = new Intent(activity, AppFeedbackActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);

                            }
                        }
                    });
                } else {
                    // A second press within two seconds opens the home screen, finishes this
                    // activity, and then calls System.exit(0), which ends the whole process rather
                    // than just this screen.
                    if (backPressedOnce) {
                        handler = null;

                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        System.exit(0);


                    } else {
                        // The first press sets the flag, and a Handler clears it 2000 ms later, so
                        // the second press must come within that window to exit.
                        backPressedOnce = true;

                        Toast.makeText(this, "Please press again to exit", Toast.LENGTH_SHORT).show();
                        handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                backPressedOnce = false;
                            }
                        }, 2000);
                    }
                }
            } else {
                // Same double-press exit, used when the rating has been handled or was never
                // enabled.
                if (backPressedOnce) {
                    handler = null;
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                    System.exit(0);


                } else {
                    backPressedOnce = true;

                    Toast.makeText(this, "Please press again to exit", Toast.LENGTH_SHORT).show();
                    handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backPressedOnce = false;
                        }
                    }, 2000);
                }
            }
        }
    }
}
