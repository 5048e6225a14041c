/*
 * Shows DP categories in a three-column grid fetched from the DP API, and loads them the first
 * time the fragment is both visible and has a view. onCreateView builds the binding and grid,
 * wires the retry card, and starts a load if the page is already visible. setUserVisibleHint
 * starts one later, once the view exists. loadDpCategories either installs a new CategoryAdapter2
 * and sets dataLoaded, or reveals the retry layout with a message. The retry card hides that
 * layout, shows the progress bar and calls it again.
 */
package com.lorrilio.punjabi.video.status.abc.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;
import com.lorrilio.punjabi.video.status.abc.adapters.CategoryAdapter2;
import com.lorrilio.punjabi.video.status.abc.databinding.DpCategoryBinding2;
import com.lorrilio.punjabi.video.status.abc.model.BannerResponse;
import com.lorrilio.punjabi.video.status.abc.network.ApiClients;
import com.lorrilio.punjabi.video.status.abc.network.ApiService;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;
import com.lorrilio.punjabi.video.status.abc.utils.NetworkUtils;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DpCategoryFragment2 extends android.support.v4.app.Fragment {
    /**
     * Null until onCreateView runs; setUserVisibleHint tests it so that a load is never started
     * before the views it updates exist.
     */
    DpCategoryBinding2 binding;
    Activity activity;
    /**
     * Set only after a success response, and checked by both automatic load paths so a page that
     * becomes visible again does not refetch; failures leave it false so the next visibility
     * change tries again.
     */
    boolean dataLoaded = false;

    public DpCategoryFragment2() {}

    /**
     * Only the progress bar is toggled here; callers show or hide the retry layout themselves.
     */
    private void setLoading(boolean show) {
        binding.progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Checks connectivity first: offline it sends no request and shows the retry layout with a
     * fixed message. Online it enqueues the call, and the UI is updated later in onResponse or
     * onFailure on the main thread.
     */
    @SuppressLint("SetTextI18n")
    private void loadDpCategories() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            ApiClients.provideDpRetrofit().create(ApiService.class).getPunjabiDpCategories().enqueue(new Callback<BannerResponse>() {
                @Override
                public void onResponse(Call<BannerResponse> call, Response<BannerResponse> response) {
                    // A body counts only if present and its result equals success ignoring case;
                    // anything else, including a null body from an error response, shows the retry
                    // layout.
                    if (response.body() != null && response.body().getResult().equalsIgnoreCase("success")) {
                        // Each success sets a new adapter over the returned data instead of
                        // appending, so a retry after a failure shows a fresh grid.
                        binding.dpCategoryList.setAdapter(new CategoryAdapter2(response.body().getData(), R.layout.row_layout_dp_category, activity));
                        setLoading(false);
                        dataLoaded = true;
                        binding.tryAgainLayout.setVisibility(View.GONE);
                    } else {
                        setLoading(false);
                        binding.tryAgainLayout.setVisibility(View.VISIBLE);
                        binding.connectionProblemText.setText(activity.getResources().getString(R.string.connection_problem));
                    }
                }

                @Override
                public void onFailure(Call<BannerResponse> call, Throwable t) {
                    // Transport failures are logged and reported but leave connectionProblemText
                    // with whatever message it already held.
                    Log.e("PunjabiDPCat>>>", Log.getStackTraceString(t));
                    Crashlytics.log("DPCategory>>>" + t.getMessage());
                    setLoading(false);
                    binding.tryAgainLayout.setVisibility(View.VISIBLE);
                }
            });
        } else {
            setLoading(false);
            binding.tryAgainLayout.setVisibility(View.VISIBLE);
            binding.connectionProblemText.setText("No internet connection!");
        }
    }

    /**
     * Plays a short raw sound only when the sound preference is on; the completion listener
     * releases the player once it finishes, and any exception while starting it is caught and
     * printed.
     */
    private void playSound(int soundId) {
        if(AppPrefs.isSoundOn(activity)) {
            MediaPlayer mp = MediaPlayer.create(activity, soundId);
            try {
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                    mp = MediaPlayer.create(activity, soundId);
                }
                mp.start();
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // activity is cached right after inflation because the loader, the adapter and the sounds
        // all need it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_punjabi_dp_category, container, false);
        activity = getActivity();
        GridLayoutManager manager = new GridLayoutManager(activity, 3);
        binding.dpCategoryList.setLayoutManager(manager);
        binding.tryAgainCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound(R.raw.button_tap);
                setLoading(true);
                binding.tryAgainLayout.setVisibility(View.GONE);
                loadDpCategories();
            }
        });
        // Covers a page that was marked visible before its view existed, when setUserVisibleHint
        // skipped loading because binding was still null.
        if (getUserVisibleHint() && !dataLoaded) {
            loadDpCategories();
        }
        return binding.getRoot();
    }

    /**
     * The pager calls this as pages change; loading needs the page visible, nothing loaded yet and
     * binding already set, since the callbacks touch the views.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !dataLoaded && binding != null) {
            loadDpCategories();
        }
    }
}
