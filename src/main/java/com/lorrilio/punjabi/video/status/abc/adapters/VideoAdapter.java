/*
 * Binds VideoItem2 entries to RecyclerView rows: title, duration, size in MB and short view count
 * as text, plus a thumbnail from image320 loaded through GlideHelper. A Glide listener hides the
 * row's progress bar whether the thumbnail loads or fails. Tapping the card plays the tap sound
 * when AppPrefs allows it. It then opens VideoDetailActivity with the whole item serialized to
 * JSON by Gson under the key video_object.
 */
package com.lorrilio.punjabi.video.status.abc.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.lorrilio.punjabi.video.status.abc.GlideHelper;
import com.lorrilio.punjabi.video.status.abc.design.VideoDetailActivity;
import com.lorrilio.punjabi.video.status.abc.model.VideoItem2;
import com.lorrilio.punjabi.video.status.abc.databinding.VideoListItemBinding;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;

import java.util.ArrayList;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class VideoAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private int layoutId;
    private Typeface typeface;
    private ArrayList < VideoItem2 > videos;

    public VideoAdapter(ArrayList < VideoItem2 > videos, int layoutId, Activity activity) {
        this.videos = videos;
        this.layoutId = layoutId;
        this.activity = activity;

        // The font is loaded once from the asset named by list_font and shared by all holders.
        this.typeface = Typeface.createFromAsset(activity.getApplicationContext().getAssets(), activity.getResources().getString(R.string.list_font));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only source of holders and always returns a
        // VideoViewHolder.
        bind((VideoViewHolder) holder, position);
    }

    public VideoViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the activity. attachToParent is false
        // because RecyclerView attaches the row itself.
        VideoListItemBinding binding = android.databinding.DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        return new VideoViewHolder(binding);
    }

    @SuppressLint("SetTextI18n")
    public void bind(VideoViewHolder holder, int position) {

        final VideoItem2 video = videos.get(position);
        holder.binding.titleText.setText(video.getTitle());
        holder.binding.durationText.setText(video.getDuration());
        // The stored size is shown as is with " MB" appended, and no conversion is done here.
        holder.binding.sizeText.setText(video.getSize() + " MB");
        // Concatenating with "" makes the value text. If getShortViews returns a number, this
        // avoids setText(int), which would read the number as a string resource id.
        holder.binding.viewsText.setText(""+ video.getShortViews());

        // Through GlideRequest, skipCache() applies the base dontAnimate() and placeholder sets
        // the drawable shown while loading. dontAnimate(true) reaches skipMemoryCache(true), and
        // DiskCacheStrategy.ALL keeps fetched and decoded data on disk.
        GlideHelper.with(activity)
                .loadString(video.getImage320())
                .skipCache()
                .placeholder(R.drawable.placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate(true)
                .listener(new RequestListener < Drawable > () {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target < Drawable > target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        holder.binding.progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide carry on and set the image on the target.
                        // true would mean the listener handled it.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target < Drawable > target, boolean isFirstResource) {
                        holder.binding.progressBar.setVisibility(View.GONE);
                        // Returning false also lets Glide show its failure drawable, if one is
                        // set. Hiding the progress bar here keeps the spinner from staying up
                        // after an error.
                        return false;
                    }
                })
                .into(holder.binding.thumbImage);

        holder.binding.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playTapSound(R.raw.button_tap);
                Intent intent = new Intent(activity, VideoDetailActivity.class);
                // CLEAR_TOP clears the activities above an existing VideoDetailActivity instead of
                // stacking another copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                //Convert Object to JSON String
                intent.putExtra("video_object", new com.google.gson.Gson().toJson(video));
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * The holder is an inner class so it can read the adapter's typeface, which is applied to the
     * title once per holder.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {

        VideoListItemBinding binding;

        VideoViewHolder(VideoListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.titleText.setTypeface(typeface);
        }
    }

    /**
     * Makes a new MediaPlayer on each tap. The new player is not yet playing, so the else branch
     * starts it and the completion listener releases it. If create returns null on failure, the
     * resulting exception is caught and printed.
     */
    private void playTapSound(int soundId) {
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
