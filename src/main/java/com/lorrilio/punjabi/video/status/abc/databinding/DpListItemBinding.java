/*
 * Holds the views of one picture-grid cell: a CardView root, a SquareLayout from the app's utils
 * package, and the picture inside it. mapBindings fills a three-slot array from the root and two
 * ids. The constructor casts each slot into a public final field. No variables are bound, so the
 * flag methods only mark a pending pass.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.lorrilio.punjabi.video.status.abc.utils.SquareLayout;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class DpListItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * layout_dp_list maps to slot 1 and becomes squareLayout; iv_dp_list at slot 2 becomes
     * listImage.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.layout_dp_list, 1);
        VIEWS_WITH_IDS.put(R.id.iv_dp_list, 2);
    }
    // pending rebind flags
    private long mDirtyFlags = -1L;
    // views
    public final CardView rootCard;
    public final ImageView listImage;
    public final SquareLayout squareLayout;

    public DpListItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS);
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        this.listImage = (ImageView) bindings[2];
        this.squareLayout = (SquareLayout) bindings[1];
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
