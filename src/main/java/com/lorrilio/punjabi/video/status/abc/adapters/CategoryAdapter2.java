/*
 * Shows a list of categories, each a name and an image loaded from its URL, and opens
 * PunjabiDPListActivity for the tapped one. The constructor loads the list typeface once from the
 * app's assets, and every view holder applies it to its name text when it is created.
 * onCreateViewHolder and onBindViewHolder hand off to inflateViewHolder and bindItem. A tap plays
 * the tap sound, if sound is on in AppPrefs, and then starts the activity.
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
import com.lorrilio.punjabi.video.status.abc.databinding.DpCategoryItemBinding;
import com.lorrilio.punjabi.video.status.abc.design.PunjabiDPListActivity;
import com.lorrilio.punjabi.video.status.abc.model.BannerItem;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;

import java.util.ArrayList;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class CategoryAdapter2 extends RecyclerView.Adapter {

    ArrayList<BannerItem> items;
    int layoutId;
    Activity activity;
    private Typeface typeface;

    public CategoryAdapter2(ArrayList<BannerItem> items, int layoutId, Activity activity) {

        this.items = items;
        this.layoutId = layoutId;
        this.activity = activity;
        // Loaded once here rather than per holder; the asset file name comes from the list_font
        // string resource.
        typeface = Typeface.createFromAsset(activity.getApplicationContext().getAssets(), activity.getResources().getString(R.string.list_font));
    }

    /**
     * Plays a raw sound resource only while the sound preference is on. The player is created
     * fresh on each call, and the completion listener releases it when playback ends. Any
     * exception is printed and swallowed, so a failed sound never stops the tap from navigating.
     */
    private void playSound(int id) {
        if (AppPrefs.isSoundOn(activity)) {
            MediaPlayer mPlayer;
            mPlayer = MediaPlayer.create(activity, id);
            try {
                if (mPlayer.isPlaying()) {
                    mPlayer.stop();
                    mPlayer.release();
                    mPlayer = MediaPlayer.create(activity, id);
                }
                mPlayer.start();
                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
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
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from inflateViewHolder.
        bindItem((CategoryViewHolder) holder, position);
    }

    public void bindItem(final CategoryViewHolder holder, int position) {
        holder.binding.categoryNameText.setText(this.items.get(position).getName());
        // The chain asks for full disk caching, no animation and a placeholder drawable while the
        // URL loads.
        GlideHelper.with(activity).loadString(items.get(position).getUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate(true).placeholder(R.drawable.d).into(holder.binding.dpCategoryImage);
        holder.binding.rootCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound(R.raw.button_tap);
                Intent intent = new Intent(activity, PunjabiDPListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The position is read when the card is tapped, not captured at bind time, so an
                // item that moved since binding still sends its own ID and name under the extras
                // CatID and CatName.
                intent.putExtra("CatID", items.get(holder.getAdapterPosition()).getId());
                intent.putExtra("CatName", items.get(holder.getAdapterPosition()).getName());
                activity.startActivity(intent);
            }
        });
    }

    public CategoryViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // layoutId must name a layout whose generated binding is DpCategoryItemBinding, since the
        // result is used as that type.
        DpCategoryItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), layoutId, parent, false);
        return new CategoryViewHolder(binding);
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {

        DpCategoryItemBinding binding;

        CategoryViewHolder(DpCategoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.categoryNameText.setTypeface(typeface);
        }
    }
}
