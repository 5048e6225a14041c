/*
 * Lists videos in a RecyclerView, each row showing a thumbnail, a title in a font read from
 * assets, the size, the duration and a view count. Rows are inflated through data binding into a
 * VideoViewHolder, whose constructor sets the font and a click listener once, so binding only
 * fills the views. A tap plays a sound when the sound setting is on and opens VideoDetailActivity
 * with the whole tapped video serialized to JSON.
 */
package com.lorrilio.punjabi.video.status.abc.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrilio.punjabi.video.status.abc.GlideHelper;
import com.lorrilio.punjabi.video.status.abc.design.VideoDetailActivity;
import com.lorrilio.punjabi.video.status.abc.databinding.VideoListItemBinding2;
import com.lorrilio.punjabi.video.status.abc.model.VideoItem2;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;

import java.util.ArrayList;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class VideoAdapter2 extends RecyclerView.Adapter {

    private ArrayList<VideoItem2> videos;
    private int layoutResId;
    private Activity activity;
    private Typeface typeface;

    public VideoAdapter2(ArrayList<VideoItem2> videos, int layoutResId, Activity activity) {
        this.videos = videos;
        this.layoutResId = layoutResId;
        this.activity = activity;
        // Loaded once from the list_font resource and applied to each holder's title when the
        // holder is created.
        typeface = Typeface.createFromAsset(activity.getApplicationContext().getAssets(),
                activity.getResources().getString(R.string.list_font));
    }

    /**
     * A player is created per call and releases itself when it completes; any exception, such as
     * one from a null player when create fails, is printed and the sound is skipped.
     */
    private void playSound(int id) {
        if (AppPrefs.isSoundOn(activity)) {
            MediaPlayer mp = MediaPlayer.create(activity, id);
            try {
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                    mp = MediaPlayer.create(activity, id);
                } else {
                    mp.start();
                }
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
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindVideo((VideoViewHolder) holder, position);
    }

    @SuppressLint("SetTextI18n")
    public void bindVideo(final VideoViewHolder holder, int position) {
        VideoItem2 video = videos.get(position);
        // The thumbnail loads from the 320 image URL with the placeholder shown meanwhile; the
        // progress view is hidden on both success and failure, so a failed load does not leave it
        // visible.
        GlideHelper.with(activity)
                .loadString(video.getImage320())
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .dontAnimate(true)
                .skipCache()
                .placeholder(R.drawable.placeholder)
                .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        holder.binding.progressRelatedVideos.setVisibility(View.GONE);
                        // Returning false lets Glide go on to set the loaded image on the target
                        // as usual.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                        holder.binding.progressRelatedVideos.setVisibility(View.GONE);
                        // Returning false lets Glide handle the failure itself, including any
                        // error drawable on the target.
                        return false;
                    }
                })
                .into(holder.binding.thumbImage);
        holder.binding.titleText.setText(video.getTitle());
        // Size and view count get units appended, e.g. a size of 12 shows as 12 MB; the duration
        // is turned into text by concatenation, whatever its type.
        holder.binding.sizeText.setText(video.getSize() + " MB");
        holder.binding.durationText.setText("" + video.getDuration());
        holder.binding.relatedViews.setText(video.getShortViews() + " views");
    }

    public VideoViewHolder newViewHolder(ViewGroup parent, int viewType) {
        VideoListItemBinding2 binding = DataBindingUtil.inflate(LayoutInflater.from(activity), layoutResId, parent, false);
        return new VideoViewHolder(binding);
    }

    class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        VideoListItemBinding2 binding;

        VideoViewHolder(VideoListItemBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The listener is attached once per holder, and the video is looked up at tap time, so
            // a tap uses the data the row shows now.
            this.binding.videoListRoot.setOnClickListener(this);
            this.binding.titleText.setTypeface(typeface);
        }

        @Override
        public void onClick(View v) {
            playSound(R.raw.button_tap);
            Intent intent = new Intent(activity, VideoDetailActivity.class);
            // If VideoDetailActivity is already in the task, CLEAR_TOP finishes the activities
            // above it before the intent is delivered.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Gson turns the whole VideoItem2 into one JSON string under the video_object key
            // instead of separate extras for each field.
            intent.putExtra("video_object", new com.google.gson.Gson().toJson(videos.get(this.getAdapterPosition())));
            activity.startActivity(intent);
        }
    }
}
