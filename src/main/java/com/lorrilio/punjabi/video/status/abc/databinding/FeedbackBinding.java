/*
 * Holds the views of a feedback form screen: a RelativeLayout root with an included toolbar, a
 * status bar frame, name, email and message fields, a submit button, a progress overlay and a
 * banner ad area. mapBindings fills an eleven-slot array, and slot 1 arrives as the toolbar's own
 * binding. That child is registered as contained. Each flag method also forwards to it, so
 * invalidating, checking or running this binding covers the toolbar too.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputEditText;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class FeedbackBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        String [] include0 = new String[] {"toolbar"};
        int [] include1 = new int[] {1};
        int[] include2 = new int[] {R.layout.toolbar};
        // Eleven bindings in all; setIncludes says that inside the view at slot 0, the root, the
        // include tagged "toolbar" fills slot 1 and is inflated from R.layout.toolbar.
        INCLUDES = new ViewDataBinding.IncludedLayouts(11);
        INCLUDES.setIncludes(0, include0, include1, include2);
        VIEWS_WITH_IDS = new SparseIntArray();
        // Id slots start at 2 because 0 is the root and 1 is the include.
        VIEWS_WITH_IDS.put(R.id.status_bar, 2);
        VIEWS_WITH_IDS.put(R.id.et_feedback_name, 3);
        VIEWS_WITH_IDS.put(R.id.et_feedback_email, 4);
        VIEWS_WITH_IDS.put(R.id.et_feedback_message, 5);
        VIEWS_WITH_IDS.put(R.id.btn_submit_feedback, 6);
        VIEWS_WITH_IDS.put(R.id.progress_app_feedback, 7);
        VIEWS_WITH_IDS.put(R.id.adZone, 8);
        VIEWS_WITH_IDS.put(R.id.banner_container, 9);
        VIEWS_WITH_IDS.put(R.id.adView_feedback, 10);
    }
    // pending rebind flags
    private long mDirtyFlags = -1L;
    // views
    public final AdView adViewFeedback;
    public final LinearLayout adZone;
    public final LinearLayout bannerContainer;
    public final Button submitButton;
    public final TextInputEditText emailField;
    public final TextInputEditText messageField;
    public final TextInputEditText nameField;
    private final RelativeLayout rootLayout;
    public final RelativeLayout progressBar;
    public final FrameLayout statusBarFrame;
    public final AppBarToolbarBinding toolbarBinding;

    public FeedbackBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, INCLUDES, VIEWS_WITH_IDS);
        this.adViewFeedback = (AdView) bindings[10];
        this.adZone = (LinearLayout) bindings[8];
        this.bannerContainer = (LinearLayout) bindings[9];
        this.submitButton = (Button) bindings[6];
        this.emailField = (TextInputEditText) bindings[4];
        this.messageField = (TextInputEditText) bindings[5];
        this.nameField = (TextInputEditText) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (RelativeLayout) bindings[7];
        this.statusBarFrame = (FrameLayout) bindings[2];
        this.toolbarBinding = (AppBarToolbarBinding) bindings[1];
        // Registers the toolbar binding as contained by this one, so its rebind requests go
        // through this binding.
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs the toolbar binding's pending work in the same pass.
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks its own flags first, then the toolbar's, so pending work in either makes this
        // true.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets its own flag to 0x2 and invalidates the toolbar before requesting the rebind,
            // so one pass refreshes both.
            mDirtyFlags = 0x2L;
        }
        toolbarBinding.invalidateAll();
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
