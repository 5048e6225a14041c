/*
 * Shows a two-column grid of items for the category whose id and title arrive as the "CatID" and
 * "CatName" intent extras, loading them page by page from ApiService.getPunjabiDpList. Each page
 * is sent the comma-joined ids already loaded and the device's ANDROID_ID. A successful response
 * is appended to dpList, which DpAdapter shares. The loadingMore and refreshing flags keep
 * pull-to-refresh, endless scrolling and the first load from overlapping, and any failure opens a
 * retry dialog. Banner and interstitial ads are requested only after a Firebase Remote Config
 * fetch succeeds. The "ad_network_pvs" value and whether the com.facebook.katana package is
 * installed decide between Google and Facebook ads.
 */
package com.lorrilio.punjabi.video.status.abc.design;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.lorrilio.punjabi.video.status.abc.adapters.DpAdapter;
import com.lorrilio.punjabi.video.status.abc.databinding.DpListBinding3;
import com.lorrilio.punjabi.video.status.abc.model.Clip;
import com.lorrilio.punjabi.video.status.abc.model.ClipResponse;
import com.lorrilio.punjabi.video.status.abc.network.ApiClients;
import com.lorrilio.punjabi.video.status.abc.network.ApiService;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;
import com.lorrilio.punjabi.video.status.abc.utils.EndlessScrollListener;
import com.lorrilio.punjabi.video.status.abc.utils.NetworkUtils;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PunjabiDPListActivity extends AppCompatActivity {

    DpListBinding3 binding;
    Activity activity;
    /**
     * The same list object is handed to DpAdapter in onCreate, so every change made to it here
     * must be followed by a notify call on dpAdapter to keep the grid in step.
     */
    ArrayList<Clip> dpList = new ArrayList<>();
    String catName;
    int catId;
    /**
     * Built up as ",id1,id2,..." from every item received since the last reset. It is sent with
     * each request and cleared only by pull-to-refresh.
     */
    private String loadedIds = "";
    DpAdapter dpAdapter;
    private String androidId = "";
    EndlessScrollListener scrollListener;
    /**
     * Ensures MobileAds.initialize runs at most once per activity instance, even if
     * loadInterstitialAd is called again.
     */
    private boolean adMobInitialized = false;
    InterstitialAd interstitialAdMob;
    private com.facebook.ads.InterstitialAd interstitialAdFb;
    private com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig;
    com.facebook.ads.AdView bannerFbAd;
    /**
     * Set while an endless-scroll page request is in flight. Every outcome of loadDpList clears
     * it.
     */
    private boolean loadingMore = false;
    /**
     * Set during the first load and during a pull-to-refresh. While set, paging and fab toggling
     * are blocked and new refreshes are ignored.
     */
    private boolean refreshing = false;
    /**
     * Number of items already announced to the adapter and already added to loadedIds. It marks
     * where the next page's range starts.
     */
    int offset = 0;


    /**
     * Looks up the platform's status_bar_height dimension by name and returns 0 when that resource
     * is not found (identifier 0).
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
     * Requests the next page when a connection is available. It reports failures through
     * showNoInternetDialog: true for a failed or unsuccessful response, false when there is no
     * network. Every path clears loadingMore and refreshing and hides the loaders, so no flag can
     * stay set after an error.
     */
    private void loadDpList(int catId, final String loadedIds, String androidId) {
        if (NetworkUtils.isNetworkAvailable(activity)) {

            ApiService apiService = ApiClients.provideDpRetrofit().create(ApiService.class);
            apiService.getPunjabiDpList(catId, loadedIds, androidId).enqueue(new Callback<ClipResponse>() {

                @Override
                public void onResponse(Call<ClipResponse> call, Response<ClipResponse> response) {

                    // Only a non-null body whose result is "success" (case-insensitive) counts.
                    // Any other body follows the error path, the same as a network failure.
                    if (response != null && response.body() != null && response.body().getResult().equalsIgnoreCase("success")) {

                        dpList.addAll(response.body().getData());

                        // Announces only the newly appended range. For example, with offset 20 and
                        // a page of 10 items the list grows to 30, so items 20 to 29 are inserted.
                        dpAdapter.notifyItemRangeInserted(offset, dpList.size() - offset);


                        // Appends only the new items' ids. Continuing the example, indices 20 to
                        // 29 each add ",id" to loadedIds.
                        for (int i = offset; i < dpList.size(); i++) {

                            PunjabiDPListActivity.this.loadedIds += "," + dpList.get(i).getId();
                        }
                        Log.e("LoadedIDs>>>", PunjabiDPListActivity.this.loadedIds);

                        // Advances the offset past this page, so the next response's range starts
                        // at the new end, 30 in the example.
                        offset = dpList.size();

                        // On a first load or a refresh the scroll listener is attached only after
                        // a page has arrived. That stops endless scrolling from firing on an empty
                        // grid.
                        if (loadingMore) {
                            loadingMore = false;
                            showLoader(false);
                        } else {
                            showLoader(false);
                            binding.rvDpList.addOnScrollListener(scrollListener);
                        }

                        refreshing = false;

                    } else {

                        // Nothing is appended and offset stays the same, so Try Again requests the
                        // same page with the same loadedIds.
                        if (loadingMore) {
                            loadingMore = false;
                        }

                        refreshing = false;
                        showLoader(false);
                        showNoInternetDialog(true);
                    }


                }

                @Override
                public void onFailure(Call<ClipResponse> call, Throwable t) {

                    if (loadingMore) {
                        loadingMore = false;
                    }

                    // Sends the failure message to Crashlytics, then resets state the same way as
                    // an unsuccessful response.
                    com.crashlytics.android.Crashlytics.log("DPList>>>" + t.getMessage());
                    refreshing = false;
                    showLoader(false);
                    showNoInternetDialog(true);

                }
            });

        } else {

            // With no connection nothing is requested. The dialog is shown with false, which
            // selects the "No internet connection!" text.
            if (loadingMore) {
                loadingMore = false;
            }

            refreshing = false;
            showLoader(false);
            showNoInternetDialog(false);
        }
    }


    /**
     * Plays a raw sound resource only when AppPrefs reports sound is on. The completion listener
     * releases the player once playback finishes, so each tap creates and frees its own
     * MediaPlayer.
     */
    private void playSound(int id) {
        if (AppPrefs.isSoundOn(activity)) {
            MediaPlayer mp_one = MediaPlayer.create(activity, id);
            try {

                if (mp_one.isPlaying()) {
                    mp_one.stop();
                    mp_one.release();
                    mp_one = MediaPlayer.create(activity, id);
                }
                mp_one.start();

                mp_one.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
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
     * Showing affects only the full-screen progressDpList. Hiding clears both it and the bottom
     * load-more spinner, so a single call ends either kind of load.
     */
    private void showLoader(boolean isShow) {

        if (isShow) {
            binding.progressDpList.setVisibility(View.VISIBLE);
        } else {
            binding.progressDpList.setVisibility(View.GONE);
            binding.progressLoadMore.setVisibility(View.GONE);
        }

    }


    /**
     * Fetches with a 3600-second cache expiry. Ads are requested only from the success branch, so
     * a failed fetch leaves the screen without ads.
     */
    private void fetchRemoteConfig() {
        remoteConfig.fetch(3600L).addOnCompleteListener(PunjabiDPListActivity.this, new com.google.android.gms.tasks.OnCompleteListener<Void>() {
            @Override
            public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
                String result;

                if (task.isSuccessful()) {
                    // Activates the fetched values before the ad loaders read "ad_network_pvs",
                    // "show" and "duration".
                    remoteConfig.activateFetched();
                    result = "task success";

                    loadBannerAd();
                    loadInterstitialAd();

                    Log.e("AdDurat>>>", remoteConfig.getString("duration"));

                } else {
                    result = "task unsuccess";
                }
                Log.d("TAG", result);

            }
        });
    }


    /**
     * Chooses the network from "ad_network_pvs". "google" uses AdMob. Any other value uses
     * Facebook if its package is installed, and AdMob otherwise. Each branch shows the ad from its
     * load callback, not right away.
     */
    private void loadInterstitialAd() {

        com.google.android.gms.ads.AdRequest adRequest;

        if (remoteConfig.getString("ad_network_pvs").equalsIgnoreCase("google")) {


            // The flag is set unconditionally afterwards, so a repeat call skips initialization.
            if (!adMobInitialized) {
                com.google.android.gms.ads.MobileAds.initialize(getApplicationContext(), getString(R.string.ads_app_id));
            }
            adMobInitialized = true;

            interstitialAdMob = new InterstitialAd(PunjabiDPListActivity.this);
            interstitialAdMob.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
            adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();

            interstitialAdMob.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    // Shows only when "show" is exactly "true" and more than "duration"
                    // milliseconds have passed since the stored last-ad time. For example, with
                    // duration 60000 and the last ad 30 seconds ago, nothing is shown and the
                    // stored time stays the same.
                    if (remoteConfig.getString("show").equals("true")) {

                        if (System.currentTimeMillis() - AppPrefs.getLastAdDate(activity) > Long.parseLong(remoteConfig.getString("duration"))) {

                            if (interstitialAdMob != null) {
                                if (interstitialAdMob.isLoaded()) {
                                    interstitialAdMob.show();
                                }
                            }

                            // The timestamp is recorded whenever the time check passes, so the
                            // next ad waits a full duration from this moment.
                            AppPrefs.setLastAdDate(activity, System.currentTimeMillis());
                        }

                    }
                }
            });
        } else {

            if (isFacebookInstalled()) {

                // Created with the fb_interstitial_id string resource, and loading starts before
                // the listener is attached.
                interstitialAdFb = new com.facebook.ads.InterstitialAd(activity, getResources().getString(R.string.fb_interstitial_id));

                interstitialAdFb.loadAd();

                try {

                    interstitialAdFb.setAdListener(new com.facebook.ads.AbstractAdListener() {


                        @Override
                        public void onAdLoaded(com.facebook.ads.Ad ad) {
                            super.onAdLoaded(ad);

                            if (remoteConfig.getString("show").equals("true")) {

                                if (System.currentTimeMillis() - AppPrefs.getLastAdDate(activity) > Long.parseLong(remoteConfig.getString("duration"))) {

                                    if (interstitialAdFb != null) {
                                        if (interstitialAdFb.isAdLoaded()) {
                                            interstitialAdFb.show();
                                        }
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

                // Returns early so the Facebook path never reaches the shared AdMob listener and
                // the loadAd call below.
                return;


            } else {
                // Fallback when the network is not "google" and the Facebook package is absent.
                // The AdMob setup here is the same as in the google branch.
                if (!adMobInitialized) {
                    com.google.android.gms.ads.MobileAds.initialize(getApplicationContext(), getString(R.string.ads_app_id));
                }
                adMobInitialized = true;

                interstitialAdMob = new InterstitialAd(PunjabiDPListActivity.this);
                interstitialAdMob.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
                adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();

            }

            // Only reached on the fallback path. The google branch already set its listener and
            // goes straight to the shared loadAd.
            interstitialAdMob.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    if (remoteConfig.getString("show").equals("true")) {

                        if (System.currentTimeMillis() - AppPrefs.getLastAdDate(activity) > Long.parseLong(remoteConfig.getString("duration"))) {

                            if (interstitialAdMob != null) {
                                if (interstitialAdMob.isLoaded()) {
                                    interstitialAdMob.show();
                                }
                            }

                            AppPrefs.setLastAdDate(activity, System.currentTimeMillis());
                        }

                    }
                }
            });
        }

        // Reached on both AdMob paths, where interstitialAdMob and adRequest have both been
        // assigned.
        interstitialAdMob.loadAd(adRequest);

    }


    /**
     * Follows the same network choice as the interstitial. The AdMob banner in the layout is made
     * visible on load and hidden on failure. The Facebook banner is added at runtime into
     * banner_container, which is made visible once an ad loads.
     */
    private void loadBannerAd() {

        if (remoteConfig.getString("ad_network_pvs").equalsIgnoreCase("google")) {

            final com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();

            binding.adView.loadAd(adRequest);
            binding.adView.setAdListener(new com.google.android.gms.ads.AdListener() {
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


            if (isFacebookInstalled()) {


                // A fresh 50dp-high Facebook AdView is created each time and kept in bannerFbAd so
                // onDestroy can destroy it.
                bannerFbAd = new com.facebook.ads.AdView(activity, getResources().getString(R.string.fb_banner_id), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                final LinearLayout bannerContainer = (LinearLayout) findViewById(R.id.banner_container);
                bannerContainer.addView(bannerFbAd);
                bannerFbAd.loadAd();

                bannerFbAd.setAdListener(new com.facebook.ads.AbstractAdListener() {
                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {
                        super.onAdLoaded(ad);
                        bannerContainer.setVisibility(View.VISIBLE);
                    }
                });

                // Returns early so the AdMob fallback below is not also loaded.
                return;
            } else {

                final com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();

                binding.adView.loadAd(adRequest);

                binding.adView.setAdListener(new com.google.android.gms.ads.AdListener() {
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
     * Returns whether the package manager knows the com.facebook.katana package. A
     * NameNotFoundException means it is not installed.
     */
    private boolean isFacebookInstalled() {
        try {
            getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * Wraps the base context with CalligraphyContextWrapper so views in this activity go through
     * that library's font handling.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    /**
     * Builds a non-cancelable retry dialog. value true shows "Connection problem" and false shows
     * "No internet connection!". Try Again re-shows the matching loader and reloads with the
     * current loadedIds. Quit sends the user to the home screen and ends the process.
     */
    @SuppressLint("SetTextI18n")
    public void showNoInternetDialog(boolean value) {
        final Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
        dialog.setContentView(R.layout.dialog_layout_no_internet);
        dialog.setCancelable(false);
        // Skips showing when the activity is finishing, which can happen when a network callback
        // arrives after the user has left.
        if (!this.isFinishing()) {
            dialog.show();
        }
        final CardView cv_TryAgain = (CardView) dialog.findViewById(R.id.cv_try_again);
        CardView cv_QuitApp = (CardView) dialog.findViewById(R.id.cv_quit_app);
        TextView noInternetTv = (TextView) dialog.findViewById(R.id.tv_no_internet);


        final Animation zoomin = AnimationUtils.loadAnimation(activity, R.anim.zoomin);
        final Animation zoomout = AnimationUtils.loadAnimation(activity, R.anim.zoomout);

        cv_TryAgain.setAnimation(zoomin);
        cv_TryAgain.setAnimation(zoomout);


        // the two animations restart each other so the button keeps pulsing
        cv_TryAgain.startAnimation(zoomin);
        zoomin.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                cv_TryAgain.startAnimation(zoomout);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        zoomout.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                cv_TryAgain.startAnimation(zoomin);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        if (value) {
            noInternetTv.setText("Connection problem");
        } else {
            noInternetTv.setText("No internet connection!");
        }

        cv_TryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

                // Picks the full-screen loader or the bottom spinner from loadingMore's current
                // value before reloading.
                if (!loadingMore) {
                    showLoader(true);
                } else {
                    binding.progressLoadMore.setVisibility(View.VISIBLE);
                }

                // Reuses the current loadedIds, so a retry asks for the page that failed rather
                // than starting over.
                loadDpList(catId, loadedIds, androidId);
            }
        });

        cv_QuitApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starts the launcher's home screen, finishes this activity and then calls
                // System.exit(0), so the whole process ends, not just this screen.
                Intent in = new Intent(Intent.ACTION_MAIN);
                in.addCategory(Intent.CATEGORY_HOME);
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(in);
                finish();
                System.exit(0);
            }
        });

    }

    /**
     * Sets up the layout, category extras, device id, remote config, grid, refresh and scroll
     * handling, then starts the first load. refreshing is set before that load so neither refresh
     * nor paging can start until it finishes.
     */
    @SuppressLint("HardwareIds")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // KitKat: translucent status bar with a coloured view drawn behind it
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {

            Window w = getWindow();
            w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusBarHeight = getStatusBarHeight(PunjabiDPListActivity.this);
            View statusBarView = new View(PunjabiDPListActivity.this);
            FrameLayout.LayoutParams params = new
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            statusBarView.setLayoutParams(params);
            statusBarView.getLayoutParams().height = statusBarHeight;

            ((ViewGroup) w.getDecorView()).addView(statusBarView);
            statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

        }

        // The binding is created after the KitKat decor change, and activity is assigned right
        // after. Later helpers use activity as their Context.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_punjabi_dplist);

        activity = this;

        // On KitKat only, the layout's statusBar view is given the status bar's height and made
        // visible so content starts below the translucent bar.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
            binding.statusBar.setLayoutParams(layoutParams);
            binding.statusBar.setVisibility(View.VISIBLE);

        }

        // A missing "CatID" extra falls back to 0 and is sent to the API as-is.
        catId = getIntent().getIntExtra("CatID", 0);
        catName = getIntent().getStringExtra("CatName");

        // The device's ANDROID_ID is sent with every list request.
        androidId = Settings.Secure.getString(activity.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

        binding.toolbar.toolbarTitle.setText(catName);

        binding.toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound(R.raw.button_tap);
                onBackPressed();
            }
        });


        // Default settings and the R.xml.remote_config defaults are applied before
        // fetchRemoteConfig, so reads have values even before a fetch succeeds.
        remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings configSettings = new com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder().build();
        remoteConfig.setConfigSettings(configSettings);
        remoteConfig.setDefaults(R.xml.remote_config);

        fetchRemoteConfig();


        GridLayoutManager gl = new GridLayoutManager(activity, 2);
        // With (i + 1) % 9, positions 8, 17, 26 and so on take both columns, and all other
        // positions take one.
        gl.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {

                // every ninth cell spans both columns
                return (i + 1) % 9 == 0 ? 2 : 1;
            }
        });
        binding.rvDpList.setLayoutManager(gl);

        // DpAdapter receives dpList itself, which is why loadDpList and onRefresh notify the
        // adapter after each change to the list.
        dpAdapter = new DpAdapter(dpList, R.layout.row_layout_dp_list, activity);
        binding.rvDpList.setAdapter(dpAdapter);


        binding.swipeDpList.setColorSchemeColors(getResources().getIntArray(R.array.androidcolors));

        binding.swipeDpList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides the swipe indicator at once, so progressDpList is the only visible loader
                // during a refresh.
                binding.swipeDpList.setRefreshing(false);

                // A refresh is ignored while a paging load or a first-page load is in flight. The
                // ids, offset and list are reset before the first page is requested again.
                if (!loadingMore && !refreshing) {
                    refreshing = true;
                    loadedIds = "";
                    offset = 0;
                    showLoader(true);
                    dpList.clear();
                    dpAdapter.notifyDataSetChanged();
                    loadDpList(catId, loadedIds, androidId);
                }

            }
        });


        // EndlessScrollListener is built on the grid's layout manager. It is attached to the
        // RecyclerView only after a page loads successfully, in loadDpList.
        scrollListener = new EndlessScrollListener(gl) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {

                // Paging is skipped during a refresh or the first load. Those clear the list and
                // reset offset, so a page requested alongside them could be appended to the wrong
                // state.
                if (!refreshing) {
                    loadingMore = true;
                    binding.progressLoadMore.setVisibility(View.VISIBLE);
                    loadDpList(catId, loadedIds, androidId);
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The fab call depends on whether gl.findFirstVisibleItemPosition() is above 10. It is left untouched during
                // a refresh.
                if (!refreshing) {
                    if (gl.findFirstVisibleItemPosition() > 10) {
                        binding.fab.show();
                    } else {
                        binding.fab.hide();
                    }
                }
            }
        };


        // Plays the tap sound, then smooth-scrolls the grid back to position 0.
        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.button_tap);

                binding.rvDpList.smoothScrollToPosition(0);
            }
        });

        // The first request passes "" directly. loadedIds is still empty at this point, so this
        // matches what a refresh sends.
        refreshing = true;
        loadDpList(catId, "", androidId);

    }


    /**
     * Destroys the AdMob banner and, if one was created, the Facebook banner when the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (binding.adView != null) {
            binding.adView.destroy();
        }

        if (bannerFbAd != null) {
            bannerFbAd.destroy();
        }
    }

    /**
     * Pauses the AdMob banner along with the activity. The Facebook banner is not paused here.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (binding.adView != null) {
            binding.adView.pause();
        }

    }

    /**
     * Resumes the AdMob banner when the activity comes back to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (binding.adView != null) {
            binding.adView.resume();
        }

    }
}
