/*
 * Gives typed access to the two views of an ad layout: a RelativeLayout root and the AdView inside
 * it. mapBindings walks the view tree once into an array whose slots follow VIEWS_WITH_IDS. The
 * constructor then casts slot 0 and slot 1 into final fields. With no variables to bind, the flag
 * methods only track whether a rebind is pending.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class AdViewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.adView, 1);
    }
    // pending rebind flags
    private long mDirtyFlags = -1L;
    // views
    public final AdView adView;
    public final RelativeLayout rootLayout;

    public AdViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 2 covers the root at slot 0 and adView at slot 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, AdViewBinding.INCLUDES, VIEWS_WITH_IDS);
        this.adView = (AdView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags under the lock is the whole pass, so afterwards
        // hasPendingBindings returns false.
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
