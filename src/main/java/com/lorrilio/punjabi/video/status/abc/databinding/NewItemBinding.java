/*
 * Holds the views of a media thumbnail card: the thumbnail, a selection marker, a play overlay, an
 * inner RelativeLayout and the save, repost and share buttons. They are found once with
 * mapBindings and exposed as final fields. Construction clears the root card's tag, tags the root
 * with this binding and requests a rebind. A rebind only resets the dirty flag, so callers load
 * thumbnails and attach button listeners themselves through the fields.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class NewItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The seven ids get slots 1 to 7, and slot 0 is the root card. The constructor reads these
        // slot numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_new_thumb, 1);
        sViewsWithIds.put(R.id.iv_new_selected, 2);
        sViewsWithIds.put(R.id.iv_play_new_thumb, 3);
        sViewsWithIds.put(R.id.rl_new_item_layout, 4);
        sViewsWithIds.put(R.id.ib_save_item, 5);
        sViewsWithIds.put(R.id.ib_repost_item, 6);
        sViewsWithIds.put(R.id.ib_share_item, 7);
    }

    public final CardView cardView;
    public final ImageButton repostButton;
    public final ImageButton saveButton;
    public final ImageButton shareButton;
    public final ImageView selectedImage;
    public final ImageView thumbImage;
    public final ImageView playThumbImage;
    public final RelativeLayout itemLayout;
    /**
     * The int -1 widens to the long -1, every bit set, so a rebind is pending from the start.
     */
    private long mDirtyFlags = -1;

    public NewItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Length 8 is the root plus the seven mapped ids.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        // Fields are read by slot, not in declaration order. For example, repostButton takes slot
        // 6 (ib_repost_item) and saveButton takes slot 5 (ib_save_item).
        this.repostButton = (ImageButton) bindings[6];
        this.saveButton = (ImageButton) bindings[5];
        this.shareButton = (ImageButton) bindings[7];
        this.selectedImage = (ImageView) bindings[2];
        this.thumbImage = (ImageView) bindings[1];
        this.playThumbImage = (ImageView) bindings[3];
        this.itemLayout = (RelativeLayout) bindings[4];
        setRootTag(root);
        // Marks the binding dirty and schedules executeBindings, which clears the flag.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long j = this.mDirtyFlags;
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
        // No variables are declared, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, and this always returns false.
        return false;
    }
}
