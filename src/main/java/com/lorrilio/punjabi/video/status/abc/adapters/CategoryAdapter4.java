/*
 * Supplies a RecyclerView with category cards, each showing a remote image and a name in a font
 * read from assets once per adapter. onCreateViewHolder inflates the given layout through data
 * binding into a CategoryViewHolder, which applies that font. onBindViewHolder loads the image,
 * sets the name and installs a click handler. A tap plays a short sound when the app's sound
 * setting is on, then opens StatusListActivity with the tapped category's id and name and the
 * adapter's language.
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

import com.lorrilio.punjabi.video.status.abc.GlideHelper;
import com.lorrilio.punjabi.video.status.abc.design.StatusListActivity;
import com.lorrilio.punjabi.video.status.abc.databinding.CategoryItemBinding;
import com.lorrilio.punjabi.video.status.abc.model.Category;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;

import java.util.ArrayList;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class CategoryAdapter4 extends RecyclerView.Adapter {

    private ArrayList<Category> items;
    private int layoutResId;
    private Activity activity;
    public String language;
    private Typeface typeface;

    public CategoryAdapter4(ArrayList<Category> items, int layoutResId, Activity activity, String language) {
        this.items = items;
        this.layoutResId = layoutResId;
        this.activity = activity;
        this.language = language;
        // The asset path comes from the list_font string resource; building the Typeface here lets
        // every holder reuse one instance instead of reading the asset for each row.
        typeface = Typeface.createFromAsset(activity.getApplicationContext().getAssets(),
                activity.getResources().getString(R.string.list_font));
    }

    /**
     * Each call creates its own player, and the completion listener releases it, so quick repeated
     * taps do not share a player; any exception, including one from a null player when create
     * fails, is printed and the sound is skipped.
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
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCategory((CategoryViewHolder) holder, position);
    }

    public void bindCategory(final CategoryViewHolder holder, final int position) {
        // The request goes through GlideHelper with every disk cache strategy and shows the
        // placeholder until the category URL has loaded into categoryImage.
        GlideHelper.with(activity)
                .loadString(items.get(position).getUrl())
                .dontAnimate(true)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .placeholder(R.drawable.d)
                .into(holder.binding.categoryImage);
        holder.binding.categoryName.setText(items.get(position).getName());
        // A new listener is set on every bind and replaces the one left from the row this holder
        // showed before.
        holder.binding.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.button_tap);
                // The position is read from the holder at tap time rather than from the bound
                // position, so the intent carries the category now at this row even if items moved
                // after binding.
                int catId = items.get(holder.getAdapterPosition()).getId();
                String catName = items.get(holder.getAdapterPosition()).getName();
                Intent intent = new Intent(activity, StatusListActivity.class);
                // If StatusListActivity is already in the task, CLEAR_TOP finishes the activities
                // above it before the intent is delivered.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("Cat_ID", catId);
                intent.putExtra("Cat_Name", catName);
                intent.putExtra("Language", language);
                activity.startActivity(intent);
            }
        });
    }

    public CategoryViewHolder newViewHolder(ViewGroup parent, int viewType) {
        CategoryItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), layoutResId, parent, false);
        return new CategoryViewHolder(binding);
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        CategoryItemBinding binding;

        CategoryViewHolder(CategoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.categoryName.setTypeface(typeface);
        }
    }
}
