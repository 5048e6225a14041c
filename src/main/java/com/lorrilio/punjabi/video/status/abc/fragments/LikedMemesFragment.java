/*
 * Shows the memes this device has liked in a vertical list, fetched one page at a time from the
 * remote service with the type "memes" and the device's ANDROID_ID. The first fetch waits until
 * the page is visible. onCreateView loads if the visible hint is already set, and
 * setUserVisibleHint loads once the view exists; the loaded flag stops either path from fetching a
 * second first page. Each successful response appends to memes and notifies the adapter from
 * loadedCount, and the endless scroll listener then asks for later pages. A failure or a missing
 * network ends in a dialog that cannot be cancelled and whose retry reloads the current page.
 */
package com.lorrilio.punjabi.video.status.abc.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.databinding.DataBindingUtil;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;

import com.lorrilio.punjabi.video.status.abc.adapters.MemeAdapter;
import com.lorrilio.punjabi.video.status.abc.databinding.MemesBinding;
import com.lorrilio.punjabi.video.status.abc.databinding.NoInternetBinding;
import com.lorrilio.punjabi.video.status.abc.model.Clip;
import com.lorrilio.punjabi.video.status.abc.model.ClipResponse;
import com.lorrilio.punjabi.video.status.abc.network.ApiClients;
import com.lorrilio.punjabi.video.status.abc.network.ApiService;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;
import com.lorrilio.punjabi.video.status.abc.utils.EndlessScrollListener;
import com.lorrilio.punjabi.video.status.abc.utils.NetworkUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class LikedMemesFragment extends android.support.v4.app.Fragment {
    MemesBinding binding;
    Activity activity;
    /**
     * Public so outside code can reach it; showEmptyState reads its item count.
     */
    public MemeAdapter adapter;
    /**
     * The adapter is given this same list; this class only ever appends to it.
     */
    ArrayList<Clip> memes = new ArrayList<>();
    private String likedIds = "", deviceId = "";
    EndlessScrollListener scrollListener;
    /**
     * page is the last page requested and starts at 1; loadedCount is memes.size() after the last
     * successful append, where the next inserted range begins.
     */
    int page = 1, loadedCount = 0;
    /**
     * loadingMore marks a next-page request started by scrolling. loaded turns true after the
     * first successful response and blocks any further first load.
     */
    private boolean loadingMore = false, loaded = false;

    @Override
    @SuppressLint("HardwareIds")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_liked_memes, container, false);
        activity = getActivity();
        deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        binding.rvMemesList.setLayoutManager(layoutManager);
        adapter = new MemeAdapter(memes, R.layout.row_layout_memes, activity);
        binding.rvMemesList.setAdapter(adapter);
        // Attached in loadMemes after each successful response, so no page beyond the first is
        // requested until one load has succeeded.
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The fragment's own page field is raised, so the retry buttons reload this same
                // page.
                LikedMemesFragment.this.page++;
                loadingMore = true;
                binding.progressLoadMoreMemes.setVisibility(View.VISIBLE);
                loadMemes(LikedMemesFragment.this.page, deviceId);
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                // The jump-to-top button appears once the first visible row is past position 4.
                if (layoutManager.findFirstVisibleItemPosition() > 4) {
                    binding.fab.show();
                } else {
                    binding.fab.hide();
                }
            }
        };


        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound(R.raw.button_tap);
                binding.rvMemesList.smoothScrollToPosition(0);
            }
        });

        binding.cvTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.layoutTryAgain.setVisibility(View.GONE);
                showProgress(true);
                loadMemes(page, deviceId);
            }
        });
        // Covers a page that was made visible before its view existed: setUserVisibleHint skipped
        // loading then because binding was null.
        if (getUserVisibleHint() && !loaded) {
            loadMemes(page, deviceId);
        }
        return binding.getRoot();
    }

    /**
     * Checks connectivity first; with no network no request is made and only the dialog appears. A
     * null body goes to onFailure with the HTTP code.
     */
    private void loadMemes(int page, String deviceId) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            ApiClients.provideDpRetrofit().create(ApiService.class).getLikedQuotes(page, deviceId, "memes").enqueue(new Callback<ClipResponse>() {
                @Override
                public void onResponse(Call<ClipResponse> call, Response<ClipResponse> response) {
                    if (response.body() != null) {
                        if (response.body().getResult().equalsIgnoreCase("success")) {
                            memes.addAll(response.body().getData());
                            // Example: with 10 memes loaded and 10 more received, positions 10 to
                            // 19 are inserted.
                            adapter.notifyItemRangeInserted(loadedCount, memes.size() - loadedCount);
                            for (int i = 0; i < memes.size(); i++) {
                                likedIds += ("," + memes.get(i).getId());
                            }
                            // Updated after the notify call, because the range is worked out from
                            // the old value.
                            loadedCount = memes.size();
                            binding.rvMemesList.addOnScrollListener(scrollListener);
                            // Set on any "success" result, even one with no items, so neither
                            // entry point fetches the first page again.
                            loaded = true;
                            binding.layoutTryAgain.setVisibility(View.GONE);
                            // After a load-more the list already holds items, so this empty check
                            // can only pass on a first load.
                            if (memes.size() == 0) {
                                binding.tvNoMemes.setVisibility(View.VISIBLE);
                            }
                            if (loadingMore) {
                                loadingMore = false;
                            }
                        } else {
                            // On a first load a non-success reply shows the empty text and returns
                            // early, having already hidden the spinners. During load-more it only
                            // clears the flag and falls through to hide them.
                            if (!loadingMore) {
                                showProgress(false);
                                binding.tvNoMemes.setVisibility(View.VISIBLE);
                                return;
                            }
                            loadingMore = false;
                        }
                        showProgress(false);
                    } else {
                        // A missing body, such as one from an error status, goes through the same
                        // failure handling, and the status code appears in the logged message.
                        onFailure(call, new Exception("HTTP " + response.code()));
                    }
                }

                @Override
                public void onFailure(Call<ClipResponse> call, Throwable t) {
                    com.crashlytics.android.Crashlytics.log("LikedMemes>>>" + t.getMessage());
                    // A failed next page keeps the list on screen without the retry layout; only a
                    // first-load failure shows it.
                    if (loadingMore) {
                        loadingMore = false;
                    } else {
                        binding.layoutTryAgain.setVisibility(View.VISIBLE);
                    }
                    showProgress(false);
                    showNoInternetDialog(true);
                }
            });
        } else {
            if (loadingMore) {
                loadingMore = false;
            }
            showProgress(false);
            // Passing false selects the "No internet connection!" text; the failure path passes
            // true for "Connection problem".
            showNoInternetDialog(false);
        }
    }

    /**
     * Passing true shows only the full-list spinner; passing false hides both it and the footer
     * spinner.
     */
    private void showProgress(boolean isLoading) {
        ProgressBar progressBar;
        int visibility;
        if (isLoading) {
            progressBar = binding.progressMemesList;
            visibility = View.VISIBLE;
        } else {
            binding.progressMemesList.setVisibility(View.GONE);
            progressBar = binding.progressLoadMoreMemes;
            visibility = View.GONE;
        }
        progressBar.setVisibility(visibility);
    }

    @SuppressLint("SetTextI18n")
    private void showNoInternetDialog(boolean isConnectionProblem) {
        NoInternetBinding binding_inter = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_layout_no_internet, null, false);
        final Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
        dialog.setContentView(binding_inter.getRoot());
        dialog.setCancelable(false);
        dialog.show();
        Animation zoomIn = AnimationUtils.loadAnimation(activity, R.anim.zoomin);
        final Animation zoomOut = AnimationUtils.loadAnimation(activity, R.anim.zoomout);

        binding_inter.tryAgainCard.setAnimation(zoomIn);
        binding_inter.tryAgainCard.setAnimation(zoomOut);

        binding_inter.tryAgainCard.startAnimation(zoomIn);

        // zoom in and out in turn to draw attention to the retry button
        zoomIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding_inter.tryAgainCard.startAnimation(zoomOut);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        zoomOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding_inter.tryAgainCard.startAnimation(zoomIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        if (isConnectionProblem) {
            binding_inter.noInternetText.setText("Connection problem");
        } else {
            binding_inter.noInternetText.setText("No internet connection!");
        }
        binding_inter.tryAgainCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed and the current page value is requested again; a failed
                // first page is still page 1.
                dialog.dismiss();
                playSound(R.raw.button_tap);
                showProgress(true);
                loadMemes(page, deviceId);
            }
        });
        binding_inter.quitCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.button_tap);
                // Sends the user to the home screen and then ends the whole process with
                // System.exit(0).
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                LikedMemesFragment.this.startActivity(startMain);
                System.exit(0);
            }
        });
    }

    /**
     * Plays only when the sound preference is on; the completion listener releases the player
     * after playback. Any exception, including one from a null player returned by create, is
     * printed and swallowed.
     */
    private void playSound(int soundType) {
        if (AppPrefs.isSoundOn(activity)) {
            MediaPlayer mediaPlayer = MediaPlayer.create(activity, soundType);

            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(activity, soundType);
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

    /**
     * Only ever shows the empty text, never hides it, and only when the adapter currently holds no
     * items.
     */
    public void showEmptyState() {
        if (adapter.getItemCount() == 0) {
            binding.tvNoMemes.setVisibility(View.VISIBLE);
        }
    }

    // loads the list the first time the page becomes visible
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView, while binding and deviceId are still unset; in
        // that case the check in onCreateView starts the load instead.
        if (isVisibleToUser && !loaded && binding != null) {
            loadMemes(page, deviceId);
        }
    }
}
