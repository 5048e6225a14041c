/*
 * Shows a list of categories as cards, each with its image and name, and opens
 * PunjabiQuotesActivity for the tapped category. A custom font is loaded from assets once in the
 * constructor and applied to each name view when a holder is created. onCreateViewHolder always
 * builds a CategoryViewHolder, so onBindViewHolder can cast the holder without checking. When
 * AppPrefs reports sound on, a tap plays a short sound before the next screen starts.
 */
package com.lorrilio.punjabi.video.status.abc.adapters;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorrilio.punjabi.video.status.abc.GlideHelper;
import com.lorrilio.punjabi.video.status.abc.design.PunjabiQuotesActivity;
import com.lorrilio.punjabi.video.status.abc.model.Category;
import com.lorrilio.punjabi.video.status.abc.databinding.CategoryItemBinding;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;

import java.util.ArrayList;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class CategoryAdapter3 extends RecyclerView.Adapter {
    ArrayList<Category> categories;
    int layoutResId;
    Activity activity;
    private Typeface font;

    public CategoryAdapter3(ArrayList<Category> mCategories, int layout, Activity mActivity) {
        categories = mCategories;
        layoutResId = layout;
        activity = mActivity;
        // The asset path comes from the list_font string resource, and the one Typeface is shared
        // by every holder this adapter creates.
        font = Typeface.createFromAsset(mActivity.getApplicationContext().getAssets()
                , mActivity.getResources().getString(R.string.list_font));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because inflateViewHolder is the only source of holders for this adapter.
        bindCategory((CategoryViewHolder) holder, position);
    }


    public void bindCategory(CategoryViewHolder holder, final int position) {

        // The image loads through GlideHelper with every variant cached on disk, and drawable d is
        // shown until it arrives.
        GlideHelper.with(activity)
                .loadString(categories.get(position).getUrl())
                .dontAnimate(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.d)
                .into(holder.binding.categoryImage);

        holder.binding.categoryName.setText(categories.get(position).getName());

        holder.binding.cardView.setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(R.raw.button_tap);
                        // The position is read from the holder at click time rather than from the
                        // bound position, so a row that moved after binding still opens its own
                        // category.
                        int catID = categories.get(holder.getAdapterPosition()).getId();
                        String catName = categories.get(holder.getAdapterPosition()).getName();

                        Intent quotesIntent = new Intent(activity, PunjabiQuotesActivity.class);
                        // With FLAG_ACTIVITY_CLEAR_TOP, an instance of the quotes activity already
                        // in the back stack is brought forward and the activities above it are
                        // finished.
                        quotesIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The extras Cat_ID and Cat_Name carry the chosen category to the next
                        // screen.
                        quotesIntent.putExtra("Cat_ID", catID);
                        quotesIntent.putExtra("Cat_Name", catName);
                        activity.startActivity(quotesIntent);
                    }
                });

    }

    public CategoryViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, and layoutResId must inflate a layout whose binding class is
        // CategoryItemBinding.
        CategoryItemBinding categoryItemBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), layoutResId, parent, false);
        return new CategoryViewHolder(categoryItemBinding);
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        CategoryItemBinding binding;

        CategoryViewHolder(CategoryItemBinding mBinding) {
            super(mBinding.getRoot());
            binding = mBinding;
            binding.categoryName.setTypeface(font);
        }
    }

    /**
     * Each call creates its own MediaPlayer and releases it from its completion listener, so
     * overlapping taps each get a separate player. Any exception during playback is printed and
     * swallowed.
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
