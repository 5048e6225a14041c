/*
 * Collects a name, email and message, validates them, and posts them to the feedback API through
 * Retrofit, while a Firebase Remote Config value chooses the banner ad. onCreate sets up the
 * window and toolbar, sets config defaults, starts the fetch and wires the submit button. A
 * successful fetch leads to loadAds, which picks an AdMob or Facebook banner. Submit disables the
 * button and shows the progress bar before calling sendFeedback, and every outcome of sendFeedback
 * undoes both. The lifecycle methods pause, resume and destroy the AdMob view, and onDestroy also
 * destroys the Facebook banner if one was built.
 */
package com.lorrilio.punjabi.video.status.abc.design;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import retrofit2.Callback;
import retrofit2.Response;

import com.lorrilio.punjabi.video.status.abc.network.ApiClients;
import com.lorrilio.punjabi.video.status.abc.network.ApiService;
import com.lorrilio.punjabi.video.status.abc.model.FeedbackResponse;
import com.lorrilio.punjabi.video.status.abc.databinding.FeedbackBinding;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;
import com.lorrilio.punjabi.video.status.abc.utils.NetworkUtils;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class AppFeedbackActivity extends AppCompatActivity {

    /**
     * Set to this at the top of onCreate and used as the Context for toasts, sounds and the
     * network check.
     */
    Activity activity;
    FeedbackBinding binding;

    /**
     * Obtained in onCreate before loadRemoteConfig runs; loadAds reads ad_network_pvs from it
     * after activation.
     */
    private com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig;
    /**
     * Stays null unless loadAds takes the Facebook path; onDestroy checks for null before
     * destroying it.
     */
    private AdView facebookAdView;

    /**
     * Returns the platform status_bar_height dimen in pixels, or 0 when the resource id lookup
     * yields 0.
     */
    private int getStatusBarHeight(Activity activity) {
        int result = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static boolean isValidEmail(CharSequence target) {
        return target != null && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * loadAds runs only when task.isSuccessful() is true. Otherwise a debug line is logged and no
     * ad path starts for this screen.
     */
    private void loadRemoteConfig() {
        // 3600 is the cache expiration in seconds: a value fetched within the last hour may be
        // served from cache instead of the server. The listener is bound to this activity, so it
        // is removed when the activity stops.
        remoteConfig.fetch(3600L).addOnCompleteListener(AppFeedbackActivity.this, new com.google.android.gms.tasks.OnCompleteListener<Void>() {
            @Override
            public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
                if (task.isSuccessful()) {
                    // Fetched values only take effect after activation, so loadAds has to run
                    // after this call to see them.
                    remoteConfig.activateFetched();
                    loadAds();
                } else {
                    Log.d("TAG", "task unsuccess");
                }
            }
        });
    }

    private void loadAds() {

        // The value is compared ignoring case, so "Google" or "GOOGLE" also select AdMob. Any
        // other value goes on to the Facebook check.
        String ad_network_pvs = remoteConfig.getString("ad_network_pvs");
        if (ad_network_pvs.equalsIgnoreCase("google")) {
            AdRequest adRequest = new AdRequest.Builder().build();
            // The listener is set after loadAd. The banner becomes visible only when an ad loads,
            // and it is hidden again if loading fails.
            binding.adViewFeedback.loadAd(adRequest);
            binding.adViewFeedback.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    binding.adViewFeedback.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    binding.adViewFeedback.setVisibility(View.GONE);
                }
            });
        } else {
            // Facebook banners are used only when the Facebook app package is present; otherwise
            // the AdMob branch below repeats the google path.
            if (isFacebookInstalled()) {
                // The placement id comes from the fb_banner_id string resource. The view is kept
                // in a field so that onDestroy can release it.
                facebookAdView = new AdView(AppFeedbackActivity.this, getResources().getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);
                // Looked up by id instead of through binding. It is made visible only from the
                // listener's onAdLoaded(ad) callback.
                final LinearLayout bannerContainer = (LinearLayout) findViewById(R.id.banner_container);
                bannerContainer.addView(facebookAdView);
                facebookAdView.loadAd();
                facebookAdView.setAdListener(new com.facebook.ads.AbstractAdListener() {
                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {
                        super.onAdLoaded(ad);
                        bannerContainer.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                AdRequest adRequest = new AdRequest.Builder().build();
                binding.adViewFeedback.loadAd(adRequest);
                binding.adViewFeedback.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        binding.adViewFeedback.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        binding.adViewFeedback.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    private boolean isFacebookInstalled() {
        try {
            // getApplicationInfo throws NameNotFoundException when the package is absent, and that
            // is mapped to false. Flag 0 requests no extra metadata.
            getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The caller disables the submit button and shows the progress bar first, so every branch
     * here, including the offline one, re-enables the button and hides the bar. With no network,
     * no request is made.
     */
    public void sendFeedback(String name, String email, String message) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // enqueue runs the call off the main thread and delivers onResponse or onFailure on
            // the main thread, which is where the views are touched.
            ApiClients.provideMainRetrofit().create(ApiService.class).sendFeedback(name, email, message).enqueue(new Callback<FeedbackResponse>() {
                @Override
                public void onResponse(retrofit2.Call<FeedbackResponse> call, Response<FeedbackResponse> response) {
                    // Success needs a parsed body whose result equals "success", ignoring case. A
                    // null body from an HTTP error status, or any other result, falls through to
                    // the error toast. On success the screen closes through onBackPressed.
                    if (response.body() != null && "success".equalsIgnoreCase(response.body().getResult())) {
                        binding.submitButton.setEnabled(true);
                        binding.progressBar.setVisibility(View.GONE);
                        Toast.makeText(activity, "Your feedback sent to our team", Toast.LENGTH_LONG).show();
                        onBackPressed();
                    } else {
                        binding.submitButton.setEnabled(true);
                        binding.progressBar.setVisibility(View.GONE);
                        Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<FeedbackResponse> call, Throwable t) {
                    binding.submitButton.setEnabled(true);
                    binding.progressBar.setVisibility(View.GONE);
                    // The failure message goes to Crashlytics as a log line, not as a reported
                    // exception.
                    com.crashlytics.android.Crashlytics.log("AppFeedback>>>" + t.getMessage());
                    Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            binding.submitButton.setEnabled(true);
            binding.progressBar.setVisibility(View.GONE);
            Toast.makeText(activity, "Please check your internet!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Builds a new MediaPlayer on each call; a fresh player is not playing, so it is started and
     * then released by its completion listener. A null from create throws inside the try, and the
     * exception is only printed.
     */
    public void playSound(int soundId) {
        if (AppPrefs.isSoundOn(activity)) {
            MediaPlayer player = MediaPlayer.create(activity, soundId);
            try {
                if (player.isPlaying()) {
                    player.stop();
                    player.release();
                    player = MediaPlayer.create(activity, soundId);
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

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activity = this;
        super.onCreate(savedInstanceState);

        /*
         ** if the Android version is 4.4
         * */
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            // Runs only on exactly API 19. The status bar is made translucent, and a
            // colorPrimaryDark strip of the bar's height is added to the decor view to fill that
            // area.
            Window w = getWindow();
            w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            int statusBarHeight = getStatusBarHeight(this);

            View view = new View(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            view.getLayoutParams().height = statusBarHeight;
            ((ViewGroup) w.getDecorView()).addView(view);
            view.setBackgroundColor(this.getResources().getColor(R.color.colorPrimaryDark));

        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_app_feedback);

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            // The layout's statusBarFrame spacer takes the same height, so the toolbar sits below
            // the translucent bar.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
            binding.statusBarFrame.setLayoutParams(params);
            binding.statusBarFrame.setVisibility(View.VISIBLE);
        }

        binding.toolbarBinding.toolbarTitle.setText("App Feedback");
        binding.toolbarBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound(R.raw.button_tap);
                onBackPressed();
            }
        });


        remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings remoteConfigSettings = new com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder().build();
        remoteConfig.setConfigSettings(remoteConfigSettings);
        // Defaults from remote_config.xml cover any keys the fetched config does not set.
        remoteConfig.setDefaults(R.xml.remote_config);

        // Ads load only after this asynchronous fetch succeeds, so the submit button below is
        // usable before any ad appears.
        loadRemoteConfig();

        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.button_tap);
                // The checks run in the order name, email, message, then email format, and only
                // the first one that fails shows a toast. A field holding only spaces is not
                // empty, so it passes.
                if (binding.nameField.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(activity, "Please enter your name!", Toast.LENGTH_SHORT).show();
                } else if (binding.emailField.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(activity, "Please enter your email!", Toast.LENGTH_SHORT).show();
                } else if (binding.messageField.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(activity, "Please type some feedback message!", Toast.LENGTH_LONG).show();
                } else {
                    if (isValidEmail(binding.emailField.getText().toString())) {
                        // Disabling the button blocks repeat submits until sendFeedback re-enables
                        // it.
                        binding.submitButton.setEnabled(false);
                        binding.progressBar.setVisibility(View.VISIBLE);
                        sendFeedback(binding.nameField.getText().toString(), binding.emailField.getText().toString(), binding.messageField.getText().toString());
                    } else {
                        Toast.makeText(activity, "Please enter valid email!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (binding.adViewFeedback != null) {
            binding.adViewFeedback.destroy();
        }

        if (facebookAdView != null) {
            facebookAdView.destroy();
        }
    }

    /**
     * adViewFeedback.pause() here pairs with adViewFeedback.resume() in onResume. Keep the two in these
     * lifecycle methods.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (binding.adViewFeedback != null) {
            binding.adViewFeedback.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (binding.adViewFeedback != null) {
            binding.adViewFeedback.resume();
        }
    }
}
