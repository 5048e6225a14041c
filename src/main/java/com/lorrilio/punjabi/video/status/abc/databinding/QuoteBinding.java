/*
 * Binds a quote card that uses a plain ImageView as its like control, filling the fields of
 * QuoteBaseBinding. The public constructor runs mapBindings over 13 slots and hands the array to a
 * private constructor. That constructor casts each entry into the base constructor's parameter
 * order, clears the root card's tag, tags the root with this binding and requests a rebind.
 * executeBindings only resets the dirty flag, so quote text, watermark and the like, save, copy
 * and share actions are set by callers through the inherited fields.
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

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class QuoteBinding extends QuoteBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The map is created at its declaration, before the static block below fills it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.layout_quotes_parent_view, 1);
        sViewsWithIds.put(R.id.tv_quotes_text, 2);
        sViewsWithIds.put(R.id.tv_quotes_watermark, 3);
        sViewsWithIds.put(R.id.separator, 4);
        sViewsWithIds.put(R.id.ll_quote_like, 5);
        // iv_like_quote at slot 6 is an ImageView. The same slot holds btn_like_quotes in
        // QuoteLikeButtonBinding, which is why the two classes cast index 6 to different types.
        sViewsWithIds.put(R.id.iv_like_quote, 6);
        sViewsWithIds.put(R.id.tv_like_quote_text, 7);
        sViewsWithIds.put(R.id.ll_quote_save, 8);
        sViewsWithIds.put(R.id.iv_save_quote, 9);
        sViewsWithIds.put(R.id.tv_save_quote, 10);
        sViewsWithIds.put(R.id.ll_copy_quote, 11);
        sViewsWithIds.put(R.id.ll_quote_share, 12);
    }

    public QuoteBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings runs inside the this(...) argument because the views must exist before super
        // can be called. Length 13 is the root plus 12 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private QuoteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument, likeButton, is null because this layout maps no LikeButton. The
        // ImageView at index 6 goes to likeQuoteImage instead. The others follow the base order,
        // for example bindings[0] is cardView and bindings[2] is quoteText.
        super(bindingComponent, root, 0
                , null
                , (ImageView) bindings[6]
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
        // cardView is the root from slot 0, so clearing its tag removes the mapping marker before
        // setRootTag attaches this binding.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // The rebind only resets the flag and leaves every view unchanged.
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
        // No variables exist, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, since the base was given a local field count of 0.
        return false;
    }
}
