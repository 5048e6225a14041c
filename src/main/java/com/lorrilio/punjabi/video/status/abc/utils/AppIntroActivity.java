/*
 * Shows a five-page intro using the AppIntro library. onCreate builds the slides from layout
 * resources, enables the skip button and sets a fade transition. Skip and done both hand control
 * to onBackPressed, so leaving the intro behaves the same as pressing the back key. The base
 * context is wrapped by Calligraphy before the activity uses it, so text in the slides gets that
 * library's font handling.
 */
package com.lorrilio.punjabi.video.status.abc.utils;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrilio.punjabi.video.status.abc.fragments.LayoutFragment;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class AppIntroActivity extends com.github.paolorotolo.appintro.AppIntro {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupIntroSlides();
    }

    private void setupIntroSlides() {
        showSkipButton(true);
        addSlide(LayoutFragment.newInstance(R.layout.intro1));
        addSlide(LayoutFragment.newInstance(R.layout.intro2));
        addSlide(LayoutFragment.newInstance(R.layout.intro3));
        addSlide(LayoutFragment.newInstance(R.layout.intro4));
        addSlide(LayoutFragment.newInstance(R.layout.intro5));

        setFadeAnimation();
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
    public void onSkipPressed(Fragment oldFragment) {
        super.onSkipPressed(oldFragment);
        onBackPressed();
    }

    @Override
    public void onDonePressed(Fragment newFragment) {
        super.onDonePressed(newFragment);
        onBackPressed();
    }
}
