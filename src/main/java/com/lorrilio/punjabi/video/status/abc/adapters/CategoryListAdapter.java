/*
 * Shows a list of categories as cards, each with a name in a custom font and an image loaded
 * through GlideHelper, and opens DPListActivity for the tapped card. onCreateViewHolder inflates
 * each row from the layout id given to the constructor, and the view holder applies the typeface
 * that the constructor loaded once. onBindViewHolder fills a row from the BannerItem at its
 * position and installs a click handler, which plays a tap sound when sound is on and then starts
 * the next screen with the category id and name.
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
import com.lorrilio.punjabi.video.status.abc.design.DPListActivity;
import com.lorrilio.punjabi.video.status.abc.databinding.DpCategoryItemBinding;
import com.lorrilio.punjabi.video.status.abc.model.BannerItem;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;

import java.util.ArrayList;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class CategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read by position on every bind and click, and held as passed in, so changes the caller makes
     * to this list appear on the next bind or getItemCount call.
     */
    private ArrayList<BannerItem> items;
    /**
     * Layout inflated for every row; it must generate a DpCategoryItemBinding with
     * categoryNameText, dpCategoryImage and rootCard, since the holder and bind code use that type
     * and those views.
     */
    private int layoutId;
    private Typeface typeface;
    private Activity activity;

    public CategoryListAdapter(ArrayList<BannerItem> items, int layoutId, Activity activity) {
        this.items = items;
        this.layoutId = layoutId;
        this.activity = activity;
        // The font's asset path comes from the list_font string resource; it is loaded once here
        // and shared by every holder instead of being read per row.
        this.typeface = Typeface.createFromAsset(activity.getApplicationContext().getAssets(), activity.getResources().getString(R.string.list_font));

    }

    /**
     * Only plays when AppPrefs reports sound on; each call creates its own MediaPlayer, which the
     * completion listener releases once playback ends, and any exception inside the try is printed
     * and swallowed so the tap still goes on.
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

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCategoryHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createCategoryHolder is the only place this adapter makes
        // holders.
        bindCategory((CategoryViewHolder) holder, position);
    }


    public void bindCategory(final CategoryViewHolder holder, final int position) {
        holder.binding.categoryNameText.setText(items.get(position).getName());

        // Caches the image on disk in both source and transformed form and skips the fade
        // animation.
        GlideHelper.with(activity).loadString(items.get(position).getUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate(true)
                .into(holder.binding.dpCategoryImage);

        holder.binding.rootCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.button_tap);
                Intent listIntent = new Intent(activity, DPListActivity.class);
                // If a DPListActivity is already in the task, the activities above it are finished
                // rather than stacking another copy on top.
                listIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Uses getAdapterPosition at tap time instead of the captured position, so the
                // extras match the row's current place if the list shifted after binding.
                listIntent.putExtra("CatID", items.get(holder.getAdapterPosition()).getId());
                listIntent.putExtra("CatName", items.get(holder.getAdapterPosition()).getName());
                activity.startActivity(listIntent);
            }
        });

    }


    public CategoryViewHolder createCategoryHolder(ViewGroup parent, int viewType) {
        final DpCategoryItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), layoutId, parent, false);
        return new CategoryViewHolder(itemBinding);
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {

        DpCategoryItemBinding binding;

        CategoryViewHolder(DpCategoryItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
            // The typeface is set once when the holder is built, so binding only has to change the
            // text.
            binding.categoryNameText.setTypeface(typeface);
        }
    }
}
