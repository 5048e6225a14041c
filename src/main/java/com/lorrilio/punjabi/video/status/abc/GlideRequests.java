package com.lorrilio.punjabi.video.status.abc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.b.a.d.h;
import com.b.a.d.m;
import com.b.a.e_2;
import com.b.a.g.e;
import com.b.a.k;
import com.b.a.l;

public class GlideRequests extends l {

    public GlideRequests(e_2 glide, h connectivityMonitor, m requestTracker, Context context) {
        super(glide, connectivityMonitor, requestTracker, context);
    }


    public GlideRequest<Drawable> loadUri(Uri uri) {
        return (GlideRequest<Drawable>) super.a(uri);
    }

    @Override
    public GlideRequest<Drawable> a(Uri uri) {
        return loadUri(uri);
    }

    public GlideRequest<Drawable> loadString(String string) {
        return (GlideRequest<Drawable>) super.a(string);
    }

    @Override
    public GlideRequest<Drawable> a(String string) {
        return loadString(string);
    }

    // Wraps plain options so later calls keep the app's options type.
    @Override
    protected void a(e requestOptions) {
        if (!(requestOptions instanceof AppRequestOptions)) {
            requestOptions = (new AppRequestOptions()).applyOptions(requestOptions);
        }

        // The base class only ever receives AppRequestOptions, so later typed calls on the
        // request's options can cast safely.
        super.a(requestOptions);
    }

    /**
     * Routes every a(Class) call through as(), so requests created that way are GlideRequest
     * instances.
     */
    @Override
    public k a(Class resourceClass) {
        return as(resourceClass);
    }

    public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
        // Passes this manager and the inherited fields a and b to the package-private constructor.
        return new GlideRequest<>(a, this, resourceClass, b);
    }

    @Override
    public GlideRequest<Bitmap> f() {
        return asBitmap();
    }

    public GlideRequest<Bitmap> asBitmap() {
        // The cast holds only if the base f() builds its request through a(Class), which is
        // overridden above.
        return (GlideRequest<Bitmap>) super.f();
    }

    @Override
    public GlideRequest<Drawable> g() {
        return asDrawable();
    }

    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.g();
    }
}
