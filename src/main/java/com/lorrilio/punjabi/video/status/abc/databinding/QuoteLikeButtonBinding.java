/*
 * Binds a quote card whose like control is a LikeButton, filling the fields of QuoteBaseBinding.
 * mapBindings fills 13 slots in the public constructor. The private constructor forwards them to
 * the base in its parameter order, then clears the root tag, tags the root with this binding and
 * requests a rebind. The id map matches QuoteBinding except at slot 6, so the argument lists
 * differ only in the like control. A rebind only clears the dirty flag, and callers drive the
 * views through the inherited fields.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrilio.punjabi.video.status.abc.utils.SquareLayout;
import com.like.LikeButton;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class QuoteLikeButtonBinding extends QuoteBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The map exists before the static block runs, because static initializers run in textual
     * order.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.layout_quotes_parent_view, 1);
        sViewsWithIds.put(R.id.tv_quotes_text, 2);
        sViewsWithIds.put(R.id.tv_quotes_watermark, 3);
        sViewsWithIds.put(R.id.separator, 4);
        sViewsWithIds.put(R.id.ll_quote_like, 5);
        // Slot 6 is the LikeButton here, where QuoteBinding maps an ImageView. The constructor's
        // first two arguments depend on this.
        sViewsWithIds.put(R.id.btn_like_quotes, 6);
        sViewsWithIds.put(R.id.tv_like_quote_text, 7);
        sViewsWithIds.put(R.id.ll_quote_save, 8);
        sViewsWithIds.put(R.id.iv_save_quote, 9);
        sViewsWithIds.put(R.id.tv_save_quote, 10);
        sViewsWithIds.put(R.id.ll_copy_quote, 11);
        sViewsWithIds.put(R.id.ll_quote_share, 12);
    }

    public QuoteLikeButtonBinding(DataBindingComponent bindingComponent, View root) {
        // The array has to be built before super, so it is created in the this(...) argument.
        // Length 13 is the root at 0 plus 12 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private QuoteLikeButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The LikeButton at index 6 fills the first position and likeQuoteImage gets null. Any
        // caller that reads likeQuoteImage from this binding gets null. The remaining indices
        // match QuoteBinding, for example bindings[9] is saveQuoteImage.
        super(bindingComponent, root, 0
                , (LikeButton) bindings[6]
                , null
                , (ImageView) bindings[9]
                , (SquareLayout) bindings[1]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[12]
                , (CardView) bindings[0]
                , (View) bindings[4]
                , (TextView) bindings[7]
                , (AppCompatTextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[10]
        );
        // Clears the mapping tag on the root card, slot 0, then records this binding on the root.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing the flag is all executeBindings does, after which hasPendingBindings
            // returns false.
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is nothing to observe, so this always returns false.
        return false;
    }
}
