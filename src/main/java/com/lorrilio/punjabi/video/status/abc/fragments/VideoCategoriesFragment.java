/*
 * Shows video categories from the main API client in a three-column grid, loading them every time
 * the view is created. loadVideoCategories first checks the network. On a "success" result it sets
 * a new CategoryAdapter with the returned data; any other outcome hides the spinner and shows the
 * try-again panel, whose card runs the load again. Failed requests are also written to logcat and
 * to Crashlytics.
 */
package com.lorrilio.punjabi.video.status.abc.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;
import com.lorrilio.punjabi.video.status.abc.adapters.CategoryAdapter;
import com.lorrilio.punjabi.video.status.abc.databinding.VideoCategoryBinding;
import com.lorrilio.punjabi.video.status.abc.model.TopicResponse;
import com.lorrilio.punjabi.video.status.abc.network.ApiClients;
import com.lorrilio.punjabi.video.status.abc.network.ApiService;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;
import com.lorrilio.punjabi.video.status.abc.utils.NetworkUtils;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoCategoriesFragment extends Fragment {
    /**
     * Inflated in onCreateView. Every load path uses it, so a load must not start before that.
     */
    VideoCategoryBinding binding;
    Activity activity;

    private void showProgress(boolean show) {
        binding.videoListProgress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @SuppressLint("SetTextI18n")
    private void loadVideoCategories() {
        // With no network, the panel shows a literal message instead of the connection_problem
        // string used for server errors.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // Uses provideMainRetrofit, while the quotes screens use provideDpRetrofit.
            ApiService apiService = ApiClients.provideMainRetrofit().create(ApiService.class);

            Call<TopicResponse> topicResponseCall = apiService.getCategories();
            topicResponseCall.enqueue(new Callback<TopicResponse>() {
                @Override
                public void onResponse(Call<TopicResponse> call, Response<TopicResponse> response) {
                    if (response.body() != null && response.body().getResult().equalsIgnoreCase("success")) {
                        // Each successful load sets a fresh adapter, so repeated loads replace the
                        // grid rather than add to it.
                        binding.videoCategoryList.setAdapter(new CategoryAdapter(response.body().getData(), R.layout.row_layout_video_category, activity));
                        showProgress(false);
                    } else {
                        showProgress(false);
                        binding.tryAgainLayout.setVisibility(View.VISIBLE);

                        binding.connectionProblemText.setText(activity.getResources().getString(R.string.connection_problem));
                    }
                }

                @Override
                public void onFailure(Call<TopicResponse> call, Throwable t) {
                    // The full stack trace goes to logcat, while only the message goes to
                    // Crashlytics.
                    android.util.Log.e("VideoCategory>>>", android.util.Log.getStackTraceString(t));
                    Crashlytics.log("VideoCategory>>>" + t.getMessage());

                    showProgress(false);
                    binding.tryAgainLayout.setVisibility(View.VISIBLE);

                    binding.connectionProblemText.setText(activity.getResources().getString(R.string.connection_problem));

                }
            });
        } else {
            showProgress(false);
            binding.tryAgainLayout.setVisibility(View.VISIBLE);
            binding.connectionProblemText.setText("No internet connection!");
        }
    }

    /**
     * Plays the given raw resource when sound is turned on, with the player releasing itself on
     * completion. The new player is started only when it reports that it is not playing, and any
     * exception is printed and otherwise ignored.
     */
    private void playSound(int drawable) {
        if (AppPrefs.isSoundOn(activity)) {
            MediaPlayer mediaPlayer = android.media.MediaPlayer.create(activity, drawable);
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = android.media.MediaPlayer.create(activity, drawable);
                } else
                    mediaPlayer.start();
                mediaPlayer.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_video_categories, container, false);

        activity = getActivity();
        GridLayoutManager linearLayoutManager = new GridLayoutManager(activity, 3);
        binding.videoCategoryList.setLayoutManager(linearLayoutManager);
        // Tells RecyclerView that its own size does not depend on the adapter's contents, so
        // content changes do not make it re-measure itself.
        binding.videoCategoryList.setHasFixedSize(true);

        // Retry hides the error panel and shows the spinner before reloading; every outcome of the
        // load hides the spinner again.
        binding.tryAgainCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.button_tap);
                binding.tryAgainLayout.setVisibility(View.GONE);
                showProgress(true);
                loadVideoCategories();
            }
        });

        // There is no visibility check or loaded flag here, so the request runs each time the view
        // is created.
        loadVideoCategories();

        return binding.getRoot();
    }
}
