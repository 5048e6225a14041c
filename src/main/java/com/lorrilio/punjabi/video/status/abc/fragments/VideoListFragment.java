/*
 * Shows a two-column grid of videos fetched from the API page by page, with sort buttons,
 * pull-to-refresh and retry handling. onCreateView wires the list, scroll listener and buttons,
 * then calls loadVideos for the first page. Each successful response appends to the videos list
 * that the adapter displays, adds the new ids to loadedIds so the next request can exclude them,
 * and recomputes hasMore. The loading and refreshing flags decide how errors are shown and when
 * paging may trigger. Changing sort or refreshing clears the list and ids and detaches the scroll
 * listener until a new page succeeds.
 */
package com.lorrilio.punjabi.video.status.abc.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.crashlytics.android.Crashlytics;
import com.lorrilio.punjabi.video.status.abc.adapters.VideoAdapter;
import com.lorrilio.punjabi.video.status.abc.databinding.NoInternetBinding;
import com.lorrilio.punjabi.video.status.abc.databinding.PunjabiVideoListBinding;
import com.lorrilio.punjabi.video.status.abc.model.VideoItem2;
import com.lorrilio.punjabi.video.status.abc.model.VideoResponse;
import com.lorrilio.punjabi.video.status.abc.network.ApiClients;
import com.lorrilio.punjabi.video.status.abc.network.ApiService;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;
import com.lorrilio.punjabi.video.status.abc.utils.NetworkUtils;

import java.util.ArrayList;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoListFragment extends Fragment {

    Activity activity;
    PunjabiVideoListBinding binding;
    /**
     * The single request in flight; loadVideos cancels it before starting another, and
     * onDestroyView cancels it as well.
     */
    Call<VideoResponse> call;
    VideoAdapter adapter;
    /**
     * Shared with the adapter by reference, so it is always changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private ArrayList<VideoItem2> videos = new ArrayList<>();
    /**
     * Whether scrolling near the end may request another page; it is recomputed after each
     * successful response and set false whenever the list is reset.
     */
    private boolean hasMore;
    /**
     * True only while a scroll-triggered next-page request is pending; errors then go to the modal
     * dialog instead of the inline retry layout.
     */
    private boolean loading = false;
    /**
     * True while a pull-to-refresh reload is pending, which blocks scroll paging until the reload
     * finishes or fails.
     */
    boolean refreshing = false;
    /**
     * Comma-led list of ids already shown; for example, after ids 5 and 9 it is ",5,9". It is sent
     * as excludeIds for next pages and reset to empty whenever the list starts over.
     */
    private String loadedIds = "";
    /**
     * Sort key sent with every request; the sort buttons set it to latest, random, popular or
     * oldest.
     */
    private String sortOrder = "random";
    /**
     * Built in onCreateView and attached only after a successful page, so paging cannot trigger
     * while the list is empty or reloading.
     */
    private RecyclerView.OnScrollListener scrollListener;

    @SuppressLint("SetTextI18n")
    private void loadVideos(String excludeIds, String sort) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            ApiService apiService = ApiClients.provideMainRetrofit().create(ApiService.class);
            if (call != null)
                call.cancel();
            call = apiService.getVideos("11", excludeIds, sort);
            call.enqueue(new Callback<VideoResponse>() {
                @Override
                public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
                    // A response counts as a page only if its body is non-null and its result
                    // equals "success", ignoring case; anything else is handled like a connection
                    // problem.
                    if (response.body() != null && response.body().getResult().equalsIgnoreCase("success")) {
                        videos.addAll(response.body().getData());
                        adapter.notifyDataSetChanged();
                        showProgress(false);
                        binding.loadMoreProgress.setVisibility(View.GONE);
                        // Worked cases: a total of 30 or 60 keeps paging on; 25 fails the
                        // multiple-of-30 test; 0 passes that test but fails the greater-than-10
                        // test. So paging continues only while the running total is a positive
                        // multiple of 30.
                        hasMore = videos.size() > 10;
                        if (videos.size() % 30 != 0)
                            hasMore = false;
                        binding.videosList.addOnScrollListener(scrollListener);
                        // Only the ids of the new page are appended.
                        for (int i = videos.size() - response.body().getData().size(); i < videos.size(); i++) {
                            loadedIds += "," + videos.get(i).getId();
                        }
                        loading = false;
                        refreshing = false;
                    } else {
                        // A failed first load or reload shows the inline retry layout over the
                        // empty list; a failed load-more leaves the list in place and opens the
                        // dialog instead.
                        if (!loading) {
                            binding.tryAgainLayout.setVisibility(View.VISIBLE);
                            binding.connectionProblemText.setText(getResources().getString(R.string.connection_problem));
                        } else {
                            loading = false;
                            showNoInternetDialog(true);
                        }
                        refreshing = false;
                        showProgress(false);
                        binding.loadMoreProgress.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<VideoResponse> call, Throwable t) {
                    // Cancelled calls come from being replaced by a newer request or from the view
                    // being destroyed, so they must not touch the UI.
                    if (!call.isCanceled()) {
                        Log.e("PunjabiVideoList>>>", Log.getStackTraceString(t));
                        Crashlytics.log("PunjabiVideoList>>>" + t.getMessage());
                        showProgress(false);
                        refreshing = false;
                        if (!loading) {
                            binding.tryAgainLayout.setVisibility(View.VISIBLE);
                            binding.connectionProblemText.setText(getResources().getString(R.string.connection_problem));
                        } else {
                            showNoInternetDialog(true);
                            loading = false;
                        }
                    }
                }
            });
        } else {
            // No request is sent while offline; loading is not cleared here, so a retry from the
            // dialog that finds the device still offline routes to the dialog again.
            showProgress(false);
            if (!loading) {
                binding.tryAgainLayout.setVisibility(View.VISIBLE);
                binding.connectionProblemText.setText("No internet connection!");
            } else {
                showNoInternetDialog(false);
            }
            refreshing = false;
        }
    }

    /**
     * Showing turns on only the central spinner, while hiding turns off both the central and the
     * load-more spinners.
     */
    private void showProgress(boolean show) {
        if (show) {
            binding.videosProgress.setVisibility(View.VISIBLE);
        } else {
            binding.videosProgress.setVisibility(View.GONE);
            binding.loadMoreProgress.setVisibility(View.GONE);
        }

    }

    @SuppressLint("SetTextI18n")
    private void showNoInternetDialog(boolean connectionProblem) {
        final NoInternetBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_layout_no_internet, null, false);
        final Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.setCancelable(false);
        dialog.show();

        final Animation zoomIn = AnimationUtils.loadAnimation(activity, R.anim.zoomin);
        final Animation zoomOut = AnimationUtils.loadAnimation(activity, R.anim.zoomout);

        dialogBinding.tryAgainCard.setAnimation(zoomIn);
        dialogBinding.tryAgainCard.setAnimation(zoomOut);
        // zoomIn and zoomOut each restart the other when they end, so the Try again card pulses
        // continuously while the dialog is up.
        dialogBinding.tryAgainCard.startAnimation(zoomIn);
        zoomIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dialogBinding.tryAgainCard.startAnimation(zoomOut);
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
                dialogBinding.tryAgainCard.startAnimation(zoomIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        if (!connectionProblem) {
            dialogBinding.noInternetText.setText("No internet connection!");
        } else {
            dialogBinding.noInternetText.setText("Connection problem");
        }
        dialogBinding.tryAgainCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries with the current loadedIds and sortOrder, so it fetches the page that
                // failed rather than restarting the list.
                dialog.dismiss();
                playSound(R.raw.button_tap);
                showProgress(true);
                loadVideos(loadedIds, sortOrder);
            }
        });
        dialogBinding.quitCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound(R.raw.button_tap);
                // Brings up the home screen and then ends the process with System.exit.
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(startMain);
                System.exit(0);
            }
        });
    }

    /**
     * Plays only when the sound preference is on; each call creates its own player, which releases
     * itself when playback completes, and any exception is printed and swallowed.
     */
    private void playSound(int soundId) {
        if (AppPrefs.isSoundOn(activity)) {
            MediaPlayer mediaPlayer = MediaPlayer.create(activity, soundId);
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(activity, soundId);
                } else {
                    mediaPlayer.start();
                }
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_panjabi_videos, container, false);
        View rootView = binding.getRoot();

        // Two items per row; the scroll listener below compares item positions from this manager
        // with the adapter's count.
        final GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        binding.videosList.setLayoutManager(layoutManager);
        binding.videosList.setHasFixedSize(true);
        binding.videosList.setItemAnimator(new DefaultItemAnimator());
        adapter = new VideoAdapter(videos, R.layout.row_layout_video_list, activity);
        binding.videosList.setAdapter(adapter);

        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisible = layoutManager.findFirstVisibleItemPosition();
                int totalItemCount = layoutManager.findLastVisibleItemPosition();
                // The scroll-to-top button appears once the first visible position is beyond 5 and
                // hides again near the top.
                if (firstVisible > 5) {
                    binding.fab.show();
                } else
                    binding.fab.hide();
                // Fetch the next page when the list is close to its end
                if (hasMore && !refreshing && !loading && (totalItemCount > (adapter.getItemCount() - 6))) {
                    // Setting loading before the request stops further scroll events from sending
                    // duplicate requests. The variable named totalItemCount actually holds the
                    // last visible position; for example, with 30 items a request fires once it
                    // passes 24.
                    loading = true;
                    loadVideos(loadedIds, sortOrder);
                    binding.loadMoreProgress.setVisibility(View.VISIBLE);
                }
            }
        };

        binding.refreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.androidcolors));
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is hidden at once and the central spinner is shown instead;
                // refreshing then blocks scroll paging until the reload ends.
                binding.refreshLayout.setRefreshing(false);
                hasMore = false;
                binding.videosList.removeOnScrollListener(scrollListener);
                videos.clear();
                adapter.notifyDataSetChanged();
                showProgress(true);
                refreshing = true;
                hasMore = false;
                loadedIds = "";
                loadVideos("", sortOrder);
            }
        });

        // All four sort buttons follow the same steps and differ only in the key they set:
        // highlight themselves, grey out the others, clear ids, list and paging, and then load the
        // first page in the new order.
        binding.latestText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound(R.raw.button_tap);
                binding.latestText.setTextColor(getResources().getColor(R.color.colorPrimary));
                binding.olderText.setTextColor(getResources().getColor(R.color.sort_by_inactive));
                binding.popularText.setTextColor(getResources().getColor(R.color.sort_by_inactive));
                binding.randomText.setTextColor(getResources().getColor(R.color.sort_by_inactive));
                loadedIds = "";
                sortOrder = "latest";
                hasMore = false;
                binding.videosList.removeOnScrollListener(scrollListener);
                videos.clear();
                adapter.notifyDataSetChanged();
                showProgress(true);
                binding.loadMoreProgress.setVisibility(View.GONE);
                loadVideos("", sortOrder);
            }
        });

        binding.randomText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound(R.raw.button_tap);
                binding.randomText.setTextColor(getResources().getColor(R.color.colorPrimary));
                binding.olderText.setTextColor(getResources().getColor(R.color.sort_by_inactive));
                binding.popularText.setTextColor(getResources().getColor(R.color.sort_by_inactive));
                binding.latestText.setTextColor(getResources().getColor(R.color.sort_by_inactive));
                loadedIds = "";
                sortOrder = "random";
                hasMore = false;
                binding.videosList.removeOnScrollListener(scrollListener);
                videos.clear();
                adapter.notifyDataSetChanged();
                showProgress(true);
                binding.loadMoreProgress.setVisibility(View.GONE);
                loadVideos("", sortOrder);
            }
        });

        binding.popularText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound(R.raw.button_tap);
                binding.popularText.setTextColor(getResources().getColor(R.color.colorPrimary));
                binding.olderText.setTextColor(getResources().getColor(R.color.sort_by_inactive));
                binding.latestText.setTextColor(getResources().getColor(R.color.sort_by_inactive));
                binding.randomText.setTextColor(getResources().getColor(R.color.sort_by_inactive));
                loadedIds = "";
                sortOrder = "popular";
                hasMore = false;
                binding.videosList.removeOnScrollListener(scrollListener);
                videos.clear();
                adapter.notifyDataSetChanged();
                showProgress(true);
                binding.loadMoreProgress.setVisibility(View.GONE);
                loadVideos("", sortOrder);
            }
        });

        binding.olderText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound(R.raw.button_tap);
                binding.olderText.setTextColor(getResources().getColor(R.color.colorPrimary));
                binding.latestText.setTextColor(getResources().getColor(R.color.sort_by_inactive));
                binding.popularText.setTextColor(getResources().getColor(R.color.sort_by_inactive));
                binding.randomText.setTextColor(getResources().getColor(R.color.sort_by_inactive));
                loadedIds = "";
                sortOrder = "oldest";
                hasMore = false;
                binding.videosList.removeOnScrollListener(scrollListener);
                videos.clear();
                adapter.notifyDataSetChanged();
                showProgress(true);
                binding.loadMoreProgress.setVisibility(View.GONE);
                loadVideos("", sortOrder);
            }
        });

        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound(R.raw.button_tap);
                binding.videosList.smoothScrollToPosition(0);
            }
        });

        // Unlike the dialog's Try again, this restarts from the first page with no excluded ids,
        // since it appears only when no page-load was running.
        binding.tryAgainCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound(R.raw.button_tap);
                binding.tryAgainLayout.setVisibility(View.GONE);
                showProgress(true);
                loadVideos("", sortOrder);
            }
        });

        // The first load uses the default random order.
        loadVideos("", sortOrder);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cancelling here means a late response or failure arrives as cancelled.
        if (call != null)
            call.cancel();
        super.onDestroyView();
    }
}
