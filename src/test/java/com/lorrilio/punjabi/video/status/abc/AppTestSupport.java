/*
 * Holds only static helpers and can't be built. Tests call startServer in setup before any
 * activity exists, waitUntil after an action that starts background work, grantAppPermissions
 * before storage or network use, and forgetFileProviderRoots before any share.
 */
package com.lorrilio.punjabi.video.status.abc;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.lorrilio.stub.StubServer;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * What the screen tests share: the stand-in server, with the app's API settings pointed at it,
 * a wait that runs the main looper while the app's background work (Retrofit, downloads)
 * finishes, and a reset of FileProvider's roots.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    public static StubServer startServer() throws Exception {
        StubServer server = StubServer.start(0);
        // The server's own URLs are read back after it starts and copied into the system
        // properties that carry the app's API base addresses.
        System.setProperty("api.main.url", server.mainUrl());
        System.setProperty("api.images.url", server.imagesUrl());
        return server;
    }

    /** Grants what the app asks for at run time: network state and storage. */
    public static void grantAppPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // A 15-second deadline on the wall clock, checked only after the condition has failed once
        // more.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Queued main-thread work runs first, so results posted by background threads are
            // applied before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws AssertionError, which ends the loop.
                fail("timed out waiting");
            }
            // A short real sleep gives background threads time to post their results.
            Thread.sleep(20);
        }
    }

    /**
     * FileProvider keeps the storage roots it first saw in a static cache, while every test gets its
     * own external storage folder: tests that share files call this first.
     */
    public static void forgetFileProviderRoots() throws Exception {
        // Reaches the private static field by its name, so this relies on the support library's
        // FileProvider keeping that field.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // get(null) then reads the static map; once it is cleared, FileProvider rebuilds its roots
        // from the current storage folder.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
