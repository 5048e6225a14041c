package com.lorrilio.punjabi.video.status.abc;

import io.fabric.sdk.android.Kit;

import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;

import net.gotev.uploadservice.UploadService;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class MyApplication extends android.support.multidex.MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // Font defaults are set before any layout inflates, so views without their own fontPath
        // attribute fall back to Roboto Regular.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Roboto-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
        android.support.multidex.MultiDex.install(this);
        // Set before any upload is queued; the value matches the package of the R class.
        UploadService.NAMESPACE = "punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip";
        UploadService.HTTP_STACK = new net.gotev.uploadservice.okhttp.OkHttpStack();
        // Both values are 30000; the config is built before PRDownloader.initialize receives it.
        PRDownloaderConfig config = PRDownloaderConfig.newBuilder().setReadTimeout(30000).setConnectTimeout(30000).build();
        PRDownloader.initialize(getApplicationContext(), config);
        // Only the one kit in the array is registered; the true flag is passed to the builder
        // before build() builds it.
        io.fabric.sdk.android.Fabric.with(new io.fabric.sdk.android.Fabric.Builder(this).kits(new Kit[]{new com.crashlytics.android.Crashlytics()}).debuggable(true).build());
    }
}
