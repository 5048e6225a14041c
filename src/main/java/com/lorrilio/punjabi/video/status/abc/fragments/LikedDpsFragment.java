/*
 * Shows the DP items this device has liked in a two-column grid, fetched one page at a time from
 * the remote service and keyed by the device's ANDROID_ID. onCreateView sets up the grid, the
 * endless scroll listener, a broadcast receiver and the retry buttons, then starts the first
 * loadDps. Each response callback appends to the shared dps list and moves loadedCount forward, so
 * the adapter is told only about the new range. The scroll listener, the receiver and the retry
 * paths all share page, loadedCount and loadingMore, so a full reload must reset them together, as
 * the receiver does. A failure or a missing network ends in a dialog that cannot be cancelled, and
 * its retry button reloads the current page.
 */
package com.lorrilio.punjabi.video.status.abc.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;

import com.lorrilio.punjabi.video.status.abc.adapters.DpListAdapter;
import com.lorrilio.punjabi.video.status.abc.databinding.LikedDpListBinding;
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

public class LikedDpsFragment extends android.support.v4.app.Fragment {
    LikedDpListBinding binding;
    Activity activity;
    /**
     * The adapter is given this same list, so adding to it or clearing it here changes the grid
     * once the adapter is notified.
     */
    ArrayList<Clip> dps = new ArrayList<>();
    DpListAdapter adapter;
    private String likedIds = "", deviceId = "";
    /**
     * True only while a page fetch started by scrolling is in flight. The callbacks use it to tell
     * a next-page failure or empty reply, which keeps the list and hides the footer spinner, from
     * a first-load one, which shows the empty text or the retry layout.
     */
    private boolean loadingMore = false;
    EndlessScrollListener scrollListener;
    /**
     * page is the last page requested; it starts at 1 and onLoadMore raises it. loadedCount is
     * dps.size() after the last successful append and marks where the next inserted range begins.
     */
    int page = 1, loadedCount = 0;
    BroadcastReceiver receiver;
    /**
     * The receiver listens for this action; only a broadcast whose isUnLiked extra is true
     * rebuilds the list from page 1.
     */
    final String action = "BROADCAST_LIKE_DP";
    /**
     * Both onDestroyView and onDestroy try to unregister the receiver, and this flag stops a
     * second unregister.
     */
    boolean registered = false;

    @Override
    @SuppressLint("HardwareIds")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_liked_dps, container, false);
        activity = getActivity();
        // Every loadDps call sends this ID, which is how the server selects this device's liked
        // items.
        deviceId = Settings.Secure.getString(activity.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        final GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // every ninth row spans both columns
                if ((i + 1) % 9 == 0) {
                    // For example, positions 8, 17 and 26 take both columns, because 9, 18 and 27
                    // are multiples of nine; every other item takes one of the two spans.
                    return 2;
                }
                return 1;
            }
        });
        binding.rvLikedDpList.setLayoutManager(layoutManager);
        adapter = new DpListAdapter(dps, R.layout.row_layout_dp_list, activity);
        binding.rvLikedDpList.setAdapter(adapter);

        // The listener is not attached here; loadDps adds it only after a successful response
        // leaves more than 19 items, so a short list never asks for a second page.
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The fragment's own page field is raised instead of the listener's page argument,
                // so retries and the receiver's reset work from the same value.
                LikedDpsFragment.this.page++;
                loadingMore = true;
                binding.progressLoadMoreDpList.setVisibility(View.VISIBLE);
                loadDps(LikedDpsFragment.this.page, deviceId);
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                // The jump-to-top button appears once more than ten items have scrolled above the
                // first visible position.
                if (layoutManager.findFirstVisibleItemPosition() > 10) {
                    binding.fab.show();
                } else {
                    binding.fab.hide();
                }
            }
        };

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getBooleanExtra("isUnLiked", false)) {
                    // The list is cleared and the adapter notified before the counters reset, so
                    // the refetched page 1 is inserted from position 0 into an empty grid.
                    dps.clear();
                    adapter.notifyDataSetChanged();
                    scrollListener.reset();
                    loadedCount = 0;
                    loadingMore = false;
                    page = 1;
                    showProgress(true);
                    loadDps(page, deviceId);
                }
            }
        };

        // The receiver is registered on the activity, so it outlives the view unless it is
        // unregistered in onDestroyView.
        activity.registerReceiver(receiver, new IntentFilter(action));
        registered = true;

        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound(R.raw.button_tap);
                binding.rvLikedDpList.smoothScrollToPosition(0);
            }
        });

        binding.cvTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.layoutTryAgain.setVisibility(View.GONE);
                showProgress(true);
                // Asks again for the current page value, which is still 1 if the first load
                // failed.
                loadDps(page, deviceId);
            }
        });
        loadDps(page, deviceId);
        return binding.getRoot();
    }

    /**
     * Checks connectivity first; with no network no request is made and only the dialog appears. A
     * "success" result appends the page, and any other result with no load-more pending shows the
     * empty text. A null body is passed to onFailure with the HTTP code.
     */
    private void loadDps(int page, String deviceId) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            ApiClients.provideDpRetrofit().create(ApiService.class).getLikedQuotes(page, deviceId, "dp").enqueue(new Callback<ClipResponse>() {
                @Override
                public void onResponse(Call<ClipResponse> call, Response<ClipResponse> response) {
                    if (response.body() != null) {
                        if (response.body().getResult().equalsIgnoreCase("success")) {
                            dps.addAll(response.body().getData());
                            // Example: with 20 items loaded and 20 more received, loadedCount is
                            // 20, so positions 20 to 39 are inserted and the cells already on
                            // screen are not redrawn.
                            adapter.notifyItemRangeInserted(loadedCount, dps.size() - loadedCount);
                            for (int i = 0; i < dps.size(); i++) {
                                likedIds += ("," + dps.get(i).getId());
                            }
                            // Must come after the notify call, because the inserted range is
                            // worked out from the old value.
                            loadedCount = dps.size();
                            if (loadingMore) {
                                loadingMore = false;
                            }
                            showProgress(false);
                            binding.tvNoDps.setVisibility(View.GONE);
                            // Example: a first page of 20 items turns paging on, while one of 19
                            // or fewer leaves the endless listener unattached.
                            if (dps.size() > 19) {
                                binding.rvLikedDpList.addOnScrollListener(scrollListener);
                            }
                        } else {
                            // During load-more, a non-success reply is treated as the end of the
                            // list: the items already shown stay and only the spinners are hidden.
                            if (loadingMore) {
                                loadingMore = false;
                                showProgress(false);
                            } else {
                                showProgress(false);
                                binding.tvNoDps.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // A missing body, such as one from an error status, goes through the same
                        // failure handling, and the status code appears in the logged message.
                        onFailure(call, new Exception("HTTP " + response.code()));
                    }
                }

                @Override
                public void onFailure(Call<ClipResponse> call, Throwable t) {
                    binding.tvNoDps.setVisibility(View.GONE);
                    com.crashlytics.android.Crashlytics.log("LikedDPs>>>" + t.getMessage());
                    // If a next-page request fails, the list on screen stays and no retry layout
                    // is shown; only a first-load failure shows it.
                    if (loadingMore) {
                        loadingMore = false;
                    } else {
                        binding.layoutTryAgain.setVisibility(View.VISIBLE);
                    }
                    showProgress(false);
                    // Passing true selects the "Connection problem" text; the no-network branch
                    // passes false instead.
                    showNoInternetDialog(true);
                }
            });
        } else {
            binding.tvNoDps.setVisibility(View.GONE);
            if (loadingMore) {
                loadingMore = false;
            }
            showProgress(false);
            showNoInternetDialog(false);
        }
    }

    /**
     * Passing true shows only the full-list spinner. Passing false hides both the full-list
     * spinner and the footer spinner, so any finished load can call it whichever spinner was
     * showing.
     */
    private void showProgress(boolean isLoading) {
        ProgressBar progressBar;
        int visibility;
        if (isLoading) {
            progressBar = binding.progressDpList;
            visibility = View.VISIBLE;
        } else {
            binding.progressDpList.setVisibility(View.GONE);
            progressBar = binding.progressLoadMoreDpList;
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
                // The dialog is dismissed before the reload. The same page value is requested
                // again, so a failed next page is retried instead of page 1.
                dialog.dismiss();
                playSound(R.raw.button_tap);
                showProgress(true);
                loadDps(page, deviceId);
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
                LikedDpsFragment.this.startActivity(startMain);
                System.exit(0);
            }
        });
    }

    /**
     * Plays only when the sound preference is on. A newly created player is not playing, so start
     * usually runs on the first instance, and the completion listener releases it once playback
     * ends. Any exception, including one from a null player returned by create, is printed and
     * swallowed, so the click action still goes ahead.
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

    @Override
    public void onDestroyView() {
        // Unregistered here because the receiver writes to binding, which belongs to the view
        // being destroyed; clearing the flag keeps onDestroy from unregistering again.
        if (registered) {
            activity.unregisterReceiver(receiver);
            registered = false;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (registered)
            activity.unregisterReceiver(receiver);
        super.onDestroy();
    }
}
