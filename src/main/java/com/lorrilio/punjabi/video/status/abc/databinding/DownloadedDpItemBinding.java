/*
 * Holds the views of one saved-picture row: a LinearLayout root with a CardView, the picture, and
 * delete and share icons. mapBindings fills a five-slot array from the root and the ids in
 * VIEWS_WITH_IDS. The constructor casts each slot into a final field, so an adapter can set images
 * and listeners directly. No variables are bound, so the flag methods only record pending work.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class DownloadedDpItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Slot numbers must match the casts in the constructor; for example, iv_dp_delete at slot 3
     * ends up in deleteButton.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.cv_downloaded_dp, 1);
        VIEWS_WITH_IDS.put(R.id.iv_downloaded_dp_list, 2);
        VIEWS_WITH_IDS.put(R.id.iv_dp_delete, 3);
        VIEWS_WITH_IDS.put(R.id.iv_dp_share, 4);
    }
    // pending rebind flags
    private long mDirtyFlags = -1L;
    // views
    public final CardView downloadedCard;
    public final ImageView listImage;
    public final ImageView deleteButton;
    public final ImageView shareButton;
    /**
     * Kept private, so callers reach the root through getRoot() instead.
     */
    private final LinearLayout rootLayout;

    public DownloadedDpItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS);
        this.downloadedCard = (CardView) bindings[1];
        this.listImage = (ImageView) bindings[2];
        this.deleteButton = (ImageView) bindings[3];
        this.shareButton = (ImageView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Zeroing the flags under the lock is all this pass does; afterwards hasPendingBindings
        // returns false.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
