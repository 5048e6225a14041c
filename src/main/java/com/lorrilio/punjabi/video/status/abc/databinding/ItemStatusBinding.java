package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.like.LikeButton;

/**
 * Base holding the item views; a subclass finds the views and passes them in. The fields are final
 * and set only once, here.
 */
public abstract class ItemStatusBinding extends ViewDataBinding {
    public final CardView cardView;
    public final LinearLayout actionsLayout;
    public final ImageView downloadIcon;
    public final ImageView favoriteIcon;
    public final LikeButton likeButton;
    public final ProgressBar loadMoreProgress;
    public final ProgressBar loadingProgress;
    public final ProgressBar refreshProgress;
    public final ImageView shareIcon;
    public final ImageView thumbnailImage;
    public final TextView titleText;
    public final ProgressBar uploadProgress;
    
    /**
     * Arguments bind by position, not by declaration order. The four ImageViews and four
     * ProgressBars share a type, so passing two of them in swapped order compiles but wires the
     * wrong views.
     */
    protected ItemStatusBinding(final DataBindingComponent bindingComponent, final View root, final int localFieldCount, final LikeButton likeButton, final CardView cardView, final ImageView thumbnailImage, final ImageView shareIcon, final ImageView favoriteIcon, final ImageView downloadIcon, final LinearLayout actionsLayout, final ProgressBar loadingProgress, final ProgressBar refreshProgress, final ProgressBar loadMoreProgress, final ProgressBar uploadProgress, final TextView titleText) {
        // localFieldCount is passed through unchanged and sets how many observable fields the base
        // class tracks.
        super(bindingComponent, root, localFieldCount);
        this.likeButton = likeButton;
        this.cardView = cardView;
        this.thumbnailImage = thumbnailImage;
        this.shareIcon = shareIcon;
        this.favoriteIcon = favoriteIcon;
        this.downloadIcon = downloadIcon;
        this.actionsLayout = actionsLayout;
        this.loadingProgress = loadingProgress;
        this.refreshProgress = refreshProgress;
        this.loadMoreProgress = loadMoreProgress;
        this.uploadProgress = uploadProgress;
        this.titleText = titleText;
    }
}
