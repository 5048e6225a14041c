/*
 * Holds the 14 view references of a quote card as final fields shared by QuoteBinding and
 * QuoteLikeButtonBinding. Each subclass finds the views with mapBindings and passes them in
 * through the protected constructor, in its fixed parameter order. The class itself only stores
 * these references and passes the local field count on to ViewDataBinding.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrilio.punjabi.video.status.abc.utils.SquareLayout;
import com.like.LikeButton;

/**
 * Abstract, so it is only built through a subclass. Each subclass supplies its own id map, dirty
 * flag and binding methods.
 */
public abstract class QuoteBaseBinding extends ViewDataBinding {

    /**
     * likeButton and likeQuoteImage are filled in turn: QuoteBinding passes null for likeButton,
     * and QuoteLikeButtonBinding passes null for likeQuoteImage. Code that reads either field has
     * to handle null.
     */
    public final LikeButton likeButton;
    public final ImageView likeQuoteImage;
    public final ImageView saveQuoteImage;
    public final SquareLayout parentView;
    public final LinearLayout copyLayout;
    public final LinearLayout likeLayout;
    public final LinearLayout saveLayout;
    public final LinearLayout shareLayout;
    public final CardView cardView;
    public final View separator;
    public final TextView likeText;
    public final AppCompatTextView quoteText;
    public final TextView watermarkText;
    public final TextView saveText;

    /**
     * Parameters are assigned to the fields of the same name without checks, so a wrong argument
     * order in a subclass would store the wrong views.
     */
    protected QuoteBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LikeButton likeButton, ImageView likeQuoteImage, ImageView saveQuoteImage, SquareLayout parentView, LinearLayout copyLayout, LinearLayout likeLayout, LinearLayout saveLayout, LinearLayout shareLayout, CardView cardView, View separator, TextView likeText, AppCompatTextView quoteText, TextView watermarkText, TextView saveText) {
        // localFieldCount goes straight to ViewDataBinding; both subclasses pass 0 because they
        // observe no fields.
        super(bindingComponent, root, localFieldCount);
        this.likeButton = likeButton;
        this.likeQuoteImage = likeQuoteImage;
        this.saveQuoteImage = saveQuoteImage;
        this.parentView = parentView;
        this.copyLayout = copyLayout;
        this.likeLayout = likeLayout;
        this.saveLayout = saveLayout;
        this.shareLayout = shareLayout;
        this.cardView = cardView;
        this.separator = separator;
        this.likeText = likeText;
        this.quoteText = quoteText;
        this.watermarkText = watermarkText;
        this.saveText = saveText;
    }
}
