/*
 * Gives typed access to one row of a download list: the video name, a progress bar and a cancel
 * area. The views are resolved once when the binding is built. No variables exist, so rebinds only
 * set and clear the dirty flag.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class DownloadItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts BINDING_INCLUDES;
    private static final SparseIntArray VIEW_IDS;
    public final LinearLayout cancelLayout;
    public final ProgressBar downloadProgress;
    public final TextView nameText;
    private final RelativeLayout rootLayout;
    private long dirtyFlags;

    static {
        BINDING_INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        // Name, progress and cancel take slots 1 to 3 and the root takes slot 0, hence the size 4
        // passed to mapBindings.
        VIEW_IDS.put(R.id.tv_download_video_name, 1);
        VIEW_IDS.put(R.id.progress_download_video, 2);
        VIEW_IDS.put(R.id.ll_cancel_download, 3);
    }

    public DownloadItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Starts with all bits set. invalidateAll narrows it to 1.
        this.dirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 4, BINDING_INCLUDES, VIEW_IDS);
        // Each cast must match the view type in the layout. A mismatch throws ClassCastException
        // when the binding is constructed.
        this.cancelLayout = (LinearLayout) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the mapping tag left on the root.
        this.rootLayout.setTag(null);
        this.downloadProgress = (ProgressBar) bindings[2];
        this.nameText = (TextView) bindings[1];
        setRootTag(root);
        // Schedules the first binding pass rather than running it now.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero means a rebind is still queued.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Refuses every variable id, so this returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
