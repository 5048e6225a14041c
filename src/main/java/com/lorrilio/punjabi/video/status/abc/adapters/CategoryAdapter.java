/*
 * Binds a list of TopicItem categories into RecyclerView rows inflated through data binding from
 * the layout id passed in. Each row shows the topic name in a font loaded once in the constructor
 * and shared by every holder. It also loads the topic's image200 URL through GlideHelper. Tapping
 * the card plays a tap sound when AppPrefs allows it, then opens VideoListActivity with the
 * category's id, name and sort order. The adapter holds the caller's list object, so later edits
 * to it need an adapter notification to show.
 */
package com.lorrilio.punjabi.video.status.abc.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorrilio.punjabi.video.status.abc.GlideHelper;
import com.lorrilio.punjabi.video.status.abc.design.VideoListActivity;
import com.lorrilio.punjabi.video.status.abc.model.TopicItem;
import com.lorrilio.punjabi.video.status.abc.databinding.VideoCategoryItemBinding;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;

import java.util.ArrayList;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class CategoryAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private int layoutId;
    private Typeface typeface;
    /**
     * getItemCount and bind both index into this list, so every position RecyclerView asks for
     * must be within its size.
     */
    private ArrayList < TopicItem > categories;

    public CategoryAdapter(ArrayList < TopicItem > categories, int layoutId, Activity activity) {
        this.categories = categories;
        this.layoutId = layoutId;
        this.activity = activity;

        // The Typeface is created once here from the asset named by the list_font string resource,
        // so holders reuse it instead of loading the font for each row.
        this.typeface = Typeface.createFromAsset(activity.getApplicationContext().getAssets(), activity.getResources().getString(R.string.list_font));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always builds its holder through createHolder,
        // which returns a CategoryViewHolder.
        bind((CategoryViewHolder) holder, position);
    }

    public CategoryViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself. layoutId must be
        // a layout whose binding class is VideoCategoryItemBinding.
        VideoCategoryItemBinding binding = android.databinding.DataBindingUtil.inflate(LayoutInflater.from(activity), layoutId, parent, false);
        return new CategoryViewHolder(binding);
    }

    public void bind(CategoryViewHolder holder, int position) {

        final TopicItem topic = categories.get(position);
        holder.binding.categoryName.setText(topic.getName());

        // Through GlideRequest, dontAnimate(true) reaches the base skipMemoryCache(true), so each
        // bind reads from disk or the network rather than from memory. DiskCacheStrategy.ALL keeps
        // both the fetched data and the decoded image on disk.
        GlideHelper.with(activity)
                .loadString(categories.get(position).getImage200())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate(true)
                .into(holder.binding.categoryImage);


        // topic is final, so the listener captures the item of this bind. A recycled holder gets a
        // fresh listener on its next bind.
        holder.binding.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playTapSound(R.raw.button_tap);
                Intent intent = new Intent(activity, VideoListActivity.class);
                // With CLEAR_TOP, an existing VideoListActivity in the task has the activities
                // above it cleared instead of another copy being stacked on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Concatenating with a string sends the id as a String extra. For example, id 7 is
                // sent as "7".
                intent.putExtra("CatID", ""+topic.getId());
                intent.putExtra("CatName", topic.getName());
                intent.putExtra("SortBy", topic.getSortBy());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * The holder is an inner class so its constructor can read the adapter's typeface, and the
     * font is set once per holder rather than on every bind.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder {

        VideoCategoryItemBinding binding;

        CategoryViewHolder(VideoCategoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.categoryName.setTypeface(typeface);
        }
    }

    /**
     * Creates a new MediaPlayer for each tap. A new player reports not playing, so the else branch
     * starts it and the completion listener releases it when the sound ends. If it reports
     * playing, it is stopped, released and replaced by a player that is not started here.
     * MediaPlayer.create returns null when it fails, and the catch block absorbs the resulting
     * exception.
     */
    public void playTapSound(int soundId) {
        if (AppPrefs.isSoundOn(activity)) {
            MediaPlayer mediaPlayer = MediaPlayer.create(activity, soundId);
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(activity, soundId);
                } else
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
}
