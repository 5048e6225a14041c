/*
 * Binds a request form to typed public fields: three text inputs (name, email and song name), each
 * wrapped in a TextInputLayout, plus a submit button, a progress bar, a toolbar include and a
 * banner ad zone. A single mapBindings pass fills 15 slots, and the constructor casts each slot.
 * The binding attaches no listeners and does no validation, so callers read the text and handle
 * the button through the exposed fields. A rebind only runs the nested toolbar binding.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdView;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class RequestFormBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts BINDING_INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        BINDING_INCLUDES = new ViewDataBinding.IncludedLayouts(15);
        // The include tagged "toolbar" under the root (slot 0) goes to slot 1 and becomes an
        // AppBarToolbarBinding.
        BINDING_INCLUDES.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.status_bar, 2);
        // request_layout is the container for the form; each edit text takes the slot right after
        // its wrapping layout: name 4/5, email 6/7, song name 8/9.
        VIEW_IDS.put(R.id.request_layout, 3);
        VIEW_IDS.put(R.id.request_name_text_input_layout, 4);
        VIEW_IDS.put(R.id.request_name_edit_text, 5);
        VIEW_IDS.put(R.id.request_email_text_input_layout, 6);
        VIEW_IDS.put(R.id.request_email_edit_text, 7);
        VIEW_IDS.put(R.id.request_song_name_text_input_layout, 8);
        VIEW_IDS.put(R.id.request_song_name_edit_text, 9);
        VIEW_IDS.put(R.id.request_button, 10);
        VIEW_IDS.put(R.id.progressBar, 11);
        VIEW_IDS.put(R.id.adZone, 12);
        VIEW_IDS.put(R.id.banner_container, 13);
        VIEW_IDS.put(R.id.adView, 14);
    }

    public final AdView adView;
    public final LinearLayout adZone;
    public final LinearLayout bannerContainer;
    private final LinearLayout rootLayout;
    public final ProgressBar progressBar;
    public final Button requestButton;
    public final TextInputEditText requestEmailEditText;
    public final TextInputLayout requestEmailTextInputLayout;
    public final LinearLayout requestLayout;
    public final TextInputEditText requestNameEditText;
    public final TextInputLayout requestNameTextInputLayout;
    public final TextInputEditText requestSongNameEditText;
    public final TextInputLayout requestSongNameTextInputLayout;
    public final FrameLayout statusBar;
    public final AppBarToolbarBinding toolbar;
    /**
     * Starts at -1 with every bit set until the constructor's invalidateAll sets 0x2.
     */
    private long dirtyFlags = -1;

    public RequestFormBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Length 15 covers slots 0 to 14: the root, the toolbar binding, and the 13 registered
        // ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, BINDING_INCLUDES, VIEW_IDS);
        this.adView = (AdView) bindings[14];
        this.adZone = (LinearLayout) bindings[12];
        this.bannerContainer = (LinearLayout) bindings[13];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[11];
        this.requestButton = (Button) bindings[10];
        // Fields are assigned in name order, not slot order; each index must equal the number
        // given in VIEW_IDS, or the cast fails or picks up the wrong view.
        this.requestEmailEditText = (TextInputEditText) bindings[7];
        this.requestEmailTextInputLayout = (TextInputLayout) bindings[6];
        this.requestLayout = (LinearLayout) bindings[3];
        this.requestNameEditText = (TextInputEditText) bindings[5];
        this.requestNameTextInputLayout = (TextInputLayout) bindings[4];
        this.requestSongNameEditText = (TextInputEditText) bindings[9];
        this.requestSongNameTextInputLayout = (TextInputLayout) bindings[8];
        this.statusBar = (FrameLayout) bindings[2];
        this.toolbar = (AppBarToolbarBinding) bindings[1];
        // Makes this binding the toolbar's container so the toolbar's rebind requests are routed
        // here.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Swapping the flags out under the lock means an invalidateAll that runs afterward
            // leaves work for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar alone is enough to report true.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Set before requestRebind so the scheduled pass sees pending work; the toolbar is
            // invalidated in the same call.
            this.dirtyFlags = 0x2;
        }
        this.toolbar.invalidateAll();
        requestRebind();

    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The form layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
