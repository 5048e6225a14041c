/*
 * Binds a no-internet screen holding a message, a retry card with its text, an "or" text, and a
 * quit card with its text. All views are found in one scan in the constructor. Unlike the other
 * simple bindings here, the root RelativeLayout is public. No variables are declared, so the
 * rebind cycle only clears the dirty flag.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class NoInternetBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts BINDING_INCLUDES;
    private static final SparseIntArray VIEW_IDS;
    public final CardView quitCard;
    public final CardView tryAgainCard;
    public final RelativeLayout rootLayout;
    public final TextView noInternetText;
    public final TextView orText;
    public final TextView quitText;
    public final TextView tryAgainText;
    private long dirtyFlags;

    static {
        BINDING_INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        // Six ids take slots 1 to 6. The root takes 0, so mapBindings is given 7.
        VIEW_IDS.put(R.id.tv_no_internet, 1);
        VIEW_IDS.put(R.id.cv_try_again, 2);
        VIEW_IDS.put(R.id.tv_try_agian, 3);
        VIEW_IDS.put(R.id.tv_or_text, 4);
        VIEW_IDS.put(R.id.cv_quit_app, 5);
        VIEW_IDS.put(R.id.tv_quit_app, 6);
    }

    public NoInternetBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // All bits are set until invalidateAll stores 1.
        this.dirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 7, BINDING_INCLUDES, VIEW_IDS);
        // Cards and texts come from separate slots. The quit card is slot 5 and its text is slot
        // 6.
        this.quitCard = (CardView) bindings[5];
        this.tryAgainCard = (CardView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root stays public but loses its mapping tag once it is stored.
        this.rootLayout.setTag(null);
        this.noInternetText = (TextView) bindings[1];
        this.orText = (TextView) bindings[4];
        this.quitText = (TextView) bindings[6];
        this.tryAgainText = (TextView) bindings[3];
        setRootTag(root);
        // Queues a first pass that only resets dirtyFlags to zero.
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
            // Stays true from invalidateAll until executeBindings clears the flag.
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
        // No variables exist, so this is false for any id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
