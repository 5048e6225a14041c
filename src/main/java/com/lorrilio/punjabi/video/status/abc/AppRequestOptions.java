package com.lorrilio.punjabi.video.status.abc;

import android.graphics.Bitmap;

import com.b.a.c.d.a.j;
import com.b.a.c.h;
import com.b.a.c.i;
import com.b.a.c.m;
import com.b.a.g.e;
import com.b.a.i_2;

// Request options whose calls return this type, so they can be chained.
public final class AppRequestOptions extends e implements Cloneable {

    /**
     * Each typed method casts what the base call returns, so it is valid only while that call
     * returns an AppRequestOptions.
     */
    public final AppRequestOptions cloneOptions() {
        return (AppRequestOptions) super.a();
    }

    public final AppRequestOptions dontAnimateOption() {
        return (AppRequestOptions) super.d();
    }

    public final AppRequestOptions dontTransformOption() {
        return (AppRequestOptions) super.e();
    }

    public final AppRequestOptions onlyFromCacheOption() {
        return (AppRequestOptions) super.f();
    }

    public final AppRequestOptions skipCacheOption() {
        return (AppRequestOptions) super.g();
    }

    public final AppRequestOptions dontCacheOption() {
        return (AppRequestOptions) super.h();
    }

    public final AppRequestOptions fitCenterOption() {
        return (AppRequestOptions) super.i();
    }

    public final AppRequestOptions centerCropOption() {
        return (AppRequestOptions) super.j();
    }

    /**
     * The base-typed overrides below route to the typed methods, so a chain started through type e
     * keeps its AppRequestOptions type.
     */
    @Override
    public e a() {
        // Goes to super.a(), not this.a(), so the override cannot recurse into itself.
        return this.cloneOptions();
    }

    @Override
    public e a(float sizeMultiplier) {
        return setSizeMultiplier(sizeMultiplier);
    }

    @Override
    public e a(int overrideSize) {
        return setOverrideSize(overrideSize);
    }

    @Override
    public e a(int overrideWidth, int overrideHeight) {
        return setOverrideDimensions(overrideWidth, overrideHeight);
    }

    @Override
    public e a(j strategy) {
        return setDownsample(strategy);
    }

    @Override
    public e a(i option, Object value) {
        return setOption(option, value);
    }

    @Override
    public e a(m transformation) {
        return setTransformation(transformation);
    }

    @Override
    public e a(e o) {
        return applyOptions(o);
    }

    @Override
    public e a(i_2 p) {
        return setPriority(p);
    }

    @Override
    public e a(boolean v) {
        return setUseAnimationPool(v);
    }

    @Override
    public e b(com.b.a.c.b.i diskCacheStrategy) {
        return setDiskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public e b(h h) {
        return setDecodeFormat(h);
    }

    @Override
    public e b(Class resourceClass) {
        return setResourceClass(resourceClass);
    }

    @Override
    public e b(boolean v) {
        return setOnlyRetrieveFromCache(v);
    }

    /**
     * clone() and a() return the same kind of copy, so either can be used to duplicate options.
     */
    @Override
    public Object clone() {
        return this.cloneOptions();
    }

    @Override
    public e d() {
        return this.dontAnimateOption();
    }

    @Override
    public e e() {
        return this.dontTransformOption();
    }

    @Override
    public e f() {
        return this.onlyFromCacheOption();
    }

    @Override
    public e g() {
        return this.skipCacheOption();
    }

    @Override
    public e h() {
        return this.dontCacheOption();
    }

    @Override
    public e i() {
        return this.fitCenterOption();
    }

    @Override
    public e j() {
        return this.centerCropOption();
    }


    public final AppRequestOptions setSizeMultiplier(float sizeMultiplier) {
        return (AppRequestOptions) super.a(sizeMultiplier);
    }

    public final AppRequestOptions setOverrideSize(int overrideSize) {
        return (AppRequestOptions) super.a(overrideSize);
    }

    public final AppRequestOptions setOverrideDimensions(int overrideWidth, int overrideHeight) {
        return (AppRequestOptions) super.a(overrideWidth, overrideHeight);
    }

    public final AppRequestOptions setDownsample(j strategy) {
        return (AppRequestOptions) super.a(strategy);
    }

    /**
     * The type parameter T ties the value's type to the option's, which the raw override above
     * cannot check.
     */
    public final <T> AppRequestOptions setOption(i<T> option, T value) {
        return (AppRequestOptions) super.a(option, value);
    }

    /**
     * Accepts only Bitmap transformations, while the raw override passes any m through unchecked.
     */
    public final AppRequestOptions setTransformation(m<Bitmap> transformation) {
        return (AppRequestOptions) super.a(transformation);
    }

    /**
     * Merges the given options into this one; GlideRequest and GlideRequests rely on it to convert
     * plain options.
     */
    public final AppRequestOptions applyOptions(e o) {
        return (AppRequestOptions) super.a(o);
    }

    public final AppRequestOptions setPriority(i_2 p) {
        return (AppRequestOptions) super.a(p);
    }

    public final AppRequestOptions setDiskCacheStrategy(com.b.a.c.b.i diskCacheStrategy) {
        return (AppRequestOptions) super.b(diskCacheStrategy);
    }

    public final AppRequestOptions setDecodeFormat(h h) {
        return (AppRequestOptions) super.b(h);
    }

    public final AppRequestOptions setResourceClass(Class<?> resourceClass) {
        return (AppRequestOptions) super.b(resourceClass);
    }

    public final AppRequestOptions setUseAnimationPool(boolean v) {
        return (AppRequestOptions) super.a(v);
    }

    public final AppRequestOptions setOnlyRetrieveFromCache(boolean v) {
        return (AppRequestOptions) super.b(v);
    }
}
