/*
 * Shows a list of meme clips in one fixed category, loaded in batches from ApiService by sending
 * the ids already shown together with the device's ANDROID_ID. Three paths start over from an
 * empty id string: the first load when the fragment is visible, pull-to-refresh, and a broadcast
 * with the action in broadcastAction; an EndlessScrollListener appends further batches. The
 * refreshing and loadingMore flags keep a refresh and a page load from overlapping, and every
 * reply, failure or missing network clears them. Errors while paging open a dialog, and other
 * errors show the inline try-again panel.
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
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.crashlytics.android.Crashlytics;
import com.lorrilio.punjabi.video.status.abc.adapters.MemeAdapter;
import com.lorrilio.punjabi.video.status.abc.databinding.NoInternetBinding;
import com.lorrilio.punjabi.video.status.abc.databinding.SwipeMemesBinding;
import com.lorrilio.punjabi.video.status.abc.model.Clip;
import com.lorrilio.punjabi.video.status.abc.model.ClipResponse;
import com.lorrilio.punjabi.video.status.abc.network.ApiClients;
import com.lorrilio.punjabi.video.status.abc.network.ApiService;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;
import com.lorrilio.punjabi.video.status.abc.utils.EndlessScrollListener;
import com.lorrilio.punjabi.video.status.abc.utils.NetworkUtils;
import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemesFragment extends Fragment {
    Activity activity;
    SwipeMemesBinding binding;
    ArrayList<Clip> memes = new ArrayList<>();
    /**
     * Ids of every clip loaded since the last reset, each with a leading comma. It is sent with
     * the next batch request and emptied to "" on each reset.
     */
    private String memeIds = "";
    private String androidId = "";
    /**
     * Fixed value passed as cid on every request.
     */
    int categoryId = 55;
    /**
     * Number of clips already announced to the adapter and added to memeIds, so the next batch's
     * inserts and id appends start here.
     */
    int memeCount = 0;
    public MemeAdapter memesAdapter;
    EndlessScrollListener scrollListener;
    /**
     * True while a scroll-triggered batch is in flight; on failure it picks the dialog over the
     * inline panel.
     */
    private boolean loadingMore = false;
    /**
     * True while a first or refreshed batch is in flight. It blocks swipe refresh and paging and
     * freezes the scroll-to-top button.
     */
    private boolean refreshing = false;
    /**
     * Registered in onCreateView and set to null once unregistered, so the second unregister path
     * skips it.
     */
    private BroadcastReceiver receiver;
    /**
     * Set on the first success and never cleared here, so later visibility changes do not reload.
     */
    boolean loaded = false;
    /**
     * Intent action the receiver is registered for.
     */
    private String broadcastAction = "BROADCAST_LIKE_MEMES";

    @SuppressLint("HardwareIds")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_memes, container, false);
        activity = getActivity();

        androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.e("UUID>>>", androidId);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        binding.rvMemesList.setLayoutManager(layoutManager);
        memesAdapter = new MemeAdapter(memes, R.layout.row_layout_memes, activity);
        binding.rvMemesList.setAdapter(memesAdapter);

        // The swipe spinner's colors come from the androidcolors array resource.
        binding.swipeMemes.setColorSchemeColors(getResources().getIntArray(R.array.androidcolors));
        binding.swipeMemes.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                binding.swipeMemes.setRefreshing(false);
                // A refresh is ignored while a page, the first batch or another refresh is loading.
                // The swipe spinner is dismissed at once, and the fragment's own progress bar is
                // shown in its place.
                if (!loadingMore && !refreshing) {
                    refreshing = true;
                    memeIds = "";
                    memeCount = 0;
                    memes.clear();
                    // A full refresh is used because the cleared rows are not announced one by
                    // one.
                    memesAdapter.notifyDataSetChanged();
                    showProgress(true);
                    loadMemes(categoryId, "", androidId);
                }
            }
        });

        // page and totalItemsCount from the listener are not used; the next batch is chosen by
        // memeIds instead. While refreshing, the request is skipped.
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {

                if (!refreshing) {
                    loadingMore = true;
                    binding.progressLoadMoreMemes.setVisibility(View.VISIBLE);
                    // The small load-more spinner is shown here; showProgress(false) hides it in
                    // every outcome.
                    loadMemes(categoryId, memeIds, androidId);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!refreshing) {
                    // The scroll-to-top button appears from the sixth row on, that is once the
                    // first visible position exceeds 4.
                    if (layoutManager.findFirstVisibleItemPosition() > 4) {
                        binding.fab.show();
                    } else {
                        binding.fab.hide();
                    }
                }
            }
        };
        binding.rvMemesList.addOnScrollListener(scrollListener);

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only a broadcast whose isUnLikedMemes extra is true reloads from scratch.
                // This receiver is unregistered when the fragment's view is destroyed.
                boolean unlikedPost = intent.getBooleanExtra("isUnLikedMemes", false);
                if (unlikedPost) {
                    memeIds = "";
                    memeCount = 0;
                    memes.clear();
                    memesAdapter.notifyDataSetChanged();
                    scrollListener.reset();
                    showProgress(true);
                    loadMemes(categoryId, "", androidId);
                }
            }
        };
        // Registered on the activity rather than the fragment, so it has to be unregistered in
        // onDestroyView or onDestroy; both null the field once done.
        activity.registerReceiver(receiver, new IntentFilter(broadcastAction));

        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.button_tap);
                binding.rvMemesList.smoothScrollToPosition(0);
            }
        });

        binding.cvTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // memeIds is kept, so a retry asks for the batch after the clips already shown;
                // before any success it is "" and the first batch is fetched.
                showProgress(true);
                binding.layoutTryAgain.setVisibility(View.GONE);
                loadMemes(categoryId, memeIds, androidId);
            }
        });

        // Setting refreshing blocks swipe refresh and paging until this reply arrives. No progress
        // bar is shown on this path.
        if (getUserVisibleHint() && !loaded) {
            refreshing = true;
            loadMemes(categoryId, "", androidId);
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Unregisters here and nulls the field, so the same check in onDestroy finds nothing left
        // to do.
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {

        if (receiver != null) {
            activity.unregisterReceiver(receiver);
            receiver = null;
        }

        super.onDestroy();
    }

    /**
     * Requests one batch for cid, sending the ids already loaded, where "" asks for the first
     * batch. The parameters memeIds and androidId hide the fields of the same name, so the request
     * uses the values passed in.
     */
    private void loadMemes(final int cid, final String memeIds, final String androidId) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            ApiService apiService = ApiClients.provideDpRetrofit().create(ApiService.class);
            Call<ClipResponse> call = apiService.getQuotes(cid, memeIds, androidId);
            call.enqueue(new Callback<ClipResponse>() {
                @Override
                public void onResponse(Call<ClipResponse> call, Response<ClipResponse> response) {
                    if (response.body() != null && response.body().getResult().equalsIgnoreCase("success")) {
                        memes.addAll(response.body().getData());
                        // Example: memeCount is 10 and the reply adds 10 clips, so rows 10 to 19
                        // are announced as inserted.
                        memesAdapter.notifyItemRangeInserted(memeCount, memes.size() - memeCount);
                        for (int i = memeCount; i < memes.size(); i++) {
                            // MemesFragment.this is needed because the parameter memeIds hides the
                            // field. Each item of this page is appended with a leading comma, so a
                            // first load of ids 5 and 6 turns "" into ",5,6".
                            MemesFragment.this.memeIds += ("," + memes.get(i).getId());
                        }
                        // Moving memeCount only after the id loop keeps that loop limited to the
                        // new batch.
                        memeCount = memes.size();

                        loaded = true;
                        // Hides a try-again panel left over from an earlier failure.
                        binding.layoutTryAgain.setVisibility(View.GONE);

                        if (loadingMore) {
                            loadingMore = false;
                        }

                        showProgress(false);

                    } else {
                        // An unsuccessful reply while paging opens the dialog with "Connection
                        // problem"; otherwise the inline try-again panel appears.
                        if (loadingMore) {
                            loadingMore = false;
                            showProgress(false);
                            showNoInternetDialog(true);
                        } else {
                            showProgress(false);
                            binding.layoutTryAgain.setVisibility(View.VISIBLE);
                        }
                    }

                    // Cleared whatever the reply held, so swipe refresh and paging work again.
                    refreshing = false;
                }

                @Override
                public void onFailure(Call<ClipResponse> call, Throwable t) {
                    Log.e("MemesList>>>", Log.getStackTraceString(t));
                    Crashlytics.log("MemesList>>>" + t.getMessage());

                    // Same split as for an unsuccessful reply: a dialog while paging, the panel
                    // otherwise.
                    if (loadingMore) {
                        loadingMore = false;
                        showNoInternetDialog(true);
                    } else {
                        binding.layoutTryAgain.setVisibility(View.VISIBLE);
                    }

                    refreshing = false;
                    showProgress(false);
                }
            });
        } else {
            // Without a network nothing is sent, and the no-internet dialog or the panel is shown
            // by the same rule as for failures.
            if (loadingMore) {
                loadingMore = false;
                showNoInternetDialog(false);
            } else {
                binding.layoutTryAgain.setVisibility(View.VISIBLE);
            }
            refreshing = false;
            showProgress(false);
        }
    }


    /**
     * Showing turns on only the main spinner; hiding turns off both spinners.
     */
    private void showProgress(boolean show) {
        if (show) {
            binding.progressMemesList.setVisibility(View.VISIBLE);
        } else {
            binding.progressMemesList.setVisibility(View.GONE);
            binding.progressLoadMoreMemes.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetTextI18n")
    private void showNoInternetDialog(boolean fromServerError) {
        final NoInternetBinding noInternetBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_layout_no_internet, null, false);
        final Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
        dialog.setContentView(noInternetBinding.getRoot());
        dialog.setCancelable(false);
        dialog.show();

        final Animation inAnim = AnimationUtils.loadAnimation(activity, R.anim.zoomin);
        final Animation outAnim = AnimationUtils.loadAnimation(activity, R.anim.zoomout);

        noInternetBinding.tryAgainCard.setAnimation(inAnim);
        noInternetBinding.tryAgainCard.setAnimation(outAnim);
        noInternetBinding.tryAgainCard.startAnimation(inAnim);
        inAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                noInternetBinding.tryAgainCard.startAnimation(outAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                noInternetBinding.tryAgainCard.startAnimation(inAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        if (fromServerError) {
            noInternetBinding.noInternetText.setText("Connection problem");
        } else {
            noInternetBinding.noInternetText.setText("No internet connection!");
        }

        noInternetBinding.tryAgainCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The retry keeps memeIds and shows the main spinner, so it asks again for the
                // batch after the clips already shown.
                dialog.dismiss();
                playSound(R.raw.button_tap);
                showProgress(true);
                loadMemes(categoryId, memeIds, androidId);
            }
        });

        noInternetBinding.quitCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays the tap, sends the user to the home screen, then ends the process with
                // System.exit(0).
                playSound(R.raw.button_tap);
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.addCategory(Intent.CATEGORY_HOME);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                System.exit(0);
            }
        });
    }


    /**
     * Plays a raw sound resource when AppPrefs reports sound enabled. The player releases itself
     * on completion, and exceptions are printed and ignored.
     */
    private void playSound(int soundId) {
        if (AppPrefs.isSoundOn(activity)) {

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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // This loads the first batch when isVisibleToUser is true, the view exists and loaded
            // is still false, without showing the progress bar. loaded becomes true only on
            // success, so each such call after a failure tries again.
            if (!loaded && binding != null) {
                refreshing = true;
                loadMemes(categoryId, "", androidId);
            }
        }
    }
}
