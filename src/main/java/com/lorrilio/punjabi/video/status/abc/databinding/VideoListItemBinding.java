/*
 * Holds the views of a video list card: the thumbnail, a progress bar, the title, and the
 * duration, size and view-count texts with their info layout. They are found once through
 * mapBindings and exposed as final fields. Construction clears the root card's mapping tag, tags
 * the root with this binding and requests a rebind. executeBindings only resets the dirty flag, so
 * callers fill the thumbnail and text views themselves. mDirtyFlags is the only mutable state, and
 * every access to it holds the instance lock.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class VideoListItemBinding extends ViewDataBinding {

    public final TextView durationText;
    public final LinearLayout infoLayout;
    public final TextView sizeText;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final CardView cardView;
    public final ProgressBar progressBar;
    public final TextView viewsText;
    /**
     * -1 has every bit set, so hasPendingBindings is already true before invalidateAll sets the
     * flag to 1.
     */
    private long mDirtyFlags = -1L;
    public final ImageView thumbImage;
    public final TextView titleText;

    static {
        sViewsWithIds = new SparseIntArray();
        // The seven ids take slots 1 to 7. For example, detail_player_duration at 2 becomes
        // durationText and tv_video_list_views at 6 becomes viewsText.
        sViewsWithIds.put(R.id.video_list_thumb, 1);
        sViewsWithIds.put(R.id.detail_player_duration, 2);
        sViewsWithIds.put(R.id.progress_video_list, 3);
        sViewsWithIds.put(R.id.video_list_title, 4);
        sViewsWithIds.put(R.id.detail_player_info_layout, 5);
        sViewsWithIds.put(R.id.tv_video_list_views, 6);
        sViewsWithIds.put(R.id.detail_player_size, 7);
    }

    public VideoListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Length 8 is the root card at 0 plus the seven mapped ids.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // Fields are assigned by slot number, not in declaration order, so the index is what links
        // each field to its id.
        this.durationText = (TextView) bindings[2];
        this.infoLayout = (LinearLayout) bindings[5];
        this.sizeText = (TextView) bindings[7];
        this.cardView = (CardView) bindings[0];
        // Clears the tag that placed the root at slot 0; setRootTag then attaches this binding.
        this.cardView.setTag(null);
        this.progressBar = (ProgressBar) bindings[3];
        this.viewsText = (TextView) bindings[6];
        this.thumbImage = (ImageView) bindings[1];
        this.titleText = (TextView) bindings[4];
        setRootTag(root);
        // Sets the flag to 1 and schedules executeBindings through requestRebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long j = this.mDirtyFlags;
            // Clearing the flag is the whole rebind.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variables are declared, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed with a local field count of 0, so this always returns false.
        return false;
    }
}
