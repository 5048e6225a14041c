/*
 * Shows clip thumbnails in colored cards, with a banner ad row at fixed intervals, and opens
 * PunjabiDPShowActivity for the tapped clip. getItemViewType marks the ad slots,
 * onCreateViewHolder inflates either the ad layout or the layoutResId item layout for that type,
 * and onBindViewHolder chooses its work by holder class. The clicked Clip is passed to the next
 * screen as a Gson JSON string. The host activity also matters: when it is LikedActivity, an extra
 * flag is added to the intent.
 */
package com.lorrilio.punjabi.video.status.abc.adapters;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorrilio.punjabi.video.status.abc.GlideHelper;
import com.lorrilio.punjabi.video.status.abc.design.LikedActivity;
import com.lorrilio.punjabi.video.status.abc.design.PunjabiDPShowActivity;
import com.lorrilio.punjabi.video.status.abc.model.Clip;
import com.lorrilio.punjabi.video.status.abc.databinding.AdViewBinding;
import com.lorrilio.punjabi.video.status.abc.databinding.DpListItemBinding;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class DpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int layoutResId;
    private Activity activity;
    /**
     * Item rows use type 1, so the ad type only has to differ from 1.
     */
    private int adViewType = 2;
    private ArrayList<Clip> dpList;

    /**
     * Card background colors as ARGB ints, picked by row position.
     */
    private final List<Integer> colors = Arrays.asList(
            0xff2e7d32, 0xff1565c0, 0xff4e342e, 0xff9e9d24, 0xff558b2f, 0xff37474f,
            0xff0277bd, 0xffbf360c, 0xff4527a0, 0xff00838f, 0xff6a1b9a, 0xffad1457,
            0xff283593, 0xffc62828, 0xff00695c, 0xff000000, 0xffffffff);

    public DpAdapter(ArrayList<Clip> mDpList, int layout, Activity mActivity) {
        this.dpList = mDpList;
        layoutResId = layout;
        activity = mActivity;

    }

    @Override
    public int getItemCount() {
        // The count is the list size with the ad slots included, so an ad takes the place of the
        // dpList entry at its index rather than adding a row.
        return dpList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // every ninth row holds an ad
        if ((position + 1) % 9 == 0) {
            // Positions start at zero, so ads fall at 8, 17, 26 and so on; for example, position 8
            // gives (8 + 1) % 9 == 0.
            return adViewType;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == adViewType) {
                // Ad rows always use row_layout_dp_ads, whatever layoutResId is.
                AdViewBinding adViewBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.row_layout_dp_ads, parent, false);
                return new AdViewHolder(adViewBinding);
            } else {
                DpListItemBinding dpListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), layoutResId, parent, false);
                return new DpViewHolder(dpListItemBinding);
            }
        }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Log.e("PunjabiLikedDP>>>", "");
        if (holder instanceof DpViewHolder) {
            // The thumbnail loads through Glide with full disk caching and no animation. The card
            // color is then taken from colors at position % 16, so position 20 uses entry 4.
            GlideHelper.with(activity)
                    .loadString(dpList.get(position).getThumbnailUrl())
                    .dontAnimate(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(((DpViewHolder) holder).binding.listImage);

            ((DpViewHolder) holder).binding.rootCard.setCardBackgroundColor(colors.get(position % 16));

            ((DpViewHolder) holder).binding.rootCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playSound(R.raw.button_tap);
                    Intent intent = new Intent(activity, PunjabiDPShowActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // isFromLiked is set only when the host is LikedActivity; from any other host
                    // the extra is absent.
                    if (activity instanceof LikedActivity) {
                        intent.putExtra("isFromLiked", true);
                    }
                    // getAdapterPosition is read at click time so a moved row sends its current
                    // clip, and the whole Clip is serialized to JSON under the key DPList.
                    intent.putExtra("DPList", new Gson().toJson(dpList.get(holder.getAdapterPosition())));
                    activity.startActivity(intent);
                }
            });
        } else if (holder instanceof AdViewHolder) {
            // Every bind of an ad holder starts a new ad request.
            loadAd(((AdViewHolder) holder).binding);
        }
    }


    /**
     * The row keeps the visibility its layout gives it until a callback arrives. A loaded ad shows
     * the AdView and its container; a failed load sets both to GONE so the slot takes no space.
     */
    private void loadAd(final AdViewBinding binding) {
        AdRequest adRequest = new AdRequest.Builder().build();
        binding.adView.loadAd(adRequest);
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

    class DpViewHolder extends RecyclerView.ViewHolder {
        DpListItemBinding binding;

        DpViewHolder(DpListItemBinding mBinding) {
            super(mBinding.getRoot());
            binding = mBinding;

        }
    }

    class AdViewHolder extends RecyclerView.ViewHolder {
        AdViewBinding binding;

        AdViewHolder(AdViewBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }

    /**
     * Each call creates a new player for the sound and releases it once playback completes.
     * Nothing plays when AppPrefs reports sound off, and exceptions are only printed.
     */
    private void playSound(int soundId) {
        if (AppPrefs.isSoundOn(activity)) {
            MediaPlayer mMediaPlayer;
            mMediaPlayer = MediaPlayer.create(activity, soundId);
            try {

                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                    mMediaPlayer.release();
                    mMediaPlayer = MediaPlayer.create(activity, soundId);
                }

                mMediaPlayer.start();
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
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

}
