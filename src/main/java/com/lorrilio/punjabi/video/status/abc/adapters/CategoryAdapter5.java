/*
 * Shows a row of selectable tags built from key/value pairs and, when one is tapped, sends its key
 * to a quotes fragment held by the hosting activity. onCreateViewHolder and onBindViewHolder pass
 * straight to inflateViewHolder and bindItem, which use the layout id and activity given to the
 * constructor. selectedPosition is the only state that changes after construction: a tap sets it
 * and rebinds every row, so only the tapped tag looks active. When the sound preference is on, a
 * tap also plays a button sound.
 */
package com.lorrilio.punjabi.video.status.abc.adapters;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrilio.punjabi.video.status.abc.databinding.TagItemBinding;
import com.lorrilio.punjabi.video.status.abc.design.DashboardActivity;
import com.lorrilio.punjabi.video.status.abc.design.LikedOtherActivity;
import com.lorrilio.punjabi.video.status.abc.fragments.LikedQuotesFragment;
import com.lorrilio.punjabi.video.status.abc.fragments.QuotesTabsFragment;
import com.lorrilio.punjabi.video.status.abc.fragments.TabsFragment;
import com.lorrilio.punjabi.video.status.abc.model.KeyValue;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;

import java.util.ArrayList;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class CategoryAdapter5 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private ArrayList<KeyValue> categories;
    private int layoutResId;
    /**
     * Index of the highlighted tag. It starts at 0, so the first tag is active before any tap.
     */
    private int selectedPosition = 0;

    public CategoryAdapter5(ArrayList<KeyValue> categories, int layoutResId, Activity activity) {
        this.categories = categories;
        this.layoutResId = layoutResId;
        this.activity = activity;
    }

    /**
     * Creates a new player on each call and releases it from its completion listener, so a player
     * is never reused between taps. Any exception from creating or starting playback is printed
     * and swallowed, so the rest of the tap handling still runs.
     */
    private void playSound(int id) {
        if (AppPrefs.isSoundOn(activity)) {
            MediaPlayer mediaPlayer = MediaPlayer.create(activity, id);
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(activity, id);
                }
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

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView only hands a holder back to the
        // position it was created for. onCreateViewHolder does not use the type value itself.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((ViewHolder) viewHolder, position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TagItemBinding binding;

        public ViewHolder(TagItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(activity), layoutResId, parent, false));
    }

    public void bindItem(final ViewHolder viewHolder, int position) {
        viewHolder.binding.tagText.setText(categories.get(position).getValue());
        // Both the active and the inactive style are set explicitly, so a rebound holder never
        // keeps the look from an earlier binding.
        if (selectedPosition == position) {
            viewHolder.binding.tagLayout.setBackground(activity.getResources().getDrawable(R.drawable.border_active_tab));
            viewHolder.binding.tagText.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            viewHolder.binding.tagLayout.setBackground(activity.getResources().getDrawable(R.drawable.border_inactive_tab));
            viewHolder.binding.tagText.setTextColor(activity.getResources().getColor(R.color.sort_by_inactive));
        }
        viewHolder.binding.tagLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound(R.raw.button_tap);
                // The key goes to a different fragment depending on the host. On
                // DashboardActivity, page 1 of its pager is cast to TabsFragment, and page 1 of
                // that fragment's pager is cast to QuotesTabsFragment. On LikedOtherActivity, page
                // 1 of tabAdapter is cast to LikedQuotesFragment. Any other host gets only the
                // highlight change.
                if (activity instanceof DashboardActivity) {
                    if (((DashboardActivity) activity).pagerAdapter.getFragment(1) != null) {
                        ((QuotesTabsFragment) ((TabsFragment) ((DashboardActivity) activity).pagerAdapter.getFragment(1)).pagerAdapter.getFragment(1)).changeLanguage(categories.get(viewHolder.getAdapterPosition()).getKey());
                    }
                } else if ((activity instanceof LikedOtherActivity) && ((LikedOtherActivity) activity).tabAdapter.getFragment(1) != null) {
                    ((LikedQuotesFragment) ((LikedOtherActivity) activity).tabAdapter.getFragment(1)).setLanguage(categories.get(viewHolder.getAdapterPosition()).getKey());
                }
                // The position is read at tap time rather than taken from bindItem's argument,
                // because the holder may have moved since it was bound.
                CategoryAdapter5.this.selectedPosition = viewHolder.getAdapterPosition();
                // Rebinding every row is what turns the previously active tag back to the inactive
                // style.
                CategoryAdapter5.this.notifyDataSetChanged();
                // Gives the tapped view its active background at once, ahead of the rebind that
                // the notify call schedules.
                viewHolder.binding.tagLayout.setBackground(activity.getResources().getDrawable(R.drawable.border_active_tab));
            }
        });
    }
}
