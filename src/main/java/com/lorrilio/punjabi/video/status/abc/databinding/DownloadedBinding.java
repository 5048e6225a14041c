/*
 * Gives typed access to the views of a RelativeLayout-rooted screen holding a RecyclerView, a
 * floating action button and an empty-state group of layout, image and text. The constructor
 * collects the views in one mapBindings pass and calls invalidateAll, which sets mDirtyFlags to 1
 * and requests a rebind; executeBindings later resets the flags to 0. With no declared variables,
 * setVariable and onFieldChange always return false.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class DownloadedBinding extends ViewDataBinding {
    /**
     * Null because this layout includes no other layouts, so mapBindings builds no nested
     * bindings.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout emptyCenterLayout;
    public final ImageView emptyImageView;
    public final TextView emptyTextView;
    public final FloatingActionButton fab;
    public final RecyclerView rvDownloadedImagesVideos;
    /**
     * Starts at -1, all bits set, so the binding counts as pending even before invalidateAll runs.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_downloaded_images_videos, 1);
        sViewsWithIds.put(R.id.fab, 2);
        sViewsWithIds.put(R.id.empty_center_layout_downloaded, 3);
        sViewsWithIds.put(R.id.empty_imageview_downloaded, 4);
        sViewsWithIds.put(R.id.empty_textview_downloaded, 5);
    }

    public DownloadedBinding(DataBindingComponent bindingComponent,View root) {
        super(bindingComponent, root, 0);
        // The 6 is one more than the highest slot, 5; adding an id at slot 6 means raising this to
        // 7, or the array is too small to hold that view.
        Object[] os = mapBindings(bindingComponent, root, 6, includedLayouts, sViewsWithIds);
        this.emptyCenterLayout = (LinearLayout) os[3];
        this.emptyImageView = (ImageView) os[4];
        this.emptyTextView = (TextView) os[5];
        this.fab = (FloatingActionButton) os[2];
        this.rootLayout = (RelativeLayout) os[0];
        this.rootLayout.setTag(null);
        this.rvDownloadedImagesVideos = (RecyclerView) os[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
