/*
 * Shows a form where the user asks for a video by giving a name, an email and a song title, checks
 * the fields in order and sends them through a Retrofit service, with the progress bar and button
 * reset on every reply or failure. Ads are driven by Firebase Remote Config: onCreate sets the
 * defaults and starts a fetch, and only a successful fetch loads the banner and the interstitial.
 * The "ad_network_pvs" value picks AdMob when it equals "google"; otherwise the Facebook Audience
 * Network SDK is used if the package com.facebook.katana is installed, and AdMob if it is not.
 * Interstitials are shown at most once per remote "duration" window, tracked through a timestamp
 * in AppPrefs.
 */
package com.lorrilio.punjabi.video.status.abc.design;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.crashlytics.android.Crashlytics;
import com.lorrilio.punjabi.video.status.abc.model.StatusResponse;
import com.lorrilio.punjabi.video.status.abc.network.ApiClients;
import com.lorrilio.punjabi.video.status.abc.network.ApiService;
import com.lorrilio.punjabi.video.status.abc.databinding.RequestFormBinding;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;
import com.lorrilio.punjabi.video.status.abc.utils.NetworkUtils;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class RequestVideoActivity extends AppCompatActivity {
    /**
     * Shared by the fetch, both ad loaders and their listeners; it is assigned in onCreate before
     * fetchRemoteConfig runs, so it is set by the time any of them read it.
     */
    private FirebaseRemoteConfig remoteConfig;
    /**
     * Assigned to this in onCreate right after the layout is set, and used as the context for
     * prefs, sounds and Facebook ads, so those calls depend on onCreate having reached that point.
     */
    Activity activity;
    private com.facebook.ads.InterstitialAd fbInterstitialAd;
    //boolean for not reinitializing ads
    boolean adsInitialized = false;
    /**
     * Views of activity_request_video, including the AdMob banner, the form fields and the
     * toolbar.
     */
    RequestFormBinding binding;
    InterstitialAd mInterstitialAd;
    /**
     * Facebook banner, created only on the Facebook branch of loadBannerAd and null otherwise,
     * which is why onDestroy checks it.
     */
    AdView adView;

    /**
     * Looks up the platform dimension "status_bar_height" by name; getIdentifier gives 0 when it
     * is not found, and the method then returns 0 pixels.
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
     * Reports whether the package manager has application info for the name, treating
     * NameNotFoundException as not installed.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();
        try {
            pm.getApplicationInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void fetchRemoteConfig() {
        // Fetch takes seconds, so a fetch within an hour of the last one may be answered from the
        // cache instead of the server.
        long cacheExpiration = 3600;

        remoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        String message;
                        if (task.isSuccessful()) {
                            // Activation makes the fetched values visible to getString, so it must
                            // come before the ad loaders read "ad_network_pvs", "show" and
                            // "duration". When the fetch fails, neither ad is loaded.
                            remoteConfig.activateFetched();
                            message = "task success";
                            loadBannerAd();
                            loadInterstitialAd();
                        } else {
                            message = "task unsuccess";

                        }
                        Log.d("TAG", message);
                    }

                });

    }

    private void loadInterstitialAd() {
        /*Show Admob according to remote configuration*/
        AdRequest adRequest;
        // Matching ignores case, so "Google" also selects AdMob; any other value falls through to
        // the package check below.
        if (remoteConfig.getString("ad_network_pvs").equalsIgnoreCase("google")) {
            // The flag makes MobileAds.initialize run at most once per activity instance,
            // whichever AdMob branch gets there first.
            if (!adsInitialized) {
                MobileAds.initialize(getApplicationContext(), getString(R.string.ads_app_id));
            }
            adsInitialized = true;
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
            adRequest = new AdRequest.Builder().build();
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Unlike the network key, "show" must be exactly "true", with case counted.
                    if (remoteConfig.getString("show").equals("true")) {
                        // "duration" is parsed as milliseconds and compared with the time since
                        // the last ad. Example: last ad at 1,000,000, now 1,500,000 and duration
                        // "300000" gives 500,000 > 300,000, so the ad shows and 1,500,000 is
                        // stored; a load within the next 300,000 ms is then skipped.
                        if (System.currentTimeMillis() - AppPrefs.getLastAdDate(activity) > Long.parseLong(remoteConfig.getString("duration"))) {
                            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            }
                            // The timestamp is stored whether or not show ran, so the window
                            // restarts from this moment.
                            AppPrefs.setLastAdDate(activity, System.currentTimeMillis());
                        }
                    }
                }
            });
            mInterstitialAd.loadAd(adRequest);
        } else {
        /*Show FB if it is installed*/
            if (isPackageInstalled("com.facebook.katana")) {
                // The Facebook interstitial is built with the fb_interstitial_id string and the
                // activity field as its context.
                fbInterstitialAd = new com.facebook.ads.InterstitialAd(activity, getResources().getString(R.string.fb_interstitial_id));
                fbInterstitialAd.loadAd();
                // An exception while attaching the listener is printed and logged to Crashlytics
                // with the "FBAd>>>" prefix; the load already started above is not undone.
                try {
                    fbInterstitialAd.setAdListener(new AbstractAdListener() {
                        @Override
                        public void onAdLoaded(Ad ad) {
                            super.onAdLoaded(ad);
                            if (remoteConfig.getString("show").equals("true")) {
                                // Same gate as the AdMob listener, and the same AppPrefs
                                // timestamp, so one window covers ads from both networks.
                                if (System.currentTimeMillis() - AppPrefs.getLastAdDate(activity) > Long.parseLong(remoteConfig.getString("duration"))) {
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

            } else {
        /*Show admob if FB is not installed*/
                if (!adsInitialized) {
                    MobileAds.initialize(getApplicationContext(), getString(R.string.ads_app_id));
                }
                adsInitialized = true;
                mInterstitialAd = new InterstitialAd(this);
                mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
                adRequest = new AdRequest.Builder().build();
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        if (remoteConfig.getString("show").equals("true")) {
                            if (System.currentTimeMillis() - AppPrefs.getLastAdDate(activity) > Long.parseLong(remoteConfig.getString("duration"))) {
                                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                                    mInterstitialAd.show();
                                }
                                AppPrefs.setLastAdDate(activity, System.currentTimeMillis());
                            }
                        }
                    }
                });
                mInterstitialAd.loadAd(adRequest);
            }
        }
    }

    /**
     * The AdMob banner is binding.adView from the layout, shown when it loads and hidden on
     * failure; the Facebook banner is built in code and added to banner_container, which is made
     * visible once the ad loads.
     */
    private void loadBannerAd() {
        AdRequest adRequestGoogle;
        if (remoteConfig.getString("ad_network_pvs").equalsIgnoreCase("google")) {
            adRequestGoogle = new AdRequest.Builder().build();
            binding.adView.loadAd(adRequestGoogle);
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
                // Facebook banner at the 50-dp height, using the fb_banner_id string.
                adView = new AdView(activity, getResources().getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);
                final LinearLayout container = (LinearLayout) findViewById(R.id.banner_container);
                container.addView(adView);
                adView.loadAd();
                adView.setAdListener(new AbstractAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                        super.onAdLoaded(ad);
                        container.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                adRequestGoogle = new AdRequest.Builder().build();
                binding.adView.loadAd(adRequestGoogle);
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
        // Wrapping the base context lets Calligraphy apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Plays a raw sound only while AppPrefs has sound on; each call creates its own MediaPlayer,
     * which the completion listener releases after playback, and any exception is printed and
     * dropped.
     */
    public void playSound(int raw_id) {
        if (AppPrefs.isSoundOn(activity)) {
            MediaPlayer mediaPlayer = MediaPlayer.create(activity, raw_id);
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(activity, raw_id);
                } else {
                    mediaPlayer.start();
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 19 only, the status bar is made translucent and a view as tall as the bar, tinted
        // colorPrimaryDark, is added to the decor view so colour shows behind it.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            Window w = getWindow();
            w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int height = getStatusBarHeight(this);
            View statusBarTintView = new View(this);
            ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            statusBarTintView.setLayoutParams(layoutParams);
            statusBarTintView.getLayoutParams().height = height;
            ((ViewGroup) w.getDecorView()).addView(statusBarTintView);
            statusBarTintView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_request_video);

        activity = this;
        // Also on API 19, the layout's statusBar spacer is sized to the bar height and shown so
        // content starts below the translucent bar.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
            binding.statusBar.setLayoutParams(layoutParams);
            binding.statusBar.setVisibility(View.VISIBLE);
        }

        binding.toolbar.toolbarTitle.setText(getString(R.string.request_a_video));
        // The back button plays the tap sound before leaving the screen.
        binding.toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.button_tap);
                onBackPressed();
            }
        });


        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Default settings are used; the fetch interval comes from the fetch call instead.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
        remoteConfig.setConfigSettings(configSettings);
        // Defaults from the remote_config XML are what getString returns for keys the fetched
        // values lack.
        remoteConfig.setDefaults(R.xml.remote_config);

        fetchRemoteConfig();
        // Fields are checked in a fixed order: name empty, email empty, email pattern, title
        // empty. The first failure sets an error on that input layout, focuses its field, and
        // stops, so only one error is raised per tap.
        binding.requestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.button_tap);
                String name = binding.requestNameEditText.getText().toString();
                String email = binding.requestEmailEditText.getText().toString();
                String title = binding.requestSongNameEditText.getText().toString();

                if (TextUtils.isEmpty(name)) {
                    binding.requestNameTextInputLayout.setError(getString(R.string.string_required));
                    binding.requestNameEditText.requestFocus();
                } else if (TextUtils.isEmpty(email)) {
                    binding.requestEmailTextInputLayout.setError(getString(R.string.string_required));
                    binding.requestEmailEditText.requestFocus();
                } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    binding.requestEmailTextInputLayout.setError(getString(R.string.string_email_not_valid));
                    binding.requestEmailEditText.requestFocus();
                } else if (TextUtils.isEmpty(title)) {
                    binding.requestSongNameTextInputLayout.setError(getString(R.string.string_required));
                    binding.requestSongNameEditText.requestFocus();
                } else {
                    // The request is sent only when NetworkUtils reports a connection; the
                    // progress bar is shown and the button disabled so a second tap cannot send
                    // again while the call is pending.
                    if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                        binding.progressBar.setVisibility(View.VISIBLE);
                        binding.requestButton.setEnabled(false);
                        ApiService service = ApiClients.provideMainRetrofit().create(ApiService.class);
                        // The call runs asynchronously and Retrofit delivers the callbacks on the
                        // main thread, so they can touch views directly.
                        service.requestVideo(name, email, title).enqueue(new Callback<StatusResponse>() {
                            @Override
                            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                                // Success needs both an HTTP success code and a body whose result
                                // is "success"; anything else gets the generic error toast and the
                                // form stays open.
                                if (response.isSuccessful() && response.body().getResult().equals("success")) {
                                    binding.requestButton.setEnabled(true);
                                    binding.progressBar.setVisibility(View.GONE);
                                    // The screen is closed first, and the success toast is then
                                    // shown from this activity's context.
                                    onBackPressed();

                                    Toast.makeText(RequestVideoActivity.this, R.string.string_request_sent_successfully, Toast.LENGTH_SHORT).show();
                                } else {
                                    binding.requestButton.setEnabled(true);
                                    binding.progressBar.setVisibility(View.GONE);
                                    Toast.makeText(RequestVideoActivity.this, getString(R.string.string_something_went_wrong), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<StatusResponse> call, Throwable t) {
                                // Transport or parsing failures land here; the message goes to
                                // Crashlytics before the user sees the error toast.
                                binding.requestButton.setEnabled(true);
                                binding.progressBar.setVisibility(View.GONE);
                                Crashlytics.log("RequestVidoe>>>" + t.getMessage());
                                Toast.makeText(RequestVideoActivity.this, getString(R.string.string_something_went_wrong), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        // Without a connection nothing is sent; only the no-internet toast is
                        // shown.
                        binding.requestButton.setEnabled(true);
                        Toast.makeText(RequestVideoActivity.this, getString(R.string.string_no_internet), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both banners are destroyed here, the Facebook one only if its branch created it.
        if (binding.adView != null) {
            binding.adView.destroy();
        }
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the AdMob banner is paused and resumed with the activity.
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
