/*
 * Builds and sends a user's video upload. onCreate seeds the categories list with a local
 * placeholder at index 0 and starts the category request, which appends the server's topics after
 * it. The pick card stores the chosen file in videoUri through onActivityResult. The upload card
 * runs upload(), which checks every field, then starts a multipart request whose returned id is
 * kept in uploadId so the dialog's cancel button can stop it. Separately, a Remote Config fetch
 * decides whether a Facebook or an AdMob banner is shown.
 */
package com.lorrilio.punjabi.video.status.abc.design;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.lorrilio.punjabi.video.status.abc.adapters.TitledListAdapter;
import com.lorrilio.punjabi.video.status.abc.databinding.UploadVideoBinding;
import com.lorrilio.punjabi.video.status.abc.databinding.UploadVideoBinding2;
import com.lorrilio.punjabi.video.status.abc.model.StatusResponse;
import com.lorrilio.punjabi.video.status.abc.model.TopicItem;
import com.lorrilio.punjabi.video.status.abc.model.TopicResponse;
import com.lorrilio.punjabi.video.status.abc.network.ApiClients;
import com.lorrilio.punjabi.video.status.abc.network.ApiService;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;
import com.lorrilio.punjabi.video.status.abc.utils.NetworkUtils;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.UploadInfo;
import net.gotev.uploadservice.UploadService;
import net.gotev.uploadservice.UploadStatusDelegate;

import java.util.ArrayList;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Upload form (opened from the dashboard drawer): name, email, title, language, a video category
 * from the server's list and a video picked on the phone. Upload sends them as one multipart
 * request (UploadService) to the main API's uploadVideo, with a progress dialog that can cancel it.
 */
public class UploadVideoActivity extends AppCompatActivity {
    /**
     * A request code private to this activity, matched in onActivityResult to recognise the
     * picker's answer.
     */
    private static final int PICK_VIDEO_REQUEST = 101;
    /**
     * Set to this in onCreate and used as the Context in listeners and callbacks.
     */
    Activity activity;
    UploadVideoBinding binding;
    private FirebaseRemoteConfig remoteConfig;
    /**
     * The Facebook banner, created only when loadBannerAd chooses Facebook; it stays null
     * otherwise, which onDestroy checks.
     */
    AdView adView;
    /**
     * Index 0 is the local "Select category" entry, so a category is picked once the spinner is
     * past it.
     */
    ArrayList<TopicItem> categories = new ArrayList<>();
    /**
     * Null until a video is picked; upload() refuses to send while it is null.
     */
    Uri videoUri;
    /**
     * Set from startUpload's return value and read only by the cancel button, which is wired after
     * the upload has started.
     */
    String uploadId;

    /**
     * Looks up the platform's "status_bar_height" dimen by name. The identifier is 0 when it is
     * not found, and then the height stays 0.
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
     * Asking for the application info of a package that is not installed throws
     * NameNotFoundException, which is turned into false.
     */
    private boolean isPackageInstalled(String packagename) {
        try {
            getPackageManager().getApplicationInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that views inflated by this activity go through Calligraphy's
        // font handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Plays a raw sound only when the sound preference is on. Each tap creates its own
     * MediaPlayer, which releases itself when playback completes. Exceptions from starting it are
     * printed, not rethrown.
     */
    public void playSound(int raw_id) {
        if (AppPrefs.isSoundOn(activity)) {
            MediaPlayer mediaPlayer = MediaPlayer.create(activity, raw_id);
            try {
                mediaPlayer.start();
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
        // Only on API 19 is the status bar made translucent, with a view the height of the status
        // bar and coloured colorPrimaryDark added to the decor view behind it.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            Window w = getWindow();
            w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View statusBarTintView = new View(this);
            statusBarTintView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(this)));
            ((ViewGroup) w.getDecorView()).addView(statusBarTintView);
            statusBarTintView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_upload_video);
        activity = this;
        // On API 19 the layout's statusBar spacer takes the status bar's height, so content is not
        // drawn under the translucent bar.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            binding.statusBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity)));
            binding.statusBar.setVisibility(View.VISIBLE);
        }

        binding.toolbar.toolbarTitle.setText(getString(R.string.upload_video));
        binding.toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.button_tap);
                onBackPressed();
            }
        });

        // The placeholder has to be added before the adapter is set and before loadCategories
        // appends to the same list, so it always stays at index 0.
        categories.add(new TopicItem(0, getString(R.string.upload_select_category)));
        binding.categorySpinner.setAdapter(new TitledListAdapter(categories, R.layout.row_layout_video_category_name, activity));
        loadCategories();

        binding.pickVideoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.button_tap);
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("video/*");
                startActivityForResult(Intent.createChooser(intent, getString(R.string.upload_pick_video)), PICK_VIDEO_REQUEST);
            }
        });

        binding.uploadFileCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.button_tap);
                upload();
            }
        });

        // The settings are built with defaults, and the in-app defaults come from
        // R.xml.remote_config.
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
        remoteConfig.setConfigSettings(configSettings);
        remoteConfig.setDefaults(R.xml.remote_config);
        // The argument is the cache expiration in seconds (3600, one hour). Fetched values are
        // activated, and the banner loaded, only when the fetch succeeds; a failed fetch leaves
        // the screen without a banner.
        remoteConfig.fetch(3600).addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    remoteConfig.activateFetched();
                    loadBannerAd();
                }
            }
        });
    }

    /**
     * Fills the spinner after its "Select category" entry; while the list loads, the progress
     * overlay covers it. A failure leaves only that entry, so upload stays blocked by the category
     * check.
     */
    private void loadCategories() {
        // Without a network the request is skipped, and the spinner keeps only its placeholder.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            Toast.makeText(activity, getString(R.string.string_no_internet), Toast.LENGTH_SHORT).show();
            return;
        }
        binding.categoryProgressLayout.setVisibility(View.VISIBLE);
        ApiService service = ApiClients.provideMainRetrofit().create(ApiService.class);
        service.getCategories().enqueue(new Callback<TopicResponse>() {
            @Override
            public void onResponse(Call<TopicResponse> call, Response<TopicResponse> response) {
                // The overlay is hidden first on every response, whether it succeeded or not.
                binding.categoryProgressLayout.setVisibility(View.GONE);
                // A response counts as successful only with a body whose result equals "success"
                // in any case. The topics are then appended in place and the adapter is told to
                // redraw.
                if (response.body() != null && "success".equalsIgnoreCase(response.body().getResult())) {
                    categories.addAll(response.body().getData());
                    ((TitledListAdapter) binding.categorySpinner.getAdapter()).notifyDataSetChanged();
                } else {
                    Toast.makeText(activity, getString(R.string.connection_problem), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TopicResponse> call, Throwable t) {
                // A transport failure is logged to Crashlytics with its message and reported to
                // the user the same way as a bad response.
                binding.categoryProgressLayout.setVisibility(View.GONE);
                Crashlytics.log("UploadCategories>>>" + t.getMessage());
                Toast.makeText(activity, getString(R.string.connection_problem), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no data or no URI, leaves any earlier choice
        // untouched.
        if (requestCode == PICK_VIDEO_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            videoUri = data.getData();
            // Only the URI's last path segment is shown, and that may not be a readable file name
            // for content URIs.
            binding.pickedVideoName.setText(videoUri.getLastPathSegment());
            binding.pickedVideoName.setVisibility(View.VISIBLE);
            binding.pickVideoTextLayout.setVisibility(View.GONE);
            binding.videoError.setVisibility(View.GONE);
        }
    }

    /**
     * Every field is checked and each missing one shows its own message; nothing is sent until all
     * pass.
     */
    private void upload() {
        // All text inputs are trimmed, so input made only of spaces counts as empty.
        String name = binding.nameEdit.getText().toString().trim();
        String email = binding.emailEdit.getText().toString().trim();
        String title = binding.titleEdit.getText().toString().trim();
        String language = binding.languageEdit.getText().toString().trim();
        int category = binding.categorySpinner.getSelectedItemPosition();

        binding.nameLayout.setError(TextUtils.isEmpty(name) ? getString(R.string.string_required) : null);
        // Empty shows the required message; otherwise an address that fails Patterns.EMAIL_ADDRESS
        // shows the not-valid message; otherwise the error is cleared.
        binding.emailLayout.setError(TextUtils.isEmpty(email) ? getString(R.string.string_required)
                : !Patterns.EMAIL_ADDRESS.matcher(email).matches() ? getString(R.string.string_email_not_valid) : null);
        binding.titleLayout.setError(TextUtils.isEmpty(title) ? getString(R.string.string_required) : null);
        binding.languageLayout.setError(TextUtils.isEmpty(language) ? getString(R.string.string_required) : null);
        // Position 0 is the placeholder, so only positions 1 and above count as a chosen category.
        binding.categoryError.setVisibility(category > 0 ? View.GONE : View.VISIBLE);
        binding.videoError.setVisibility(videoUri != null ? View.GONE : View.VISIBLE);
        // Each field's error is set above before this single check, so every problem shows at once
        // rather than one per tap.
        if (binding.nameLayout.getError() != null || binding.emailLayout.getError() != null
                || binding.titleLayout.getError() != null || binding.languageLayout.getError() != null
                || category <= 0 || videoUri == null) {
            return;
        }
        // The network is checked only after validation passes, so form errors show even when
        // offline.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            Toast.makeText(activity, getString(R.string.string_no_internet), Toast.LENGTH_SHORT).show();
            return;
        }

        // The progress dialog is inflated with no parent, and it is not cancelable, so only its
        // cancel button or an upload callback closes it.
        final UploadVideoBinding2 dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.row_layout_upload_video, null, false);
        final Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
        dialog.setCancelable(false);
        dialog.setContentView(dialogBinding.getRoot());
        dialogBinding.tvUploadVideoName.setText(title);
        try {
            String path = "file".equals(videoUri.getScheme()) ? videoUri.getPath() : videoUri.toString();
            // The upload URL is the main Retrofit base URL with "uploadVideo" appended. The video
            // goes in the "video" part, and the form values go as text parameters.
            uploadId = new MultipartUploadRequest(activity, ApiClients.provideMainRetrofit().baseUrl() + "uploadVideo")
                    .addFileToUpload(path, "video")
                    .addParameter("name", name)
                    .addParameter("email", email)
                    .addParameter("title", title)
                    .addParameter("language", language)
                    .addParameter("cat_id", String.valueOf(categories.get(category).getId()))
                    .setDelegate(new UploadStatusDelegate() {
                        @Override
                        public void onProgress(Context context, UploadInfo uploadInfo) {
                            // Moves the dialog's bar to the percentage reported by UploadService.
                            dialogBinding.progressUpload.setProgress(uploadInfo.getProgressPercent());
                        }

                        @Override
                        public void onError(Context context, UploadInfo uploadInfo, ServerResponse serverResponse, Exception exception) {
                            dialog.dismiss();
                            Toast.makeText(activity, getString(R.string.upload_failed), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCompleted(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
                            dialog.dismiss();
                            // The server's body is parsed with Gson as a StatusResponse. Only a
                            // result equal to "success" in any case closes the screen; anything
                            // else, including a null parse, shows the failure toast.
                            StatusResponse answer = new Gson().fromJson(serverResponse.getBodyAsString(), StatusResponse.class);
                            if (answer != null && "success".equalsIgnoreCase(answer.getResult())) {
                                Toast.makeText(activity, getString(R.string.upload_done), Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(activity, getString(R.string.upload_failed), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onCancelled(Context context, UploadInfo uploadInfo) {
                            // Only a toast is shown here; when the cancel button caused this, it
                            // has already dismissed the dialog.
                            Toast.makeText(activity, getString(R.string.upload_cancelled), Toast.LENGTH_SHORT).show();
                        }
                    })
                    .startUpload();
        } catch (Exception e) {
            // If building or starting the request throws, the failure is logged and reported, and
            // the dialog is never shown.
            Crashlytics.log("UploadVideo>>>" + e.getMessage());
            Toast.makeText(activity, getString(R.string.upload_failed), Toast.LENGTH_SHORT).show();
            return;
        }
        dialog.show();
        dialogBinding.llCancelUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.button_tap);
                // Stops the upload that startUpload returned, and closes the dialog without
                // waiting for the cancelled callback.
                UploadService.stopUpload(uploadId);
                dialog.dismiss();
            }
        });
    }

    /**
     * "google" (any case) uses AdMob; anything else uses a Facebook banner when its app is
     * installed, AdMob otherwise.
     */
    private void loadBannerAd() {
        // With the Remote Config value "ad_network_pvs" not equal to "google" and the package
        // com.facebook.katana present, a Facebook banner is built in code; otherwise the layout's
        // AdMob view is used.
        if (!remoteConfig.getString("ad_network_pvs").equalsIgnoreCase("google") && isPackageInstalled("com.facebook.katana")) {
            adView = new AdView(activity, getResources().getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);
            // The container is added to straight away but made visible only in onAdLoaded, so a
            // failed Facebook ad never shows it.
            binding.bannerContainer.addView(adView);
            adView.loadAd();
            adView.setAdListener(new AbstractAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    binding.bannerContainer.setVisibility(View.VISIBLE);
                }
            });
        } else {
            binding.adView.loadAd(new AdRequest.Builder().build());
            binding.adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The AdMob view is shown on load and hidden on failure.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The layout's AdMob view is always destroyed; the Facebook view only when loadBannerAd
        // has created it.
        binding.adView.destroy();
        if (adView != null) {
            adView.destroy();
        }
    }
}
