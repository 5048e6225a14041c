/*
 * Exposes the views of a yes/no delete dialog: a message text and two text views used as buttons.
 * They are found once in the constructor. The layout has no variables, so rebinding only clears
 * the dirty flag.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class DeleteDialogBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts BINDING_INCLUDES;
    private static final SparseIntArray VIEW_IDS;
    public final TextView noButton;
    public final TextView yesButton;
    public final TextView messageText;
    private final FrameLayout rootLayout;
    private long dirtyFlags;

    static {
        BINDING_INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        // The message takes slot 1, "no" slot 2 and "yes" slot 3. With the root at 0, the array
        // needs 4 entries.
        VIEW_IDS.put(R.id.tv_create_back_text, 1);
        VIEW_IDS.put(R.id.btn_delete_no, 2);
        VIEW_IDS.put(R.id.btn_delete_yes, 3);
    }

    public DeleteDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Every bit is set until invalidateAll reduces it to 1.
        this.dirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 4, BINDING_INCLUDES, VIEW_IDS);
        this.noButton = (TextView) bindings[2];
        this.yesButton = (TextView) bindings[3];
        this.rootLayout = (FrameLayout) bindings[0];
        // The root's mapping tag is no longer needed once the root is stored.
        this.rootLayout.setTag(null);
        this.messageText = (TextView) bindings[1];
        setRootTag(root);
        // Queues the first pass. It runs later and only resets the flag.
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
            // True between invalidateAll and the next executeBindings.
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
        // There are no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
