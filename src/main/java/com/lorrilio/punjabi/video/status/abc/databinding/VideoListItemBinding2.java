/*
 * Binds one video list row and exposes its views as public final fields: a RelativeLayout root
 * holding a thumbnail frame with an image and a progress bar, beside four text views. The binding
 * carries no variables, observed fields or includes. Its constructor maps 8 slots and calls
 * invalidateAll, which only sets the dirty flag that executeBindings clears and hasPendingBindings
 * reads.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class VideoListItemBinding2 extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Seven entries at slots 1 to 7, with the root at 0, hence the 8 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FrameLayout thumbContainer;
    public final TextView durationText;
    public final TextView sizeText;
    public final TextView relatedViews;
    public final ImageView thumbImage;
    public final ProgressBar progressRelatedVideos;
    public final RelativeLayout videoListRoot;
    public final TextView titleText;
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.fl_thumb_rv, 1);
        sViewsWithIds.put(R.id.video_list_thumb, 2);
        sViewsWithIds.put(R.id.progress_related_videos, 3);
        sViewsWithIds.put(R.id.video_list_title, 4);
        sViewsWithIds.put(R.id.tv_video_related_views, 5);
        sViewsWithIds.put(R.id.video_list_duration, 6);
        sViewsWithIds.put(R.id.video_list_size, 7);
    }

    public VideoListItemBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // An id missing from the inflated row leaves its slot null, and the field assigned from
        // that slot stays null.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.thumbContainer = (FrameLayout) bindings[1];
        this.videoListRoot = (RelativeLayout) bindings[0];
        // The row root sits in slot 0, and its plain tag is cleared after mapping.
        this.videoListRoot.setTag(null);
        this.progressRelatedVideos = (ProgressBar) bindings[3];
        this.relatedViews = (TextView) bindings[5];
        this.durationText = (TextView) bindings[6];
        this.sizeText = (TextView) bindings[7];
        this.thumbImage = (ImageView) bindings[2];
        this.titleText = (TextView) bindings[4];
        setRootTag(root);
        // Called last, so the flag goes from all bits set to 1L only once every field is assigned.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Reading and clearing under one lock means an invalidateAll that arrives during the pass
            // stays pending for the next one.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // After the constructor this is true until the first executeBindings pass, then false
            // until invalidateAll runs again.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variables exist, so the answer is always false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
