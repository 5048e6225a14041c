/*
 * Binds a video playback screen to typed fields: a plain toolbar with a back button, a PlayerView,
 * a row of save, delete, repost and share buttons, and a banner ad zone. mapBindings resolves 13
 * slots from VIEW_IDS alone, and the constructor casts each slot. The layout has no include and no
 * variables, so there is no nested binding; executeBindings only clears dirtyFlags, and pending
 * state depends on that field alone.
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

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdView;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class VideoPlayerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts BINDING_INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        // With no included layouts, toolbar is an ordinary Toolbar view found by id, not a nested
        // binding.
        BINDING_INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.status_bar, 1);
        VIEW_IDS.put(R.id.toolbar, 2);
        VIEW_IDS.put(R.id.ib_back_button, 3);
        VIEW_IDS.put(R.id.player_view, 4);
        VIEW_IDS.put(R.id.rl_new_item_layout, 5);
        VIEW_IDS.put(R.id.ib_save_item, 6);
        VIEW_IDS.put(R.id.ib_delete_item, 7);
        VIEW_IDS.put(R.id.ib_repost_item, 8);
        VIEW_IDS.put(R.id.ib_share_item, 9);
        VIEW_IDS.put(R.id.adZone, 10);
        VIEW_IDS.put(R.id.banner_container, 11);
        VIEW_IDS.put(R.id.adView, 12);
    }

    public final AdView adView;
    public final LinearLayout adZone;
    public final LinearLayout bannerContainer;
    public final ImageButton backButton;
    public final ImageButton deleteItem;
    public final ImageButton repostItem;
    public final ImageButton saveItem;
    public final ImageButton shareItem;
    private final LinearLayout rootLayout;
    public final PlayerView playerView;
    public final LinearLayout newItemLayout;
    public final FrameLayout statusBar;
    public final Toolbar toolbar;
    private long dirtyFlags = -1;

    public VideoPlayerBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable-field slots are reserved, which matches onFieldChange never reacting.
        super(bindingComponent, root, 0);
        // Thirteen slots: the root at 0 and the registered ids at 1 to 12.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, BINDING_INCLUDES, VIEW_IDS);
        this.adView = (AdView) bindings[12];
        this.adZone = (LinearLayout) bindings[10];
        this.bannerContainer = (LinearLayout) bindings[11];
        this.backButton = (ImageButton) bindings[3];
        this.deleteItem = (ImageButton) bindings[7];
        this.repostItem = (ImageButton) bindings[8];
        this.saveItem = (ImageButton) bindings[6];
        this.shareItem = (ImageButton) bindings[9];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.playerView = (PlayerView) bindings[4];
        // Slot 5 must hold a LinearLayout or a subclass of it, or this cast throws
        // ClassCastException at construction.
        this.newItemLayout = (LinearLayout) bindings[5];
        this.statusBar = (FrameLayout) bindings[1];
        this.toolbar = (Toolbar) bindings[2];
        // Stores this binding as the root view's tag so DataBindingUtil.getBinding can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // With nothing to bind, swapping the flags to zero under the lock is the whole pass; it
        // only marks the binding clean.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // There is no child binding to consult, so only the own flags decide.
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks this binding pending until the next executeBindings.
            this.dirtyFlags = 0x1;
        }
        requestRebind();

    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
