/*
 * Shows one category of clips in a two-column grid, fetching them page by page from a Retrofit
 * service and appending each page to a list shared with DpListAdapter. onCreate wires up the grid,
 * pull-to-refresh and an endless-scroll listener, then starts the first request. loadItems is the
 * single entry point for the first load, a refresh, load-more and retry, and every outcome clears
 * the busy flags and spinners. The flags isLoadingMore and isRefreshing, together with itemIds and
 * totalLoaded, keep those paths from overlapping and tell the adapter which rows are new. Failed
 * or offline requests open a blocking dialog whose retry button repeats the request, while banner
 * and interstitial ads load only after a successful Firebase Remote Config fetch, which also picks
 * the ad network.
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

import com.lorrilio.punjabi.video.status.abc.adapters.DpListAdapter;
import com.lorrilio.punjabi.video.status.abc.databinding.DpListBinding2;
import com.lorrilio.punjabi.video.status.abc.model.Clip;
import com.lorrilio.punjabi.video.status.abc.model.ClipResponse;
import com.lorrilio.punjabi.video.status.abc.network.ApiClients;
import com.lorrilio.punjabi.video.status.abc.network.ApiService;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;
import com.lorrilio.punjabi.video.status.abc.utils.EndlessScrollListener;
import com.lorrilio.punjabi.video.status.abc.utils.NetworkUtils;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Expects the launching intent to carry an int extra CatID and a String extra CatName; a missing
 * CatID falls back to 0, which is still sent to the server.
 */
public class DPListActivity extends AppCompatActivity {

    DpListBinding2 binding;
    /**
     * Backing list for the grid; it is handed to DpListAdapter in onCreate, and every change made
     * to it here is followed by an adapter notify call, so the two must be changed together.
     */
    ArrayList<Clip> items = new ArrayList<>();
    DpListAdapter adapter;
    Activity activity;
    int catId;
    String categoryName;
    /**
     * Device ANDROID_ID read in onCreate and sent with every page request.
     */
    private String androidId = "";
    /**
     * Comma-joined ids of all loaded clips, sent as lastItemIds on load-more and retry; when not
     * empty it begins with a comma, so ids 12 and 15 give ",12,15".
     */
    private String itemIds = "";

    EndlessScrollListener scrollListener;
    /**
     * Limits MobileAds.initialize to one call per activity instance, even though
     * loadInterstitialAd can reach it from two branches.
     */
    private boolean adsInitialized = false;
    /**
     * True from onLoadMore until the matching response or failure; it tells loadItems which
     * spinner and listener path to take.
     */
    private boolean isLoadingMore = false;
    /**
     * True during the first load and any pull-to-refresh; it blocks load-more, FAB toggling and
     * further refreshes.
     */
    private boolean isRefreshing = false;
    /**
     * Number of items already announced to the adapter, which is also the index where the next
     * page's ids start.
     */
    int totalLoaded = 0;

    /**
     * Source of the ad keys ad_network_pvs, show and duration; its defaults come from
     * R.xml.remote_config.
     */
    private com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig;

    InterstitialAd interstitialAd;
    private com.facebook.ads.InterstitialAd facebookInterstitialAd;
    com.facebook.ads.AdView facebookAdView;

    /**
     * Looks up the platform dimension status_bar_height by name and returns 0 when the resource id
     * is not found, which leaves the KitKat spacers in onCreate with zero height.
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
     * Requests the next page for catId, with an empty lastItemIds for the first load and a refresh
     * and with itemIds otherwise. On success the new clips are appended and announced. On an
     * unsuccessful body, a network failure or no connectivity, the flags and spinners are reset
     * and the dialog opens, showing "Connection problem" for the first two cases and "No internet
     * connection!" when offline.
     */
    private void loadItems(int catId, String lastItemIds, String androidId) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // A service is built from ApiClients on every call; Retrofit on Android delivers the
            // callback on the main thread, so the adapter and views are touched directly.
            ApiService apiService = ApiClients.provideDpRetrofit().create(ApiService.class);
            apiService.getQuotes(catId, lastItemIds, androidId).enqueue(new Callback<ClipResponse>() {
                @Override
                public void onResponse(Call<ClipResponse> call, Response<ClipResponse> response) {
                    // Only a non-null body whose result equals "success", ignoring case, counts;
                    // any other result takes the error branch even when the HTTP call itself
                    // completed.
                    if (response != null && response.body() != null && response.body().getResult().equalsIgnoreCase("success")) {
                        items.addAll(response.body().getData());
                        // The adapter is told the count from before this page and the number of new
                        // items, so totalLoaded must still hold the old count here; it is updated
                        // only a few lines below.
                        adapter.notifyItemRangeInserted(totalLoaded, items.size() - totalLoaded);
                        // Each id added by this page is appended to itemIds, which later load-more
                        // and retry requests send as lastItemIds. A refresh resets itemIds to empty.
                        for (int i = totalLoaded; i < items.size(); i++) {
                            itemIds = itemIds + "," + items.get(i).getId();
                        }
                        totalLoaded = items.size();
                        // Load-more only needs its bottom spinner cleared. The first load also
                        // attaches the endless-scroll listener here, so no load-more can start
                        // before the first page has arrived.
                        if (isLoadingMore) {
                            isLoadingMore = false;
                            showProgress(false);
                        } else {
                            showProgress(false);
                            binding.rvDpList.addOnScrollListener(scrollListener);
                        }
                        isRefreshing = false;
                    } else {
                        // Clearing both flags lets a later scroll or swipe start a new request;
                        // items and itemIds are kept, so a retry continues from the same point.
                        if (isLoadingMore) {
                            isLoadingMore = false;
                        }
                        isRefreshing = false;
                        showProgress(false);
                        showNoInternetDialog(true);
                    }
                }

                @Override
                public void onFailure(Call<ClipResponse> call, Throwable t) {
                    if (isLoadingMore) {
                        isLoadingMore = false;
                    }
                    // Only the failure message goes to Crashlytics; the user sees the dialog with
                    // the connection-problem text.
                    com.crashlytics.android.Crashlytics.log("DPList>>>" + t.getMessage());
                    isRefreshing = false;
                    showProgress(false);
                    showNoInternetDialog(true);
                }
            });
        } else {
            // No request is made when NetworkUtils reports no connection.
            if (isLoadingMore) {
                isLoadingMore = false;
            }
            isRefreshing = false;
            showProgress(false);
            showNoInternetDialog(false);
        }
    }

    /**
     * Plays raw resource i only when the sound preference is on; the player releases itself in its
     * completion listener, and any exception while starting is printed and swallowed.
     */
    private void playSound(int i) {
        if (AppPrefs.isSoundOn(activity)) {
            MediaPlayer mp = MediaPlayer.create(activity, i);
            try {
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                    mp = MediaPlayer.create(activity, i);
                }
                mp.start();
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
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
     * Showing affects only the full-screen spinner, but hiding clears it and the load-more
     * spinner, so each loadItems outcome can call showProgress(false) without knowing which one
     * was visible.
     */
    private void showProgress(boolean show){
        if(show){
            binding.progressDpList.setVisibility(View.VISIBLE);
        }else{
            binding.progressDpList.setVisibility(View.GONE);
            binding.progressLoadMoreDplist.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches with a cache expiration of 3600 seconds into an activity-scoped listener. Values are
     * activated and ads requested only when the fetch succeeds, so after a failure this activity
     * loads no ads.
     */
    private void fetchRemoteConfig() {
        remoteConfig.fetch(3600L).addOnCompleteListener(this, new com.google.android.gms.tasks.OnCompleteListener<Void>() {
            @Override
            public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
                String updated = "";
                if (task.isSuccessful()) {
                    //task success
                    updated = "task success";
                    remoteConfig.activateFetched();
                    loadBannerAd();
                    loadInterstitialAd();
                    // Logs the activated duration value at error level; it has no effect on
                    // behaviour.
                    Log.e("AdDurat>>>", remoteConfig.getString("duration"));
                } else {
                    //task unsuccess
                    updated = "task unsuccess";
                }
                Log.d("TAG", updated);
            }
        });
    }

    /**
     * Picks a network from ad_network_pvs: "google" in any case uses AdMob, and anything else uses
     * Facebook when its app is installed and AdMob otherwise. The ad is shown as soon as it loads,
     * but only if show is exactly "true" and more than duration milliseconds have passed since the
     * last stored ad time.
     */
    private void loadInterstitialAd() {
        if (remoteConfig.getString("ad_network_pvs").equalsIgnoreCase("google")) {
            if (!adsInitialized) {
                com.google.android.gms.ads.MobileAds.initialize(this.getApplicationContext(), this.getString(R.string.ads_app_id));
            }
            adsInitialized = true;
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (remoteConfig.getString("show").equals("true")) {
                        // With duration "60000" and the last ad 30 seconds ago, 30000 > 60000
                        // fails and nothing is shown; at 90 seconds the check passes.
                        if ((System.currentTimeMillis() - AppPrefs.getLastAdDate(activity)) > Long.parseLong(remoteConfig.getString("duration"))) {
                            if (interstitialAd != null) {
                                if (interstitialAd.isLoaded()) {
                                    interstitialAd.show();
                                }
                            }
                            // The timestamp is stored whenever the time check passes, whether or
                            // not show() was reached.
                            AppPrefs.setLastAdDate(activity, System.currentTimeMillis());
                        }
                    }
                }
            });
            interstitialAd.loadAd(adRequest);
        } else {
            // Whether the com.facebook.katana package is installed decides between Facebook and
            // the AdMob fallback below.
            if (isFacebookInstalled()) {
                facebookInterstitialAd = new com.facebook.ads.InterstitialAd(activity, getResources().getString(R.string.fb_interstitial_id));
                facebookInterstitialAd.loadAd();
                try {
                    facebookInterstitialAd.setAdListener(new com.facebook.ads.AbstractAdListener() {
                        @Override
                        public void onAdLoaded(com.facebook.ads.Ad adError) {
                            super.onAdLoaded(adError);
                            if (remoteConfig.getString("show").equals("true")) {
                                if ((System.currentTimeMillis() - AppPrefs.getLastAdDate(activity)) > Long.parseLong(remoteConfig.getString("duration"))) {
                                    if (facebookInterstitialAd != null) {
                                        if (facebookInterstitialAd.isAdLoaded()) {
                                            facebookInterstitialAd.show();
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
            } else {
                // Same AdMob path as the "google" branch above, used when the Facebook app is
                // absent.
                if (!adsInitialized) {
                    com.google.android.gms.ads.MobileAds.initialize(this.getApplicationContext(), this.getString(R.string.ads_app_id));
                }
                adsInitialized = true;
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

                com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
                interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        if (remoteConfig.getString("show").equals("true")) {
                            if ((System.currentTimeMillis() - AppPrefs.getLastAdDate(activity)) > Long.parseLong(remoteConfig.getString("duration"))) {
                                if (interstitialAd != null) {
                                    if (interstitialAd.isLoaded()) {
                                        interstitialAd.show();
                                    }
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
     * Uses the same network choice as loadInterstitialAd. The AdMob banner lives in binding.adView
     * and is shown on load and hidden on failure; the Facebook banner is created in code and added
     * to banner_container, which is made visible once the banner loads.
     */
    private void loadBannerAd() {
        if (remoteConfig.getString("ad_network_pvs").equalsIgnoreCase("google")) {
            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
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
                facebookAdView = new com.facebook.ads.AdView(activity, getResources().getString(R.string.fb_banner_id), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                LinearLayout bannerLayout = findViewById(R.id.banner_container);
                bannerLayout.addView(facebookAdView);
                facebookAdView.loadAd();
                facebookAdView.setAdListener(new com.facebook.ads.AbstractAdListener() {
                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad adError) {
                        super.onAdLoaded(adError);
                        bannerLayout.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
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
     * Returns true when the package manager knows com.facebook.katana; NameNotFoundException means
     * it is not installed.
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
     * Wrapping the base context lets Calligraphy apply its fonts to the views this activity
     * inflates.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(base));
    }

    /**
     * Builds a non-cancelable dialog with retry and quit buttons, and connectionProblem picks its
     * message. The dialog is shown only while the activity is not finishing, though its views are
     * set up either way.
     */
    @SuppressLint("SetTextI18n")
    public void showNoInternetDialog(boolean connectionProblem) {
        final Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
        dialog.setContentView(R.layout.dialog_layout_no_internet);
        dialog.setCancelable(false);
        if (!isFinishing()) {
            dialog.show();
        }
        final CardView cvTryAgain = dialog.findViewById(R.id.cv_try_again);
        CardView cvQuitApp = dialog.findViewById(R.id.cv_quit_app);
        TextView tvNoInternet = dialog.findViewById(R.id.tv_no_internet);
        Animation zoomIn = AnimationUtils.loadAnimation(activity, R.anim.zoomin);
        Animation zoomOut = AnimationUtils.loadAnimation(activity, R.anim.zoomout);
        // zoomIn and zoomOut restart each other from their end callbacks, so the retry card keeps
        // pulsing until the dialog is dismissed.
        cvTryAgain.setAnimation(zoomIn);
        cvTryAgain.setAnimation(zoomOut);
        cvTryAgain.startAnimation(zoomIn);
        zoomIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                cvTryAgain.startAnimation(zoomOut);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        zoomOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                cvTryAgain.startAnimation(zoomIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        tvNoInternet.setText(connectionProblem ? "Connection problem" : "No internet connection!");
        // Retry sends the current itemIds. After a failed first load or refresh it is empty, so
        // the first page is requested again; after a failed load-more it holds every loaded id, so
        // the following page is asked for.
        cvTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (!isLoadingMore) {
                    showProgress(true);
                } else {
                    binding.progressLoadMoreDplist.setVisibility(View.VISIBLE);
                }
                loadItems(catId, itemIds, androidId);
            }
        });
        // Quit opens the home screen, finishes this activity and ends the process with
        // System.exit(0).
        cvQuitApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                System.exit(0);
            }
        });
    }

    /**
     * The status-bar view and binding come first, then the intent extras and ANDROID_ID, then
     * Remote Config, the grid, the refresh and scroll listeners, and last the first load. The
     * scroll listener is created here but attached only by loadItems after the first success.
     */
    @SuppressLint("HardwareIds")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Only API 19 exactly gets a translucent status bar with a coloured view of status-bar
        // height added to the decor view; other versions skip this.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            Window w = getWindow();
            w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusBarHeight = getStatusBarHeight(DPListActivity.this);
            View view = new View(this);
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.getLayoutParams().height = statusBarHeight;
            ((ViewGroup) w.getDecorView()).addView(view);
            view.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        binding = DataBindingUtil.setContentView(DPListActivity.this, R.layout.activity_dplist);
        // The layout's statusBar spacer takes the same height, so content starts below the
        // translucent bar.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
            binding.statusBar.setLayoutParams(params);
            binding.statusBar.setVisibility(View.VISIBLE);
        }

        catId = getIntent().getIntExtra("CatID", 0);
        categoryName = getIntent().getStringExtra("CatName");
        androidId = android.provider.Settings.Secure.getString(activity.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

        binding.toolbarBinding.toolbarTitle.setText(categoryName);
        binding.toolbarBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.button_tap);
                onBackPressed();
            }
        });

        remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings configSettings = new com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder().build();
        remoteConfig.setConfigSettings(configSettings);
        // Defaults are set before fetching so that getString returns them until fetched values are
        // activated.
        remoteConfig.setDefaults(R.xml.remote_config);
        fetchRemoteConfig();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        // every ninth cell spans both columns
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions 8, 17 and 26 span both columns because 9, 18 and 27 divide by 9; every
                // other position takes one column.
                if ((position + 1) % 9 == 0) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        binding.rvDpList.setLayoutManager(gridLayoutManager);
        adapter = new DpListAdapter(items, R.layout.row_layout_dp_list, activity);
        binding.rvDpList.setAdapter(adapter);

        binding.swipeDpList.setColorSchemeColors(getResources().getIntArray(R.array.androidcolors));
        binding.swipeDpList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is cleared at once and progressDpList is shown in its place. A
                // refresh is ignored while a load-more, the first load or another refresh is
                // running.
                binding.swipeDpList.setRefreshing(false);
                // totalLoaded and itemIds are reset before the list is cleared, so the next
                // response announces its rows from index 0 and the server gets an empty
                // lastItemIds.
                if (!isLoadingMore && !isRefreshing) {
                    isRefreshing = true;
                    itemIds = "";
                    totalLoaded = 0;
                    showProgress(true);
                    items.clear();
                    adapter.notifyDataSetChanged();
                    loadItems(catId, "", androidId);
                }
            }
        });

        // onLoadMore is ignored during a refresh; otherwise it marks load-more, shows the bottom
        // spinner and requests the page after itemIds.
        scrollListener = new EndlessScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if(!isRefreshing){
                    isLoadingMore = true;
                    binding.progressLoadMoreDplist.setVisibility(View.VISIBLE);
                    loadItems(catId, itemIds, androidId);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(!isRefreshing){
                    // The FAB appears once the first visible position is 11 or more and hides at
                    // 10 or less; during a refresh its state is left as it is.
                    if(gridLayoutManager.findFirstVisibleItemPosition() > 10){
                        binding.fab.show();
                    }else{
                        binding.fab.hide();
                    }
                }
            }
        };

        // Plays the tap sound and smooth-scrolls back to the first row.
        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound(R.raw.button_tap);
                binding.rvDpList.smoothScrollToPosition(0);
            }
        });

        // The first load is flagged as a refresh, so swipe refresh and load-more stay off until it
        // finishes.
        isRefreshing = true;
        loadItems(catId, "", androidId);
    }

    /**
     * The AdMob banner is destroyed with the activity, and the Facebook banner only if it was
     * created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (binding.adView != null) {
            binding.adView.destroy();
        }
        if (facebookAdView != null) {
            facebookAdView.destroy();
        }
    }

    /**
     * Only the AdMob banner is paused here and resumed in onResume; the Facebook ads get no pause
     * or resume calls.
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
