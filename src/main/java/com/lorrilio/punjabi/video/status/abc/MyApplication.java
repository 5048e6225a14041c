package com.lorrilio.punjabi.video.status.abc;

import a.a.a.a.i;

import com.c.g_2;
import com.c.h;

import net.gotev.uploadservice.UploadService;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class MyApplication extends android.support.e.b_2 {

    @Override
    public void onCreate() {
        super.onCreate();
        // Font defaults are set before any layout inflates, so views without their own fontPath
        // attribute fall back to Roboto Regular.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Roboto-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
        android.support.e.a_2.a(this);
        // Set before any upload is queued; the value matches the package of the R class.
        UploadService.e = "punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip";
        UploadService.f = new net.gotev.uploadservice.b.b_2();
        // Both values are 30000; the config is built before g_2.a receives it.
        h config = h.f().a(30000).b(30000).a();
        g_2.a(getApplicationContext(), config);
        // Only the one kit in the array is registered; the true flag is passed to the builder
        // before a() builds it.
        a.a.a.a.c_2.a(new a.a.a.a.c_2.a_2(this).a(new i[]{new com.crashlytics.android.a_2()}).a(true).a());
    }
}
