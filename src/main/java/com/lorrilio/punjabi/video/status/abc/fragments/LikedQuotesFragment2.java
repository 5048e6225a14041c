/*
 * Shows the quotes liked on this device in a vertical list, fetched page by page from the
 * liked-status endpoint with the Android ID and the fixed language punjabi. The first request
 * starts from onCreateView or setUserVisibleHint, and only when the page is visible and hasLoaded
 * is false. Each successful page is appended to the quotes list shared with QuoteAdapter, and
 * hasMore decides whether the scroll listener is attached. That listener increments page and
 * requests the next page near the end of the list. loadingMore sends errors either to the inline
 * retry layout on a first load or to a blocking dialog on later pages.
 */
package com.lorrilio.punjabi.video.status.abc.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.crashlytics.android.Crashlytics;
import com.lorrilio.punjabi.video.status.abc.adapters.QuoteAdapter;
import com.lorrilio.punjabi.video.status.abc.databinding.NoInternetBinding;
import com.lorrilio.punjabi.video.status.abc.databinding.PunjabiQuotesBinding;
import com.lorrilio.punjabi.video.status.abc.model.Quote;
import com.lorrilio.punjabi.video.status.abc.model.QuoteResponse;
import com.lorrilio.punjabi.video.status.abc.network.ApiClients;
import com.lorrilio.punjabi.video.status.abc.network.ApiService;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;
import com.lorrilio.punjabi.video.status.abc.utils.NetworkUtils;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public class LikedQuotesFragment2 extends android.support.v4.app.Fragment {
    PunjabiQuotesBinding binding;
    Activity activity;
    QuoteAdapter adapter;
    ArrayList<Quote> quotes = new ArrayList<>();
    private String deviceId = "";
    /**
     * Set after any response, success or not, so later visibility changes do not start another
     * first load; failures and offline checks leave it false, so the next visible hint tries
     * again.
     */
    boolean hasLoaded = false;
    boolean loadingMore = false;
    /**
     * Whether another page may exist; it is worked out again from the list size after each
     * successful page.
     */
    boolean hasMore = false;
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Read by loadLikedQuotes directly rather than passed in, so it must be set before each call.
     */
    int page = 1;
    int lastCount = 0;

    public LikedQuotesFragment2() {}

    /**
     * Requests the page in the page field. After a failed later page, a retry resends the same
     * incremented page because nothing here decrements it.
     */
    @SuppressLint("SetTextI18n")
    private void loadLikedQuotes(String deviceId) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            ApiClients.provideDpRetrofit().create(ApiService.class).getLikedStatus(deviceId, page, "punjabi").enqueue(new Callback<QuoteResponse>() {
                @Override
                public void onResponse(Call<QuoteResponse> call, Response<QuoteResponse> response) {
                    if (response.body() != null && response.body().getResult().equalsIgnoreCase("success")) {
                        quotes.addAll(response.body().getData());
                        adapter.notifyItemRangeInserted(lastCount, quotes.size() - lastCount);
                        lastCount = quotes.size();
                        // Example: a first page of 20 gives size 20 and hasMore true; a second
                        // page of 13 gives 33, 33 % 20 is 13, so hasMore turns false and scrolling
                        // stops requesting pages.
                        hasMore = quotes.size() > 19;
                        // A page holds 20 quotes; a partial page means there is nothing more to load
                        if (quotes.size() % 20 != 0) {
                            hasMore = false;
                        }

                        // The scroll-to-top button is driven by this same listener, so it is not
                        // shown by this code when the listener was never attached.
                        if (hasMore) binding.quotesList.addOnScrollListener(scrollListener);

                        setLoading(false);
                        hasLoaded = true;
                        if (loadingMore) loadingMore = false;
                    } else {
                        // A non-success result on a later page just stops paging; on the first
                        // load it means nothing is liked, so the empty text shows.
                        if (loadingMore) loadingMore = false;
                        else binding.noQuotesText.setVisibility(View.VISIBLE);
                        hasLoaded = true;
                        setLoading(false);
                    }
                }

                @Override
                public void onFailure(Call<QuoteResponse> call, Throwable t) {
                    Crashlytics.log("LikedQuotes>>>" + t.getMessage());
                    setLoading(false);
                    if (!loadingMore) {
                        binding.tryAgainLayout.setVisibility(View.VISIBLE);
                        binding.connectionProblemText.setText(activity.getResources().getString(R.string.connection_problem));
                    } else {
                        showNoInternetDialog(true);
                    }
                }
            });
        } else {
            // Offline uses the same split as a failure, with a fixed no-internet message.
            if (!loadingMore) {
                binding.tryAgainLayout.setVisibility(View.VISIBLE);
                binding.connectionProblemText.setText("No internet connection!");
            } else {
                showNoInternetDialog(false);
            }
            setLoading(false);
        }
    }

    /**
     * Hiding clears both spinners, because a load-more request may have shown the bottom one.
     */
    private void setLoading(boolean show) {
        if (show) {
            binding.quotesProgress.setVisibility(View.VISIBLE);
        } else {
            binding.quotesProgress.setVisibility(View.GONE);
            binding.loadMoreProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Plays a tap sound only when the sound preference is on; each player releases itself on
     * completion, and exceptions are caught and printed.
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
    @SuppressLint("HardwareIds")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_punjabi_quotes_liked, container, false);
        activity = getActivity();
        final LinearLayoutManager manager = new LinearLayoutManager(activity);
        binding.quotesList.setLayoutManager(manager);
        adapter = new QuoteAdapter(quotes, R.layout.row_layout_quotes, activity);
        binding.quotesList.setAdapter(adapter);

        // The Android ID is the key the liked quotes are stored under.
        deviceId = android.provider.Settings.Secure.getString(activity.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);

                // The scroll-to-top button appears once the first visible item is past position 4.
                if(manager.findFirstVisibleItemPosition() > 4) {
                    binding.fab.show();
                } else {
                    binding.fab.hide();
                }

                // Fetch the next page once the list is scrolled close to its end
                int lastVisiblePosition = manager.findLastVisibleItemPosition();
                // Example: with 20 items the next page is requested once the last visible position
                // passes 16; loadingMore blocks repeat requests while one is pending.
                if (hasMore && !loadingMore && lastVisiblePosition > (adapter.getItemCount() - 4)) {
                    // page is advanced before the request, so a failed next page leaves it
                    // pointing at the page to retry.
                    page++;
                    loadingMore = true;
                    binding.loadMoreProgress.setVisibility(View.VISIBLE);
                    loadLikedQuotes(deviceId);
                }
            }
        };

        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound(R.raw.button_tap);
                binding.quotesList.smoothScrollToPosition(0);
            }
        });
        // Retries a failed first load; loadingMore stays false, so the full-screen spinner shows
        // and a failure again uses the inline layout.
        binding.tryAgainCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.tryAgainLayout.setVisibility(View.GONE);
                setLoading(true);
                loadLikedQuotes(deviceId);
            }
        });
        // Loads now if the page is already visible; otherwise setUserVisibleHint loads it once the
        // page is shown.
        if (getUserVisibleHint() && !hasLoaded) loadLikedQuotes(deviceId);
        return binding.getRoot();
    }

    /**
     * Opens a non-cancelable dialog whose text depends on problem: true for a failed request,
     * false when offline. Retry reloads in whichever mode was active, and Quit goes to the home
     * screen and ends the process without a tap sound.
     */
    @SuppressLint("SetTextI18n")
    public void showNoInternetDialog(boolean problem) {
        final NoInternetBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_layout_no_internet, null, false);
        final Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.setCancelable(false);
        dialog.show();

        final Animation zoomInAnimation = AnimationUtils.loadAnimation(activity, R.anim.zoomin);
        final Animation zoomOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.zoomout);
        dialogBinding.tryAgainCard.setAnimation(zoomInAnimation);
        dialogBinding.tryAgainCard.setAnimation(zoomOutAnimation);
        dialogBinding.tryAgainCard.startAnimation(zoomInAnimation);
        // Zoom in and out in turn so the retry button keeps pulsing
        zoomInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dialogBinding.tryAgainCard.startAnimation(zoomOutAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        zoomOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dialogBinding.tryAgainCard.startAnimation(zoomInAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        if (problem) {
            dialogBinding.noInternetText.setText("Connection problem");
        } else {
            dialogBinding.noInternetText.setText("No internet connection!");
        }
        dialogBinding.tryAgainCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound(R.raw.button_tap);
                dialog.dismiss();
                // loadingMore is still true after a failed later page, so only the bottom spinner
                // shows and the retried page is appended.
                if (!loadingMore) setLoading(true);
                else binding.loadMoreProgress.setVisibility(View.VISIBLE);

                loadLikedQuotes(deviceId);
            }
        });
        dialogBinding.quitCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(startMain);
                System.exit(0);
            }
        });
    }

    /**
     * Shows the empty text only when the adapter holds no quotes; otherwise nothing changes.
     */
    public void showEmptyState() {
        if (adapter.getItemCount() == 0) {
            binding.noQuotesText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The pager may call this before onCreateView; in that case binding is null and onCreateView's
     * own visibility check does the first load.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fetches only when visible, once the view exists, before any response has arrived.
        if (isVisibleToUser && !hasLoaded && binding != null) loadLikedQuotes(deviceId);
    }
}
