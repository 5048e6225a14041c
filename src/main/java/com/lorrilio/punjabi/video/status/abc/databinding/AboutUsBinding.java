/*
 * Binds a LinearLayout-rooted layout to typed fields, including a nested binding for an included
 * toolbar layout. The constructor resolves all views in one mapBindings pass and then marks
 * everything dirty. executeBindings clears the lock-guarded mDirtyFlags and forwards to the
 * toolbar, while hasPendingBindings reports work pending in either.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class AboutUsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    public final ProgressBar progressAboutUs;
    public final FrameLayout statusBar;
    public final AppBarToolbarBinding toolbar;
    public final WebView wvAbout;
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        // Slot 0, the root, contains an include named toolbar whose binding lands in slot 1 and is
        // built from R.layout.toolbar.
        includedLayouts.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a fixed slot in the array mapBindings returns: R.id.wv_about maps to 3,
        // so os[3] is the WebView.
        sViewsWithIds.put(R.id.status_bar, 2);
        sViewsWithIds.put(R.id.wv_about, 3);
        sViewsWithIds.put(R.id.progress_about_us, 4);
    }

    public AboutUsBinding(DataBindingComponent bindingComponent,View root) {
        // The 1 sizes the base class's table of local field listeners.
        super(bindingComponent, root, 1);
        Object[] os = mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds);
        this.rootLayout = (LinearLayout) os[0];
        this.rootLayout.setTag(null);
        this.progressAboutUs = (ProgressBar) os[4];
        this.statusBar = (FrameLayout) os[2];
        this.toolbar = (AppBarToolbarBinding) os[1];
        // Makes this binding the toolbar binding's container, so the toolbar's rebind requests are
        // routed through this binding.
        setContainedBinding(this.toolbar);
        this.wvAbout = (WebView) os[3];
        setRootTag(root);
        // Must come after toolbar is assigned, since invalidateAll calls toolbar.invalidateAll and
        // would throw on null.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.toolbar.hasPendingBindings() ? true : false;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.toolbar.invalidateAll();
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
