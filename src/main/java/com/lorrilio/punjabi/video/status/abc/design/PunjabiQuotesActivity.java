/*
 * Shows a paged, endlessly scrolling list of quotes for one category, fetched from a server
 * through Retrofit, and lets the user share a quote as text or as a JPEG snapshot of its row.
 * onCreate reads the category from the launching intent, wires the list, pull-to-refresh and
 * scroll-to-top button, then starts the first load. Each successful page is appended to quotes and
 * its ids to quoteIds, which load-more and retry requests send back. The isRefreshing and
 * isLoadingMore flags and pageOffset keep refresh and load-more from overlapping and decide where
 * new rows go. Ads are set up after a remote config fetch succeeds, choosing AdMob or the Facebook
 * ads SDK from the remote value ad_network_pvs and an installed-package check.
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

import com.lorrilio.punjabi.video.status.abc.adapters.QuoteAdapter;
import com.lorrilio.punjabi.video.status.abc.databinding.NoInternetBinding;
import com.lorrilio.punjabi.video.status.abc.databinding.PunjabiQuotesBinding2;
import com.lorrilio.punjabi.video.status.abc.model.Quote;
import com.lorrilio.punjabi.video.status.abc.model.QuoteResponse;
import com.lorrilio.punjabi.video.status.abc.network.ApiClients;
import com.lorrilio.punjabi.video.status.abc.network.ApiService;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;
import com.lorrilio.punjabi.video.status.abc.utils.EndlessScrollListener;
import com.lorrilio.punjabi.video.status.abc.utils.FileUtils;
import com.lorrilio.punjabi.video.status.abc.utils.NetworkUtils;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PunjabiQuotesActivity extends AppCompatActivity {

    PunjabiQuotesBinding2 binding;
    Activity activity;
    QuoteAdapter quotesAdapter;
    InterstitialAd adMobInterstitial, secondInterstitialAd;
    com.facebook.ads.AdView fbBannerAd;
    EndlessScrollListener endlessScrollListener;
    /**
     * The adapter is built around this same list instance, so every change here must be followed
     * by a notify call on quotesAdapter for the rows to update.
     */
    ArrayList<Quote> quotes = new ArrayList<>();
    /**
     * Read from the Cat_ID intent extra, 0 when absent, and sent with every quote request.
     */
    private int categoryId;
    private com.facebook.ads.InterstitialAd fbInterstitialAd;
    private com.facebook.ads.InterstitialAd fbInterstitialAdAlt;
    private com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig;
    /**
     * Guards MobileAds.initialize so it runs at most once per activity instance, whichever ad
     * method reaches it first.
     */
    private boolean adMobInitialized = false;
    /**
     * True while a load-more request is in flight; it is cleared on every success, failure and
     * no-network path of loadQuotes.
     */
    private boolean isLoadingMore = false;
    /**
     * True while the first load or a pull-to-refresh is in flight; while set, load-more and the
     * scroll-to-top button updates are skipped.
     */
    private boolean isRefreshing = false;

    /**
     * Request code for both share choosers; onActivityResult uses it to show the interstitial
     * prepared before sharing.
     */
    final int shareRequestCode = 100;
    /**
     * Count of quotes already handled, which is also the adapter position where the next page's
     * rows start.
     */
    private int pageOffset = 0;
    private String quoteIds = "";
    /**
     * Device id from Settings.Secure.ANDROID_ID, passed as the device argument of each request.
     */
    private String androidId = "";

    /**
     * Looks up the platform dimension status_bar_height by name; if the identifier is not found
     * (0), the height returned is 0.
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
     * Draws the view as currently laid out into a new ARGB_8888 bitmap of its width and height, so
     * the image matches what is on screen for that row.
     */
    private static Bitmap captureView(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        v.draw(c);
        return bitmap;
    }

    /**
     * Every path ends by clearing isLoadingMore and isRefreshing and hiding the progress
     * indicators, so a new refresh or load-more can start afterwards.
     */
    private void loadQuotes(int categoryID, String quoteIDs, String deviceId) {
        // With no network no request is sent and the dialog says there is no internet; failed
        // requests say there is a connection problem instead.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            ApiClients.provideDpRetrofit().create(ApiService.class)
                    .getStatus(categoryID, quoteIDs, deviceId, "punjabi")
                    .enqueue(new Callback<QuoteResponse>() {
                           @Override
                           public void onResponse(retrofit2.Call<QuoteResponse> call, Response<QuoteResponse> response) {
                               // A page counts as loaded only when there is a body whose result
                               // equals success, ignoring case; anything else opens the connection
                               // problem dialog.
                               if (response.body() != null && response.body().getResult().equalsIgnoreCase("success")) {
                                   quotes.addAll(response.body().getData());
                                   // Inserts just the new rows: with pageOffset 10 and a page of 5
                                   // quotes, the size becomes 15 and rows 10 to 14 are inserted.
                                   quotesAdapter.notifyItemRangeInserted(pageOffset, quotes.size() - pageOffset);
                                   // Each id of this page is appended with a leading comma. For
                                   // example, a first page with ids 7 and 9 turns "" into ",7,9".
                                   // Load-more and retry send this string back to the server.
                                   for (int j = pageOffset; j < quotes.size(); j++) {
                                       quoteIds += "," + quotes.get(j).getId();
                                   }
                                   // Moved forward after the id loop so that loop covers only the
                                   // page just added.
                                   pageOffset = quotes.size();
                                   if (isLoadingMore) {
                                       isLoadingMore = false;
                                   }
                                   showProgress(false);
                                   isRefreshing = false;
                                   // The endless scroll listener is attached only here, so
                                   // load-more cannot fire until the first page has arrived.
                                   binding.rvPunjabiQuotes.addOnScrollListener(endlessScrollListener);
                               } else {
                                   if (isLoadingMore) {
                                       isLoadingMore = false;
                                   }
                                   isRefreshing = false;
                                   showProgress(false);
                                   showNoInternetDialog(true);
                               }
                           }

                           @Override
                           public void onFailure(retrofit2.Call<QuoteResponse> call, Throwable t) {
                               if (isLoadingMore) {
                                   isLoadingMore = false;
                               }
                               // Records the failure message in Crashlytics, prefixed DPList,
                               // before the dialog opens.
                               com.crashlytics.android.Crashlytics.log("DPList>>>" + t.getMessage());
                               isRefreshing = false;
                               showProgress(false);
                               showNoInternetDialog(true);
                           }
                       }
                    );
        } else {
            if (isLoadingMore) {
                isLoadingMore = false;
            }
            isRefreshing = false;
            showProgress(false);
            showNoInternetDialog(false);
        }
    }

    /**
     * Writes the row snapshot to the share directory as pos.jpg at JPEG quality 100, replacing any
     * earlier file for that position, then shares it through the FileProvider authority
     * packageName.provider along with the share text and store link. Any exception is printed and
     * nothing is shared.
     */
    @SuppressLint("SetWorldReadable")
    public void shareImage(View view, int pos) {
        try {
            Bitmap bitmap = captureView(view);
            File files = new File(FileUtils.getShareDirectory(activity), pos + ".jpg");
            FileOutputStream fos = new FileOutputStream(files);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // Set the file as readable.
            files.setReadable(true, false);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            share.putExtra(Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(activity,
                            activity.getApplicationContext().getPackageName() + ".provider",
                            files));
            share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text) + "\n\n" + "Click here to install:\n" + getResources().getString(R.string.app_playstore_path) + "\n");
            share.setType("image/*");
            // Prepares the second interstitial before the chooser opens; onActivityResult shows it
            // when the chooser returns.
            showInterstitialAd();
            startActivityForResult(Intent.createChooser(share, getResources().getString(R.string.app_name)), shareRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the quote as plain text with the app name as subject, through a chooser started with
     * shareRequestCode so the prepared interstitial can show on return.
     */
    public void shareText(String quote) {
        showInterstitialAd();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        sendIntent.putExtra(Intent.EXTRA_TEXT, quote);
        startActivityForResult(Intent.createChooser(sendIntent, getResources().getString(R.string.app_name)), shareRequestCode);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its font handling to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Plays the given raw sound only when sound is enabled in AppPrefs; each call creates its own
     * MediaPlayer, released in its completion listener once playback ends.
     */
    private void playSound(int sound_id) {
        if (AppPrefs.isSoundOn(activity)) {
            MediaPlayer mp=MediaPlayer.create(activity,sound_id);
            try {
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                    mp=MediaPlayer.create(activity,sound_id);
                }
                mp.start();
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        mediaPlayer.release();
                    }
                });
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("HardwareIds")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on API 19 exactly: the status bar is made translucent and a view of status-bar
        // height in colorPrimaryDark is added to the decor view to paint behind it.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            Window w = getWindow();
            w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            int statusBarHeight = getStatusBarHeight(this);

            View view = new View(this);
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.getLayoutParams().height = statusBarHeight;
            ((ViewGroup) w.getDecorView()).addView(view);
            view.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        // The content view and activity field are set before anything below uses binding or
        // activity.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_punjabi_quotes);
        activity = this;
        //status bar height
        //Only For Kitkat
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            // Sizes the layout's own statusBar spacer to the status bar height so content starts
            // below the translucent bar.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
            binding.statusBar.setLayoutParams(params);
            binding.statusBar.setVisibility(View.VISIBLE);
        }

        // Defaults from R.xml.remote_config are set before fetching, so showInterstitialAd, which
        // reads remoteConfig at any time, has values even if the fetch has not finished or fails.
        remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings configSettings = new com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder().build();
        remoteConfig.setConfigSettings(configSettings);
        remoteConfig.setDefaults(R.xml.remote_config);
        fetchRemoteConfig();

        categoryId = getIntent().getIntExtra("Cat_ID", 0);
        String categoryName = getIntent().getStringExtra("Cat_Name");
        androidId = Settings.Secure.getString(activity.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // The title comes from the Cat_Name extra; if it is absent the toolbar title is set to
        // null.
        binding.toolbar.toolbarTitle.setText(categoryName);
        binding.toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.button_tap);
                onBackPressed();
            }
        });

        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        binding.rvPunjabiQuotes.setLayoutManager(layoutManager);
        quotesAdapter = new QuoteAdapter(quotes, R.layout.row_layout_quotes, activity);
        binding.rvPunjabiQuotes.setAdapter(quotesAdapter);
        binding.swipePunjabiQuotes.setColorSchemeColors(getResources().getIntArray(R.array.androidcolors));
        binding.swipePunjabiQuotes.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once; progress is shown through progressList
                // instead.
                binding.swipePunjabiQuotes.setRefreshing(false);
                // A refresh is ignored while a load-more, the first load or another refresh is in
                // flight. Otherwise both responses would add to the same list.
                if (!isLoadingMore && !isRefreshing) {
                    isRefreshing = true;
                    // Resetting the ids and offset before clearing makes the next load ask for the
                    // first page with an empty id list and insert from position 0.
                    quoteIds = "";
                    pageOffset = 0;
                    showProgress(true);
                    quotes.clear();
                    quotesAdapter.notifyDataSetChanged();
                    loadQuotes(categoryId, "", androidId);
                }
            }
        });
        // Load-more sends the ids collected so far so the server can tell which quotes are already
        // listed; it is skipped while a refresh or first load is running.
        endlessScrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (!isRefreshing) {
                    isLoadingMore = true;
                    binding.progressLoadMore.setVisibility(View.VISIBLE);
                    loadQuotes(categoryId, quoteIds, androidId);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!isRefreshing) {
                    // The button shows once the first visible row index is above 5, so from the
                    // seventh row on, and hides again near the top.
                    if (layoutManager.findFirstVisibleItemPosition() > 5) {
                        binding.fab.show();
                    } else {
                        binding.fab.hide();
                    }
                }
            }
        };
        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.button_tap);
                binding.rvPunjabiQuotes.smoothScrollToPosition(0);
            }
        });
        // Marked as refreshing so pull-to-refresh and load-more are ignored until this first load
        // finishes.
        isRefreshing = true;
        loadQuotes(categoryId, "", androidId);
    }

    /**
     * Passing true shows only the main list spinner; passing false hides both it and the load-more
     * spinner.
     */
    private void showProgress(boolean showOrHide) {
        if (showOrHide) {
            binding.progressList.setVisibility(View.VISIBLE);
        } else {
            binding.progressList.setVisibility(View.GONE);
            binding.progressLoadMore.setVisibility(View.GONE);
        }
    }

    private void fetchRemoteConfig() {
        // Fetches with a cache expiration of 3600 seconds; banner and first interstitial are set
        // up only when the fetch succeeds, so a failed fetch leaves this screen without them.
        remoteConfig.fetch(3600L).addOnCompleteListener(this, new com.google.android.gms.tasks.OnCompleteListener<Void>() {
            @Override
            public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
                if (task.isSuccessful()) {
                    // Activating makes the fetched values, such as ad_network_pvs, show and
                    // duration, visible to the getString calls in the ad methods that follow.
                    remoteConfig.activateFetched();

                    // Setup ads.
                    loadBannerAd();
                    loadInterstitialAd();

                    Log.d("TAG", "task success");
                } else {
                    Log.d("TAG", "task unsuccess");
                }

            }
        });
    }

    /**
     * Loads one interstitial and shows it as soon as it loads, if remote show equals true and more
     * than duration milliseconds have passed since the last ad. With duration 60000, a last ad 30
     * s ago means no show; 90 s ago means show. The duration value must parse as a long.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest;
        // google, ignoring case, picks AdMob; any other value uses Facebook ads if the checked
        // package is installed and AdMob otherwise.
        if (remoteConfig.getString("ad_network_pvs").equalsIgnoreCase("google")) {
            if (!adMobInitialized) {
                MobileAds.initialize(getApplicationContext(), getString(R.string.ads_app_id));
            }

            // Set after the check so later calls in this activity skip initialize.
            adMobInitialized = true;

            adMobInterstitial = new InterstitialAd(this);
            adMobInterstitial.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
            adRequest = new AdRequest.Builder()
                    .build();
            adMobInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (remoteConfig.getString("show").equals("true")) {
                        if (((System.currentTimeMillis() - AppPrefs.getLastAdDate(activity)) > Long.parseLong(remoteConfig.getString("duration")))) {
                            if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
                                adMobInterstitial.show();
                            }
                            // The last-ad time is stored once the interval has passed, even when
                            // isLoaded is false and nothing is shown.
                            AppPrefs.setLastAdDate(activity, System.currentTimeMillis());
                        }
                    }
                }
            });
            adMobInterstitial.loadAd(adRequest);
        } else {
            //fb ad
            if (isFacebookInstalled()) {
                // Same show rule as the AdMob branch; only the ad object and its loaded check
                // differ.
                fbInterstitialAd = new com.facebook.ads.InterstitialAd(activity,
                        getResources().getString(R.string.fb_interstitial_id));
                fbInterstitialAd.loadAd();
                try {
                    fbInterstitialAd.setAdListener(new com.facebook.ads.AbstractAdListener() {
                        @Override
                        public void onAdLoaded(com.facebook.ads.Ad ad) {
                            super.onAdLoaded(ad);
                            if (remoteConfig.getString("show").equals("true")) {
                                if (((System.currentTimeMillis() - AppPrefs.getLastAdDate(activity)) > Long.parseLong(remoteConfig.getString("duration")))) {
                                    if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                                        fbInterstitialAd.show();
                                    }
                                    AppPrefs.setLastAdDate(activity, System.currentTimeMillis());
                                }
                            }
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                    com.crashlytics.android.Crashlytics.log("FBAd>>>" + ex.getMessage());
                }
            } else {
                //admob ad
                if (!adMobInitialized) {
                    MobileAds.initialize(getApplicationContext(), getString(R.string.ads_app_id));
                }

                adMobInitialized = true;

                adMobInterstitial = new InterstitialAd(this);
                adMobInterstitial.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
                adRequest = new AdRequest.Builder()
                        .build();
                adMobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        if (remoteConfig.getString("show").equals("true")) {
                            if ((System.currentTimeMillis() - AppPrefs.getLastAdDate(activity)) > Long.parseLong(remoteConfig.getString("duration"))) {
                                if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
                                    adMobInterstitial.show();
                                }
                                AppPrefs.setLastAdDate(activity, System.currentTimeMillis());
                            }
                        }
                    }
                });
                adMobInterstitial.loadAd(adRequest);
            }
        }
    }

    /**
     * Loads a banner with the same network choice as the interstitial: the AdMob adView from the
     * layout becomes visible on load and gone on failure; the Facebook banner, 50 high, is added
     * to banner_container, which becomes visible on load.
     */
    private void loadBannerAd() {
        AdRequest adRequest;

        if (remoteConfig.getString("ad_network_pvs").equalsIgnoreCase("google")) {
            adRequest = new AdRequest.Builder()
                    .build();
            binding.adView.loadAd(adRequest);
            binding.adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    binding.adView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    binding.adView.setVisibility(View.GONE);
                }
            });
        } else {
            if (isFacebookInstalled()) {
                fbBannerAd = new com.facebook.ads.AdView(activity,
                        getResources().getString(R.string.fb_banner_id), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                LinearLayout bannerContainer = (LinearLayout) findViewById(R.id.banner_container);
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
                adRequest = new AdRequest.Builder()
                        .build();
                binding.adView.loadAd(adRequest);
                binding.adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        binding.adView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        binding.adView.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * Asks PackageManager for the application info of com.facebook.katana; NameNotFoundException
     * means it is not installed, so false.
     */
    private boolean isFacebookInstalled() {
        try {
            getPackageManager().getApplicationInfo("com.facebook.katana",
                    0);
            return true;
        } catch (PackageManager.NameNotFoundException ex) {
            return false;
        }
    }

    @SuppressLint("SetTextI18n")
    public void showNoInternetDialog(boolean connectionProblem) {
        final NoInternetBinding noInternetBinding =
                DataBindingUtil.inflate(LayoutInflater.from(activity),
                        R.layout.dialog_layout_no_internet, null, false);
        final Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
        dialog.setContentView(noInternetBinding.getRoot());
        dialog.setCancelable(false);
        if (!isFinishing())
            dialog.show();

        // Each animation starts the other when it ends, so the retry card keeps zooming in and out
        // while the dialog is open.
        final Animation fadeIn = AnimationUtils.loadAnimation(activity, R.anim.zoomin);
        final Animation fadeOut = AnimationUtils.loadAnimation(activity, R.anim.zoomout);

        noInternetBinding.tryAgainCard.setAnimation(fadeIn);
        noInternetBinding.tryAgainCard.setAnimation(fadeOut);
        noInternetBinding.tryAgainCard.startAnimation(fadeIn);

        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                noInternetBinding.tryAgainCard.startAnimation(fadeOut);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                noInternetBinding.tryAgainCard.startAnimation(fadeIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // true gives the connection problem text used for failed or unsuccessful responses; false
        // gives the no-internet text.
        if (connectionProblem) {
            noInternetBinding.noInternetText.setText("Connection problem");
        } else {
            noInternetBinding.noInternetText.setText("No internet connection!");
        }

        noInternetBinding.tryAgainCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound(R.raw.button_tap);
                dialog.dismiss();
                // Shows the main spinner or the load-more spinner, then resends with the current
                // quoteIds, so a retry continues after the quotes already listed.
                if (!isLoadingMore) {
                    showProgress(true);
                } else {
                    binding.progressLoadMore.setVisibility(View.VISIBLE);
                }
                loadQuotes(categoryId, quoteIds, androidId);
            }
        });

        noInternetBinding.quitCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the home screen, finishes this activity and then ends the process with
                // System.exit.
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
     * Prepares but never shows an interstitial; the AdMob branches load secondInterstitialAd and
     * the Facebook branch loads fbInterstitialAdAlt, and onActivityResult shows whichever one
     * finished loading.
     */
    public void showInterstitialAd() {
        AdRequest.Builder adRequest = null;
        if (remoteConfig.getString("ad_network_pvs").equalsIgnoreCase("google")) {
            if (!adMobInitialized) {
                MobileAds.initialize(getApplicationContext(), getString(R.string.ads_app_id));
            }

            adMobInitialized = true;

            secondInterstitialAd = new InterstitialAd(this);
            secondInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
            adRequest = new AdRequest.Builder();
        } else {
            if (isFacebookInstalled()) {
                try {
                    fbInterstitialAdAlt = new com.facebook.ads.InterstitialAd(activity,
                            getResources().getString(R.string.fb_interstitial_id));
                    fbInterstitialAdAlt.loadAd();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    com.crashlytics.android.Crashlytics.log("FBAd>>>" + ex.getMessage());
                }
            } else {
                if (!adMobInitialized) {
                    MobileAds.initialize(getApplicationContext(), getString(R.string.ads_app_id));
                }

                adMobInitialized = true;

                secondInterstitialAd = new InterstitialAd(this);
                secondInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
                adRequest = new AdRequest.Builder();
            }
        }
        // adRequest is non-null only in the two AdMob branches, which also create
        // secondInterstitialAd, so the load here has an ad object.
        if (adRequest != null) {
            secondInterstitialAd.loadAd(adRequest.build());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a return from a share chooser triggers a show; the AdMob ad wins and returns early,
        // so at most one interstitial shows per return.
        if (requestCode == shareRequestCode) {
            if (secondInterstitialAd != null && secondInterstitialAd.isLoaded()) {
                secondInterstitialAd.show();
                return;
            }
            if (fbInterstitialAdAlt != null && fbInterstitialAdAlt.isAdLoaded()) {
                fbInterstitialAdAlt.show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Both banners are destroyed here; fbBannerAd exists only if the Facebook banner path ran.
        super.onDestroy();
        if (binding.adView != null) {
            binding.adView.destroy();
        }

        if (fbBannerAd != null) {
            fbBannerAd.destroy();
        }
    }

    @Override
    protected void onPause() {
        // Only the AdMob banner from the layout is paused here and resumed in onResume; the
        // Facebook banner is left untouched.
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
