/*
 * Binds a video upload form. It has four labelled text inputs (name, email, title, language), a
 * category spinner with a loading overlay and an error text, a card for picking a video with its
 * name and error texts, an upload card, an ad banner area, and an included toolbar held as its own
 * AppBarToolbarBinding. The toolbar is a child binding. invalidateAll invalidates it,
 * executeBindings runs its pending pass, and hasPendingBindings reports it as well. No variables
 * are bound, so each pass only clears dirty flags.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class UploadVideoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts BINDING_INCLUDES;
    private static final SparseIntArray VIEW_IDS;
    public final AdView adView;
    public final LinearLayout adZone;
    public final LinearLayout bannerContainer;
    public final CardView pickVideoCard;
    public final CardView uploadFileCard;
    public final TextInputEditText emailEdit;
    public final TextInputEditText languageEdit;
    public final TextInputEditText nameEdit;
    public final TextInputEditText titleEdit;
    public final LinearLayout pickVideoTextLayout;
    public final FrameLayout categoryProgressLayout;
    public final Spinner categorySpinner;
    public final FrameLayout statusBar;
    public final TextInputLayout emailLayout;
    public final TextInputLayout languageLayout;
    public final TextInputLayout nameLayout;
    public final TextInputLayout titleLayout;
    public final AppBarToolbarBinding toolbar;
    public final TextView pickedVideoName;
    public final TextView categoryError;
    public final TextView videoError;
    private final LinearLayout toolbarContainer;
    private long dirtyFlags;

    static {
        // There are 22 slots: the root at 0, the included toolbar at 1, and the mapped ids at 2 to
        // 21.
        BINDING_INCLUDES = new ViewDataBinding.IncludedLayouts(22);
        // The include named toolbar sits directly in the root (slot 0). Its binding lands at slot
        // 1, which the constructor casts to AppBarToolbarBinding.
        BINDING_INCLUDES.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.status_bar, 2);
        // Each input is a TextInputLayout followed by its edit text: name 3 and 4, email 5 and 6,
        // title 7 and 8, language 9 and 10.
        VIEW_IDS.put(R.id.ti_video_name, 3);
        VIEW_IDS.put(R.id.et_video_name, 4);
        VIEW_IDS.put(R.id.ti_video_email, 5);
        VIEW_IDS.put(R.id.et_video_email, 6);
        VIEW_IDS.put(R.id.ti_video_title, 7);
        VIEW_IDS.put(R.id.et_video_title, 8);
        VIEW_IDS.put(R.id.ti_video_language, 9);
        VIEW_IDS.put(R.id.et_video_language, 10);
        VIEW_IDS.put(R.id.sp_video_category, 11);
        VIEW_IDS.put(R.id.tv_video_category_error, 12);
        VIEW_IDS.put(R.id.cv_pick_video, 13);
        VIEW_IDS.put(R.id.layout_pick_video_text, 14);
        VIEW_IDS.put(R.id.tv_picked_video_name, 15);
        VIEW_IDS.put(R.id.tv_video_error, 16);
        VIEW_IDS.put(R.id.cv_upload_file_server, 17);
        VIEW_IDS.put(R.id.layout_video_cat_progress, 18);
        VIEW_IDS.put(R.id.adZone, 19);
        VIEW_IDS.put(R.id.banner_container, 20);
        VIEW_IDS.put(R.id.adView, 21);
    }

    public UploadVideoBinding(DataBindingComponent bindingComponent, View root) {
        // One local field slot is reserved, so the invalidate-all flag is the next bit, value 2.
        super(bindingComponent, root, 1);
        // All bits are set until invalidateAll stores 2.
        this.dirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 22, BINDING_INCLUDES, VIEW_IDS);
        this.adView = (AdView) bindings[21];
        this.adZone = (LinearLayout) bindings[19];
        this.bannerContainer = (LinearLayout) bindings[20];
        this.pickVideoCard = (CardView) bindings[13];
        this.uploadFileCard = (CardView) bindings[17];
        this.emailEdit = (TextInputEditText) bindings[6];
        this.languageEdit = (TextInputEditText) bindings[10];
        this.nameEdit = (TextInputEditText) bindings[4];
        this.titleEdit = (TextInputEditText) bindings[8];
        this.pickVideoTextLayout = (LinearLayout) bindings[14];
        this.categoryProgressLayout = (FrameLayout) bindings[18];
        // Slot 0 is the root itself. Its mapping tag is cleared once it is stored.
        this.toolbarContainer = (LinearLayout) bindings[0];
        this.toolbarContainer.setTag(null);
        this.categorySpinner = (Spinner) bindings[11];
        this.statusBar = (FrameLayout) bindings[2];
        this.emailLayout = (TextInputLayout) bindings[5];
        this.languageLayout = (TextInputLayout) bindings[9];
        this.nameLayout = (TextInputLayout) bindings[3];
        this.titleLayout = (TextInputLayout) bindings[7];
        // Slot 1 holds a binding object, not a view, because it was registered through
        // setIncludes.
        this.toolbar = (AppBarToolbarBinding) bindings[1];
        // Makes this binding the toolbar's container, so the toolbar's rebind requests go through
        // this parent.
        setContainedBinding(this.toolbar);
        this.pickedVideoName = (TextView) bindings[15];
        this.categoryError = (TextView) bindings[12];
        this.videoError = (TextView) bindings[16];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Runs the toolbar's queued pass after this one. Its requests are routed here, so it would
        // otherwise stay pending.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding is clean. The form is still pending while the toolbar is
        // dirty.
        return this.toolbar.hasPendingBindings();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is the bit above the single reserved local field.
            this.dirtyFlags = 2L;
        }
        // Invalidates the toolbar first, so the one scheduled pass covers both.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
