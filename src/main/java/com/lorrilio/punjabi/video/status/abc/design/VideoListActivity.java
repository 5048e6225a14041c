/*
 * Shows one category's videos in a two-column grid and fills it from a Retrofit service, either by
 * category and sort order or by a search query, adding pages as the user scrolls. Every loader
 * appends to the shared videos list that the adapter draws from, and then notifies the adapter.
 * The flags loading, loadingMore, hasMorePages and isSearching decide whether the scroll listener
 * may start the next page and which loader it and the retry button call. The search path pages by
 * the page counter, while the category path pages by the comma list of ids it has already
 * received. Remote Config values choose between Google and Facebook ads and limit how often an
 * interstitial is shown.
 */
package com.lorrilio.punjabi.video.status.abc.design;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import retrofit2.Callback;
import retrofit2.Response;

import com.lorrilio.punjabi.video.status.abc.adapters.VideoAdapter;
import com.lorrilio.punjabi.video.status.abc.model.VideoItem2;
import com.lorrilio.punjabi.video.status.abc.model.VideoResponse;
import com.lorrilio.punjabi.video.status.abc.network.ApiClients;
import com.lorrilio.punjabi.video.status.abc.network.ApiService;
import com.lorrilio.punjabi.video.status.abc.databinding.VideoListBinding;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;
import com.lorrilio.punjabi.video.status.abc.utils.NetworkUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.lang.reflect.Field;
import java.util.ArrayList;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * onCreate replaces the field defaults for catId, catName and sortBy with the intent extras CatID,
 * CatName and SortBy. An optional SearchString extra switches the screen into search mode.
 */
public class VideoListActivity extends AppCompatActivity {

    /**
     * Created by DataBindingUtil in onCreate before any listener or loader touches it. Every view
     * reference in the class goes through it.
     */
    VideoListBinding binding;
    /**
     * Set to this in onCreate; the sizing, sound, dialog and ad helpers read resources through it.
     */
    Activity activity;
    VideoAdapter adapter;
    InterstitialAd googleInterstitial;
    com.facebook.ads.AdView facebookBanner;
    /**
     * The adapter receives this same list object, so each addAll or clear must be followed by
     * notifyDataSetChanged for the grid to match.
     */
    private ArrayList<VideoItem2> videos = new ArrayList<>();
    private String searchString = "", catId = "", catName = "", sortBy = "random";
    /**
     * Only searchVideos sends the page number; loadVideos ignores it and pages by loadedIds
     * instead.
     */
    private int page = 1;
    /**
     * onRefresh sets loading and the scroll listener sets loadingMore. A new page is requested
     * only while both are false, and most response paths clear both.
     */
    boolean loading = false, fromSearchIntent = false, loadingMore = false;
    /**
     * Holds the latest category request so that loadVideos can cancel it; search requests are not
     * stored here.
     */
    private retrofit2.Call<VideoResponse> pendingCall;
    /**
     * Built in onCreate. Responses attach it when more pages are expected, and tab clicks detach
     * it until the new first page arms it again.
     */
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Comma-prefixed ids of loaded category videos, such as ",7,9". It is passed to the server so
     * the next category page leaves them out.
     */
    private String loadedIds = "";
    private boolean isSearching, hasMorePages;
    private Typeface typeface;
    private com.google.firebase.remoteconfig.FirebaseRemoteConfig firebaseConfig;
    private com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * Keeps MobileAds.initialize to one call per activity instance across both AdMob branches of
     * loadInterstitialAd.
     */
    boolean adsInitialized = false;

    /**
     * applyDimension multiplies dp by the display density: 40dp on a density of 2.0 gives 80px.
     * onCreateOptionsMenu uses it to reserve the search icon's width.
     */
    private float dpToPx(float dp) {
        Resources resources = activity.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
        return px;
    }

    private int getStatusBarHeight(Activity activity) {
        // Looks up the platform's own status_bar_height dimension by name. getIdentifier returns 0
        // when no such resource exists, so the method then returns a height of 0.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return activity.getResources().getDimensionPixelSize(id);
        }
        return 0;
    }

    /**
     * Requests one page of search results, sending the page number as a string, and appends them
     * to videos. It arms paging only when the running total looks like a full page boundary.
     */
    private void searchVideos(String searchString, int page) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            ApiService service = ApiClients.provideMainRetrofit().create(ApiService.class);
            service.search(searchString, page + "").enqueue(new Callback<VideoResponse>() {
                @Override
                public void onResponse(retrofit2.Call<VideoResponse> call, Response<VideoResponse> response) {
                    // A null body, or a result other than "success" in any letter case, goes to
                    // the else branch.
                    if (response.body() != null && response.body().getResult().equalsIgnoreCase("success")) {
                        videos.addAll(response.body().getData());
                        adapter.notifyDataSetChanged();
                        showProgress(false);
                        loading = false;
                        loadingMore = false;
                        // More pages are assumed only when the total is above 5 and a multiple of
                        // 30. After one page of 30, 30 > 5 and 30 % 30 == 0 arms paging. If the
                        // next page brings 12, the total is 42 and paging stops. An empty list
                        // gives 0, which fails the first test.
                        hasMorePages = videos.size() > 5;
                        if (!(videos.size() % 30 == 0)) {
                            hasMorePages = false;
                        }
                        if (hasMorePages) {
                            binding.videoList.addOnScrollListener(scrollListener);
                        }
                        // The loop covers every item in videos, not just the new page. The search
                        // path never reads loadedIds, and onRefresh resets it.
                        for (int i = 0; i < videos.size(); i++) {
                            loadedIds += "," + videos.get(i).getId();
                        }
                    } else {
                        // hasMorePages is still true when a later page fails, so the warning
                        // appears only when no earlier page is being kept on screen.
                        if (!hasMorePages) {
                            binding.warningLayout.setVisibility(View.VISIBLE);
                        }
                        loading = false;
                        loadingMore = false;
                        showProgress(false);
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<VideoResponse> call, Throwable t) {
                    // The stack trace goes to logcat and the message to Crashlytics. The dialog
                    // then opens with serverProblem true, which shows the "Connection problem"
                    // text.
                    Log.e("SearchVideoList>>>", Log.getStackTraceString(t));
                    com.crashlytics.android.Crashlytics.log("SerachVideo>>>" + t.getMessage());
                    showProgress(false);
                    showNoInternetDialog(true);
                }
            });
        } else {
            // When no network is reported, no request is made and the dialog shows "No internet
            // connection!".
            showProgress(false);
            showNoInternetDialog(false);
        }
    }

    /**
     * Fetches the next category page, sorted by sort_by. The server receives the ids already shown
     * so it can skip them, which is why the page counter plays no part here.
     */
    private void loadVideos(String cat_id, String loadedIds, String sort_by) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            ApiService service = ApiClients.provideMainRetrofit().create(ApiService.class);
            // Only one list request is kept in pendingCall. Any earlier one gets pendingCall.cancel()
            // before it is replaced, so starting a new load never leaves two list calls tracked at
            // once.
            if (pendingCall != null) {
                pendingCall.cancel();
            }
            // Kept in the field so that a later call to this method, from refresh, a tab or
            // paging, can cancel it first.
            pendingCall = service.getVideos(cat_id, loadedIds, sort_by);
            pendingCall.enqueue(new Callback<VideoResponse>() {
                @Override
                public void onResponse(retrofit2.Call<VideoResponse> call, Response<VideoResponse> response) {
                    // Same success test as the search path: a non-null body whose result equals
                    // "success" in any letter case.
                    if (response.body() != null && response.body().getResult().equalsIgnoreCase("success")) {
                        videos.addAll(response.body().getData());
                        adapter.notifyDataSetChanged();
                        showProgress(false);
                        // The threshold is 6 here, against 5 in searchVideos. A total of 30 arms
                        // paging, while 6 or 45 does not, because 6 fails the first test and 45 %
                        // 30 is not 0.
                        hasMorePages = videos.size() > 6;
                        if (!(videos.size() % 30 == 0)) {
                            hasMorePages = false;
                        }
                        if (hasMorePages) {
                            binding.videoList.addOnScrollListener(scrollListener);
                        }
                        // This appends the ids of this page, comma-prefixed, and the string is
                        // sent as the second argument of getVideoList on the next load. With ids 7
                        // and 9 it becomes ",7,9". Refresh and tab changes reset it to "".
                        for (int i = videos.size() - response.body().getData().size(); i < videos.size(); i++) {
                            VideoListActivity.this.loadedIds += "," + videos.get(i).getId();
                        }
                    } else {
                        // A failed later page only hides the spinners and leaves the existing grid
                        // in place. A failed first load opens the retry dialog.
                        if (!loadingMore) {
                            showNoInternetDialog(true);
                        }
                        showProgress(false);
                    }
                    // Both flags are cleared after success and non-success responses alike, so the
                    // scroll listener can trigger again.
                    loading = false;
                    loadingMore = false;
                }

                @Override
                public void onFailure(retrofit2.Call<VideoResponse> call, Throwable t) {
                    // The failure dialog is raised only when call.isCanceled() is false. Otherwise a
                    // failure on this call stays silent.
                    if (!call.isCanceled()) {
                        // Cancelled calls come from the cancel() in this method when a newer load
                        // replaces them. Their failure therefore raises no dialog, and neither
                        // flag is touched on this path.
                        Log.e("VideoList>>>", Log.getStackTraceString(t));
                        com.crashlytics.android.Crashlytics.log("VideoList>>>" + t.getMessage());
                        showProgress(false);
                        showNoInternetDialog(true);
                    }
                }
            });
        } else {
            // Offline case: no request is made, and any call still in flight stays in pendingCall.
            showProgress(false);
            showNoInternetDialog(false);
        }
    }

    private boolean isPackageInstalled(String packagename) {
        try {
            // Flags 0 requests no extra info. A missing package makes getApplicationInfo throw
            // NameNotFoundException, which maps to false.
            getPackageManager().getApplicationInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Plays a raw sound resource only when the sound preference is on. Each call creates its own
     * MediaPlayer, which the completion listener releases once playback ends.
     */
    private void playSound(int res) {
        if (AppPrefs.isSoundOn(activity)) {
            MediaPlayer player = MediaPlayer.create(activity, res);
            try {
                if (player.isPlaying()) {
                    player.stop();
                    player.release();
                    player = MediaPlayer.create(activity, res);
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


    private void fetchRemoteConfig() {
        long cacheExpiration = 3600; // 1 hour in seconds.

        // Cached values younger than 3600 seconds are reused instead of being fetched again.
        com.google.android.gms.tasks.Task<Void> task = firebaseConfig.fetch(cacheExpiration);
        task.addOnCompleteListener(this, new com.google.android.gms.tasks.OnCompleteListener<Void>() {
            @Override
            public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
                String TAG = null;
                if (task.isSuccessful()) {
                    // activateFetched makes the fetched values visible to getString. Both ad
                    // loaders run only after this, so a failed fetch means no ads are loaded by
                    // this activity.
                    firebaseConfig.activateFetched();
                    TAG = "task success";
                    loadBannerAd();
                    loadInterstitialAd();
                } else {
                    TAG = "task unsuccess";
                }
                // The log tag is the literal "TAG", and the local TAG string is only the message.
                Log.d("TAG", TAG);
            }
        });
    }

    /**
     * Picks the interstitial network from the ad_network_pvs value. "google" in any letter case
     * uses AdMob. Anything else uses Facebook when the Facebook app package is installed and falls
     * back to AdMob when it is not.
     */
    private void loadInterstitialAd() {
        String networkPref = firebaseConfig.getString("ad_network_pvs");
        if (networkPref.equalsIgnoreCase("google")) {
            if (!adsInitialized)
                MobileAds.initialize(getApplicationContext(), getString(R.string.ads_app_id)); // google ads app id
            adsInitialized = true;
            googleInterstitial = new InterstitialAd(this);
            googleInterstitial.setAdUnitId(getString(R.string.interstitial_ad_unit_id)); // Google Ad unit id
            AdRequest adRequest = new AdRequest.Builder().build();
            googleInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Shows the ad only when "show" is exactly "true" and more than "duration"
                    // milliseconds have passed since the last stored ad time. With a duration of
                    // 60000, a last ad at 100000 and now at 170000, the gap is 70000 > 60000, so
                    // the ad shows. Long.parseLong throws if duration is not a whole number.
                    if (firebaseConfig.getString("show").equals("true") && System.currentTimeMillis() - AppPrefs.getLastAdDate(activity) > Long.parseLong(firebaseConfig.getString("duration"))) {
                        //show
                        if (googleInterstitial != null && googleInterstitial.isLoaded()) {
                            googleInterstitial.show();
                        }
                        // The time is stored whenever the condition passes, so the next interval
                        // counts from this load.
                        AppPrefs.setLastAdDate(activity, System.currentTimeMillis());
                    }
                }
            });
            googleInterstitial.loadAd(adRequest);
        } else {
            if (isPackageInstalled("com.facebook.katana")) {
                // Built with the activity context and the Facebook unit id from resources. It is
                // kept in a field so the listener can check isAdLoaded before showing.
                facebookInterstitial = new com.facebook.ads.InterstitialAd(activity, getResources().getString(R.string.fb_interstitial_id));// Facebook interstitial ad unit id
                facebookInterstitial.loadAd();
                // An exception while attaching the listener is printed and logged to Crashlytics
                // instead of escaping into the Remote Config callback.
                try {
                    facebookInterstitial.setAdListener(new com.facebook.ads.AbstractAdListener() {
                        @Override
                        public void onAdLoaded(com.facebook.ads.Ad ad) {
                            super.onAdLoaded(ad);
                            if (firebaseConfig.getString("show").equals("true") && System.currentTimeMillis() - AppPrefs.getLastAdDate(activity) > Long.parseLong(firebaseConfig.getString("duration"))) {
                                //show
                                if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                                    facebookInterstitial.show();
                                }
                                AppPrefs.setLastAdDate(activity, System.currentTimeMillis());
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    com.crashlytics.android.Crashlytics.log("FBAd>>>" + e.getMessage());
                }
            } else {
                // The fallback repeats the "google" branch exactly, including the adsInitialized
                // guard.
                if (!adsInitialized)
                    MobileAds.initialize(getApplicationContext(), getString(R.string.ads_app_id));      // google ads app id
                adsInitialized = true;
                googleInterstitial = new InterstitialAd(this);
                googleInterstitial.setAdUnitId(getString(R.string.interstitial_ad_unit_id));      // google interstitial ad unit id
                AdRequest adRequest = new AdRequest.Builder().build();
                googleInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        if (firebaseConfig.getString("show").equals("true") && System.currentTimeMillis() - AppPrefs.getLastAdDate(activity) > Long.parseLong(firebaseConfig.getString("duration"))) {
                            //show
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
     * Chooses the banner network with the same three-way rule as loadInterstitialAd. The AdMob
     * banner is the adView from the layout, while the Facebook banner is created here and added to
     * banner_container.
     */
    private void loadBannerAd() {
        String networkPref = firebaseConfig.getString("ad_network_pvs");
        if (networkPref.equalsIgnoreCase("google")) {
            AdRequest adRequest = new AdRequest.Builder().build();
            binding.adView.loadAd(adRequest);

            binding.adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The banner is shown only after an ad loads and hidden again on a load
                    // failure.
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
                // Kept in a field so onDestroy can destroy it. BANNER_HEIGHT_50 fixes the banner
                // at 50dp high.
                facebookBanner = new com.facebook.ads.AdView(activity, getResources().getString(R.string.fb_banner_id), com.facebook.ads.AdSize.BANNER_HEIGHT_50); // FB Banner ID
                LinearLayout container = (LinearLayout) findViewById(R.id.banner_container);
                container.addView(facebookBanner);
                facebookBanner.loadAd();
                com.facebook.ads.AbstractAdListener listener = new com.facebook.ads.AbstractAdListener() {
                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {
                        super.onAdLoaded(ad);
                        // Only the container's visibility is changed; no failure callback is
                        // overridden in this branch.
                        container.setVisibility(View.VISIBLE);
                    }
                };
                facebookBanner.setAdListener(listener);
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

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy must wrap the context here because attachBaseContext runs before onCreate
        // inflates any views; this is what lets its font settings reach them.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Showing affects only the main spinner, while hiding clears both it and the load-more
     * spinner. Every response path can therefore call showProgress(false) whichever spinner was
     * on.
     */
    public void showProgress(boolean show) {
        if (show) {
            binding.videoListProgress.setVisibility(View.VISIBLE);
        } else {
            binding.videoListProgress.setVisibility(View.GONE);
            binding.loadMoreProgress.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetTextI18n")
    public void showNoInternetDialog(boolean serverProblem) {
        final Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
        dialog.setContentView(R.layout.dialog_layout_no_internet);
        dialog.setCancelable(false);
        if (!isFinishing()) {
            dialog.show();
        }
        final CardView callSmart = (CardView) dialog.findViewById(R.id.cv_try_again);
        final CardView done = (CardView) dialog.findViewById(R.id.cv_quit_app);
        TextView tv_no_internet = (TextView) dialog.findViewById(R.id.tv_no_internet);
        final Animation animationZoomIn = AnimationUtils.loadAnimation(activity, R.anim.zoomin);
        final Animation animationZoomOut = AnimationUtils.loadAnimation(activity, R.anim.zoomout);
        // The second setAnimation replaces the first. The two listeners then start each other on
        // end, so the retry card pulses between zoom in and zoom out for as long as the dialog
        // exists.
        callSmart.setAnimation(animationZoomIn);
        callSmart.setAnimation(animationZoomOut);
        callSmart.startAnimation(animationZoomIn);
        animationZoomIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {
                callSmart.startAnimation(animationZoomOut);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationStart(Animation arg0) {

            }
        });

        animationZoomOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {
                callSmart.startAnimation(animationZoomIn);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationStart(Animation arg0) {

            }
        });
        tv_no_internet.setText(serverProblem ? "Connection problem" : "No internet connection!");
        callSmart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Retry repeats whichever mode is active, using the current page or loadedIds. A
                // failed later page is therefore retried at the same position rather than from the
                // start.
                showProgress(true);
                dialog.dismiss();
                if (isSearching) {
                    searchVideos(searchString, page);
                } else {
                    loadVideos(catId, loadedIds, sortBy);
                }
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Quit brings the home screen forward, finishes this activity and then ends the
                // whole process with System.exit(0).
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(startMain);
                finish();
                System.exit(0);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on API 19 exactly. The status bar is made translucent, and a view of the
        // status bar's height, coloured colorPrimaryDark, is added to the decor view to tint the
        // area behind it.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            Window w = getWindow();
            w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            int statuBarHeight = getStatusBarHeight(this);
            View v = new View(this);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            v.setLayoutParams(lp);
            // getLayoutParams returns the lp just set, so this overrides its WRAP_CONTENT height
            // with the measured status bar height.
            v.getLayoutParams().height = statuBarHeight;
            ViewGroup vg = (ViewGroup) w.getDecorView();
            vg.addView(v);
            v.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        // Must come before any use of binding below, since it inflates the layout and creates the
        // binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_list);
        activity = this;
        // The asset path comes from the tab_font string resource. The typeface is applied only to
        // the four sort tabs.
        typeface = Typeface.createFromAsset(activity.getApplicationContext().getAssets(), activity.getResources().getString(R.string.tab_font));

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            // Sizes the layout's statusBar spacer to the status bar height so content starts below
            // the translucent bar.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
            binding.statusBar.setLayoutParams(layoutParams);
            binding.statusBar.setVisibility(View.VISIBLE);
        }
        // Two columns. The same layoutManager is captured by the scroll listener to read visible
        // positions.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        binding.videoList.setLayoutManager(layoutManager);
        binding.videoList.setHasFixedSize(true);
        binding.videoList.setItemAnimator(new DefaultItemAnimator());
        // The adapter receives the videos list itself, not a copy made here, which is why every
        // loader mutates that list.
        adapter = new VideoAdapter(videos, R.layout.row_layout_video_list, activity);
        binding.videoList.setAdapter(adapter);
        setSupportActionBar(binding.toolbar.toolbar);

        catId = getIntent().getStringExtra("CatID");
        catName = getIntent().getStringExtra("CatName");
        sortBy = getIntent().getStringExtra("SortBy");

        binding.toolbar.toolbarTitle.setText(catName);
        binding.toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.button_tap);
                onBackPressed();
            }
        });
        binding.swipeRefresh.setColorSchemeColors(getResources().getIntArray(R.array.androidcolors));
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once; the activity's own progress view stands in
                // while the reload runs.
                binding.swipeRefresh.setRefreshing(false);
                // Refresh is ignored while a later page is loading, so a page arriving late cannot
                // land in a just-cleared list.
                if (!loadingMore) {
                    videos.clear();
                    adapter.notifyDataSetChanged();
                    showProgress(true);
                    loading = true;
                    // Paging stays off and loadedIds starts empty, so the reload asks for a first
                    // page with no excluded ids.
                    hasMorePages = false;
                    loadedIds = "";
                    binding.warningLayout.setVisibility(View.GONE);
                    page = 1;
                    if (isSearching) {
                        searchVideos(searchString, 1);
                    } else {
                        loadVideos(catId, "", sortBy);
                    }
                }
            }
        });

        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                // Despite its name, this holds the last visible position, not a count.
                int totalItemCount = layoutManager.findLastVisibleItemPosition();
                // The fab switches between show() and hide() when the value passes 5.
                if (firstVisibleItem > 5)
                    binding.fab.show();
                else
                    binding.fab.hide();

                if (hasMorePages && !loading && !loadingMore) {
                    // This starts the next page once layoutManager.findLastVisibleItemPosition() exceeds adapter.getItemCount() minus
                    // 6. With 30 items it fires when the value passes 24. The outer check keeps a
                    // second request from starting while either load flag is set.
                    if ((totalItemCount > adapter.getItemCount() - 6)) {
                        // page is raised in both modes, although only searchVideos sends it.
                        page = page + 1;
                        loadingMore = true;
                        if (isSearching) {
                            searchVideos(searchString, page);
                        } else {
                            loadVideos(catId, loadedIds, sortBy);
                        }
                        // The load-more spinner is hidden again by showProgress(false) in each
                        // response path that calls it.
                        binding.loadMoreProgress.setVisibility(View.VISIBLE);
                    }
                }
            }
        };

        binding.latestTab.setTypeface(typeface);
        binding.randomTab.setTypeface(typeface);
        binding.popularTab.setTypeface(typeface);
        binding.olderTab.setTypeface(typeface);
        // Highlights the tab matching the starting sort; a value matching none of the four leaves
        // every tab uncoloured.
        if (sortBy.equalsIgnoreCase("latest")) {
            binding.latestTab.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else if (sortBy.equalsIgnoreCase("random")) {
            binding.randomTab.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else if (sortBy.equalsIgnoreCase("popular")) {
            binding.popularTab.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else if (sortBy.equalsIgnoreCase("oldest")) {
            binding.olderTab.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
        // Each tab handler recolours the tabs, clears state and the list, and detaches the scroll
        // listener so no paging starts until the new first page arms it again. loadVideos then
        // cancels any request still pending. isSearching is not touched here.
        binding.latestTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.button_tap);
                binding.latestTab.setTextColor(getResources().getColor(R.color.colorPrimary));
                binding.olderTab.setTextColor(getResources().getColor(R.color.sort_by_inactive));
                binding.popularTab.setTextColor(getResources().getColor(R.color.sort_by_inactive));
                binding.randomTab.setTextColor(getResources().getColor(R.color.sort_by_inactive));
                loadedIds = "";
                sortBy = "latest";
                hasMorePages = false;
                binding.videoList.removeOnScrollListener(scrollListener);
                videos.clear();
                adapter.notifyDataSetChanged();
                showProgress(true);
                binding.loadMoreProgress.setVisibility(View.GONE);
                // Passes "" directly, while the other tabs pass the loadedIds just cleared, which
                // is the same empty value.
                loadVideos(catId, "", sortBy);
            }
        });
        binding.randomTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.button_tap);
                binding.randomTab.setTextColor(getResources().getColor(R.color.colorPrimary));
                binding.olderTab.setTextColor(getResources().getColor(R.color.sort_by_inactive));
                binding.latestTab.setTextColor(getResources().getColor(R.color.sort_by_inactive));
                binding.popularTab.setTextColor(getResources().getColor(R.color.sort_by_inactive));
                loadedIds = "";
                sortBy = "random";
                hasMorePages = false;
                binding.videoList.removeOnScrollListener(scrollListener);
                videos.clear();
                adapter.notifyDataSetChanged();
                showProgress(true);
                binding.loadMoreProgress.setVisibility(View.GONE);
                loadVideos(catId, loadedIds, sortBy);
            }
        });
        binding.popularTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.button_tap);
                binding.popularTab.setTextColor(getResources().getColor(R.color.colorPrimary));
                binding.latestTab.setTextColor(getResources().getColor(R.color.sort_by_inactive));
                binding.randomTab.setTextColor(getResources().getColor(R.color.sort_by_inactive));
                binding.olderTab.setTextColor(getResources().getColor(R.color.sort_by_inactive));
                loadedIds = "";
                sortBy = "popular";
                hasMorePages = false;
                binding.videoList.removeOnScrollListener(scrollListener);
                videos.clear();
                adapter.notifyDataSetChanged();
                showProgress(true);
                binding.loadMoreProgress.setVisibility(View.GONE);
                loadVideos(catId, loadedIds, sortBy);
            }
        });
        binding.olderTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.button_tap);
                binding.olderTab.setTextColor(getResources().getColor(R.color.colorPrimary));
                binding.popularTab.setTextColor(getResources().getColor(R.color.sort_by_inactive));
                binding.randomTab.setTextColor(getResources().getColor(R.color.sort_by_inactive));
                binding.latestTab.setTextColor(getResources().getColor(R.color.sort_by_inactive));
                loadedIds = "";
                sortBy = "oldest";
                hasMorePages = false;
                binding.videoList.removeOnScrollListener(scrollListener);
                videos.clear();
                adapter.notifyDataSetChanged();
                showProgress(true);
                binding.loadMoreProgress.setVisibility(View.GONE);
                loadVideos(catId, loadedIds, sortBy);
            }
        });


        binding.requestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing RequestVideoActivity in the back
                // stack and clears the activities above it.
                Intent requestIntent = new Intent(activity, RequestVideoActivity.class);
                requestIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(requestIntent);
            }
        });

        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.button_tap);
                // The fab appears only past position 5, and this scrolls the grid back to the top.
                binding.videoList.smoothScrollToPosition(0);
            }
        });

        //Remote Config for load Ads
        firebaseConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        // Default settings are used, and values from R.xml.remote_config answer getString until a
        // fetch is activated.
        com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings configSettings = new com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder().build();
        firebaseConfig.setConfigSettings(configSettings);
        firebaseConfig.setDefaults(R.xml.remote_config);
        // The fetch is asynchronous, so the first video request below starts before any ad is
        // requested.
        fetchRemoteConfig();

        // A search extra hides the sort tabs and marks fromSearchIntent. Closing the search view
        // later then leaves the activity instead of loading the category.
        if (getIntent().getStringExtra("SearchString") != null) {
            searchString = getIntent().getStringExtra("SearchString");
            binding.sortByLayout.setVisibility(View.GONE);
            fromSearchIntent = true;
            isSearching = true;
            searchVideos(searchString, 1);
        } else {
            // First category page with no excluded ids.
            loadVideos(catId, "", sortBy);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search_main);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        // The search view may grow to the full screen width minus 40dp kept for the icon.
        int SearchIconWidth = (int) dpToPx(40);


        searchView.setMaxWidth(activity.getResources().getDisplayMetrics().widthPixels - SearchIconWidth);
        ImageView searchIcon = (ImageView) searchView.findViewById(R.id.search_button);
        searchIcon.setImageResource(R.drawable.ic_search_main_white);
        AutoCompleteTextView searchTextView = (AutoCompleteTextView) searchView.findViewById(R.id.search_src_text);
        // If the field lookup fails, the exception is swallowed before setTextColor runs, so the
        // text keeps its default colour as well as its default cursor.
        try {
            // Replace the search field's cursor drawable through reflection
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            searchTextView.setTextColor(Color.WHITE);
            mCursorDrawableRes.set(searchTextView, R.drawable.cursor);
        } catch (Exception e) {
        }

        if (!TextUtils.isEmpty(searchString)) {
            // The query listener is set only below, so this submit reaches no listener; onCreate
            // has already started the search from page 1.
            searchView.setQuery(searchString.toLowerCase(), true);
            // Expands the search view so the carried-over query is visible when the menu appears.
            searchView.setIconified(false);
        }
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Opening the search box hides the sort tabs; the close listener shows them again.
                playSound(R.raw.button_tap);
                binding.sortByLayout.setVisibility(View.GONE);
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting resets paging to page 1 and clears the grid before the first search
                // page is requested.
                VideoListActivity.this.playSound(R.raw.button_tap);
                searchString = query;
                isSearching = true;

                page = 1;
                videos.clear();
                adapter.notifyDataSetChanged();
                loading = false;
                hasMorePages = false;
                isSearching = true;
                binding.warningLayout.setVisibility(View.GONE);
                showProgress(true);
                // loadedIds is left as it is because the search path does not send it. Returning
                // false lets SearchView carry out its default submit handling.
                searchVideos(searchString, page);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Leaves search mode. When a query was active and the activity did not start from
                // a search extra, the category list is reloaded from its first page with the
                // current sort.
                isSearching = false;
                binding.sortByLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(searchString)) {
                    searchString = "";
                    binding.toolbar.toolbarTitle.setText(catName);
                    page = 1;
                    if (getIntent().getStringExtra("SearchString") == null) {
                        videos.clear();
                        adapter.notifyDataSetChanged();
                        loading = false;
                        isSearching = false;
                        loadedIds = "";
                        binding.warningLayout.setVisibility(View.GONE);
                        showProgress(true);
                        loadVideos(catId, "", sortBy);
                    }
                }
                // The block above always leaves searchString empty, so this branch runs on every
                // close. When the activity was opened with a search extra, closing goes back.
                if (TextUtils.isEmpty(searchString)) {
                    if (fromSearchIntent) {

                        onBackPressed();
                    }
                    isSearching = false;
                    binding.toolbar.toolbarTitle.setText(catName);
                }
                return false;
            }
        });
        // true so the inflated menu is displayed.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // binding.adView comes from the layout. facebookBanner exists only if loadBannerAd took
        // the Facebook branch, hence the null checks.
        if (binding.adView != null)
            binding.adView.destroy();
        if (facebookBanner != null)
            facebookBanner.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the AdMob banner together with the activity; onResume resumes it.
        if (binding.adView != null)
            binding.adView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (binding.adView != null)
            binding.adView.resume();
    }
}
