/*
 * Shows a horizontal strip of language tags above a three-column grid of quote categories for the
 * selected language, which starts as "english". Tags are kept in ShareType.statusLanguages, a list
 * shared across instances, and are requested with getStatusLanguages only while that list is
 * empty. loadQuotes fetches quote categories into the quotes list that quotesAdapter reads, and
 * changeLanguage clears that list and fetches again for the new language. Only one quotes request
 * is kept in pendingCall: starting a new one cancels the old one, and the failure reported for a
 * canceled call is not shown as an error.
 */
package com.lorrilio.punjabi.video.status.abc.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrilio.punjabi.video.status.abc.adapters.CategoryAdapter4;
import com.lorrilio.punjabi.video.status.abc.adapters.CategoryAdapter5;
import com.lorrilio.punjabi.video.status.abc.common.ShareType;
import com.lorrilio.punjabi.video.status.abc.databinding.StatusTagsBinding;
import com.lorrilio.punjabi.video.status.abc.model.Category;
import com.lorrilio.punjabi.video.status.abc.model.CategoryResponse;
import com.lorrilio.punjabi.video.status.abc.model.KeyValue;
import com.lorrilio.punjabi.video.status.abc.model.KeyValueResponse;
import com.lorrilio.punjabi.video.status.abc.network.ApiClients;
import com.lorrilio.punjabi.video.status.abc.network.ApiService;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;
import com.lorrilio.punjabi.video.status.abc.utils.NetworkUtils;

import java.util.ArrayList;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuotesTabsFragment extends Fragment {
    StatusTagsBinding binding;
    Activity activity;
    CategoryAdapter5 tagsAdapter;
    CategoryAdapter4 quotesAdapter;
    /**
     * The latest quotes request; loadQuotes cancels it before replacing it.
     */
    Call<CategoryResponse> pendingCall;

    /**
     * Both lists are given to the adapters in onCreateView, so they are filled and cleared in place,
     * never replaced.
     */
    ArrayList<KeyValue> tags = new ArrayList<>();
    ArrayList<Category> quotes = new ArrayList<>();

    /**
     * True after the first successful quotes load. It only gates the automatic loads on
     * visibility, not changeLanguage or the retry button.
     */
    private boolean dataLoaded = false;
    /**
     * Language used by the retry button and the automatic loads; changeLanguage replaces it.
     */
    private String language = "english";
    /**
     * Counts failed tag requests for the whole life of the fragment and is not reset after a
     * success.
     */
    private int retryCount = 0;

    private void showProgress(boolean show) {
        binding.quotesProgress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Fetches the language tags and appends them to both the local tags list and the shared
     * ShareType.statusLanguages, so later instances can copy them without a request. With no
     * network nothing is requested and no error is shown.
     */
    private void loadTags() {
        if (NetworkUtils.isNetworkAvailable(activity)) {

            ApiService apiService = ApiClients.provideDpRetrofit().create(ApiService.class);

            apiService.getStatusLanguages("punjabi").enqueue(new Callback<KeyValueResponse>() {
                @Override
                public void onResponse(Call<KeyValueResponse> call, Response<KeyValueResponse> response) {
                    if (response.body() != null && response.body().getResult().equalsIgnoreCase("success")) {
                        // Filled in place because tagsAdapter holds this same list.
                        tags.addAll(response.body().getData());
                        ShareType.statusLanguages.addAll(response.body().getData());
                        tagsAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<KeyValueResponse> call, Throwable t) {
                    // Retry at most twice
                    if (retryCount < 2) {
                        retryCount++;
                        // Each retry checks the network again; if it is gone, loadTags does
                        // nothing and the retries stop without any message.
                        loadTags();
                    }
                }
            });

        }
    }

    /**
     * Plays the given raw resource only when sound is turned on, and the player releases itself on
     * completion. Any exception is printed and otherwise ignored.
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

    @SuppressLint("SetTextI18n")
    private void loadQuotes(String category) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            ApiService apiService = ApiClients.provideDpRetrofit().create(ApiService.class);

            // Only the latest request may update the list
            if (pendingCall != null) {
                pendingCall.cancel();
            }
            pendingCall = apiService.getStatusCategories(category);
            pendingCall.enqueue(new Callback<CategoryResponse>() {
                @Override
                public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                    if (response.body() != null && response.body().getResult().equalsIgnoreCase("success")) {
                        // Items are appended, so the list has to be emptied before loading a
                        // different language; changeLanguage does this before it calls here.
                        quotes.addAll(response.body().getData());
                        quotesAdapter.notifyDataSetChanged();

                        dataLoaded = true;
                        showProgress(false);
                        // The adapter's language changes only once data for that language has
                        // arrived, so it matches the items on screen.
                        quotesAdapter.language = category;
                    } else {
                        showProgress(false);
                        binding.tryAgainLayout.setVisibility(View.VISIBLE);
                        binding.connectionProblemText.setText(activity.getResources().getString(R.string.connection_problem));
                    }

                }

                @Override
                public void onFailure(Call<CategoryResponse> call, Throwable t) {
                    // A call canceled by a newer loadQuotes also ends up here. Skipping it keeps
                    // the error panel hidden while the newer request is still running.
                    if (!call.isCanceled()) {
                        showProgress(false);
                        binding.tryAgainLayout.setVisibility(View.VISIBLE);
                        binding.connectionProblemText.setText(activity.getResources().getString(R.string.connection_problem));
                    }
                }
            });

        } else {
            showProgress(false);
            binding.tryAgainLayout.setVisibility(View.VISIBLE);
            binding.connectionProblemText.setText("No internet connection!");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_quotes_tabs, container, false);
        activity = getActivity();

        // Both adapters wrap the fragment's own lists, so each load fills the list and notifies
        // the adapter instead of setting a new one.
        tagsAdapter = new CategoryAdapter5(tags, R.layout.row_layout_status_tags, activity);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        binding.statusTagsList.setLayoutManager(linearLayoutManager);
        binding.statusTagsList.setAdapter(tagsAdapter);


        // The adapter starts with the current language; loadQuotes updates it after each
        // successful load.
        quotesAdapter = new CategoryAdapter4(quotes, R.layout.row_layout_quotes_category, activity, language);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        binding.quotesCategoriesList.setLayoutManager(gridLayoutManager);
        binding.quotesCategoriesList.setAdapter(quotesAdapter);

        binding.tryAgainCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.button_tap);
                binding.tryAgainLayout.setVisibility(View.GONE);
                showProgress(true);
                loadQuotes(language);
            }
        });

        // If any instance has already fetched the tags, they are copied from the shared list.
        // Clearing first stops a recreated view from showing each tag twice.
        if (ShareType.statusLanguages.size() == 0) {
            loadTags();
        } else {
            tags.clear();
            tags.addAll(ShareType.statusLanguages);
            tagsAdapter.notifyDataSetChanged();
        }

        // Covers the page already being visible when the view is created. An earlier
        // setUserVisibleHint call would have found a null binding and skipped the load.
        if (getUserVisibleHint() && !dataLoaded) {
            showProgress(true);
            loadQuotes(language);
        }

        return binding.getRoot();
    }

    /**
     * Empties the grid and refreshes it at once, then shows the spinner and loads the new
     * language. A request still running for the previous language is canceled inside loadQuotes.
     * It uses quotesAdapter and binding, so onCreateView must have run first.
     */
    public void changeLanguage(String language) {
        quotes.clear();
        quotesAdapter.notifyDataSetChanged();
        this.language = language;

        showProgress(true);
        loadQuotes(language);
    }

    // Loads the quotes the first time the page becomes visible
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Before onCreateView the binding is null, so the load is left to its visibility
            // check.
            if (!dataLoaded && binding != null) {
                showProgress(true);
                loadQuotes(language);
            }
        }
    }
}
