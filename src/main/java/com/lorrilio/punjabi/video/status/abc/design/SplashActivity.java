/*
 * Full-screen splash that animates the logo and text, then opens DashboardActivity 500 ms after
 * the text animation ends.
 */
package com.lorrilio.punjabi.video.status.abc.design;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SplashActivity extends AppCompatActivity {
    Activity activity;
    ImageView logoImage;
    TextView splashText;
    Handler handler;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activity = this;
        /**making it full screen**/
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        logoImage = (ImageView) findViewById(R.id.iv_splash_icon);
        splashText = (TextView) findViewById(R.id.tv_splash_text);
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.pull_down_popup);
        Animation text_animation = AnimationUtils.loadAnimation(activity, R.anim.pull_up_popup);
        logoImage.startAnimation(animation);
        splashText.startAnimation(text_animation);
        // Navigation is timed from the end of the text animation only, not the logo animation.
        text_animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The handler is created on the main thread, so the posted Runnable runs there
                // after the 500 ms delay.
                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(SplashActivity.this, DashboardActivity.class);
                        // CLEAR_TOP removes activities above an existing DashboardActivity in the
                        // task instead of stacking another one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        // The handler is dropped once the dashboard has been started.
                        handler = null;
                    }
                }, 500);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
