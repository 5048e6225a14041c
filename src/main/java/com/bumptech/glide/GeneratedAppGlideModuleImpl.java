/*
 * Connects Glide to the app's MyGlideModule. Options, component registration and the
 * manifest-parsing flag are all forwarded to one MyGlideModule instance. No library modules are
 * excluded, and request managers come from GeneratedRequestManagerFactory so that Glide hands out
 * GlideRequests objects.
 */
package com.bumptech.glide;

import android.content.Context;

import com.lorrilio.punjabi.video.status.abc.MyGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor would write for the app's MyGlideModule: Glide finds this
 * class by name and asks it for the module's options and the factory of GlideRequests.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * Created once with this object; every forwarded call goes to the same instance.
     */
    private final MyGlideModule appGlideModule = new MyGlideModule();

    GeneratedAppGlideModuleImpl() {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no library module is skipped when Glide gathers modules.
        return Collections.emptySet();
    }

    @Override
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        // Returns a new, stateless factory on each call.
        return new GeneratedRequestManagerFactory();
    }
}
