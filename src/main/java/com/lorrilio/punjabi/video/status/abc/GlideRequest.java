/*
 * Extends Glide's RequestBuilder so that builder calls return GlideRequest and option calls store
 * an AppRequestOptions. Each of the six option methods takes the mutable options and turns them
 * into an AppRequestOptions if needed. It then applies one typed setter, writes the result back to
 * the inherited requestOptions field and returns this. The base overrides forward to typed methods
 * that call super and cast. GlideRequests.as creates instances through the package-private
 * constructor.
 */
package com.lorrilio.punjabi.video.status.abc;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public class GlideRequest < TranscodeType > extends RequestBuilder < TranscodeType > implements Cloneable {


    /**
     * Passes all four arguments to RequestBuilder unchanged. GlideRequests.as supplies itself as
     * the manager, along with its glide and context.
     */
    GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> iRequestBuilderClass, Context context) {
        super(glide, requestManager, iRequestBuilderClass, context);
    }


    /**
     * When getMutableOptions() already returns AppRequestOptions it is changed in place; otherwise
     * requestOptions is copied into a new AppRequestOptions so the typed setter is available.
     * Either way the result is written back to requestOptions, and this is returned for chaining.
     */
    public GlideRequest<TranscodeType> placeholder(int resourceId) {
        this.requestOptions = (this.getMutableOptions() instanceof AppRequestOptions
                ? (AppRequestOptions) this.getMutableOptions()
                : new AppRequestOptions().applyOptions(this.requestOptions)).setOverrideSize(resourceId);
        return this;
    }

    /**
     * Follows the same upgrade-and-write-back steps as placeholder. The strategy is stored through
     * the base diskCacheStrategy.
     */
    public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        this.requestOptions = (this.getMutableOptions() instanceof AppRequestOptions
                ? (AppRequestOptions) this.getMutableOptions()
                : new AppRequestOptions().applyOptions(this.requestOptions)).setDiskCacheStrategy(strategy);
        return this;
    }

    /**
     * Follows the same steps as placeholder, but goes through setTransformation, so at compile
     * time only Bitmap transformations are accepted.
     */
    public GlideRequest<TranscodeType> transform(Transformation<Bitmap> transformation) {
        this.requestOptions = (this.getMutableOptions() instanceof AppRequestOptions
                ? (AppRequestOptions) this.getMutableOptions()
                : new AppRequestOptions().applyOptions(this.requestOptions)).setTransformation(transformation);
        return this;
    }

    /**
     * Follows the same steps as placeholder. setOnlyRetrieveFromCache reaches the base
     * skipMemoryCache(v), so passing true skips Glide's memory cache for this load.
     */
    public GlideRequest<TranscodeType> dontAnimate(boolean v) {
        this.requestOptions = (this.getMutableOptions() instanceof AppRequestOptions
                ? (AppRequestOptions) this.getMutableOptions()
                : new AppRequestOptions().applyOptions(this.requestOptions)).setOnlyRetrieveFromCache(v);
        return this;
    }

    /**
     * Follows the same steps as placeholder. onlyFromCacheOption applies the base fitCenter()
     * scaling.
     */
    public GlideRequest<TranscodeType> noTransform() {
        this.requestOptions = (this.getMutableOptions() instanceof AppRequestOptions
                ? (AppRequestOptions) this.getMutableOptions()
                : new AppRequestOptions().applyOptions(this.requestOptions)).onlyFromCacheOption();
        return this;
    }

    /**
     * Follows the same steps as placeholder. dontCacheOption applies the base dontAnimate(), which
     * turns off the transition animation when the image is shown.
     */
    public GlideRequest<TranscodeType> skipCache() {
        this.requestOptions = (this.getMutableOptions() instanceof AppRequestOptions
                ? (AppRequestOptions) this.getMutableOptions()
                : new AppRequestOptions().applyOptions(this.requestOptions)).dontCacheOption();
        return this;
    }

    /**
     * These overrides send base calls to the typed methods, so chains made through type RequestBuilder still
     * return GlideRequest.
     */
    @Override
    public GlideRequest<TranscodeType> clone() {
        return cloneRequest();
    }

    @Override
    public RequestBuilder < TranscodeType > thumbnail(float sizeMultiplier) {
        // Routes to sizeMultiplier, which calls the base thumbnail(float). For example, 0.1f also
        // loads a thumbnail at a tenth of the target size.
        return sizeMultiplier(sizeMultiplier);
    }

    @Override
    public RequestBuilder < TranscodeType > load(Uri uri) {
        return loadUri(uri);
    }

    @Override
    public RequestBuilder < TranscodeType > apply(RequestOptions requestOptions) {
        return applyOptions(requestOptions);
    }

    @Override
    public RequestBuilder < TranscodeType > load(Object object) {
        return loadModel(object);
    }

    @Override
    public RequestBuilder < TranscodeType > load(String string) {
        return loadString(string);
    }

    public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    public GlideRequest<TranscodeType> loadUri(Uri uri) {
        return (GlideRequest<TranscodeType>) super.load(uri);
    }

    /**
     * Overridden only to narrow the return type. The base method records the listener.
     */
    @Override
    public GlideRequest<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.listener(requestListener);
    }

    public GlideRequest<TranscodeType> applyOptions(RequestOptions requestOptions) {
        // This cast and the ones in the typed methods below rely on the base builder methods
        // returning this builder.
        return (GlideRequest<TranscodeType>) super.apply(requestOptions);
    }

    public GlideRequest<TranscodeType> loadModel(Object object) {
        return (GlideRequest<TranscodeType>) super.load(object);
    }

    public GlideRequest<TranscodeType> loadString(String string) {
        return (GlideRequest<TranscodeType>) super.load(string);
    }


    /**
     * Backs clone(), so every copy is a GlideRequest.
     */
    public GlideRequest<TranscodeType> cloneRequest() {
        // super.clone() keeps the runtime class, so the copy is a GlideRequest and the cast holds.
        return (GlideRequest<TranscodeType>) super.clone();
    }

}
