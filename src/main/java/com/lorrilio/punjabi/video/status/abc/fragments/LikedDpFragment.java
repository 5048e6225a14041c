/*
 * Lists the pictures this device has liked in a two-column grid, fetched page by page from the DP
 * API with the Android ID as the device key. onCreateView sets up the grid, the adapter, and an
 * endless-scroll listener that advances page and loads the next one. It also registers a broadcast
 * receiver that reloads from page 1 when a like is removed, wires the retry and scroll-to-top
 * buttons, and then loads the current page. loadLikedDps appends each page to likedDps and
 * notifies the adapter of only the new range, using lastCount. loadingMore tells its callback
 * whether an error belongs to a first load, shown as the retry layout, or to a later page, shown
 * as a blocking dialog.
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.crashlytics.android.Crashlytics;
import com.lorrilio.punjabi.video.status.abc.adapters.DpAdapter;
import com.lorrilio.punjabi.video.status.abc.databinding.NoInternetBinding;
import com.lorrilio.punjabi.video.status.abc.databinding.PunjabiDpListBinding;
import com.lorrilio.punjabi.video.status.abc.model.Clip;
import com.lorrilio.punjabi.video.status.abc.model.ClipResponse;
import com.lorrilio.punjabi.video.status.abc.network.ApiClients;
import com.lorrilio.punjabi.video.status.abc.network.ApiService;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;
import com.lorrilio.punjabi.video.status.abc.utils.EndlessScrollListener;
import com.lorrilio.punjabi.video.status.abc.utils.NetworkUtils;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public class LikedDpFragment extends android.support.v4.app.Fragment {
    PunjabiDpListBinding binding;
    Activity activity;
    DpAdapter adapter;
    /**
     * Backing list handed to DpAdapter; it is changed in place and followed by a notify call, so
     * the adapter is never rebuilt.
     */
    ArrayList<Clip> likedDps = new ArrayList<>();
    /**
     * Grown in onResponse by appending a comma and the id of every item then in likedDps.
     */
    private String likedIds = "";
    private String deviceId = "";
    /**
     * True while a next-page request is in flight; it picks the error UI, and every outcome of
     * loadLikedDps leaves it false again.
     */
    private boolean loadingMore = false;
    EndlessScrollListener scrollListener;
    /**
     * Page number sent to the API: it starts at 1, is incremented before each scroll-triggered
     * load, and is reset to 1 by the unlike broadcast.
     */
    int page = 1;
    /**
     * Size of likedDps after the last successful page, used as the start position for the next
     * insertion notice.
     */
    int lastCount = 0;
    BroadcastReceiver receiver;
    /**
     * The receiver reacts only to broadcasts with this exact action that also carry a true
     * isUnLiked extra.
     */
    final String action = "BROADCAST_LIKE_DP";
    boolean hasLoaded = false;

    public LikedDpFragment() {}

    /**
     * The deviceId parameter shadows the field; every caller here passes the field.
     */
    private void loadLikedDps(int pageNum, String deviceId) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            ApiClients.provideDpRetrofit().create(ApiService.class).getLikedPunjabiDp(pageNum, deviceId).enqueue(new Callback<ClipResponse>() {
                @Override
                public void onResponse(Call<ClipResponse> call, Response<ClipResponse> response) {
                    if (response.body() != null) {
                        if (response.body().getResult().equalsIgnoreCase("success")) {
                            // Example: with 20 items already shown (lastCount 20) and a page of 20
                            // arriving, the size becomes 40 and the adapter is told that 20 items
                            // were inserted at position 20.
                            likedDps.addAll(response.body().getData());
                            // lastCount still holds the previous size here. It is passed together
                            // with the count of new items and only updated afterwards.
                            adapter.notifyItemRangeInserted(lastCount, likedDps.size() - lastCount);
                            for (int i = 0; i < likedDps.size(); i++) {
                                likedIds += "," + likedDps.get(i).getId();
                            }
                            lastCount = likedDps.size();
                            if (loadingMore) loadingMore = false;
                            setLoading(false);
                            // Endless scrolling is turned on only once the list holds at least 20
                            // items; a shorter first page is treated as the whole list.
                            if (likedDps.size() > 19) {
                                binding.dpList.addOnScrollListener(scrollListener);
                            }
                        } else {
                            // A non-success result on a later page just ends paging quietly; on
                            // the first load it means nothing is liked, so the empty text shows.
                            if (loadingMore) {
                                loadingMore = false;
                                setLoading(false);
                            } else {
                                setLoading(false);
                                binding.noDpsText.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // A null body, as from a non-2xx response, is passed to onFailure with the
                        // HTTP code as its message, so it gets the same error UI.
                        onFailure(call, new Exception("HTTP " + response.code()));
                    }
                }

                @Override
                public void onFailure(Call<ClipResponse> call, Throwable t) {
                    // The empty text is hidden so it does not sit under the error UI. A failed
                    // later page opens the modal dialog and keeps the loaded items on screen,
                    // while a failed first load shows the inline retry layout.
                    binding.noDpsText.setVisibility(View.GONE);
                    Crashlytics.log("LikedDPs>>>" + t.getMessage());
                    if (loadingMore) {
                        loadingMore = false;
                        showNoInternetDialog(true);
                    } else {
                        binding.tryAgainLayout.setVisibility(View.VISIBLE);
                    }
                    setLoading(false);
                }
            });
        } else {
            // Offline gets the same split as a failure, but any dialog says there is no internet
            // rather than a connection problem.
            binding.noDpsText.setVisibility(View.GONE);
            if (loadingMore) {
                loadingMore = false;
                showNoInternetDialog(false);
            } else {
                binding.tryAgainLayout.setVisibility(View.VISIBLE);
            }
            setLoading(false);
        }
    }

    /**
     * Hiding clears both the main spinner and the load-more spinner, since either may be showing;
     * the scroll listener turns on the load-more one itself.
     */
    private void setLoading(boolean show) {
        if (show) {
            binding.dpListProgress.setVisibility(View.VISIBLE);
        } else {
            binding.dpListProgress.setVisibility(View.GONE);
            binding.loadMoreProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Opens a non-cancelable dialog whose text depends on problem: true for a failed request,
     * false when offline. loadingMore is already false when this opens, so if Retry fails again
     * the inline retry layout appears instead of a second dialog. Quit goes to the home screen and
     * ends the process.
     */
    @SuppressLint("SetTextI18n")
    private void showNoInternetDialog(boolean problem) {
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
                dialog.dismiss();
                playSound(R.raw.button_tap);
                setLoading(true);
                // page was already advanced by the scroll listener, so Retry asks for the same
                // page that failed.
                loadLikedDps(page, deviceId);
            }
        });
        dialogBinding.quitCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.button_tap);
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(startMain);
                System.exit(0);
            }
        });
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
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_punjabi_dp_liked, container, false);
        activity = getActivity();

        // The Android ID is the key the liked list is stored under, and it is read again on each
        // view creation.
        deviceId = android.provider.Settings.Secure.getString(activity.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

        final GridLayoutManager manager = new GridLayoutManager(activity, 2);
        // Every ninth item spans both columns
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: positions 8, 17 and 26 take both columns because position+1 is a
                // multiple of 9; every other position takes one.
                return ((position+1) % 9 == 0) ? 2 : 1;
            }
        });
        binding.dpList.setLayoutManager(manager);

        // The adapter wraps likedDps itself, so appending to or clearing that list and then
        // notifying is how the grid changes.
        adapter = new DpAdapter(likedDps, R.layout.row_layout_dp_list, activity);
        binding.dpList.setAdapter(adapter);

        // onLoadMore ignores the pageNumber it receives and advances this fragment's own page, so
        // page and the listener's state must be reset together, as the receiver does.
        scrollListener = new EndlessScrollListener(manager) {
            @Override
            public void onLoadMore(int pageNumber, int totalItemCount, RecyclerView view) {
                page++;
                loadingMore = true;
                binding.loadMoreProgress.setVisibility(View.VISIBLE);
                loadLikedDps(page, deviceId);
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);

                // The scroll-to-top button appears once the first visible item is past position
                // 10.
                if (manager.findFirstVisibleItemPosition() > 10) {
                    binding.fab.show();
                } else {
                    binding.fab.hide();
                }
            }
        };

        // Reloads the list from the first page when a picture was unliked
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Before reloading it resets everything paging depends on (the list, the adapter,
                // the listener, lastCount, loadingMore and page), so the reload asks for page 1
                // and inserts from position 0.
                if (intent.getBooleanExtra("isUnLiked", false)) {
                    hasLoaded = false;
                    likedDps.clear();
                    adapter.notifyDataSetChanged();
                    scrollListener.reset();
                    lastCount = 0;
                    loadingMore = false;
                    page = 1;
                    setLoading(true);
                    loadLikedDps(page, deviceId);
                }
            }
        };
        // Registered on the activity for the life of this view, and paired with the unregister
        // call in onDestroyView.
        activity.registerReceiver(receiver, new IntentFilter(action));

        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound(R.raw.button_tap);
                binding.dpList.smoothScrollToPosition(0);
            }
        });

        // Retries the current page after a failed first load; loadingMore is not set, so a further
        // failure again shows the inline layout.
        binding.tryAgainCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.tryAgainLayout.setVisibility(View.GONE);
                setLoading(true);
                loadLikedDps(page, deviceId);
            }
        });

        // Requests the current page (1 on first creation) on every view creation, whether or not
        // the page is visible.
        loadLikedDps(page, deviceId);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view goes away, because the receiver updates binding when it
        // fires.
        activity.unregisterReceiver(receiver);
        super.onDestroyView();
    }
}
