/*
 * Fetches DP categories from a web service with Retrofit and shows them in a three-column grid,
 * with a progress bar while loading and a retry panel on failure. loadDpCategories starts either
 * from onCreateView, when the fragment is already visible, or from setUserVisibleHint once the
 * fragment becomes visible and its view exists. The retry card starts it again on demand. The
 * loaded flag turns true only after a successful response, which stops later visibility changes
 * from fetching again.
 */
package com.lorrilio.punjabi.video.status.abc.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.crashlytics.android.Crashlytics;
import com.lorrilio.punjabi.video.status.abc.adapters.CategoryListAdapter;
import com.lorrilio.punjabi.video.status.abc.network.ApiClients;
import com.lorrilio.punjabi.video.status.abc.network.ApiService;
import com.lorrilio.punjabi.video.status.abc.databinding.DpCategoryBinding;
import com.lorrilio.punjabi.video.status.abc.model.BannerResponse;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;
import com.lorrilio.punjabi.video.status.abc.utils.NetworkUtils;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DpCategoryFragment extends Fragment {
    Activity activity;
    DpCategoryBinding binding;
    boolean loaded = false;

    /**
     * true shows the bar (0 is View.VISIBLE); false hides it (8 is View.GONE).
     */
    private void showProgress(boolean show) {
        ProgressBar progressBar;
        int i = 0;
        if (show) {
            progressBar = binding.progressDpCategory;
        } else {
            progressBar = binding.progressDpCategory;
            i = 8;
        }
        progressBar.setVisibility(i);
    }

    @SuppressLint("SetTextI18n")
    private void loadDpCategories() {
        // Without a network no request is made. The retry panel shows with a no-internet message
        // instead.
        if (NetworkUtils.isNetworkAvailable(this.activity)) {
            // Retrofit on Android delivers onResponse and onFailure on the main thread, so both
            // callbacks can update views directly.
            ApiClients.provideDpRetrofit().create(ApiService.class).getQuoteCategories().enqueue(new Callback<BannerResponse>() {
                @Override
                public void onResponse(Call<BannerResponse> call, Response<BannerResponse> response) {
                    // A missing body, or a result other than "success" in any letter case, counts
                    // as a failure and shows the retry panel with the connection-problem text.
                    if (response.body() == null || !response.body().getResult().equalsIgnoreCase("success")) {
                        showProgress(false);
                        binding.layoutTryAgain.setVisibility(View.VISIBLE);
                        binding.tvConnectionProb.setText(activity.getResources().getString(R.string.connection_problem));
                        return;
                    }
                    // Each success sets a new adapter that holds the returned data list.
                    binding.rvDpCategory.setAdapter(new CategoryListAdapter(response.body().getData(), R.layout.row_layout_dp_category, activity));
                    showProgress(false);
                    // Set only here, so a failed request leaves later visibility changes free to
                    // try again.
                    DpCategoryFragment.this.loaded = true;
                    binding.layoutTryAgain.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<BannerResponse> call, Throwable t) {
                    Log.e("DPCategory>>>", Log.getStackTraceString(t));
                    Crashlytics.log("DPCategory>>>" + t.getMessage());
                    showProgress(false);
                    binding.layoutTryAgain.setVisibility(View.VISIBLE);
                }
            });
            return;
        }
        showProgress(false);
        binding.layoutTryAgain.setVisibility(View.VISIBLE);
        binding.tvConnectionProb.setText("No internet connection!");
    }

    private void playSound(int id) {
        if (AppPrefs.isSoundOn(this.activity)) {
            MediaPlayer mediaPlayer = MediaPlayer.create(this.activity, id);
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(this.activity, id);
                }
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
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_dp, viewGroup, false);
        this.activity = getActivity();
        // Three categories per row.
        this.binding.rvDpCategory.setLayoutManager(new GridLayoutManager(this.activity, 3));
        this.binding.cvTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.button_tap);
                // Shows the progress bar and hides the retry panel before the new request, so only
                // one of them is on screen while loading.
                showProgress(true);
                binding.layoutTryAgain.setVisibility(View.GONE);
                DpCategoryFragment.this.loadDpCategories();
            }
        });
        // Loads here only when the pager has already marked the fragment visible. Otherwise
        // setUserVisibleHint starts the load later.
        if (getUserVisibleHint() && !this.loaded) {
            loadDpCategories();
        }
        return this.binding.getRoot();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager calls this hint, possibly before the view exists; onCreateView then loads.
        // Loading runs only while loaded is false.
        if (isVisibleToUser && !this.loaded && this.binding != null) {
            loadDpCategories();
        }
    }
}
