/*
 * Holds direct references to the views of an upload-progress layout. The constructor maps the
 * inflated tree once into an array indexed through sViewsWithIds, casts each slot to its view
 * field, attaches itself to the root and marks everything dirty. The binding has no variables or
 * observed fields, so setVariable and onFieldChange always return false. executeBindings only
 * reads and clears the dirty flags and never touches a view, so callers work through the public
 * view fields directly.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class UploadVideoBinding2 extends ViewDataBinding {
    public UploadVideoBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Slot 0 is the root layout and slots 1 to 3 come from the id table. The 4 is the slot
        // count, so a new id needs both a table entry and a larger count.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.llCancelUpload = (LinearLayout) bindings[3];
        this.rlRoot = (RelativeLayout) bindings[0];
        // Clears the tag the layout put on the root view before setRootTag attaches this binding
        // to it.
        this.rlRoot.setTag(null);
        this.progressUpload = (ProgressBar) bindings[2];
        this.tvUploadVideoName = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Read and reset happen under the same lock that invalidateAll uses, so no
            // invalidation lands between them.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = -1;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_upload_video_name, 1);
        sViewsWithIds.put(R.id.progress_upload_video, 2);
        sViewsWithIds.put(R.id.ll_cancel_upload, 3);
    }
    // views
    public final LinearLayout llCancelUpload;
    private final RelativeLayout rlRoot;
    public final ProgressBar progressUpload;
    public final TextView tvUploadVideoName;

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
