/*
 * Shows clips as coloured cards with thumbnails, with an ad row at every ninth position, and opens
 * DPShowActivity for the tapped clip. getItemViewType picks the row kind, onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder either loads the thumbnail, colour and click
 * handler or starts an ad request through loadAd. A click plays a tap sound when sound is on,
 * marks whether the host is LikedActivity, and passes the clip to the next screen as a Gson JSON
 * string.
 */
package com.lorrilio.punjabi.video.status.abc.adapters;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorrilio.punjabi.video.status.abc.GlideHelper;
import com.lorrilio.punjabi.video.status.abc.design.DPShowActivity;
import com.lorrilio.punjabi.video.status.abc.design.LikedActivity;
import com.lorrilio.punjabi.video.status.abc.databinding.AdViewBinding;
import com.lorrilio.punjabi.video.status.abc.databinding.DpListItemBinding;
import com.lorrilio.punjabi.video.status.abc.model.Clip;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class DpListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Every position, ad rows included, maps to an index here, so getItemCount is its size and an
     * ad row takes the place of the clip at that index.
     */
    private ArrayList<Clip> items;
    private int layoutId;
    private Activity activity;
    /**
     * Card background colours chosen in onBindViewHolder from the row position.
     */
    private final List<Integer> colors = Arrays.asList(
            0xFF2E7D32,
            0xFF1565C0,
            0xFF4E342E,
            0xFF9E9D24,
            0xFF558B2F,
            0xFF37474F,
            0xFF0277BD,
            0xFFBF360C,
            0xFF4527A0,
            0xFF00838F,
            0xFF6A1B9A,
            0xFFAD1457,
            0xFF283593,
            0xFFC62828,
            0xFF00695C,
            0xFF000000,
            0xFFFFFFFF
    );
    /**
     * View type for ad rows; clip rows use 1, and onCreateViewHolder relies on the two differing
     * to pick a layout.
     */
    private int adViewType = 2;

    public DpListAdapter(ArrayList<Clip> items, int layoutId, Activity activity) {
        this.items = items;
        this.layoutId = layoutId;
        this.activity = activity;
    }

    /**
     * The ad view and its root layout keep their laid-out visibility until a callback fires, then
     * both become visible on success or GONE on failure, so a failed ad row takes no space.
     */
    private void loadAd(final AdViewBinding binding) {

        AdRequest request = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        binding.adView.loadAd(request);
        binding.adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                binding.adView.setVisibility(View.VISIBLE);
                binding.rootLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                binding.adView.setVisibility(View.GONE);
                binding.rootLayout.setVisibility(View.GONE);
            }
        });

    }


    /**
     * Runs only when AppPrefs reports sound on; a new MediaPlayer is made per call and released by
     * its completion listener, and exceptions inside the try are printed and swallowed so the
     * click still opens the clip.
     */
    private void playSound(int id) {

        if (AppPrefs.isSoundOn(activity)) {
            MediaPlayer mp = MediaPlayer.create(activity, id);
            try {
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                    mp = MediaPlayer.create(activity, id);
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
    public int getItemCount() {
        return items.size();
    }

    // every ninth row shows an ad
    @Override
    public int getItemViewType(int position) {
        // Position 8 gives 9 % 9 == 0, an ad row; position 7 gives 8 % 9 == 8, a clip row, so ads
        // fall at 8, 17, 26 and so on.
        return (position + 1) % 9 == 0 ? adViewType : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == adViewType) {
            // Ad rows always use row_layout_dp_ads; clip rows use the layout id from the
            // constructor, which must generate a DpListItemBinding.
            AdViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.row_layout_dp_ads, parent, false);
            return new AdViewHolder(binding);
        } else {
            final DpListItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), layoutId, parent, false);
            return new ItemViewHolder(itemBinding);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemViewHolder) {
            // Thumbnails use full disk caching and no fade; the card colour set next cycles
            // through colors with position % 16, so position 20 gets index 4.
            GlideHelper.with(activity).loadString(items.get(position).getThumbnailUrl())
                    .dontAnimate(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(((ItemViewHolder) holder).binding.listImage);

            ((ItemViewHolder) holder).binding.rootCard.setCardBackgroundColor(colors.get(position % 16));

            ((ItemViewHolder) holder).binding.rootCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playSound(R.raw.button_tap);
                    Intent intent = new Intent(activity, DPShowActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Set only for the liked screen; from anywhere else the extra is absent rather
                    // than false.
                    if (activity instanceof LikedActivity) {
                        intent.putExtra("isFromLiked", true);
                    }
                    // The clip is read through getAdapterPosition at tap time, so the JSON matches
                    // the row's current place even after the list shifted.
                    intent.putExtra("DPList", new Gson().toJson(items.get(holder.getAdapterPosition())));
                    activity.startActivity(intent);
                }
            });
        } else if (holder instanceof AdViewHolder) {
            // Each bind of an ad holder sends a new ad request, including when a recycled ad row
            // scrolls back into view.
            loadAd(((AdViewHolder) holder).binding);
        }
    }


    /**
     * Holds the clip row binding so onBindViewHolder can reach listImage and rootCard without
     * lookups.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        DpListItemBinding binding;

        ItemViewHolder(DpListItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }
    }

    /**
     * Holds the ad row binding whose adView and rootLayout loadAd shows or hides.
     */
    class AdViewHolder extends RecyclerView.ViewHolder {
        AdViewBinding binding;

        AdViewHolder(AdViewBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }
    }

}
