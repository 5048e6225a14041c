/*
 * Shows the "punjabi" status categories from the API in a three-column grid, fetching them lazily
 * the first time the page is visible. onCreateView inflates the binding and wires the retry card.
 * Then either onCreateView or setUserVisibleHint calls loadCategories, whichever runs while the
 * page is visible and the binding exists. loadCategories gives the response to a new adapter on
 * success; on a bad result, a failed request or no network it hides the spinner and shows the
 * try-again panel. The dataLoaded flag, set only on success, stops later visibility changes from
 * fetching again.
 */
package com.lorrilio.punjabi.video.status.abc.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrilio.punjabi.video.status.abc.adapters.CategoryAdapter3;
import com.lorrilio.punjabi.video.status.abc.databinding.PunjabiQuotesCategoriesBinding;
import com.lorrilio.punjabi.video.status.abc.model.CategoryResponse;
import com.lorrilio.punjabi.video.status.abc.network.ApiClients;
import com.lorrilio.punjabi.video.status.abc.network.ApiService;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;
import com.lorrilio.punjabi.video.status.abc.utils.NetworkUtils;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuotesCategoryFragment extends Fragment {

    /**
     * Set in onCreateView and null before it, which is why setUserVisibleHint checks it before
     * loading.
     */
    PunjabiQuotesCategoriesBinding binding;
    Activity activity;
    /**
     * Becomes true only after a successful response, so after any failure the next time the page
     * becomes visible another load is tried.
     */
    boolean dataLoaded = false;

    private void showProgress(boolean show) {
        binding.quotesProgress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @SuppressLint("SetTextI18n")
    private void loadCategories() {
        // Without a network no request is made, and the panel shows a literal message instead of
        // the connection_problem string used for server failures.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            ApiClients.provideDpRetrofit().create(ApiService.class).getStatusCategories("punjabi").enqueue(new Callback<CategoryResponse>() {
                @Override
                public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                    // A body whose result is anything other than "success" (case ignored) is
                    // handled the same way as a failed request.
                    if (response.body() != null && response.body().getResult().equalsIgnoreCase("success")) {
                        // Each success sets a brand new adapter, so the grid is replaced rather
                        // than added to.
                        binding.categoriesList.setAdapter(new CategoryAdapter3(response.body().getData(), R.layout.row_layout_quotes_category, activity));

                        showProgress(false);

                        dataLoaded = true;
                        binding.tryAgainLayout.setVisibility(View.GONE);
                    } else {
                        showProgress(false);
                        binding.tryAgainLayout.setVisibility(View.VISIBLE);
                        binding.connectionProblemText.setText(activity.getResources().getString(R.string.connection_problem));
                    }

                }

                @Override
                public void onFailure(Call<CategoryResponse> call, Throwable t) {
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
     * Plays the given raw resource only when sound is turned on in AppPrefs, and the player
     * releases itself when playback completes. Any exception while playing is printed and
     * otherwise ignored.
     */
    private void playSound(int drawable) {
        if (AppPrefs.isSoundOn(activity)) {
            MediaPlayer mediaPlayer = android.media.MediaPlayer.create(activity, drawable);
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = android.media.MediaPlayer.create(activity, drawable);
                }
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
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_punjabi_status_category, container, false);

        activity = getActivity();

        // Three columns; the adapter is attached later, inside the loadCategories callback.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(activity, 3);
        binding.categoriesList.setLayoutManager(linearLayoutManager);
        // Retry hides the error panel and shows the spinner before loading; every outcome of
        // loadCategories hides the spinner again.
        binding.tryAgainCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.button_tap);
                showProgress(true);
                binding.tryAgainLayout.setVisibility(View.GONE);
                loadCategories();
            }
        });

        // The page may already be visible when the view is created. In that case
        // setUserVisibleHint ran earlier, found a null binding and skipped the load, so the load
        // starts here instead.
        if (getUserVisibleHint() && !dataLoaded)
            loadCategories();

        return binding.getRoot();
    }

    // Loads the categories the first time the page becomes visible
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // While binding is still null the load is left to the check in onCreateView.
            if (!dataLoaded && binding != null)
                loadCategories();
        }
    }
}
