package com.lorrilio.punjabi.video.status.abc;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.b.a.c.b.i;
import com.b.a.c.m;
import com.b.a.e_2;
import com.b.a.g.d;
import com.b.a.g.e;
import com.b.a.k;
import com.b.a.l;

public class GlideRequest < TranscodeType > extends k < TranscodeType > implements Cloneable {


    /**
     * Package-private, so within this package only GlideRequests.as builds one.
     */
    GlideRequest(e_2 glide, l requestManager, Class<TranscodeType> iRequestBuilderClass, Context context) {
        super(glide, requestManager, iRequestBuilderClass, context);
    }


    /**
     * When a() already returns AppRequestOptions it is changed in place; otherwise this.b is
     * copied into a new AppRequestOptions so the typed setter is available. Either way the result
     * is written back to this.b, and this is returned for chaining.
     */
    public GlideRequest<TranscodeType> placeholder(int resourceId) {
        this.b = (this.a() instanceof AppRequestOptions
                ? (AppRequestOptions) this.a()
                : new AppRequestOptions().applyOptions(this.b)).setOverrideSize(resourceId);
        return this;
    }

    /**
     * Same reuse-or-wrap step as above, then the disk cache strategy is applied.
     */
    public GlideRequest<TranscodeType> diskCacheStrategy(i strategy) {
        this.b = (this.a() instanceof AppRequestOptions
                ? (AppRequestOptions) this.a()
                : new AppRequestOptions().applyOptions(this.b)).setDiskCacheStrategy(strategy);
        return this;
    }

    public GlideRequest<TranscodeType> transform(m<Bitmap> transformation) {
        this.b = (this.a() instanceof AppRequestOptions
                ? (AppRequestOptions) this.a()
                : new AppRequestOptions().applyOptions(this.b)).setTransformation(transformation);
        return this;
    }

    public GlideRequest<TranscodeType> dontAnimate(boolean v) {
        this.b = (this.a() instanceof AppRequestOptions
                ? (AppRequestOptions) this.a()
                : new AppRequestOptions().applyOptions(this.b)).setOnlyRetrieveFromCache(v);
        return this;
    }

    public GlideRequest<TranscodeType> noTransform() {
        this.b = (this.a() instanceof AppRequestOptions
                ? (AppRequestOptions) this.a()
                : new AppRequestOptions().applyOptions(this.b)).onlyFromCacheOption();
        return this;
    }

    public GlideRequest<TranscodeType> skipCache() {
        this.b = (this.a() instanceof AppRequestOptions
                ? (AppRequestOptions) this.a()
                : new AppRequestOptions().applyOptions(this.b)).dontCacheOption();
        return this;
    }

    /**
     * These overrides send base calls to the typed methods, so chains made through type k still
     * return GlideRequest.
     */
    @Override
    public k < TranscodeType > b() {
        return cloneRequest();
    }

    @Override
    public k < TranscodeType > a(float sizeMultiplier) {
        return sizeMultiplier(sizeMultiplier);
    }

    @Override
    public k < TranscodeType > a(Uri uri) {
        return loadUri(uri);
    }

    @Override
    public k < TranscodeType > a(d<TranscodeType> requestListener) {
        return listener(requestListener);
    }

    @Override
    public k < TranscodeType > a(e requestOptions) {
        return applyOptions(requestOptions);
    }

    @Override
    public k < TranscodeType > a(Object object) {
        return loadModel(object);
    }

    @Override
    public k < TranscodeType > a(String string) {
        return loadString(string);
    }

    /**
     * The casts below hold only while the base call returns this request or a GlideRequest copy.
     */
    public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.a(sizeMultiplier);
    }

    public GlideRequest<TranscodeType> loadUri(Uri uri) {
        return (GlideRequest<TranscodeType>) super.a(uri);
    }

    public GlideRequest<TranscodeType> listener(d<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.a(requestListener);
    }

    public GlideRequest<TranscodeType> applyOptions(e requestOptions) {
        return (GlideRequest<TranscodeType>) super.a(requestOptions);
    }

    public GlideRequest<TranscodeType> loadModel(Object object) {
        return (GlideRequest<TranscodeType>) super.a(object);
    }

    public GlideRequest<TranscodeType> loadString(String string) {
        return (GlideRequest<TranscodeType>) super.a(string);
    }

    @Override
    public Object clone() {
        return cloneRequest();
    }


    /**
     * Shared by b() and clone(), so both yield the same copy.
     */
    public GlideRequest<TranscodeType> cloneRequest() {
        return (GlideRequest<TranscodeType>) super.b();
    }

}
