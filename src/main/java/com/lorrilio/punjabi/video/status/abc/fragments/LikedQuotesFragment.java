/*
 * Shows the quotes this device has liked as a vertical list, with a horizontal row of tags above
 * it, both fetched through ApiService. The first page loads when the fragment is created or
 * becomes visible, whichever happens while loaded is still false; further pages come from a scroll
 * listener that is attached only after a successful reply. loadQuotes keeps its request in the
 * call field, and the flags loaded, loadingMore and hasMore together with page and quotesOffset
 * decide when paging may fire and where new rows go. Failed requests open a dialog whose retry
 * reloads the current page, and setLanguage wipes the list and starts again from page 1.
 */
package com.lorrilio.punjabi.video.status.abc.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.crashlytics.android.Crashlytics;
import com.lorrilio.punjabi.video.status.abc.adapters.CategoryAdapter5;
import com.lorrilio.punjabi.video.status.abc.adapters.QuoteAdapter2;
import com.lorrilio.punjabi.video.status.abc.common.ShareType;
import com.lorrilio.punjabi.video.status.abc.databinding.NoInternetBinding;
import com.lorrilio.punjabi.video.status.abc.databinding.StatusBinding;
import com.lorrilio.punjabi.video.status.abc.model.KeyValue;
import com.lorrilio.punjabi.video.status.abc.model.KeyValueResponse;
import com.lorrilio.punjabi.video.status.abc.model.Quote;
import com.lorrilio.punjabi.video.status.abc.model.QuoteResponse;
import com.lorrilio.punjabi.video.status.abc.network.ApiClients;
import com.lorrilio.punjabi.video.status.abc.network.ApiService;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;
import com.lorrilio.punjabi.video.status.abc.utils.NetworkUtils;
import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LikedQuotesFragment extends Fragment {

    /**
     * Set in onCreateView and null before it, which setUserVisibleHint checks before loading.
     */
    StatusBinding binding;
    Activity activity;
    CategoryAdapter5 tagsAdapter;
    QuoteAdapter2 quotesAdapter;
    /**
     * Local copy of the tags shown by tagsAdapter, filled either from the shared
     * ShareType.statusLanguages or by loadTags.
     */
    ArrayList<KeyValue> tags = new ArrayList<>();
    /**
     * Backing list of quotesAdapter. Each successful reply appends to it, and only setLanguage
     * clears it.
     */
    ArrayList<Quote> quotes = new ArrayList<>();
    /**
     * Built in onCreateView, added to the quotes list after each successful reply and removed in
     * setLanguage, so no paging happens until a first page has arrived.
     */
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Becomes true after the first successful reply and is never reset here, so neither
     * onCreateView nor setUserVisibleHint loads the first page again after that.
     */
    private boolean loaded = false;
    /**
     * True while a page after the first is in flight. It blocks the scroll listener from
     * requesting another page and decides whether an unsuccessful reply shows the no-status text.
     */
    private boolean loadingMore = false;
    /**
     * Whether another page may exist, worked out from the list size after each success.
     */
    private boolean hasMore = false;
    private String language = "english";
    private String deviceId = "";
    /**
     * Counts retries of the tag request and is only ever raised, so the tags are fetched at most
     * three times over the fragment's life.
     */
    private int tagsRetryCount = 0;
    /**
     * The latest quote request, kept so loadQuotes can cancel it before issuing the next one.
     */
    Call<QuoteResponse> call;
    /**
     * One-based page number sent with each quote request; raised by the scroll listener and reset
     * to 1 only by setLanguage.
     */
    private int page = 1;
    /**
     * How many quotes the adapter has already been told about, used as the start position for the
     * next notifyItemRangeInserted.
     */
    private int quotesOffset = 0;

    @Override
    @SuppressLint("HardwareIds")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_liked_quotes,container,false);
        activity = getActivity();
        // The device's ANDROID_ID, sent with every quote request as the device identifier.
        deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);

        tagsAdapter = new CategoryAdapter5(tags,R.layout.row_layout_status_tags,activity);
        LinearLayoutManager tagsLayoutManager = new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false);
        binding.rvStatusTags.setLayoutManager(tagsLayoutManager);
        binding.rvStatusTags.setAdapter(tagsAdapter);

        // The adapter receives the starting language here; each successful reply overwrites
        // quotesAdapter.language with the language of that request.
        quotesAdapter = new QuoteAdapter2(quotes,R.layout.row_layout_quotes,activity,language);
        final LinearLayoutManager quotesLayoutManager = new LinearLayoutManager(activity);
        binding.rvQuotesList.setLayoutManager(quotesLayoutManager);
        binding.rvQuotesList.setAdapter(quotesAdapter);

        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The scroll-to-top button appears once the first visible position exceeds 4, that
                // is from the sixth row on, and hides again above it.
                if(quotesLayoutManager.findFirstVisibleItemPosition()>4){
                    binding.fab.show();
                } else {
                    binding.fab.hide();
                }

                // Example: with 20 quotes loaded the threshold is 20 - 4 = 16, so once position 17
                // is the last visible row the listener asks for page 2.
                int lastVisibleItem = quotesLayoutManager.findLastVisibleItemPosition();
                // Paging fires only while hasMore is set and no page is in flight, once the last
                // visible position passes the adapter count less 4. page is raised before the
                // request and never rolled back, so a retry after a failure asks for that same page.
                if(hasMore && !loadingMore && lastVisibleItem > (quotesAdapter.getItemCount() - 4)){
                    page = page + 1;
                    loadingMore = true;
                    // The small load-more spinner is shown here; showProgress(false) hides it
                    // again in every outcome.
                    binding.progressLoadMore.setVisibility(View.VISIBLE);
                    loadQuotes(deviceId, page, language);
                }
            }
        };

        binding.cvTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the inline try-again panel and reloads whatever page holds now, with the
                // main spinner showing.
                playSound(R.raw.button_tap);
                binding.layoutTryAgain.setVisibility(View.GONE);
                showProgress(true);
                loadQuotes(deviceId,page,language);
            }
        });


        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.button_tap);
                binding.rvQuotesList.smoothScrollToPosition(0);
            }
        });


        // Tags live in the shared ShareType.statusLanguages. The request only goes out while that list is
        // empty, and a successful load fills both it and the local copy.
        if(ShareType.statusLanguages.size()==0){
            loadTags();
        } else {
            tags.clear();
            tags.addAll(ShareType.statusLanguages);
            tagsAdapter.notifyDataSetChanged();
        }

        // Only a fragment already visible at creation loads here; one created off-screen waits for
        // setUserVisibleHint(true).
        if(getUserVisibleHint() && !loaded){
            showProgress(true);
            loadQuotes(deviceId,page,language);
        }

        return binding.getRoot();
    }


    /**
     * Fetches the tag list with the fixed argument "punjabi". Without a network it returns at once
     * and schedules nothing, so the tags stay empty until onCreateView runs again and finds the
     * shared list still empty.
     */
    private void loadTags(){
        if(NetworkUtils.isNetworkAvailable(activity)){
            ApiService service = ApiClients.provideDpRetrofit().create(ApiService.class);
            Call<KeyValueResponse> call = service.getStatusLanguages("punjabi");
            call.enqueue(new Callback<KeyValueResponse>() {
                @Override
                public void onResponse(Call<KeyValueResponse> call, Response<KeyValueResponse> response) {
                    // A reply counts only when it has a body whose result is "success" in any
                    // letter case; any other reply leaves both lists as they were and is not
                    // retried.
                    if(response.body()!=null && response.body().getResult().equalsIgnoreCase("success")){
                        tags.addAll(response.body().getData());
                        // Filling the shared list lets later onCreateView calls copy it instead of
                        // sending the request.
                        ShareType.statusLanguages.addAll(response.body().getData());
                        tagsAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<KeyValueResponse> call, Throwable t) {
                    // After two retries a further failure is dropped, leaving the tag row empty.
                    if(tagsRetryCount<2){
                        tagsRetryCount++;
                        loadTags();
                    }
                }
            });
        }
    }



    /**
     * Requests one page of liked quotes for the given device, page and language. Without a network
     * nothing is sent: loadingMore is cleared, both spinners are hidden and the dialog opens with
     * the no-internet text.
     */
    private void loadQuotes(final String deviceId, final int pageNo, final String language){
        if(NetworkUtils.isNetworkAvailable(activity)){
            ApiService service = ApiClients.provideDpRetrofit().create(ApiService.class);
            // The earlier request is cancelled while it can still be reached. Once call is
            // overwritten below, it no longer can.
            if(call!=null){
                call.cancel();
            }
            call = service.getLikedStatus(deviceId,pageNo,language);
            call.enqueue(new Callback<QuoteResponse>() {
                @Override
                public void onResponse(Call<QuoteResponse> call, Response<QuoteResponse> response) {
                    if(response.body()!=null && response.body().getResult().equalsIgnoreCase("success")){
                        quotes.addAll(response.body().getData());
                        // Example: quotesOffset is 20 and the reply adds 20, so quotes holds 40
                        // and rows 20 to 39 are announced as inserted before the offset moves to
                        // 40.
                        quotesAdapter.notifyItemRangeInserted(quotesOffset,quotes.size() - quotesOffset);
                        quotesOffset = quotes.size();
                        quotesAdapter.language = language;
                        loaded = true;
                        // The list counts as having more only when it holds at least 20 quotes and
                        // a whole multiple of 20: 40 keeps paging on, while 35 or 15 turns it off.
                        hasMore = quotes.size() > 19;
                        if(quotes.size()%20 != 0){
                            hasMore = false;
                        }

                        // Attaching the listener here is what starts paging at all, since
                        // onCreateView only builds it.
                        binding.rvQuotesList.addOnScrollListener(scrollListener);

                        if(loadingMore){
                            loadingMore = false;
                        }


                    } else {
                        // An unsuccessful reply to a first page shows the no-status text; during
                        // paging it only clears loadingMore and keeps the rows already shown.
                        if(!loadingMore){
                            binding.tvNoStatus.setVisibility(View.VISIBLE);
                        } else {
                            loadingMore = false;
                        }
                    }

                    // Runs after both branches so neither spinner is left showing.
                    showProgress(false);
                }

                @Override
                public void onFailure(Call<QuoteResponse> call, Throwable t) {
                    // When call.isCanceled() is true the callback ends here: no dialog appears, progress is
                    // left as it is and loadingMore stays set.
                    if(call.isCanceled()){
                        return;
                    }

                    // Cleared so a later scroll can request a page again.
                    if(loadingMore){
                        loadingMore = false;
                    }

                    Crashlytics.log("DPList>>>" + t.getMessage());
                    showProgress(false);
                    // Passing true selects the "Connection problem" text.
                    showNoInternetDialog(true);
                }
            });
        } else {
            if(loadingMore){
                loadingMore = false;
            }
            showProgress(false);
            showNoInternetDialog(false);
        }
    }


    /**
     * Showing turns on only the main spinner; hiding turns off both it and the load-more spinner.
     */
    private void showProgress(boolean show){
        if(show){
            binding.progressQc.setVisibility(View.VISIBLE);
        } else {
            binding.progressQc.setVisibility(View.GONE);
            binding.progressLoadMore.setVisibility(View.GONE);
        }
    }

    /**
     * Plays a raw sound resource when AppPrefs reports sound enabled. The player releases itself
     * in its completion listener, and any exception during playback is printed and swallowed.
     */
    private void playSound(int soundId){
        if(AppPrefs.isSoundOn(activity)){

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

    @SuppressLint("SetTextI18n")
    public void showNoInternetDialog(boolean fromServerError){
        final NoInternetBinding noInternetBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),R.layout.dialog_layout_no_internet,null,false);
        final Dialog dialog = new Dialog(activity,R.style.MyAlertDialog);
        dialog.setContentView(noInternetBinding.getRoot());
        dialog.setCancelable(false);
        dialog.show();

        final Animation inAnim = AnimationUtils.loadAnimation(activity, R.anim.zoomin);
        final Animation outAnim = AnimationUtils.loadAnimation(activity, R.anim.zoomout);

        noInternetBinding.tryAgainCard.setAnimation(inAnim);
        noInternetBinding.tryAgainCard.setAnimation(outAnim);
        // The try-again card pulses: each animation's end listener starts the other, so zoomin and
        // zoomout alternate for as long as the dialog stays open.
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

        if(fromServerError){
            noInternetBinding.noInternetText.setText("Connection problem");
        } else {
            noInternetBinding.noInternetText.setText("No internet connection!");
        }

        noInternetBinding.tryAgainCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound(R.raw.button_tap); dialog.dismiss();
                // Both branches leave the main spinner visible before loadQuotes refetches the
                // page as it stands.
                if(!loadingMore){
                    showProgress(true);
                } else {
                    binding.progressQc.setVisibility(View.VISIBLE);
                }
                loadQuotes(deviceId,page,language);
            }
        });

        noInternetBinding.quitCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the user to the home screen, then System.exit(0) ends the whole process.
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.addCategory(Intent.CATEGORY_HOME);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                System.exit(0);
            }
        });
    }



    /**
     * Shows the no-status text only when the adapter has no items and leaves it as it is
     * otherwise.
     */
    public void showEmptyState(){
        if(quotesAdapter.getItemCount()==0){
            binding.tvNoStatus.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Switches to another language: clears the quotes and paging state, detaches the scroll
     * listener and loads page 1 anew. binding is used at once, so this must only be called after
     * onCreateView. loaded is left as it was.
     */
    public void setLanguage(String language){
        binding.tvNoStatus.setVisibility(View.GONE);
        quotes.clear();
        page = 1;
        hasMore = false;
        quotesOffset = 0;
        binding.rvQuotesList.removeOnScrollListener(scrollListener);
        // A full refresh is used because the cleared rows are not announced one by one.
        quotesAdapter.notifyDataSetChanged();
        this.language = language;
        showProgress(true);
        loadQuotes(deviceId,page,language);
    }

    /**
     * This loads the first page when isVisibleToUser is true, the view exists and nothing has
     * loaded yet; onCreateView loads it for a page already marked visible. loaded turns true only
     * after a successful reply, so each such call after a failure tries again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            if(!loaded && binding != null){
                showProgress(true);
                loadQuotes(deviceId,page,language);
            }
        }
    }
}
