/*
 * Gives a category card's root CardView, its circular image and its name text to callers as final
 * fields, found once by mapBindings when the binding is built. The constructor maps the three
 * views, tags the root with this binding and asks for a rebind. executeBindings only clears the
 * dirty flag, so this class never sets view content; callers fill the views through the public
 * fields. The dirty flag is the only mutable state, and every read or write of it holds the
 * instance lock.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class CategoryItemBinding extends ViewDataBinding {

    public final CardView cardView;
    public final CircleImageView categoryImage;
    public final TextView categoryName;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings already reports true before the
     * constructor's invalidateAll replaces it with 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id is mapped to its slot in the bindings array; slot 0 is kept for the root card.
        sViewsWithIds.put(R.id.category_imageview, 1);
        sViewsWithIds.put(R.id.category_name_text_view, 2);
    }

    public CategoryItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The length 3 covers slot 0 for the root plus slots 1 and 2 from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[0];
        // Clears the tag that mapBindings used to place the root at slot 0. setRootTag then lets
        // the binding be found from the view.
        this.cardView.setTag(null);
        this.categoryImage = (CircleImageView) bindings[1];
        this.categoryName = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long j = this.mDirtyFlags;
            // Resetting to 0 is all a rebind does, so hasPendingBindings turns false once the
            // scheduled executeBindings has run.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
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
