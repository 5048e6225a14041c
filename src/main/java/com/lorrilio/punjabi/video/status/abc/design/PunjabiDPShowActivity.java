/*
 * Shows one category's image clips in a two-column grid. It starts from a clip passed as JSON in
 * the launching intent, then pages more clips of the same category from a Retrofit service,
 * sending the ids already shown with every request. The clips list, the ids string and the
 * loadingMore flag are shared by loadDps, the endless-scroll listener and the retry dialog, and
 * every rejected or failed request ends in showNoInternetDialog, whose Try again button calls
 * loadDps again with the same state. Firebase Remote Config decides whether banner and
 * interstitial ads come from Google Mobile Ads or the Facebook ads SDK, and ads load only after a
 * successful fetch. Back presses, activity results and permission results are passed on to the
 * adapter.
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

import com.lorrilio.punjabi.video.status.abc.adapters.DpListAdapter2;
import com.lorrilio.punjabi.video.status.abc.databinding.RelatedDpsBinding2;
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PunjabiDPShowActivity extends AppCompatActivity {

    /**
     * Data-binding object for activity_punjabi_dpshow, set in onCreate before any other view
     * access; every later method reads views through it, so none of them may run before onCreate.
     */
    RelatedDpsBinding2 binding;
    Activity activity;
    /**
     * Passed to the adapter's constructor; loadDps appends each batch here and then tells the
     * adapter which range was inserted.
     */
    ArrayList<Clip> clips = new ArrayList<>();
    DpListAdapter2 adapter;
    /**
     * Clip decoded from the "DPList" intent extra; it is null when the extra is missing, and then
     * no seed item, category id or title is set.
     */
    Clip clip;
    /**
     * ids holds the ids already loaded, joined by commas and sent with each request: the seed
     * clip's id first, then ",id" per loaded clip, so seed 5 followed by a batch with ids 8 and 9
     * gives "5,8,9". androidId is the device's Settings.Secure.ANDROID_ID, read in onCreate.
     */
    private String ids = "", androidId = "";
    /**
     * Created in onCreate, but only added to the RecyclerView once a load that was not started by
     * scrolling succeeds, so paging can't begin before the first batch has arrived.
     */
    EndlessScrollListener scrollListener;
    /**
     * True only while a page requested by scrolling is in flight; every outcome of loadDps sets it
     * back to false.
     */
    private boolean loadingMore = false;
    InterstitialAd interstitialAd;
    com.facebook.ads.AdView fbBannerAd;
    /**
     * Category of the seed clip, sent with every request; stays 0 when no clip was passed.
     */
    int categoryId = 0;
    private FirebaseRemoteConfig remoteConfig;
    /**
     * Keeps MobileAds.initialize from running more than once per activity instance across the
     * interstitial and quit-interstitial loaders.
     */
    private boolean adsInitialized = false;
    InterstitialAd quitInterstitialAd;
    private com.facebook.ads.InterstitialAd fbInterstitial;
    private com.facebook.ads.InterstitialAd fbQuitInterstitial;
    /**
     * Intent action of the broadcast that onBackPressed sends when the adapter reports an unlike.
     */
    final String broadcastAction = "BROADCAST_LIKE_DP";

    /**
     * Looks up the platform dimension "status_bar_height" by name; the identifier is 0 when the
     * resource doesn't exist, in which case 0 is returned instead of a pixel size.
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
     * With no network it goes straight to the no-internet dialog (serverProblem false); otherwise
     * it enqueues an asynchronous request for category catId, excluding loadedIds, and handles the
     * reply in the callback below. Retrofit on Android runs these callbacks on the main thread,
     * which is why they can touch the adapter and views directly.
     */
    private void loadDps(int catId, String loadedIds, String androidId){
        if (NetworkUtils.isNetworkAvailable(activity)){

            ApiService apiService = ApiClients.provideDpRetrofit().create(ApiService.class);
            Call<ClipResponse> statusResponseCall = apiService.getPunjabiDpList(catId,loadedIds,androidId);

            statusResponseCall.enqueue(new Callback<ClipResponse>() {
                @Override
                public void onResponse(Call<ClipResponse> call, Response<ClipResponse> response) {
                    // Retrofit's body() is null when the HTTP status is not successful, so that
                    // case goes to the same "Connection problem" dialog as a rejected result.
                    if (response.body() != null) {
                        // Any result other than "success" (compared ignoring case) is treated as a
                        // server problem.
                        if (response.body().getResult().equalsIgnoreCase("success")){
                            // Size taken before addAll so the new batch's range and ids can be
                            // found afterwards.
                            int insertStart = clips.size();
                            clips.addAll(response.body().getData());

                            // The first argument is the list size before this batch was added and
                            // the second is the number of clips added. With one seeded clip and 10
                            // new clips, this call is notifyItemRangeInserted(1, 10) and the next
                            // batch of 10 gives notifyItemRangeInserted(11, 10).
                            adapter.notifyItemRangeInserted(insertStart, clips.size() - insertStart);

                            /* Collecting the loaded ids for the next request */
                            for (int i = insertStart; i< clips.size(); i++){
                                // Only ids from insertStart onward are added, so the seed clip and
                                // earlier batches are not appended twice; with ids "5" and new
                                // clips 8 and 9 this yields "5,8,9".
                                ids = ids + "," + clips.get(i).getId();
                            }

                            // A scroll-triggered page only clears its flag; a load started from
                            // onCreate or Try again also adds the scroll listener, which is what
                            // turns on paging.
                            if (loadingMore){
                                loadingMore = false;
                                hideProgress();
                            } else {
                                hideProgress();
                                binding.rvRelatedDps.addOnScrollListener(scrollListener);
                            }
                        } else {
                            if (loadingMore){
                                loadingMore = false;
                            }
                            hideProgress();
                            // true selects the "Connection problem" wording rather than "No
                            // internet connection!".
                            showNoInternetDialog(true);
                        }
                    } else {
                        if (loadingMore){
                            loadingMore = false;
                        }
                        hideProgress();
                        showNoInternetDialog(true);
                    }
                }

                @Override
                public void onFailure(Call<ClipResponse> call, Throwable t) {
                    if (loadingMore){
                        loadingMore = false;
                    }

                    // The failure message is logged to Crashlytics before the user sees the retry
                    // dialog.
                    Crashlytics.log("DPShow>>>"+t.getMessage());

                    hideProgress();
                    showNoInternetDialog(true);
                }
            });
        } else {
            // No connection: same cleanup as the error branches, but the dialog says "No internet
            // connection!".
            if (loadingMore){
                loadingMore = false;
            }
            hideProgress();
            showNoInternetDialog(false);
        }
    }

    /**
     * Plays a raw sound resource only when AppPrefs reports sound is on. Each call creates its own
     * MediaPlayer; any exception, including the NullPointerException when MediaPlayer.create
     * returns null for a resource it can't open, is caught and printed so a tap never crashes the
     * screen.
     */
    private void playSound(int id) {
        if (AppPrefs.isSoundOn(activity)) {
            MediaPlayer mp = MediaPlayer.create(activity, id);
            try {
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                    mp = MediaPlayer.create(activity, id);
                }
                mp.start();

                // Clean up MediaPlayer when playback is done.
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
     * Hides the load-more spinner that onLoadMore and Try again show; every outcome of loadDps
     * calls it.
     */
    private void hideProgress(){
        binding.progressLoadMore.setVisibility(View.GONE);
    }

    /**
     * Fetches with a 3600-second cache expiration, so values fetched within the last hour are
     * reused without a network call. The listener is bound to this activity, so it is dropped when
     * the activity stops. Only a successful fetch activates the values and loads the banner and
     * interstitial; on failure only a log line is written and neither ad is requested.
     */
    private void initRemoteConfig() {
        remoteConfig.fetch(3600).addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                String msg;
                if (task.isSuccessful()) {
                    remoteConfig.activateFetched();
                    msg = "task success";
                    loadBannerAd();
                    loadInterstitialAd();
                } else {
                    msg = "task unsuccess";
                }
                Log.d("TAG", msg);
            }
        });
    }

    /**
     * Chooses the network from "ad_network_pvs": "google" (any case) uses Google Mobile Ads; any
     * other value uses the Facebook SDK when the Facebook app is installed and falls back to
     * Google otherwise. In every branch the interstitial is shown as soon as it loads, but only
     * when "show" is exactly "true" and enough time has passed since the last ad.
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
            interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (remoteConfig.getString("show").equals("true")) {
                        long currentTime = System.currentTimeMillis();
                        long lastAdTime = AppPrefs.getLastAdDate(activity);
                        long timeElapsed = currentTime - lastAdTime;
                        // "duration" is compared with a difference of System.currentTimeMillis
                        // values, so it is read as milliseconds: with duration "60000", an ad
                        // 30000 ms after the last one is skipped, while one 90000 ms after is
                        // shown.
                        if (timeElapsed > Long.parseLong(remoteConfig.getString("duration"))) {
                            if (interstitialAd != null && interstitialAd.isLoaded()) {
                                interstitialAd.show();
                            }
                            // Storing the show time restarts the gap that the check above measures
                            // for the next loaded ad.
                            AppPrefs.setLastAdDate(activity, System.currentTimeMillis());
                        }
                    }

                }

            });
            interstitialAd.loadAd(adRequest);
        } else {
            // Facebook path, taken only when the remote value isn't "google" and the Facebook app
            // is present on the device.
            if (isFacebookInstalled()){
                fbInterstitial = new com.facebook.ads.InterstitialAd(activity, getResources().getString(R.string.fb_interstitial_id));
                fbInterstitial.loadAd();
                // An exception while setting the listener is printed and logged to Crashlytics
                // instead of ending the activity.
                try {
                    fbInterstitial.setAdListener(new AbstractAdListener(){
                                                     @Override
                                                     public void onAdLoaded(Ad ad) {
                                                         super.onAdLoaded(ad);
                                                         if (remoteConfig.getString("show").equals("true")) {
                                                             long currentTime = System.currentTimeMillis();
                                                             long lastAdTime = AppPrefs.getLastAdDate(activity);
                                                             long timeElapsed = currentTime - lastAdTime;
                                                             if (timeElapsed > Long.parseLong(remoteConfig.getString("duration"))) {
                                                                 if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                                                                     fbInterstitial.show();
                                                                 }
                                                                 AppPrefs.setLastAdDate(activity, System.currentTimeMillis());
                                                             }
                                                         }
                                                     }
                                                 }
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.log("FBAd>>>" + e.getMessage());
                }
            } else {
                // Fallback when the Facebook app is missing: the same Google interstitial flow as
                // the "google" branch above.
                if (!adsInitialized) {
                    MobileAds.initialize(getApplicationContext(), getString(R.string.ads_app_id));
                }
                adsInitialized = true;
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        if (remoteConfig.getString("show").equals("true")) {
                            long currentTime = System.currentTimeMillis();
                            long lastAdTime = AppPrefs.getLastAdDate(activity);
                            long timeElapsed = currentTime - lastAdTime;
                            if (timeElapsed > Long.parseLong(remoteConfig.getString("duration"))) {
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

    /**
     * Uses the same network choice as loadInterstitialAd. The Google banner is the layout's
     * adView, made visible when it loads and hidden when it fails. The Facebook banner is created
     * here with a 50dp height and added to banner_container, which is made visible only when the
     * ad loads; no failure handler is set, so on failure the container keeps its layout
     * visibility.
     */
    private void loadBannerAd() {
        if (remoteConfig.getString("ad_network_pvs").equalsIgnoreCase("google")) {
            AdRequest adRequest = new AdRequest.Builder().build();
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
            if (isFacebookInstalled()){
                fbBannerAd = new com.facebook.ads.AdView(activity, getResources().getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);
                // Captured by the listener below without being declared final, so it must not be
                // reassigned after this line.
                LinearLayout bannerContainer = (LinearLayout) findViewById(R.id.banner_container);
                bannerContainer.addView(fbBannerAd);
                fbBannerAd.loadAd();
                fbBannerAd.setAdListener(new AbstractAdListener() {
                                             @Override
                                             public void onAdLoaded(Ad ad) {
                                                 super.onAdLoaded(ad);
                                                 bannerContainer.setVisibility(View.VISIBLE);
                                             }
                                         }
                );
            } else {
                AdRequest adRequest = new AdRequest.Builder().build();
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
     * Asks the package manager for the application info of "com.facebook.katana";
     * NameNotFoundException means it is not installed, so false is returned. The answer picks
     * between the Facebook and Google ad paths whenever the remote network value isn't "google".
     */
    private boolean isFacebookInstalled() {
        try {
            getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException ignored) {
            return false;
        }
    }

    /**
     * Wraps the base context with Calligraphy so its font settings reach every view this activity
     * inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @SuppressLint("SetTextI18n")
    public void showNoInternetDialog(boolean serverProblem) {
        final Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
        dialog.setContentView(R.layout.dialog_layout_no_internet);
        dialog.setCancelable(false);
        if (!isFinishing()) {
            dialog.show();
        }
        CardView cvTryAgain = dialog.findViewById(R.id.cv_try_again);
        CardView cvQuitApp = dialog.findViewById(R.id.cv_quit_app);
        TextView tvNoInternet = dialog.findViewById(R.id.tv_no_internet);

        final Animation animationZoomIn = AnimationUtils.loadAnimation(activity, R.anim.zoomin);
        final Animation animationZoomOut = AnimationUtils.loadAnimation(activity, R.anim.zoomout);
        cvTryAgain.setAnimation(animationZoomIn);
        cvTryAgain.setAnimation(animationZoomOut);
        cvTryAgain.startAnimation(animationZoomIn);
        // Each animation's end starts the other, so the Try again card keeps zooming in and out
        // until the dialog closes.
        animationZoomIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                cvTryAgain.startAnimation(animationZoomOut);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        animationZoomOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                cvTryAgain.startAnimation(animationZoomIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });


        if (serverProblem) {
            tvNoInternet.setText("Connection problem");
        } else {
            tvNoInternet.setText("No internet connection!");
        }

        cvTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                binding.progressLoadMore.setVisibility(View.VISIBLE);
                // Retries with the current category and collected ids, so clips already in the
                // grid are not requested again; loadingMore is false here, so a successful retry
                // also adds the scroll listener.
                loadDps(categoryId, ids, androidId);
            }
        });

        cvQuitApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the home screen, finishes this activity and then ends the whole process
                // with System.exit(0).
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(startMain);
                finish();
                System.exit(0);
            }
        });
    }

    /**
     * Loads a quit interstitial with the same network choice as loadInterstitialAd but sets no
     * listener, so nothing is shown here; onActivityResult shows it later if it has loaded. The
     * Google branch needs remote config already set, since remoteConfig is read first.
     */
    public void loadQuitInterstitialAd() {
        if (remoteConfig.getString("ad_network_pvs").equalsIgnoreCase("google")) {
            if (!adsInitialized) {
                MobileAds.initialize(getApplicationContext(), getString(R.string.ads_app_id));
            }
            adsInitialized = true;
            quitInterstitialAd = new InterstitialAd(this);
            quitInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
            AdRequest adRequest = new AdRequest.Builder().build();
            quitInterstitialAd.loadAd(adRequest);
        } else {
            if (isFacebookInstalled()) {
                try {
                    fbQuitInterstitial = new com.facebook.ads.InterstitialAd(activity, getResources().getString(R.string.fb_interstitial_id));
                    fbQuitInterstitial.loadAd();
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.log("FBAd>>>" + e.getMessage());
                }
            } else {
                if (!adsInitialized) {
                    MobileAds.initialize(getApplicationContext(), getString(R.string.ads_app_id));
                }
                adsInitialized = true;
                quitInterstitialAd = new InterstitialAd(this);
                quitInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
                AdRequest adRequest = new AdRequest.Builder().build();
                quitInterstitialAd.loadAd(adRequest);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 123 the Google quit ad is tried before the Facebook one, at most one is
        // shown, and the adapter's pendingAction is then cleared whether or not an ad appeared.
        if (requestCode == 123) {
            if (quitInterstitialAd != null && quitInterstitialAd.isLoaded()) {
                quitInterstitialAd.show();
            } else if (fbQuitInterstitial != null && fbQuitInterstitial.isAdLoaded()){
                fbQuitInterstitial.show();
            }
            adapter.pendingAction = "";
        }
    }

    @Override
    public void onBackPressed() {
        // When the adapter records an unlike, a BROADCAST_LIKE_DP intent with isUnLiked=true is
        // sent before the usual back handling closes the screen.
        if (adapter.unliked){
            Intent intent = new Intent(broadcastAction);
            intent.putExtra("isUnLiked", true);
            sendBroadcast(intent);
        }
        super.onBackPressed();
    }

    @SuppressLint("HardwareIds")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // KitKat (API 19) only: the status bar is made translucent so content draws under it, and
        // a view with the status bar's height, colored colorPrimaryDark, is added to the decor
        // view to fill that strip.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            final int statusBarHeight = getStatusBarHeight(this);

            View view = new View(this);
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.getLayoutParams().height = statusBarHeight;

            ViewGroup decorView = (ViewGroup) window.getDecorView();
            decorView.addView(view);

            view.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_punjabi_dpshow);
        activity = this;
        // Also on KitKat, the layout's statusBar spacer gets the same height and is made visible,
        // so the content starts below the translucent bar.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
            binding.statusBar.setLayoutParams(layoutParam);
            binding.statusBar.setVisibility(View.VISIBLE);
        }

        androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);

        Gson gson = new Gson();
        // Gson returns null for a null extra, which the check below handles.
        clip = gson.fromJson(getIntent().getStringExtra("DPList"), Clip.class);

        // The seed clip becomes the first grid item and supplies the category id and toolbar
        // title.
        if (clip != null){
            clips.add(clip);
            categoryId = clip.getCategoryId();
            binding.toolbar.toolbarTitle.setText(clip.getCategoryName());
        }

        binding.toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.button_tap);
                onBackPressed();
            }
        });

        adapter = new DpListAdapter2(clips, R.layout.row_layout_related_dps, activity, clip);
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Default settings, plus defaults from R.xml.remote_config, so getString returns those
        // defaults until a fetch is activated.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .build();
        remoteConfig.setConfigSettings(configSettings);
        remoteConfig.setDefaults(R.xml.remote_config);
        initRemoteConfig();

        // Two spans per row: view type 0 fills the whole row and type 1 takes one column, so a
        // type-0 item at position 0 sits alone and the type-1 items after it pair up two per row.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (adapter.getItemViewType(position)){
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
        binding.rvRelatedDps.setAdapter(adapter);

        // onLoadMore marks the request as scroll-triggered, shows the spinner and asks for the
        // next page using the ids collected so far.
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadingMore = true;
                binding.progressLoadMore.setVisibility(View.VISIBLE);
                loadDps(categoryId, ids, androidId);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The scroll-to-top button appears once the first visible position is 11 or more,
                // which in two columns is roughly six rows down, and hides again above that.
                if (layoutManager.findFirstVisibleItemPosition() > 10){
                    binding.fab.show();
                } else {
                    binding.fab.hide();
                }
            }
        };

        /* Fab on click to scroll up */
        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.button_tap);
                // Smoothly scrolls back to the first item.
                binding.rvRelatedDps.smoothScrollToPosition(0);
            }
        });

        // The seed id is stored without a leading comma so the first request already excludes the
        // clip on screen; later ids are appended with a comma.
        if (clip != null) {
            ids = ids + clip.getId();
        }

        // Initial load; loadingMore is false, so a successful reply adds the scroll listener.
        loadDps(categoryId, ids, androidId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Google banner and, if one was created, the Facebook banner along with the
        // activity.
        if (binding.adView != null) {
            binding.adView.destroy();
        }
        if (fbBannerAd != null){
            fbBannerAd.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the Google banner while the activity is in the background; onResume restarts it.
        if (binding.adView != null) {
            binding.adView.pause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For request code 123 the adapter's pending action resumes only when at least four
        // results came back and entries 2 and 3 were granted; entries 0 and 1 are not checked, and
        // a denial just leaves the action pending.
        if (requestCode == 123) {
            if (grantResults.length > 3 && grantResults[2] == PackageManager.PERMISSION_GRANTED && grantResults[3] == PackageManager.PERMISSION_GRANTED) {
                adapter.resumePendingAction();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the Google banner that onPause paused.
        if (binding.adView != null) {
            binding.adView.resume();
        }
    }
}
