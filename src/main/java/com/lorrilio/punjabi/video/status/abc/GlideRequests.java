package com.lorrilio.punjabi.video.status.abc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestManager;

public class GlideRequests extends RequestManager {

    public GlideRequests(Glide glide, Lifecycle connectivityMonitor, RequestManagerTreeNode requestTracker, Context context) {
        super(glide, connectivityMonitor, requestTracker, context);
    }


    public GlideRequest<Drawable> loadUri(Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @Override
    public GlideRequest<Drawable> load(Uri uri) {
        return loadUri(uri);
    }

    public GlideRequest<Drawable> loadString(String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @Override
    public GlideRequest<Drawable> load(String string) {
        return loadString(string);
    }

    // Wraps plain options so later calls keep the app's options type.
    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        if (!(requestOptions instanceof AppRequestOptions)) {
            requestOptions = (new AppRequestOptions()).applyOptions(requestOptions);
        }

        // The base class only ever receives AppRequestOptions, so later typed calls on the
        // request's options can cast safely.
        super.setRequestOptions(requestOptions);
    }

    @Override
    public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
        // Passes this manager and the inherited fields glide and context to the package-private constructor.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @Override
    public GlideRequest<Bitmap> asBitmap() {
        // The cast holds only if the base asBitmap() builds its request through as(Class), which is
        // overridden above.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }
}
