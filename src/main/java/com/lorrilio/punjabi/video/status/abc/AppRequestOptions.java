/*
 * Subclasses Glide's RequestOptions so that option calls hand back an AppRequestOptions instead of
 * the base type. Each base method overridden here forwards to a final typed method. That typed
 * method calls the same-named base method through super and casts the result, so control runs
 * override, then typed method, then base, and never loops back. No fields are added, and all
 * option state lives in the base class. Each cast relies on the base method returning this object
 * or a copy of it.
 */
package com.lorrilio.punjabi.video.status.abc;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;

// Request options whose calls return this type, so they can be chained.
public final class AppRequestOptions extends RequestOptions implements Cloneable {

    /**
     * The cast holds as long as the base clone keeps the runtime class, as Object.clone does, so
     * the copy is still an AppRequestOptions.
     */
    public final AppRequestOptions cloneOptions() {
        return (AppRequestOptions) super.clone();
    }

    /**
     * Applies the base optionalCenterCrop(). The optionalCenterCrop() override below routes here,
     * and because this calls super rather than this, the pair cannot recurse.
     */
    public final AppRequestOptions dontAnimateOption() {
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    /**
     * Applies the base optionalFitCenter(). It is reached from the optionalFitCenter() override.
     */
    public final AppRequestOptions dontTransformOption() {
        return (AppRequestOptions) super.optionalFitCenter();
    }

    /**
     * Applies the base fitCenter(). It is reached from the fitCenter() override and from
     * GlideRequest.noTransform().
     */
    public final AppRequestOptions onlyFromCacheOption() {
        return (AppRequestOptions) super.fitCenter();
    }

    /**
     * Applies the base optionalCenterInside(). It is reached from the optionalCenterInside()
     * override.
     */
    public final AppRequestOptions skipCacheOption() {
        return (AppRequestOptions) super.optionalCenterInside();
    }

    /**
     * Applies the base dontAnimate(). It is reached from the dontAnimate() override and from
     * GlideRequest.skipCache().
     */
    public final AppRequestOptions dontCacheOption() {
        return (AppRequestOptions) super.dontAnimate();
    }

    /**
     * Applies the base lock(). It is reached from the lock() override.
     */
    public final AppRequestOptions fitCenterOption() {
        return (AppRequestOptions) super.lock();
    }

    /**
     * Applies the base autoClone(). It is reached from the autoClone() override.
     */
    public final AppRequestOptions centerCropOption() {
        return (AppRequestOptions) super.autoClone();
    }

    /**
     * The base-typed overrides below route to the typed methods, so a chain started through type
     * RequestOptions keeps its AppRequestOptions type.
     */
    @Override
    public AppRequestOptions clone() {
        // Goes to super.clone(), not this.clone(), so the override cannot recurse into itself.
        return this.cloneOptions();
    }

    /**
     * The declared return type stays RequestOptions, but the object handed back is the
     * AppRequestOptions from the typed setter.
     */
    @Override
    public RequestOptions sizeMultiplier(float sizeMultiplier) {
        return setSizeMultiplier(sizeMultiplier);
    }

    /**
     * Forwards the int to the base placeholder(int) through setOverrideSize.
     */
    @Override
    public RequestOptions placeholder(int overrideSize) {
        return setOverrideSize(overrideSize);
    }

    @Override
    public RequestOptions override(int overrideWidth, int overrideHeight) {
        return setOverrideDimensions(overrideWidth, overrideHeight);
    }

    @Override
    public RequestOptions downsample(DownsampleStrategy strategy) {
        return setDownsample(strategy);
    }

    /**
     * The raw Option and Object arguments go into the generic setOption without a compile-time
     * check that the value matches the option's type.
     */
    @Override
    public RequestOptions set(Option option, Object value) {
        return setOption(option, value);
    }

    @Override
    public RequestOptions transform(Transformation transformation) {
        return setTransformation(transformation);
    }

    @Override
    public RequestOptions apply(RequestOptions o) {
        return applyOptions(o);
    }

    @Override
    public RequestOptions priority(Priority p) {
        return setPriority(p);
    }

    @Override
    public RequestOptions useAnimationPool(boolean v) {
        return setUseAnimationPool(v);
    }

    @Override
    public RequestOptions diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
        return setDiskCacheStrategy(diskCacheStrategy);
    }

    /**
     * Routes to setDecodeFormat, which applies the key through the base signature(h).
     */
    @Override
    public RequestOptions signature(Key h) {
        return setDecodeFormat(h);
    }

    /**
     * Routes to setResourceClass, which calls the base decode(resourceClass).
     */
    @Override
    public RequestOptions decode(Class resourceClass) {
        return setResourceClass(resourceClass);
    }

    /**
     * Routes to setOnlyRetrieveFromCache, which calls the base skipMemoryCache(v).
     */
    @Override
    public RequestOptions skipMemoryCache(boolean v) {
        return setOnlyRetrieveFromCache(v);
    }

    @Override
    public RequestOptions optionalCenterCrop() {
        return this.dontAnimateOption();
    }

    @Override
    public RequestOptions optionalFitCenter() {
        return this.dontTransformOption();
    }

    @Override
    public RequestOptions fitCenter() {
        return this.onlyFromCacheOption();
    }

    @Override
    public RequestOptions optionalCenterInside() {
        return this.skipCacheOption();
    }

    @Override
    public RequestOptions dontAnimate() {
        return this.dontCacheOption();
    }

    @Override
    public RequestOptions lock() {
        return this.fitCenterOption();
    }

    @Override
    public RequestOptions autoClone() {
        return this.centerCropOption();
    }


    public final AppRequestOptions setSizeMultiplier(float sizeMultiplier) {
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    public final AppRequestOptions setOverrideSize(int overrideSize) {
        return (AppRequestOptions) super.placeholder(overrideSize);
    }

    public final AppRequestOptions setOverrideDimensions(int overrideWidth, int overrideHeight) {
        return (AppRequestOptions) super.override(overrideWidth, overrideHeight);
    }

    public final AppRequestOptions setDownsample(DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }

    /**
     * The type parameter T ties the value to the option's type for callers that use this method
     * directly.
     */
    public final <T> AppRequestOptions setOption(Option<T> option, T value) {
        return (AppRequestOptions) super.set(option, value);
    }

    /**
     * Accepts only Bitmap transformations, while the raw override passes any Transformation through
     * unchecked.
     */
    public final AppRequestOptions setTransformation(Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }

    /**
     * Merges the given options into this object through the base apply(o).
     */
    public final AppRequestOptions applyOptions(RequestOptions o) {
        return (AppRequestOptions) super.apply(o);
    }

    public final AppRequestOptions setPriority(Priority p) {
        return (AppRequestOptions) super.priority(p);
    }

    public final AppRequestOptions setDiskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
        return (AppRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    public final AppRequestOptions setDecodeFormat(Key h) {
        return (AppRequestOptions) super.signature(h);
    }

    public final AppRequestOptions setResourceClass(Class<?> resourceClass) {
        return (AppRequestOptions) super.decode(resourceClass);
    }

    public final AppRequestOptions setUseAnimationPool(boolean v) {
        return (AppRequestOptions) super.useAnimationPool(v);
    }

    /**
     * It reaches the base skipMemoryCache(v), so true makes a load bypass Glide's memory cache.
     */
    public final AppRequestOptions setOnlyRetrieveFromCache(boolean v) {
        return (AppRequestOptions) super.skipMemoryCache(v);
    }
}
