/*
 * Shows a scrolling list of statuses for one category, fetched page by page from a remote API,
 * with ads and share actions around it. onCreate reads the category, language and device id,
 * fetches Firebase Remote Config, wires the list, swipe-to-refresh and endless scroll, and starts
 * the first load. loadStatuses appends each page to statusItems and records the ids shown so far
 * in shownIds, so later requests can exclude them. The flags loadingMore and isRefreshing,
 * together with pageIndex, coordinate refresh, load-more and retry so that they don't run over one
 * another. Remote Config chooses between Google and Facebook ads: a successful fetch loads the
 * banner and a first interstitial, and a share action preloads a second interstitial that
 * onActivityResult shows when the share chooser returns.
 */
package com.lorrilio.punjabi.video.status.abc.design;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import retrofit2.Callback;
import retrofit2.Response;

import com.lorrilio.punjabi.video.status.abc.adapters.QuoteAdapter2;
import com.lorrilio.punjabi.video.status.abc.databinding.NoInternetBinding;
import com.lorrilio.punjabi.video.status.abc.databinding.StatusListBinding;
import com.lorrilio.punjabi.video.status.abc.model.Quote;
import com.lorrilio.punjabi.video.status.abc.model.QuoteResponse;
import com.lorrilio.punjabi.video.status.abc.network.ApiClients;
import com.lorrilio.punjabi.video.status.abc.network.ApiService;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;
import com.lorrilio.punjabi.video.status.abc.utils.EndlessScrollListener;
import com.lorrilio.punjabi.video.status.abc.utils.FileUtils;
import com.lorrilio.punjabi.video.status.abc.utils.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Activity hosting the status list, its ads and the no-internet retry dialog.
 */
public class StatusListActivity extends AppCompatActivity {

    /**
     * Set to this in onCreate; every helper uses it as its Context, so none may run before
     * onCreate assigns it.
     */
    Activity activity;
    StatusListBinding binding;
    QuoteAdapter2 quotesAdapter;
    EndlessScrollListener scrollListener;
    /**
     * primaryInterstitial is loaded once Remote Config arrives and shows itself when ready;
     * secondaryInterstitial is preloaded by a share and shown in onActivityResult.
     */
    com.google.android.gms.ads.InterstitialAd primaryInterstitial, secondaryInterstitial;

    //FaceBook Ads
    com.facebook.ads.AdView fbBannerAd;
    /**
     * Facebook counterparts of the Google interstitials, used only when Remote Config does not
     * pick Google and the Facebook app package is installed.
     */
    private com.facebook.ads.InterstitialAd fbPrimaryInterstitial, fbSecondaryInterstitial;

    //Instance of ArrayList to store quotes
    ArrayList<Quote> statusItems = new ArrayList<>();

    final int shareRequestCode = 100;

    /**
     * adsInitialized limits MobileAds.initialize to once per activity instance. loadingMore is
     * true while a scroll-triggered page is loading, and isRefreshing while the first page or a
     * swipe refresh is loading; each is cleared on every completion path of loadStatuses.
     */
    private boolean adsInitialized = false, loadingMore = false, isRefreshing = false;
    /**
     * pageIndex equals the number of items already in statusItems, which is also the adapter
     * position where the next page is inserted.
     */
    private int categoryId, pageIndex = 0;

    /**
     * shownIds is built as "," followed by an id for each loaded item, for example ",4,9,12", and
     * is sent so that the server can leave out statuses already listed.
     */
    private String androidId = "", shownIds = "", language = "";
    private com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig;

    /**
     * Looks up the platform dimension named status_bar_height and returns its pixel size, or 0
     * when the resource id is not found.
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
     * Draws the view at its current size into a new ARGB bitmap. The view must already be laid
     * out, because createBitmap throws on a zero width or height.
     */
    private static Bitmap captureView(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return b;
    }

    /**
     * Requests one page of statuses, asynchronously when the network is available. Every outcome
     * clears loadingMore and isRefreshing and hides both spinners, so the swipe and scroll
     * handlers become usable again; a failure then opens the retry dialog.
     */
    private void loadStatuses(int categoryId, String ids, String androidId, String language) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            //Create a retrofit instance to perform Network calls.
            ApiClients.provideDpRetrofit().create(ApiService.class)
                    .getStatus(categoryId, ids, androidId, language)
                    .enqueue(new Callback<QuoteResponse>() {
                        @Override
                        public void onResponse(retrofit2.Call<QuoteResponse> call, Response<QuoteResponse> response) {
                            // Only a body whose result field equals "success", ignoring case, is
                            // treated as data; a null body or any other result takes the same path
                            // as a network failure.
                            if (response.body() != null && response.body().getResult().equalsIgnoreCase("success")) {
                                statusItems.addAll(response.body().getData());
                                //Load Quotes in Recyclerview
                                quotesAdapter.notifyItemRangeInserted(pageIndex, statusItems.size() - pageIndex);
                                // Appends only the ids of the new rows, so shownIds grows by one
                                // entry per item and holds each loaded id once.
                                for (int i = pageIndex; i < statusItems.size(); i++) {
                                    shownIds = shownIds + "," + statusItems.get(i).getId();
                                }
                                pageIndex = statusItems.size();

                                if (loadingMore) {
                                    loadingMore = false;
                                }
                                setProgressVisible(false);

                                isRefreshing = false;
                                // The endless-scroll listener is attached only here, after a page
                                // has succeeded, so load-more cannot fire before the first page is
                                // on screen.
                                binding.rvStatus.addOnScrollListener(scrollListener);

                            } else {
                                if (loadingMore) {
                                    loadingMore = false;
                                }
                                isRefreshing = false;
                                setProgressVisible(false);

                                //Show No internet dialog
                                showNoInternetDialog(true);
                            }
                        }

                        @Override
                        public void onFailure(retrofit2.Call<QuoteResponse> call, Throwable t) {
                            if (loadingMore) {
                                loadingMore = false;
                            }
                            // Records the failure message in Crashlytics before the UI is reset.
                            com.crashlytics.android.Crashlytics.log("DPList>>>" + t.getMessage());
                            isRefreshing = false;
                            setProgressVisible(false);

                            //Show No internet dialog
                            showNoInternetDialog(true);
                        }
                    });
        } else {
            if (loadingMore) {
                loadingMore = false;
            }
            isRefreshing = false;
            setProgressVisible(false);

            //Show No internet dialog
            showNoInternetDialog(false);
        }
    }

    /**
     * Plays a raw sound only when the sound preference is on, and releases the player when
     * playback completes so that each tap creates and frees its own MediaPlayer.
     */
    private void playSound(final int rawId) {
        if (AppPrefs.isSoundOn(activity)) {
            MediaPlayer mp = MediaPlayer.create(activity, rawId);
            try {
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                    mp = MediaPlayer.create(activity, rawId);
                }
                mp.start();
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
     * Showing turns on only the full-list spinner; hiding turns off both it and the load-more
     * spinner, so one call resets either loading state.
     */
    private void setProgressVisible(boolean shown) {
        if (shown) {
            binding.progressList.setVisibility(View.VISIBLE);
        } else {
            binding.progressList.setVisibility(View.GONE);
            binding.progressLoadMore.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches Remote Config with a 3600-second cache expiration. Ads are loaded only after a
     * successful fetch has been activated, so ad_network_pvs, show and duration come from the
     * fetched values; if the fetch fails, this method loads no banner and no first interstitial.
     */
    private void initRemoteConfig() {
        long cacheExpiration = 3600;
        remoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(this, new com.google.android.gms.tasks.OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
                        String message = "task unsuccess";
                        if (task.isSuccessful()) {
                            remoteConfig.activateFetched();
                            message = "task success";

                            loadBannerAd();
                            loadInterstitialAd();
                        }
                        Log.d("TAG", message);
                    }
                });
    }

    /**
     * Creates and loads the first interstitial for the network named by ad_network_pvs. "google",
     * ignoring case, uses AdMob. Any other value uses Facebook if its app package is present and
     * falls back to AdMob otherwise. Both AdMob paths share the listener setup and loadAd at the
     * end of the method.
     */
    private void loadInterstitialAd() {
        com.google.android.gms.ads.AdListener mAd;
        com.google.android.gms.ads.AdRequest adRequests;

        String adNetwork = remoteConfig.getString("ad_network_pvs");
        if (adNetwork.equalsIgnoreCase("google")) {
            // Later calls skip initialize because the flag stays true for this activity instance.
            if (!adsInitialized) {
                com.google.android.gms.ads.MobileAds.initialize(getApplicationContext(),
                        getString(R.string.ads_app_id));
            }
            adsInitialized = true;

            //Create an instance of InterstitialAd
            primaryInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
            primaryInterstitial.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

            mAd = new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    // Shows the ad only if show is "true" and more than duration milliseconds have
                    // passed since the last ad time stored through AppPrefs. For example, with
                    // duration 60000, a last ad at 1,000,000 and now at 1,050,000, the gap is
                    // 50000, so nothing is shown. duration must parse as a long.
                    if ((remoteConfig.getString("show")
                            .equals("true")) && System.currentTimeMillis() - AppPrefs.getLastAdDate(activity) > Long.parseLong(remoteConfig.getString("duration"))) {
                        if (primaryInterstitial != null &&
                                primaryInterstitial.isLoaded()) {
                            primaryInterstitial.show();
                        }
                        //Save the time.
                        AppPrefs.setLastAdDate(activity, System.currentTimeMillis());
                    }
                }
            };
            //Create an ad request
            adRequests = new com.google.android.gms.ads.AdRequest.Builder().build();

        } else {
            if (isFacebookInstalled()) {
                fbPrimaryInterstitial = new com.facebook.ads.InterstitialAd(activity, getResources().getString(R.string.fb_interstitial_id));
                // In the Facebook path the ad is loaded before its listener is attached. The
                // listener applies the same show and duration throttle as the AdMob path.
                fbPrimaryInterstitial.loadAd();
                try {
                    fbPrimaryInterstitial.setAdListener(new com.facebook.ads.AbstractAdListener() {
                        @Override
                        public void onAdLoaded(com.facebook.ads.Ad ad) {
                            super.onAdLoaded(ad);

                            if ((remoteConfig.getString("show")
                                    .equals("true")) && System.currentTimeMillis() - AppPrefs.getLastAdDate(activity) > Long.parseLong(remoteConfig.getString("duration"))) {
                                if (fbPrimaryInterstitial != null &&
                                        fbPrimaryInterstitial.isAdLoaded()) {
                                    fbPrimaryInterstitial.show();

                                }
                                //Save the time.
                                AppPrefs.setLastAdDate(activity, System.currentTimeMillis());
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    com.crashlytics.android.Crashlytics.log("FBAd>>>" + e.getMessage());
                }
                // Returns before the shared AdMob tail, which would otherwise use a
                // primaryInterstitial that this branch never creates.
                return;

            } else {
                // Fallback when Facebook is chosen but its app package is missing; it repeats the
                // AdMob setup so that the shared tail below has a listener and a request.
                if (!adsInitialized) {
                    com.google.android.gms.ads.MobileAds.initialize(getApplicationContext(),
                            getString(R.string.ads_app_id));
                }
                adsInitialized = true;

                //Create an instance of InterstitialAd
                primaryInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
                primaryInterstitial.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

                mAd = new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();

                        if ((remoteConfig.getString("show")
                                .equals("true")) && System.currentTimeMillis() - AppPrefs.getLastAdDate(activity) > Long.parseLong(remoteConfig.getString("duration"))) {
                            if (primaryInterstitial != null &&
                                    primaryInterstitial.isLoaded()) {
                                primaryInterstitial.show();

                            }
                            //Save the time.
                            AppPrefs.setLastAdDate(activity, System.currentTimeMillis());
                        }
                    }
                };
                //Create an ad request
                adRequests = new com.google.android.gms.ads.AdRequest.Builder().build();

            }
        }
        // Reached only from the two AdMob branches, which both assign primaryInterstitial, mAd and
        // adRequests.
        primaryInterstitial.setAdListener(mAd);
        primaryInterstitial.loadAd(adRequests);
    }

    /**
     * Loads a banner for the network chosen by ad_network_pvs. The AdMob banner is the adView in
     * the layout and is shown on load and hidden on failure. The Facebook banner is created here,
     * added to banner_container, and the container is shown once an ad loads.
     */
    private void loadBannerAd() {
        com.google.android.gms.ads.AdListener adAdapter;
        String adNetwork = remoteConfig.getString("ad_network_pvs");
        if (adNetwork.equalsIgnoreCase("google")) {
            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                    .build();
            binding.adView.loadAd(adRequest);
            adAdapter = new com.google.android.gms.ads.AdListener() {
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
            };
            binding.adView.setAdListener(adAdapter);

        } else {
            // Same rule as the interstitial: Facebook only when its app package is installed,
            // otherwise AdMob.
            if (isFacebookInstalled()) {
                fbBannerAd = new com.facebook.ads.AdView(
                        activity, getResources().getString(R.string.fb_banner_id),
                        com.facebook.ads.AdSize.BANNER_HEIGHT_50);

                // Find the ad container layout
                final LinearLayout adContainer = findViewById(R.id.banner_container);

                // Add the ad view to the container
                adContainer.addView(fbBannerAd);

                // Request an ad
                fbBannerAd.loadAd();

                fbBannerAd.setAdListener(new com.facebook.ads.AbstractAdListener() {
                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {
                        super.onAdLoaded(ad);
                        adContainer.setVisibility(View.VISIBLE);
                    }
                });
                // Skips the AdMob setup; fbBannerAd is kept in a field so that onDestroy can
                // destroy it.
                return;

            } else {
                com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                        .build();
                binding.adView.loadAd(adRequest);
                adAdapter = new com.google.android.gms.ads.AdListener() {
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
                };
                binding.adView.setAdListener(adAdapter);
            }
        }


    }

    /**
     * Checks whether the package com.facebook.katana is installed: a NameNotFoundException from
     * the package manager means it is not.
     */
    private boolean isFacebookInstalled() {
        boolean fbInstalled;
        try {
            getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            fbInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            fbInstalled = false;
        }
        return fbInstalled;
    }

    /**
     * Saves the rendered view as a JPEG and offers it through a share chooser. The file is named
     * after pos, so sharing the same position again overwrites the earlier file. Any failure,
     * including a view that has not been laid out, is caught and printed, and in that case no
     * chooser opens.
     */
    @SuppressLint("SetWorldReadable")
    public void shareImage(View view, int pos) {
        try {
            Bitmap bitmap = captureView(view);
            // The directory comes from FileUtils.getShareDirectory. The file it holds must be
            // reachable by the FileProvider authority built below.
            File fileImage = new File(FileUtils.getShareDirectory(activity), pos + ".jpg");
            FileOutputStream fos = new FileOutputStream(fileImage);

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

            fileImage.setReadable(true, false);

            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The authority is the application package name plus ".provider" and has to match a
            // provider declared for the app, or getUriForFile throws.
            Uri imageUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", fileImage);
            sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text) + "\n\nClick here to install:\n" +
                    getResources().getString(R.string.app_playstore_path) + "\n");
            sharingIntent.setType("image/*");

            // The secondary interstitial starts loading before the chooser opens, so it may be
            // ready when onActivityResult receives request code 100.
            prepareInterstitialAd();
            startActivityForResult(Intent.createChooser(sharingIntent, getResources().getString(R.string.app_name))
                    , 100);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares plain text with the app name as subject. It preloads the secondary interstitial in
     * the same way as shareImage and uses the same request code 100.
     */
    public void shareText(String text) {
        prepareInterstitialAd();
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
        startActivityForResult(Intent.createChooser(sharingIntent, getResources().getString(R.string.app_name))
                , 100);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so that its font handling applies to this
        // activity's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Opens a non-cancellable dialog offering Try again or Quit. The connectionProblem flag only
     * selects the message text. The dialog is shown only if the activity is not finishing, but its
     * views and listeners are still set up in either case.
     */
    @SuppressLint("SetTextI18n")
    public void showNoInternetDialog(final boolean connectionProblem) {
        //Inflate the Dialog layout using data binding instance.
        final NoInternetBinding noInternetBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.dialog_layout_no_internet, null, false);

        //Create an instance of the dialog interface
        final Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
        dialog.setContentView(noInternetBinding.getRoot());
        dialog.setCancelable(false);
        if (!isFinishing()) {
            dialog.show();
        }

        //Load animations
        final Animation zoomIn = AnimationUtils.loadAnimation(activity, R.anim.zoomin);
        final Animation zoomOut = AnimationUtils.loadAnimation(activity, R.anim.zoomout);
        noInternetBinding.tryAgainCard.setAnimation(zoomIn);
        noInternetBinding.tryAgainCard.setAnimation(zoomOut);
        noInternetBinding.tryAgainCard.startAnimation(zoomIn);

        zoomIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                noInternetBinding.tryAgainCard.startAnimation(zoomOut);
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
                noInternetBinding.tryAgainCard.startAnimation(zoomIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        if (connectionProblem) {
            noInternetBinding.noInternetText.setText("Connection problem");
        } else {
            noInternetBinding.noInternetText.setText("No internet connection!");
        }

        // Try again dismisses the dialog, shows the load-more spinner if a scroll load was in
        // progress and the full spinner otherwise, and retries with shownIds so that items already
        // listed are not requested again.
        noInternetBinding.tryAgainCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Play button sound
                playSound(R.raw.button_tap);

                dialog.dismiss();
                if (!loadingMore) {
                    setProgressVisible(true);
                } else {
                    binding.progressLoadMore.setVisibility(View.VISIBLE);
                }
                loadStatuses(categoryId, shownIds, androidId, language);
            }
        });

        // Quit opens the home screen, finishes this activity and then ends the process with
        // System.exit.
        noInternetBinding.quitCard.setOnClickListener(new View.OnClickListener() {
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
     * Preloads the secondary interstitial for the network chosen by ad_network_pvs. It reads
     * Remote Config directly, so before a fetch has been activated it uses the defaults from
     * remote_config.xml. Nothing is shown here; showing is left to onActivityResult.
     */
    public void prepareInterstitialAd() {
        com.google.android.gms.ads.AdRequest.Builder adRequestBuilder;

        String adNetwork = remoteConfig.getString("ad_network_pvs");
        if (adNetwork.equalsIgnoreCase("google")) {
            if (!adsInitialized) {
                com.google.android.gms.ads.MobileAds.initialize(getApplicationContext(),
                        getString(R.string.ads_app_id));
            }
            adsInitialized = true;

            //Create an instance of InterstitialAd
            secondaryInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
            secondaryInterstitial.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
            //Create an ad request
            adRequestBuilder = new com.google.android.gms.ads.AdRequest.Builder();
        } else {
            // The Facebook ad is only loaded here. Both its success and error paths return early,
            // so the AdMob tail never sees an unset builder.
            if (isFacebookInstalled()) {

                try {
                    fbSecondaryInterstitial = new com.facebook.ads.InterstitialAd(activity, getResources().getString(R.string.fb_interstitial_id));
                    fbSecondaryInterstitial.loadAd();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    com.crashlytics.android.Crashlytics.log("FBAd>>>" + e.getMessage());
                    return;
                }

            } else {
                if (!adsInitialized) {
                    com.google.android.gms.ads.MobileAds.initialize(getApplicationContext(),
                            getString(R.string.ads_app_id));
                }
                adsInitialized = true;

                //Create an instance of InterstitialAd
                secondaryInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
                secondaryInterstitial.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
                //Create an ad request
                adRequestBuilder = new com.google.android.gms.ads.AdRequest.Builder();
            }
        }
        // Reached only from the AdMob branches, which both create secondaryInterstitial and the
        // builder.
        com.google.android.gms.ads.AdRequest adRequest = adRequestBuilder.build();
        secondaryInterstitial.loadAd(adRequest);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 100 is the request code used by both share methods. On return from the chooser, a loaded
        // AdMob ad is shown first, and the Facebook ad only when no AdMob ad is ready.
        if (requestCode == 100) {
            if (secondaryInterstitial != null
                    && secondaryInterstitial.isLoaded()) {
                secondaryInterstitial.show();
            } else if (fbSecondaryInterstitial != null
                    && fbSecondaryInterstitial.isAdLoaded()) {
                fbSecondaryInterstitial.show();
            }
        }
    }

    /**
     * Sets up the status bar on KitKat, binds the layout, reads the intent extras, starts the
     * Remote Config fetch and wires the list before the first load. The first load runs with
     * isRefreshing already true, so swipe and scroll loads are ignored until it completes.
     */
    @SuppressLint("HardwareIds")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //If KitKat then set status bar color to Primary color dark
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.KITKAT) {
            Window w = getWindow();
            w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            int statusBarHeight = getStatusBarHeight(this);
            View view = new View(this);
            view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            view.getLayoutParams().height = statusBarHeight;
            ((ViewGroup) w.getDecorView()).addView(view);

            view.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        //Set content view to activity_status_list using Databinding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_status_list);
        //Initiate the Activity instance
        activity = this;
        // The Language extra is passed to the adapter and to every status request. It can be null
        // if the starting intent did not set it.
        language=getIntent().getStringExtra("Language");


        // The layout's statusBar placeholder takes the status bar height on KitKat, so that
        // content starts below the translucent bar.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
            binding.statusBar.setLayoutParams(layoutParams);
            binding.statusBar.setVisibility(View.VISIBLE);
        }

        remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings configSettings = new com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder()
                .build();
        remoteConfig.setConfigSettings(configSettings);
        // Defaults are set before the fetch starts, so Remote Config lookups made before the fetch
        // completes still return the values from remote_config.xml.
        remoteConfig.setDefaults(R.xml.remote_config);

        initRemoteConfig();

        // The category id defaults to 0 when the Cat_ID extra is missing; the id is sent unchanged
        // with each request.
        categoryId = getIntent().getIntExtra("Cat_ID", 0);
        String categoryName = getIntent().getStringExtra("Cat_Name");

        // The device's ANDROID_ID is sent with every status request.
        androidId = Settings.Secure.getString(activity.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        //Set Titlebar text
        binding.toolbar.toolbarTitle.setText(categoryName);

        //Handle Back button
        binding.toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Play button sound
                playSound(R.raw.button_tap);

                onBackPressed();
            }
        });

        //Initialize an instance of LinearLayoutManager
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);

        //Define Recyclerview layout
        binding.rvStatus.setLayoutManager(layoutManager);

        //Attach the adapter backed by the status list
        quotesAdapter = new QuoteAdapter2(statusItems, R.layout.row_layout_quotes, activity, language);
        binding.rvStatus.setAdapter(quotesAdapter);

        //Set Theme colored to refresh layout
        binding.swipeStatus.setColorSchemeColors(getResources().getIntArray(R.array.androidcolors));

        //Handle refresh
        binding.swipeStatus.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe layout's own indicator is stopped at once, and the list's progress bar
                // is shown instead.
                binding.swipeStatus.setRefreshing(false);
                // A refresh is ignored while a scroll load or another refresh is running.
                // Otherwise it resets shownIds, pageIndex and the list together, so the new first
                // page starts at position 0 and excludes no ids.
                if (!loadingMore && !isRefreshing) {
                    isRefreshing = true;
                    shownIds = "";
                    pageIndex = 0;
                    setProgressVisible(true);
                    statusItems.clear();
                    quotesAdapter.notifyDataSetChanged();
                    loadStatuses(categoryId, "", androidId, language);
                }
            }
        });

        //Load more on scroll
        scrollListener = new EndlessScrollListener(layoutManager) {
            // Scroll loads are skipped during a refresh. The page number from the listener is not
            // used; the request sends shownIds instead.
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (!isRefreshing) {
                    loadingMore = true;
                    binding.progressLoadMore.setVisibility(View.VISIBLE);
                    loadStatuses(categoryId, shownIds, androidId, language);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!isRefreshing) {
                    // The scroll-to-top button appears once the first visible position is greater
                    // than 5, that is from the seventh row onward, and its visibility is not
                    // updated during a refresh.
                    if (layoutManager.findFirstVisibleItemPosition() > 5) {
                        binding.fab.show();
                    } else {
                        binding.fab.hide();
                    }
                }
            }
        };

        //Set click listener to fab
        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Play button sound
                playSound(R.raw.button_tap);

                // Scrolls the list smoothly back to its first row.
                binding.rvStatus.smoothScrollToPosition(0);
            }
        });
        // Marks the first load as a refresh, so that swipe and load-more requests are ignored
        // until it completes.
        isRefreshing = true;
        loadStatuses(categoryId, "", androidId, language);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Destroys the AdMob banner and, if one was created, the Facebook banner when the activity
        // goes away.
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
        // Pauses the AdMob banner while the activity is not in the foreground; onResume resumes
        // it.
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
