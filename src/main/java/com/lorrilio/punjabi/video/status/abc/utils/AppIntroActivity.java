package com.lorrilio.punjabi.video.status.abc.utils;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrilio.punjabi.video.status.abc.fragments.LayoutFragment;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class AppIntroActivity extends com.github.paolorotolo.appintro.a_2 {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupIntroSlides();
    }

    private void setupIntroSlides() {
        c(true);
        d(LayoutFragment.newInstance(R.layout.intro1));
        d(LayoutFragment.newInstance(R.layout.intro2));
        d(LayoutFragment.newInstance(R.layout.intro3));
        d(LayoutFragment.newInstance(R.layout.intro4));
        d(LayoutFragment.newInstance(R.layout.intro5));

        r();
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void b(Fragment oldFragment) {
        super.b(oldFragment);
        onBackPressed();
    }

    @Override
    public void c(Fragment newFragment) {
        super.c(newFragment);
        onBackPressed();
    }
}
