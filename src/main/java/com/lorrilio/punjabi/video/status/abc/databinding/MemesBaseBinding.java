/*
 * Holds the typed view references of a memes list row so that code can work with either memes item
 * layout through this one type. A subclass passes its inflated views to the constructor, which
 * stores each one in a final field. The fields cover an AdMob AdView and native ad containers, the
 * thumbnail, the like, download and share areas with their progress bars, and the status and like
 * texts. Because every field is final and public, a binding's views are fixed once it is built,
 * and callers read them directly.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.like.LikeButton;

/**
 * Fields shared by both memes item layouts. Each subclass passes null for whichever of likeButton
 * or likeIcon its layout lacks, so callers must check those two for null.
 */
public abstract class MemesBaseBinding extends ViewDataBinding {

    /**
     * An AdMob view, since this AdView is imported from the play-services ads package.
     */
    public final AdView adView;
    /**
     * Kept separate from nativeAdContainer; the two are distinct constructor parameters, so each
     * can refer to a different view.
     */
    public final LinearLayout nativeAdLayout;
    public final LikeButton likeButton;
    public final ImageView downloadIcon;
    public final ImageView likeIcon;
    public final ImageView thumbnail;
    public final LinearLayout likeArea;
    public final LinearLayout downloadArea;
    public final LinearLayout rootLayout;
    /** The same root view as rootLayout. */
    public final LinearLayout contentView;
    public final LinearLayout downloadButton;
    public final LinearLayout shareButton;
    public final LinearLayout shareArea;
    public final LinearLayout nativeAdContainer;
    public final ProgressBar downloadProgress;
    public final ProgressBar loader;
    public final ProgressBar shareProgress;
    public final TextView downloadStatusText;
    public final TextView likeText;

    /**
     * Parameters are assigned in order and subclasses pass views by position. Reordering
     * parameters of the same type would silently swap views.
     */
    protected MemesBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, AdView adView, LinearLayout nativeAdLayout, LikeButton likeButton, ImageView downloadIcon, ImageView likeIcon, ImageView thumbnail, LinearLayout likeArea, LinearLayout downloadArea, LinearLayout rootLayout, LinearLayout downloadButton, LinearLayout shareButton, LinearLayout shareArea, LinearLayout nativeAdContainer, ProgressBar downloadProgress, ProgressBar loader, ProgressBar shareProgress, TextView downloadStatusText, TextView likeText) {
        // ViewDataBinding takes the root view and the number of observable local fields, which
        // each subclass supplies for its own layout.
        super(bindingComponent, root, localFieldCount);
        this.adView = adView;
        this.nativeAdLayout = nativeAdLayout;
        // Stored exactly as passed, so a null from a subclass stays null in this field.
        this.likeButton = likeButton;
        this.downloadIcon = downloadIcon;
        this.likeIcon = likeIcon;
        this.thumbnail = thumbnail;
        this.likeArea = likeArea;
        this.downloadArea = downloadArea;
        this.rootLayout = rootLayout;
        this.contentView = rootLayout;
        this.downloadButton = downloadButton;
        this.shareButton = shareButton;
        this.shareArea = shareArea;
        this.nativeAdContainer = nativeAdContainer;
        this.downloadProgress = downloadProgress;
        this.loader = loader;
        this.shareProgress = shareProgress;
        this.downloadStatusText = downloadStatusText;
        this.likeText = likeText;
    }
}
