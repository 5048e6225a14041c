/*
 * Shows a two-column grid of clips from one category. It starts with the clip passed in as JSON
 * under "DPList" and appends batches fetched from the server as the user scrolls. Each successful
 * response appends to dpList, notifies the adapter and extends the comma-separated dpIds string,
 * which goes back with the next request. Any failure or missing network opens a retry dialog that
 * repeats loadDps with the same arguments. Remote config is fetched in onCreate; only when that
 * fetch succeeds does it pick Google or Facebook ads for a banner and an interstitial. Results for
 * request code 123 show a preloaded interstitial or run the adapter's pending action, and back
 * presses may broadcast an unlike event.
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

import com.crashlytics.android.Crashlytics;
import com.lorrilio.punjabi.video.status.abc.adapters.ShowDpAdapter;
import com.lorrilio.punjabi.video.status.abc.databinding.RelatedDpsBinding;
import com.lorrilio.punjabi.video.status.abc.model.Clip;
import com.lorrilio.punjabi.video.status.abc.model.ClipResponse;
import com.lorrilio.punjabi.video.status.abc.network.ApiClients;
import com.lorrilio.punjabi.video.status.abc.network.ApiService;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;
import com.lorrilio.punjabi.video.status.abc.utils.EndlessScrollListener;
import com.lorrilio.punjabi.video.status.abc.utils.NetworkUtils;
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
import com.google.gson.Gson;

import java.util.ArrayList;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class DPShowActivity extends AppCompatActivity {

    /**
     * Holds the category id of the passed clip, not a page number; every loadDps call sends it as
     * the category. It stays 0 when no clip was passed.
     */
    int page = 0;
    /**
     * Action of the broadcast sent from onBackPressed when the adapter reports an unlike.
     */
    final String broadcastAction = "BROADCAST_LIKE_DP";
    ShowDpAdapter relatedAdapter;
    /**
     * The same list instance is handed to the adapter, so appending here and calling
     * notifyItemRangeInserted keeps positions in step with what the grid shows.
     */
    ArrayList<Clip> dpList = new ArrayList<>();
    RelatedDpsBinding binding;
    InterstitialAd interstitialAd;
    /**
     * Filled by preloadInterstitial and shown only from onActivityResult.
     */
    InterstitialAd preloadedInterstitialAd;
    com.facebook.ads.AdView bannerAd;
    private com.facebook.ads.InterstitialAd fbInterstitialAd;
    /**
     * Facebook interstitial loaded by preloadInterstitial; onActivityResult shows it only when the
     * Google preloaded ad is not loaded.
     */
    private com.facebook.ads.InterstitialAd fbInterstitialFallback;
    Clip dpData;
    Activity activity;
    /**
     * Comma-separated ids of every clip in dpList, seeded with the passed clip's id without a
     * leading comma. Example: "5", then a batch with ids 12 and 13 makes it "5,12,13".
     */
    private String dpIds = "";
    /**
     * Device ANDROID_ID read in onCreate and sent with every loadDps request.
     */
    private String androidId = "";
    EndlessScrollListener endlessScrollListener;
    /**
     * Shared by loadInterstitialAd and preloadInterstitial so MobileAds.initialize runs at most
     * once per activity instance.
     */
    private boolean adsInitialized = false;
    /**
     * Set by onLoadMore and reset to false on every outcome of loadDps: success, error response,
     * failure and no network.
     */
    private boolean loadingMore = false;
    private FirebaseRemoteConfig remoteConfig;

    /**
     * Looks up the platform dimen "status_bar_height" by name. getIdentifier returns 0 when the
     * resource is missing, and the method then returns 0.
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
    @SuppressLint("HardwareIds")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // On KitKat the status bar is translucent, so a coloured view is placed behind it
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            Window w = getWindow();
            w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int stat = getStatusBarHeight(this);

            // A plain view, one status bar high, is added to the decor view so the primary dark
            // colour shows through the translucent bar.
            View view = new View(this);
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.getLayoutParams().height = stat;
            ViewGroup decorView = (ViewGroup) w.getDecorView();
            decorView.addView(view);
            view.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dpshow);
        // The layout's own statusBar view is sized to the same height so the content starts below
        // the translucent bar.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
            binding.statusBar.setLayoutParams(params1);
            binding.statusBar.setVisibility(View.VISIBLE);
        }
        androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Gson returns null when the extra is missing, so dpData may be null here.
        dpData = new Gson().fromJson(getIntent().getStringExtra("DPList"), Clip.class);

        // Without a passed clip the list starts empty, page stays 0 and the toolbar title is not
        // set.
        if (dpData != null) {
            dpList.add(dpData);
            page = dpData.getCategoryId();
            binding.toolbarBinding.toolbarTitle.setText(dpData.getCategoryName());
        }

        binding.toolbarBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound(R.raw.button_tap);
                onBackPressed();
            }
        });
        // The adapter receives the passed clip separately, as well as inside dpList.
        relatedAdapter = new ShowDpAdapter(dpList, R.layout.row_layout_related_dps, activity, dpData);

        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                .build();
        remoteConfig.setConfigSettings(remoteConfigSettings);
        // Defaults from the XML resource answer getString until a fetch has been activated.
        remoteConfig.setDefaults(R.xml.remote_config);

        fetchRemoteConfig();

        final GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        // View type 0 spans both columns, view type 1 takes a single column
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // For example, an item whose view type is 0 spans both columns and sits on its own
                // row.
                switch (relatedAdapter.getItemViewType(i)) {
                    case 0:
                        return 2;
                    case 1:
                        return 1;
                    default:
                        return -1;
                }
            }
        });

        binding.rvRelatedDps.setLayoutManager(layoutManager);
        binding.rvRelatedDps.setAdapter(relatedAdapter);
        // onLoadMore ignores its own page argument and uses the activity's page field, the
        // category id, together with the dpIds of every clip already loaded.
        endlessScrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadingMore = true;
                binding.progressLoadMoreDplist.setVisibility(View.VISIBLE);
                loadDps(DPShowActivity.this.page, dpIds, androidId);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The scroll-to-top button appears once the first visible position passes 10, that
                // is, from position 11 on.
                if (layoutManager.findFirstVisibleItemPosition() > 10) {
                    binding.fab.show();
                } else {
                    binding.fab.hide();
                }
            }
        };
        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound(R.raw.button_tap);
                binding.rvRelatedDps.smoothScrollToPosition(0);
            }
        });
        // Seeding dpIds before the first request makes the server request include the passed
        // clip's id.
        if (dpData != null)
            dpIds += "" + dpData.getId();
        // The first fetch; later fetches come from onLoadMore or the retry button.
        loadDps(page, dpIds, androidId);
    }

    /**
     * Checks connectivity first and then enqueues an asynchronous Retrofit call, whose callback
     * runs on the main thread on Android. That thread placement is what lets it touch views and
     * the adapter directly.
     */
    private void loadDps(int category, String dpId, String androidId) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            ApiService apiService = ApiClients.provideDpRetrofit().create(ApiService.class);
            Call<ClipResponse> relatedClips = apiService.getQuoteList(category, dpId, androidId);
            relatedClips.enqueue(new Callback<ClipResponse>() {
                @Override
                public void onResponse(Call<ClipResponse> call, Response<ClipResponse> response) {
                    // Success needs both a non-null body and a result of "success", compared
                    // ignoring case. An HTTP error, which leaves the body null, takes the else
                    // branch and shows the connection-problem dialog.
                    if (response.body() != null && response.body().getResult().equalsIgnoreCase("success")) {
                        dpList.addAll(response.body().getData());
                        int added = response.body().getData().size();
                        // The insert starts right after the items already shown and covers only
                        // this batch. Example: 1 item plus a batch of 20 gives a start of 1 and a
                        // count of 20.
                        relatedAdapter.notifyItemRangeInserted(dpList.size() - added, added);
                        // Only the ids of the new batch are appended, each with a leading comma,
                        // so earlier ids are not repeated.
                        for (int i = dpList.size() - added; i < dpList.size(); i++) {
                            dpIds += "," + dpList.get(i).getId();
                        }
                        // The paging listener is attached here, after a batch has arrived, rather
                        // than in onCreate.
                        binding.rvRelatedDps.addOnScrollListener(endlessScrollListener);
                        if (loadingMore) {
                            loadingMore = false;
                        }
                        hideProgress();
                    } else {
                        if (loadingMore) {
                            loadingMore = false;
                        }
                        hideProgress();
                        // Passing true makes the dialog read "Connection problem" instead of "No
                        // internet connection!".
                        showNoInternetDialog(true);
                    }
                }

                @Override
                public void onFailure(Call<ClipResponse> call, Throwable t) {
                    if (loadingMore) {
                        loadingMore = false;
                    }
                    // Sends the failure message to Crashlytics before the dialog offers a retry.
                    Crashlytics.log("DPShow>>>" + t.getMessage());
                    hideProgress();
                    showNoInternetDialog(true);
                }
            });
        } else {
            // With no network, no request is made; the dialog says "No internet connection!" and
            // its retry button calls loadDps again.
            if (loadingMore) {
                loadingMore = false;
            }
            hideProgress();
            showNoInternetDialog(false);
        }
    }

    /**
     * Plays only when the sound preference is on. Each call creates its own player and releases it
     * in the completion listener, so overlapping taps play on separate players. Exceptions from
     * playback are printed and swallowed.
     */
    private void playSound(int sound) {
        if (AppPrefs.isSoundOn(activity)) {
            MediaPlayer player = MediaPlayer.create(activity, sound);
            try {
                if (player.isPlaying()) {
                    player.stop();
                    player.release();
                    player = MediaPlayer.create(activity, sound);
                }
                player.start();
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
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

    private void hideProgress() {
        binding.progressLoadMoreDplist.setVisibility(View.GONE);
    }

    private void fetchRemoteConfig() {
        // The argument is the cache expiration in seconds, so values fetched within the last hour
        // come from the cache rather than the network.
        remoteConfig.fetch(3600)
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        String msg;
                        if (task.isSuccessful()) {
                            // Activation makes the fetched values visible to getString. Ads are
                            // loaded only in this branch, so a failed fetch leaves the activity
                            // without ads.
                            remoteConfig.activateFetched();
                            loadBannerAd();
                            loadInterstitialAd();
                            msg = "task success";
                        } else {
                            msg = "task unsuccess";
                        }
                        Log.d("TAG", msg);
                    }
                });
    }

    /**
     * Takes one of three paths. When "ad_network_pvs" is "google", ignoring case, it uses Google.
     * Otherwise it uses Facebook if that app is installed, and Google if not. The Facebook path
     * loads its own ad and returns early; both Google paths fall through to the shared loadAd call
     * at the end.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest;
        if (remoteConfig.getString("ad_network_pvs").equalsIgnoreCase("google")) {
            if (!adsInitialized)
                MobileAds.initialize(getApplicationContext(), getString(R.string.ads_app_id));
            adsInitialized = true;
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
            adRequest = new AdRequest.Builder().build();
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (remoteConfig.getString("show").equals("true")) {
                        boolean checkTime;
                        // The ad shows only if more than "duration" milliseconds have passed since
                        // the stored last-ad time. Example: duration "60000", last ad at 1,000,000
                        // and now 1,070,000 gives 70,000 > 60,000, so the ad shows. Once the
                        // window has passed, the stored time is updated even if show was not
                        // called.
                        checkTime = System.currentTimeMillis() - AppPrefs.getLastAdDate(activity)
                                > Long.parseLong(remoteConfig.getString("duration"));
                        if (checkTime) {
                            if (interstitialAd != null && interstitialAd.isLoaded()) {
                                interstitialAd.show();
                            }
                            AppPrefs.setLastAdDate(activity, System.currentTimeMillis());
                        }
                    }
                }
            });
        } else {
            if (isFacebookInstalled()) {
                fbInterstitialAd = new com.facebook.ads.InterstitialAd(activity, getResources().getString(R.string.fb_interstitial_id));
                fbInterstitialAd.loadAd();
                try {
                    fbInterstitialAd.setAdListener(new AbstractAdListener() {
                        @Override
                        public void onAdLoaded(Ad ad) {
                            super.onAdLoaded(ad);
                            boolean checkTime;
                            // Same "show" flag and duration window as the Google listener, so both
                            // networks share one last-ad timestamp.
                            if (remoteConfig.getString("show").equals("true")) {
                                checkTime = System.currentTimeMillis() - AppPrefs.getLastAdDate(activity)
                                        > Long.parseLong(remoteConfig.getString("duration"));
                                if (checkTime) {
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
                    Crashlytics.log("FBAd>>>" + e.getMessage());
                }
                // Returning here skips the final interstitialAd.loadAd call, which this path has
                // not prepared.
                return;
            } else {
                if (!adsInitialized)
                    MobileAds.initialize(getApplicationContext(), getString(R.string.ads_app_id));
                adsInitialized = true;
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
                adRequest = new AdRequest.Builder().build();
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        if (remoteConfig.getString("show").equals("true")) {
                            boolean checkTime;
                            checkTime = System.currentTimeMillis() - AppPrefs.getLastAdDate(activity)
                                    > Long.parseLong(remoteConfig.getString("duration"));
                            if (checkTime) {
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
        // Reached only on the two Google paths, where interstitialAd and adRequest were both set.
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Uses the same network choice as loadInterstitialAd. The Google banner in the layout is shown
     * when it loads and hidden when it fails. The Facebook banner is created at 50 dp height,
     * added to banner_container, and reveals that container once loaded.
     */
    private void loadBannerAd() {
        AdRequest adRequest;
        if (remoteConfig.getString("ad_network_pvs").equalsIgnoreCase("google")) {
            adRequest = new AdRequest.Builder().build();
            binding.adView.loadAd(adRequest);
            binding.adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    binding.adView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int code) {
                    super.onAdFailedToLoad(code);
                    binding.adView.setVisibility(View.GONE);
                }
            });
        } else {
            if (isFacebookInstalled()) {
                bannerAd = new com.facebook.ads.AdView(activity, getResources().getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);
                final LinearLayout bannerContainer = findViewById(R.id.banner_container);
                bannerContainer.addView(bannerAd);
                bannerAd.loadAd();
                bannerAd.setAdListener(new AbstractAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                        super.onAdLoaded(ad);
                        bannerContainer.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                adRequest = new AdRequest.Builder().build();
                binding.adView.loadAd(adRequest);
                binding.adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        binding.adView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdFailedToLoad(int code) {
                        super.onAdFailedToLoad(code);
                        binding.adView.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * getApplicationInfo throws NameNotFoundException when the named package is not installed,
     * which is turned into false.
     */
    private boolean isFacebookInstalled() {
        try {
            getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with Calligraphy lets its custom fonts apply to views inflated
        // by this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @SuppressLint("SetTextI18n")
    public void showNoInternetDialog(boolean isConnectionProblem) {
        // A new non-cancelable dialog is built on each call, so the only ways out are the two
        // buttons.
        final Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
        dialog.setContentView(R.layout.dialog_layout_no_internet);
        dialog.setCancelable(false);
        // Showing is skipped while the activity is finishing; the views and listeners below are
        // still wired either way.
        if (!isFinishing()) {
            dialog.show();
        }

        final CardView tryAgain = dialog.findViewById(R.id.cv_try_again);
        CardView quitApp = dialog.findViewById(R.id.cv_quit_app);
        TextView tvNoInternet = dialog.findViewById(R.id.tv_no_internet);

        final Animation zoomIn = AnimationUtils.loadAnimation(activity, R.anim.zoomin);
        final Animation zoomOut = AnimationUtils.loadAnimation(activity, R.anim.zoomout);

        tryAgain.setAnimation(zoomIn);
        tryAgain.setAnimation(zoomOut);

        tryAgain.startAnimation(zoomIn);

        // Zoom in and out alternately to draw attention to the retry button
        zoomIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tryAgain.startAnimation(zoomOut);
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
                tryAgain.startAnimation(zoomIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        tvNoInternet.setText(isConnectionProblem ? "Connection problem" : "No internet connection!");

        // Retry dismisses the dialog, shows the progress bar and repeats the request with the same
        // category and dpIds.
        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                binding.progressLoadMoreDplist.setVisibility(View.VISIBLE);
                loadDps(page, dpIds, androidId);
            }
        });

        quitApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quitting opens the home screen, finishes this activity and then ends the process
                // with System.exit(0).
                Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                homeIntent.addCategory(Intent.CATEGORY_HOME);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(homeIntent);
                finish();
                System.exit(0);
            }
        });
    }


    /**
     * Loads an interstitial without showing it, using the same network choice as
     * loadInterstitialAd. No listener is set, so the ad waits until onActivityResult shows it. The
     * Facebook path stores its ad in fbInterstitialFallback and returns before the Google request
     * is built.
     */
    public void preloadInterstitial() {
        AdRequest.Builder adRequest;
        if (remoteConfig.getString("ad_network_pvs").equalsIgnoreCase("google")) {
            if (!adsInitialized)
                MobileAds.initialize(getApplicationContext(), getString(R.string.ads_app_id));
            adsInitialized = true;
            preloadedInterstitialAd = new InterstitialAd(this);
            preloadedInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
            adRequest = new AdRequest.Builder();
        } else {
            if (isFacebookInstalled()) {
                try {
                    fbInterstitialFallback = new com.facebook.ads.InterstitialAd(activity, getResources().getString(R.string.fb_interstitial_id));
                    fbInterstitialFallback.loadAd();
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.log("FBAd>>>" + e.getMessage());
                }
                return;
            } else {
                if (!adsInitialized)
                    MobileAds.initialize(getApplicationContext(), getString(R.string.ads_app_id));
                adsInitialized = true;
                preloadedInterstitialAd = new InterstitialAd(this);
                preloadedInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
                adRequest = new AdRequest.Builder();
            }
        }
        // Reached only on the Google paths, where preloadedInterstitialAd and the builder are both
        // set.
        AdRequest ac = adRequest.build();
        preloadedInterstitialAd.loadAd(ac);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 123 is also the code checked in onRequestPermissionsResult.
        if (requestCode == 123) {
            // The Google preloaded ad takes priority; the Facebook one is shown only when the
            // Google ad is absent or not yet loaded.
            if (preloadedInterstitialAd != null && preloadedInterstitialAd.isLoaded()) {
                preloadedInterstitialAd.show();
            } else if (fbInterstitialFallback != null && fbInterstitialFallback.isAdLoaded()) {
                fbInterstitialFallback.show();
            }
            // Clears the adapter's pending action after returning from code 123, whether or not an
            // ad was shown.
            relatedAdapter.pendingAction = "";
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Needs at least four results and checks only the entries at index 2 and 3. Example: a
        // result array of length 3 never triggers the pending action.
        if (requestCode == 123 && grantResults.length > 3
                && grantResults[2] == PackageManager.PERMISSION_GRANTED
                && grantResults[3] == PackageManager.PERMISSION_GRANTED) {
            relatedAdapter.triggerPendingAction();
        }
    }

    @Override
    public void onBackPressed() {
        // The broadcast is sent before super.onBackPressed, while the activity is still running,
        // and only when the adapter's unliked flag is set.
        if (relatedAdapter.unliked) {
            Intent intent = new Intent(broadcastAction);
            intent.putExtra("isUnLiked", true);
            sendBroadcast(intent);
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards resume to the Google banner so it continues loading and refreshing with the
        // activity.
        if (binding.adView != null)
            binding.adView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards pause to the Google banner while the activity is not in the foreground.
        if (binding.adView != null)
            binding.adView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the Google banner and, when one was created, the Facebook banner, freeing both
        // with the activity.
        if (binding.adView != null)
            binding.adView.destroy();
        if (bannerAd != null)
            bannerAd.destroy();
    }
}
