/*
 * Shows a two-page pager of recent and downloaded media and acts on the files the user selects
 * there. Recent files can be copied into a download folder, either set can be shared through a
 * FileProvider, and downloaded files can be deleted. The activity holds the selected lists and the
 * static selectedCount, while static flags on GalleryAdapter and MediaSelectionAdapter drive the
 * checkboxes; saving, deleting, going back and switching tabs reset both sides before asking the
 * fragments to redraw. onCreate wires the views and then fetches Firebase Remote Config, and only
 * a successful fetch loads the banner and the launch interstitial. A second interstitial loads
 * each time the share button is tapped and is shown when the share activity returns.
 */
package com.lorrilio.punjabi.video.status.abc.design;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.lorrilio.punjabi.video.status.abc.adapters.GalleryAdapter;
import com.lorrilio.punjabi.video.status.abc.adapters.LikedTabPagerAdapter;
import com.lorrilio.punjabi.video.status.abc.adapters.MediaSelectionAdapter;
import com.lorrilio.punjabi.video.status.abc.databinding.CustomTabBinding;
import com.lorrilio.punjabi.video.status.abc.databinding.DashboardBinding;
import com.lorrilio.punjabi.video.status.abc.fragments.DownloadedFragment;
import com.lorrilio.punjabi.video.status.abc.fragments.NewMediaFragment;
import com.lorrilio.punjabi.video.status.abc.model.ImageAsset;
import com.lorrilio.punjabi.video.status.abc.utils.AppIntroActivity;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;
import com.lorrilio.punjabi.video.status.abc.utils.FileUtils;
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
import java.util.ArrayList;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/*
Ads use the network named by the remote config key "ad_network_pvs":
Google ads when it is "google", otherwise Facebook ads if the Facebook app is installed, else Google ads.
 */

public class DashboardSDActivity extends AppCompatActivity {
    /**
     * Generated binding for activity_dashboard_sd, set in onCreate; every handler and lifecycle
     * method below reads it, so they all rely on onCreate having run.
     */
    DashboardBinding binding;
    /**
     * Alias of binding.tvSelectedCount; the select-all handler writes selectedCount into it.
     */
    public TextView selectedCountView;
    /**
     * Static, so the count outlives this instance and is shared with any code reading
     * DashboardSDActivity.selectedCount; it is reset to 0 on save, delete, back, tab switch and
     * remove-all.
     */
    public static int selectedCount = 0;
    /**
     * Set to this in onCreate and used wherever a Context is needed inside anonymous listeners.
     */
    Activity activity;

    /**
     * Assets checked on the Recent page; downloadSelectedFiles copies these, and share reads them
     * when page 0 is selected.
     */
    public ArrayList<ImageAsset> selectedRecentFiles = new ArrayList<>();
    /**
     * Assets checked on the Downloaded page; delete reads them, and share reads them when page 1
     * is selected.
     */
    public ArrayList<ImageAsset> selectedDownloadedFiles = new ArrayList<>();

    public LikedTabPagerAdapter pagerAdapter;

    /**
     * True after select-all has checked everything on a page; the select-all button toggles on it,
     * so a second tap unchecks all.
     */
    boolean selectionMode = false;

    private FirebaseRemoteConfig remoteConfig;

    //////////////////////////////////////////////
    //declare ads here
    InterstitialAd googleInterstitialAdSecondary;
    /**
     * Kept apart from googleInterstitialAd and fbInterstitialAd, so the ad loaded for sharing
     * doesn't replace the launch interstitial; prepareShareInterstitialAd fills one of this pair
     * and onActivityResult shows whichever is loaded.
     */
    private com.facebook.ads.InterstitialAd fbInterstitialAdSecondary;

    InterstitialAd googleInterstitialAd;
    com.facebook.ads.AdView fbBannerAd;
    private com.facebook.ads.InterstitialAd fbInterstitialAd;

    /**
     * Guards MobileAds.initialize so the SDK is initialized at most once per activity instance,
     * whichever ad method runs first.
     */
    boolean adsInitialized = false;

    /**
     * Request code passed to startActivityForResult by the share button; onActivityResult shows
     * the share interstitial only for results carrying it.
     */
    private final int requestCode = 123;

    /**
     * Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0 when no
     * such resource exists, and the method then returns 0, so the spacer views get no height.
     */
    private int getStatusBarHeight(Activity activity){
        int result = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Replaces each tab's default view with an inflated custom_tab_view that holds an icon and a
     * title in the tab font. It calls tabLayout.getTabAt(i), so it must run after
     * setupWithViewPager has created one tab per page; onCreate calls them in that order. Only
     * pages 0 and 1 get an icon.
     */
    private void setupTabs(Activity activity, ViewPager pager, TabLayout tabLayout){
        Typeface mTypeface = Typeface.createFromAsset(activity.getApplicationContext().getAssets(),this.activity.getResources().getString(R.string.tab_font));
        for(int i=0;i<pager.getAdapter().getCount();i++){
            CustomTabBinding customTabBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.custom_tab_view, null, false);

            customTabBinding.customTabText.setTypeface(mTypeface);
            customTabBinding.customTabText.setTypeface(mTypeface);

            if(i==0){
                customTabBinding.customTabIcon.setImageResource(R.drawable.ic_recent);
            }else if(i==1){
                customTabBinding.customTabIcon.setImageResource(R.drawable.ic_downloaded_file);
            }

            // The page shown at setup time gets colorPrimary on its text and icon, and every other
            // tab a fixed color; the tab listener later moves this highlight through
            // pagerAdapter.highlightTab and resetTab.
            if(i == pager.getCurrentItem()){
                customTabBinding.customTabText.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                customTabBinding.customTabIcon.setColorFilter(activity.getResources().getColor(R.color.colorPrimary));
            }else{
                customTabBinding.customTabText.setTextColor(Color.parseColor("#AAAAAA"));
                customTabBinding.customTabIcon.setColorFilter(Color.parseColor("#AAAAAA"));
            }

            // The title comes from the adapter, so with setupPager's list, page 0 reads "Recent"
            // and page 1 reads "Downloaded".
            customTabBinding.customTabText.setText(pager.getAdapter().getPageTitle(i));

            tabLayout.getTabAt(i).setCustomView(customTabBinding.getRoot());
        }
    }

    /**
     * Asks the PackageManager for the package's ApplicationInfo only to test whether it is
     * present; NameNotFoundException means not installed, so the method returns false.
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
     * Plays a raw sound resource for a button tap, only when AppPrefs reports sound is on. The
     * completion listener releases each player when playback ends, so every tap creates and frees
     * its own MediaPlayer; any exception is printed and the tap carries on.
     */
    private void playSound(int soundId){

        if(AppPrefs.isSoundOn(activity)){


            MediaPlayer mediaPlayer = MediaPlayer.create(activity, soundId);
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(activity, soundId);
                } else {
                    mediaPlayer.start();
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        mediaPlayer.release();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Fetches with a cache expiration of 3600 seconds, so values fetched within the last hour are
     * reused instead of hitting the network. The listener is scoped to this activity, so the Tasks
     * API removes it when the activity stops.
     */
    private void loadRemoteConfig() {

        remoteConfig.fetch(3600L)
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        String status = "task unsuccess";

                        if (task.isSuccessful()) {
                            // activateFetched must run before the ad loaders, because they read
                            // ad_network_pvs, show and duration through getString, which returns
                            // only activated values or the XML defaults.
                            remoteConfig.activateFetched();

                            // Ads are requested only here, after a successful fetch; when the
                            // fetch fails, neither the banner nor the launch interstitial is
                            // loaded.
                            loadBannerAd();
                            showInterstitialAd();

                            status = "task success";
                            Log.d("TAG", status);
                             // Reused for logging: on success the second log prints the ad network
                             // value, and on failure it prints "task unsuccess".
                             status = remoteConfig.getString("ad_network_pvs");
                        }



                        Log.d("TAG", status);
                    }
                });
    }

    /**
     * Builds and loads the launch interstitial on the network chosen as described above. Loading
     * starts at once, but whether to show is decided inside onAdLoaded, so the ad can appear
     * whenever the request completes.
     */
    private void showInterstitialAd() {

        if (remoteConfig.getString("ad_network_pvs").equalsIgnoreCase("google")) {

            if (!adsInitialized) {
                MobileAds.initialize(getApplicationContext(), getString(R.string.ads_app_id));
            }

            adsInitialized = true;
            // A new InterstitialAd is made on each call, and the field keeps only the latest.
            googleInterstitialAd = new InterstitialAd(this);
            googleInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
            AdRequest adRequest = new AdRequest.Builder().build();

            googleInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Show gate: the remote value show must equal "true" exactly (case-sensitive),
                    // and more than duration milliseconds must have passed since the last ad
                    // stored in AppPrefs. For example, with duration "60000" and the last ad 30000
                    // ms ago, 30000 > 60000 is false, so nothing shows; at 90000 ms ago it shows.
                    // A non-numeric duration makes Long.parseLong throw NumberFormatException
                    // inside the callback.
                    if (remoteConfig.getString("show").equals("true")) {
                        if (System.currentTimeMillis() - AppPrefs.getLastAdDate(activity) > Long.parseLong(remoteConfig.getString("duration"))) {

                            if (googleInterstitialAd != null) {
                                if (googleInterstitialAd.isLoaded()) {
                                    googleInterstitialAd.show();
                                }
                            }

                            // Recording the time starts a new quiet period shared by all three
                            // branches, since they read and write the same AppPrefs value.
                            AppPrefs.setLastAdDate(activity, System.currentTimeMillis());
                        }

                    }

                }

            });

            googleInterstitialAd.loadAd(adRequest);



        }else{
            //FACEBOOK INTERSTITIAL AD
            if (isPackageInstalled("com.facebook.katana")) {

                this.fbInterstitialAd = new com.facebook.ads.InterstitialAd(activity, getResources().getString(R.string.fb_interstitial_id));
                this.fbInterstitialAd.loadAd();
                // The try covers only the listener setup; a failure there is printed and logged to
                // Crashlytics with an FBAd prefix.
                try {

                    this.fbInterstitialAd.setAdListener(new com.facebook.ads.AbstractAdListener() {
                        @Override
                        public void onAdLoaded(com.facebook.ads.Ad ad) {
                            super.onAdLoaded(ad);

                            // Same show gate and shared timestamp as the Google branch.
                            if (remoteConfig.getString("show").equals("true")) {
                                if (System.currentTimeMillis() - AppPrefs.getLastAdDate(activity) > Long.parseLong(remoteConfig.getString("duration"))) {

                                    if (fbInterstitialAd != null) {
                                        if (fbInterstitialAd.isAdLoaded()) {
                                            fbInterstitialAd.show();
                                        }
                                    }
                                    AppPrefs.setLastAdDate(activity, System.currentTimeMillis());
                                }

                            }

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.log("FBAd>>>" + e.getMessage());
                }


            } else {
                // Fallback when the Facebook app is absent; it matches the Google branch above,
                // show gate included.
                if (!adsInitialized) {
                    MobileAds.initialize(getApplicationContext(), getString(R.string.ads_app_id));
                }

                adsInitialized = true;
                googleInterstitialAd = new InterstitialAd(this);
                googleInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
                AdRequest adRequest = new AdRequest.Builder().build();

                googleInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        if (remoteConfig.getString("show").equals("true")) {
                            if (System.currentTimeMillis() - AppPrefs.getLastAdDate(activity) > Long.parseLong(remoteConfig.getString("duration"))) {

                                if (googleInterstitialAd != null) {
                                    if (googleInterstitialAd.isLoaded()) {
                                        googleInterstitialAd.show();
                                    }
                                }
                                AppPrefs.setLastAdDate(activity, System.currentTimeMillis());
                            }

                        }

                    }

                });

                googleInterstitialAd.loadAd(adRequest);
            }

        }

    }

    /**
     * Loads the banner on the chosen network. The Google banner is the adView already in the
     * layout, and its visibility follows load success or failure. The Facebook banner is built in
     * code and added to banner_container, which becomes visible only once an ad loads.
     */
    private void loadBannerAd() {
        // Load Ads
        if (remoteConfig.getString("ad_network_pvs").equalsIgnoreCase("google")) {

           AdRequest adRequest = new AdRequest.Builder().build();
            // Visibility changes come only from the listener callbacks attached after this
            // request.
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


        } else {

            if (isPackageInstalled("com.facebook.katana")) {

                fbBannerAd = new com.facebook.ads.AdView(activity, getResources().getString(R.string.fb_banner_id), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                final LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
                // Each call adds a new AdView to the container; fbBannerAd keeps the latest so
                // onDestroy can destroy it.
                adContainer.addView(fbBannerAd);
                fbBannerAd.loadAd();

                fbBannerAd.setAdListener(new com.facebook.ads.AbstractAdListener() {
                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {
                        super.onAdLoaded(ad);
                        adContainer.setVisibility(View.VISIBLE);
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

    /**
     * Copies each selected recent file into the download folder, skipping any file whose title
     * already exists there, and passes each new copy to FileUtils.scanFile. On success it clears
     * the selection, resets GalleryAdapter's static flags and refreshes both pages so the
     * Downloaded page lists the new files.
     */
    private void downloadSelectedFiles(){
        if(selectedRecentFiles!=null&&selectedRecentFiles.size()>0&&selectedRecentFiles.size()>0){
            String destPath = getDownloadDirectory();

            try {

                for (ImageAsset asset : selectedRecentFiles) {

                    String sourcePath = asset.getUrl();
                    // Both paths rely on getDownloadDirectory's trailing separator, so appending
                    // the name gives a full file path.
                    String existPath = getDownloadDirectory() + asset.getTitle();

                    // The existence check uses asset.getTitle(), while the gallery refresh uses
                    // the last path segment of the source path, so the two names must agree.
                    if (!(new File(existPath).exists())) {
                        // copyFileToDirectory keeps the source's file name, so the scanned path
                        // takes the text after the last '/' of sourcePath; a source "/a/b/abc.jpg"
                        // gives destPath + "abc.jpg".
                        org.apache.commons.io.FileUtils.copyFileToDirectory(new File(sourcePath), new File(destPath));
                        FileUtils.scanFile(activity, new File(destPath + sourcePath.substring(sourcePath.lastIndexOf('/') + 1)));
                    }
                }
                Toast.makeText(activity, "Downloaded successfully!", Toast.LENGTH_SHORT).show();

                selectedRecentFiles.clear();
                selectedCount = 0;
                binding.menuLayoutSelect.setVisibility(View.GONE);
                binding.tvAppTitle.setVisibility(View.VISIBLE);
                GalleryAdapter.showCheckboxes=false;
                GalleryAdapter.selectionMode = false;
                GalleryAdapter.checkMode = 0;


                ((DownloadedFragment)pagerAdapter.getFragment(1)).refresh();
                ((NewMediaFragment)pagerAdapter.getFragment(0)).refreshMedia();

            } catch (IOException e) {
                // An IOException stops the loop: copies made so far stay, but no toast appears,
                // and the selection and adapter flags keep their state.
                return;
            }

        }else{
            // Reached when nothing is selected, including when the list is null.
            Toast.makeText(activity, "No files selected!",Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Builds the download folder under external storage as app_name/"Status Downloader - " +
     * app_name on API 19 and later, or with "Status Downloader By " below 19. For app_name "X" on
     * API 21 the result is "<external storage>/X/Status Downloader - X/".
     */
    private String getDownloadDirectory() {
        File file;
        if (Build.VERSION.SDK_INT < 19) {
            file = new File(Environment.getExternalStorageDirectory() + File.separator + activity.getResources().getString(R.string.app_name) + File.separator + "Status Downloader By " + activity.getResources().getString(R.string.app_name) + File.separator) ;
        } else {
            file = new File(Environment.getExternalStorageDirectory() + File.separator + activity.getResources().getString(R.string.app_name) +  File.separator + "Status Downloader - " + activity.getResources().getString(R.string.app_name) + File.separator);
        }
        if (!file.exists()) {
            // mkdir creates only the last folder level; the method returns the path whether or not
            // creation succeeded.
            file.mkdir();
        }

        // The trailing separator lets callers append a file name directly.
        return file.getPath() + File.separator;

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with Calligraphy lets font attributes in this activity's
        // layouts take effect.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Loads, without showing, the interstitial used after sharing; the share button calls it right
     * after launching the share activity, so the ad can load while that activity is open. Unlike
     * showInterstitialAd it has no show/duration gate, so onActivityResult shows it after any
     * share return once it has loaded.
     */
    public void prepareShareInterstitialAd() {
        if (remoteConfig.getString("ad_network_pvs").equalsIgnoreCase("google")) {

            if (!adsInitialized) {

                MobileAds.initialize(getApplicationContext(), getString(R.string.ads_app_id));

            }
            adsInitialized = true;
            googleInterstitialAdSecondary = new InterstitialAd(this);
            googleInterstitialAdSecondary.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

            AdRequest adRequest = new AdRequest.Builder().build();
            googleInterstitialAdSecondary.loadAd(adRequest);
            // Returning here keeps the Facebook check below for non-google values only.
            return;
        }


        if (isPackageInstalled("com.facebook.katana")) {
            try {

                // Failures while constructing or loading are printed and logged to Crashlytics
                // with an FBAd prefix.
                fbInterstitialAdSecondary = new com.facebook.ads.InterstitialAd(activity, getResources().getString(R.string.fb_interstitial_id));
                fbInterstitialAdSecondary.loadAd();

            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.log("FBAd>>>" + e.getMessage());
            }


        }else{
            if (!adsInitialized) {
                MobileAds.initialize(getApplicationContext(), getString(R.string.ads_app_id));
            }

            adsInitialized = true;

            googleInterstitialAdSecondary = new InterstitialAd(this);
            googleInterstitialAdSecondary.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

            AdRequest adRequest = new AdRequest.Builder().build();
            googleInterstitialAdSecondary.loadAd(adRequest);
        }
    }


    /**
     * Creates the adapter with two titles, so the pager has exactly two pages: 0 for recent media
     * and 1 for downloaded files. Every getFragment cast in this class assumes these indices.
     */
    public void setupPager(ViewPager viewPager) {
        ArrayList<String > titles = new ArrayList<String>();
        titles.add("Recent");
        titles.add("Downloaded");

        pagerAdapter = new LikedTabPagerAdapter(getSupportFragmentManager(),titles);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Shows the selection bar with delete and without save; it changes neither selectedCount nor
     * the adapters' flags.
     */
    public void showNormalActions(){
        binding.menuLayoutSelect.setVisibility(View.VISIBLE);
        binding.tvAppTitle.setVisibility(View.GONE);
        binding.ibSave.setVisibility(View.GONE);
        binding.ibHelp.setVisibility(View.GONE);
        binding.ibDelete.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the selection bar with save instead of delete and adds one to the static selectedCount
     * on each call; selectedCountView is not updated here.
     */
    public void showSelectionActions(){
        binding.menuLayoutSelect.setVisibility(View.VISIBLE);
        binding.ibSave.setVisibility(View.VISIBLE);
        binding.ibHelp.setVisibility(View.GONE);
        binding.tvAppTitle.setVisibility(View.GONE);
        binding.ibDelete.setVisibility(View.GONE);
        selectedCount +=1;

    }

    /**
     * Shows whichever share interstitial is loaded when the share activity returns, whatever
     * resultCode it reports; other request codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCodeOuter, int resultCode, Intent data) {
        if (requestCodeOuter == requestCode) {

            if (googleInterstitialAdSecondary != null) {
                if (googleInterstitialAdSecondary.isLoaded()) {
                    googleInterstitialAdSecondary.show();
                }

            }

            if (fbInterstitialAdSecondary != null) {
                if (fbInterstitialAdSecondary.isAdLoaded()) {
                    fbInterstitialAdSecondary.show();

                }
            }
        }
    }

    /**
     * Back first leaves selection mode on the current page and finishes the activity only when
     * that page has no active selection; each page checks its own adapter's static flag. With two
     * pages, no other position occurs.
     */
    @Override
    public void onBackPressed() {

        if (binding.tabsDashboard.getSelectedTabPosition()==0) {

            if(GalleryAdapter.showCheckboxes){
                // Resets the activity's and GalleryAdapter's selection state together and reloads
                // the recent list, so the checkboxes go away.
                selectedRecentFiles.clear();
                selectionMode = false;
                selectedCount = 0;

                GalleryAdapter.selectionMode = false;
                GalleryAdapter.checkMode = 0;
                GalleryAdapter.showCheckboxes=false;
                ((NewMediaFragment)pagerAdapter.getFragment(0)).refreshMedia();
                binding.menuLayoutSelect.setVisibility(View.GONE);
                binding.tvAppTitle.setVisibility(View.VISIBLE);
                binding.ibHelp.setVisibility(View.VISIBLE);
            }else{
                super.onBackPressed();
            }
        } else if (binding.tabsDashboard.getSelectedTabPosition()==1){
            if(MediaSelectionAdapter.selectionMode){


                // Same reset for the Downloaded page, clearing MediaSelectionAdapter's flags and
                // then calling updateEmptyState on that fragment.
                selectedDownloadedFiles.clear();
                selectionMode = false;
                selectedCount = 0;

                MediaSelectionAdapter.showCheckboxes =false;
                MediaSelectionAdapter.checkState = 0;
                MediaSelectionAdapter.selectionMode = false;
                ((DownloadedFragment)pagerAdapter.getFragment(1)).updateEmptyState();
                binding.menuLayoutSelect.setVisibility(View.GONE);
                binding.tvAppTitle.setVisibility(View.VISIBLE);
                binding.ibHelp.setVisibility(View.VISIBLE);



            }else{
                super.onBackPressed();
            }
        }

    }

    /**
     * Order matters. The views and pager are set up before setupTabs and the tab listener, which
     * read the pager's adapter and tabs. Remote Config is configured last, ending in the fetch
     * that starts the ads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        // On API 19 only, the status bar is made translucent, and a spacer view of status-bar
        // height in colorPrimaryDark is added to the decor view to tint it; this runs before
        // setContentView.
        if (Build.VERSION.SDK_INT == 19) {
            Window w = getWindow();
            w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int resID = getStatusBarHeight(this);
            View customView = new View(this);
            customView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            customView.getLayoutParams().height = resID;
            ((ViewGroup) w.getDecorView()).addView(customView);
            customView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        }


        binding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard_sd);
        activity = this;

        // Also on API 19, the layout's statusBar view is sized to the status-bar height and shown,
        // keeping content below the translucent bar.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT){



            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity) );

            binding.statusBar.setLayoutParams(lp);
            binding.statusBar.setVisibility(View.VISIBLE);
        }

        selectedCountView = binding.tvSelectedCount;

        // The selection bar starts hidden; showNormalActions and showSelectionActions show it, and
        // the reset paths hide it again.
        binding.menuLayoutSelect.setVisibility(View.GONE);

        // pagerAdapter is bound to vpDash, the pager whose fragments the casts below use.
        setupPager(binding.vpDash);
        binding.tabsDashboard.setupWithViewPager(binding.vpDash);


        binding.ibBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound(R.raw.button_tap);
                onBackPressed();
            }
        });

        // Select-all toggles on selectionMode. The page it acts on is chosen by
        // GalleryAdapter.showCheckboxes, not by the selected tab: page 0 when the recent
        // checkboxes are visible, otherwise page 1. Checking all sets the adapter mode to 1,
        // copies the fragment's whole list into the selection and sets the count to its size, so
        // 12 recent items give selectedCount 12. Removing all sets mode 2 and empties the
        // selection.
        binding.ibSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                playSound(R.raw.button_tap);
                if(!DashboardSDActivity.this.selectionMode){
                    //check all

                    if(GalleryAdapter.showCheckboxes){
                        GalleryAdapter.checkMode = 1;
                        ((NewMediaFragment)pagerAdapter.getFragment(0)).updateEmptyView();
                        selectedRecentFiles.clear();
                        selectedRecentFiles.addAll(((NewMediaFragment)pagerAdapter.getFragment(0)).mediaItems);
                        selectionMode = true;
                        selectedCount = selectedRecentFiles.size();
                    }else{
                        MediaSelectionAdapter.checkState = 1;
                        ((DownloadedFragment)pagerAdapter.getFragment(1)).updateEmptyState();
                        ((DownloadedFragment)pagerAdapter.getFragment(1)).updateEmptyState();
                        selectedDownloadedFiles.clear();
                        selectedDownloadedFiles.addAll(((DownloadedFragment)pagerAdapter.getFragment(1)).downloadedFiles);
                        selectionMode = true;
                        selectedCount = selectedDownloadedFiles.size();
                    }

                }else{ //remove all
                    if(DashboardSDActivity.this.selectionMode) {

                        if(GalleryAdapter.showCheckboxes){
                            GalleryAdapter.checkMode = 2;
                            ((NewMediaFragment)pagerAdapter.getFragment(0)).updateEmptyView();
                            selectedRecentFiles.clear();
                            selectedCount = 0;
                            selectionMode = false;
                        }else{
                            MediaSelectionAdapter.checkState = 2;
                            ((DownloadedFragment)pagerAdapter.getFragment(1)).updateEmptyState();
                            selectedDownloadedFiles.clear();
                            selectionMode = false;
                            selectedCount = 0;
                        }
                    }
                }

                // The label shows the count after either branch, including 0 after remove-all.
                selectedCountView.setText(String.valueOf(selectedCount));


            }
        });

        // The help button is shown again whether or not the copy succeeded.
        binding.ibSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound(R.raw.button_tap);
                downloadSelectedFiles();
                binding.ibHelp.setVisibility(View.VISIBLE);
            }
        });

        binding.ibShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound(R.raw.button_tap);


                // Shares several files at once; the subject carries the app name, and the text
                // carries the share text and the store link.
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing by "+getResources().getString(R.string.app_name));
                shareIntent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.share_text_sd) + "\n\nClick here to install:\n" + activity.getResources().getString(R.string.app_playstore_path) + "\n");
                shareIntent.setType("image/*,video/*");

                ArrayList<Uri> uris = new ArrayList<Uri>();
                if(binding.tabsDashboard.getSelectedTabPosition()==0) {
                    for (ImageAsset asset : selectedRecentFiles) {
                        File fileIn = new File(asset.getUrl());
                        // The authority is the package name plus ".provider" and must match a
                        // FileProvider declared under that authority, or getUriForFile throws
                        // IllegalArgumentException. Content URIs let the receiving app read the
                        // files without raw paths.
                        Uri u = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", fileIn);
                        uris.add(u);
                    }

                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);

                    // The share starts only when the static selectedCount is above 0; otherwise a
                    // toast reports the empty selection.
                    if(selectedCount>0)
                        startActivityForResult(shareIntent,requestCode);
                    else
                        Toast.makeText(activity,"No files selected!",Toast.LENGTH_SHORT).show();
                }else{
                    for (ImageAsset asset : selectedDownloadedFiles) {
                        File fileIn = new File(asset.getUrl());
                        Uri u = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", fileIn);
                        uris.add(u);
                    }
                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                    if(selectedCount>0)
                        startActivityForResult(shareIntent,requestCode);
                    else
                        Toast.makeText(activity,"No files selected!",Toast.LENGTH_SHORT).show();

                }

                // Runs after either branch, even when no share was started, so every tap loads a
                // share interstitial.
                prepareShareInterstitialAd();
            }
        });

        // Delete acts only on selectedDownloadedFiles, whichever page is showing, and asks for
        // confirmation first; "No" just dismisses the dialog.
        binding.ibDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                playSound(R.raw.button_tap);
                if(selectedDownloadedFiles.size()>0) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("Do you want to delete " + selectedDownloadedFiles.size() + " file(s)?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Each file is deleted on disk, removed from the fragment's list by
                            // equals, and passed to FileUtils.scanFile; the result of delete()
                            // does not change the flow.
                            for(int i=0;i<selectedDownloadedFiles.size();i++){
                                File fileDelete = new File(selectedDownloadedFiles.get(i).getUrl());
                                fileDelete.delete();
                                ((DownloadedFragment)pagerAdapter.getFragment(1)).downloadedFiles.remove(selectedDownloadedFiles.get(i));
                                FileUtils.scanFile(activity, fileDelete);
                            }

                            Toast.makeText(activity,"Deleted successfully!",Toast.LENGTH_SHORT).show();
                            // After the loop, the Downloaded page's selection state is reset and
                            // both pages are refreshed.
                            selectedCount = 0;
                            MediaSelectionAdapter.selectionMode  = false;
                            MediaSelectionAdapter.showCheckboxes = false;
                            MediaSelectionAdapter.checkState = 0;
                            ((DownloadedFragment)pagerAdapter.getFragment(1)).updateEmptyState();
                            selectedDownloadedFiles.clear();
                            ((NewMediaFragment)pagerAdapter.getFragment(0)).refreshMedia();
                            binding.menuLayoutSelect.setVisibility(View.GONE);
                            binding.tvAppTitle.setVisibility(View.VISIBLE);
                            binding.ibHelp.setVisibility(View.VISIBLE);
                        }
                    });
                    builder.setNegativeButton("No", null);
                    builder.show();
                }else{
                    Toast.makeText(activity,"No files selected!",Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Runs after setupWithViewPager, which created the tabs it customizes.
        setupTabs(activity, binding.vpDash, binding.tabsDashboard);

        // Any tab switch discards the selection on either page, resetting the static flags and
        // lists, then moves the highlight to the new tab.
        binding.tabsDashboard.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.menuLayoutSelect.setVisibility(View.GONE);
                binding.tvAppTitle.setVisibility(View.VISIBLE);
                binding.ibHelp.setVisibility(View.VISIBLE);

                selectedCount = 0;
                if(GalleryAdapter.showCheckboxes){
                    GalleryAdapter.showCheckboxes=false;
                    GalleryAdapter.selectionMode=false;
                    GalleryAdapter.checkMode = 0;
                    selectedRecentFiles.clear();
                    ((NewMediaFragment)pagerAdapter.getFragment(0)).refreshMedia();
                }else if(MediaSelectionAdapter.selectionMode){
                    MediaSelectionAdapter.selectionMode=false;
                    MediaSelectionAdapter.showCheckboxes=false;
                    MediaSelectionAdapter.checkState=0;
                    selectedDownloadedFiles.clear();
                    ((DownloadedFragment)pagerAdapter.getFragment(1)).updateEmptyState();
                }

                // The Downloaded page is asked to update whenever it becomes current, even without
                // a prior selection.
                if(tab.getPosition()==1){
                    ((DownloadedFragment)pagerAdapter.getFragment(1)).updateEmptyState();
                }

                pagerAdapter.highlightTab(activity, binding.tabsDashboard, tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // resetTab undoes highlightTab's styling on the tab being left.
                pagerAdapter.resetTab(binding.tabsDashboard,tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        binding.ibHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound(R.raw.button_tap);
                Intent i = new Intent(activity, AppIntroActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing AppIntroActivity in the task forward
                // by clearing the activities above it.
                startActivity(i);
            }
        });



        // Default settings plus XML defaults from R.xml.remote_config, so getString has values
        // before any fetch is activated.
        this.remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder().build();
        this.remoteConfig.setConfigSettings(remoteConfigSettings);
        this.remoteConfig.setDefaults(R.xml.remote_config);
        // Started last, after the views exist, because a successful fetch loads the banner into
        // binding.adView and banner_container.
        loadRemoteConfig();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The layout banner is destroyed with the activity; fbBannerAd is non-null only if the
        // Facebook banner was created.
        if (binding.adView != null) {
            binding.adView.destroy();
        }

        if (fbBannerAd != null) {
            fbBannerAd.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The Google banner is paused and resumed along with the activity, as the AdView lifecycle
        // expects.
        if (binding.adView != null) {
            binding.adView.pause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only forwards to the superclass; no permission result is handled here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (binding.adView != null) {
            binding.adView.resume();
        }

    }



}
