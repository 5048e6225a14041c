/*
 * Binds the image viewer screen and exposes each view as a public final field: a zoomable
 * PhotoView under a toolbar row of item action buttons, with a banner ad area below. Construction
 * maps 13 slots in one pass and then calls invalidateAll. The layout has no variables, observed
 * fields or includes. Afterwards, invalidateAll and executeBindings therefore only set and clear a
 * one-bit dirty flag that hasPendingBindings reads.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

import uk.co.senab.photoview.PhotoView;

public class ImageShowBinding extends ViewDataBinding {
    /**
     * Null because this layout includes no other layouts, so mapBindings creates no child
     * bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final AdView adView;
    public final LinearLayout adZone;
    public final LinearLayout bannerContainer;
    public final ImageButton ibBackButton;
    public final ImageButton ibDeleteItem;
    public final ImageButton ibRepostItem;
    public final ImageButton ibSaveItem;
    public final ImageButton ibShareItem;
    public final PhotoView ivImageShow;
    public final LinearLayout newItemLayout;
    public final FrameLayout statusBar;
    public final Toolbar toolbar;
    private final LinearLayout rootLayout;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        ImageShowBinding.sViewsWithIds.put(R.id.status_bar, 1);
        ImageShowBinding.sViewsWithIds.put(R.id.toolbar, 2);
        ImageShowBinding.sViewsWithIds.put(R.id.ib_back_button, 3);
        ImageShowBinding.sViewsWithIds.put(R.id.iv_image_show, 4);
        // Slot 5 is cast to LinearLayout in the constructor, so the view with this id must be one,
        // or construction throws ClassCastException.
        ImageShowBinding.sViewsWithIds.put(R.id.rl_new_item_layout, 5);
        ImageShowBinding.sViewsWithIds.put(R.id.ib_save_item, 6);
        ImageShowBinding.sViewsWithIds.put(R.id.ib_delete_item, 7);
        ImageShowBinding.sViewsWithIds.put(R.id.ib_repost_item, 8);
        ImageShowBinding.sViewsWithIds.put(R.id.ib_share_item, 9);
        ImageShowBinding.sViewsWithIds.put(R.id.adZone, 10);
        ImageShowBinding.sViewsWithIds.put(R.id.banner_container, 11);
        ImageShowBinding.sViewsWithIds.put(R.id.adView, 12);
    }

    public ImageShowBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Passing 13 sizes the result for the root at slot 0 plus the twelve id slots 1 to 12. An
        // id missing from the inflated layout leaves its slot null.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, ImageShowBinding.sIncludes, ImageShowBinding.sViewsWithIds);
        this.adView = (AdView) bindings[12];
        this.adZone = (LinearLayout) bindings[10];
        this.bannerContainer = (LinearLayout) bindings[11];
        this.ibBackButton = (ImageButton) bindings[3];
        this.ibDeleteItem = (ImageButton) bindings[7];
        this.ibRepostItem = (ImageButton) bindings[8];
        this.ibSaveItem = (ImageButton) bindings[6];
        this.ibShareItem = (ImageButton) bindings[9];
        // PhotoView comes from the imported uk.co.senab.photoview package, so the layout must
        // declare that class at this id for the cast to succeed.
        this.ivImageShow = (PhotoView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root has been mapped into slot 0, so its plain tag is cleared.
        this.rootLayout.setTag(null);
        this.newItemLayout = (LinearLayout) bindings[5];
        this.statusBar = (FrameLayout) bindings[1];
        this.toolbar = (Toolbar) bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is free to mean rebind all because the constructor declared zero observed
            // fields.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are read and cleared under one lock, so an invalidateAll that arrives mid-pass is kept
        // for the next one.
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same monitor that invalidateAll and executeBindings use, so a value
            // written on another thread is seen.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Always false, because the layout has no variables to assign.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
