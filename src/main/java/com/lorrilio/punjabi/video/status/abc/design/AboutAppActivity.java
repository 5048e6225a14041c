/*
 * Shows a static About screen: an HTML notice is loaded inline into a WebView, and WebPageClient
 * hides the progress bar once the page finishes. onCreate sets the activity context, adjusts the
 * window on API 19, inflates the data-bound layout, wires the toolbar back button to a tap sound
 * plus back navigation, and then loads the page.
 */
package com.lorrilio.punjabi.video.status.abc.design;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lorrilio.punjabi.video.status.abc.databinding.AboutUsBinding;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class AboutAppActivity extends AppCompatActivity {

    /**
     * Set to this at the top of onCreate; playSound and the preference check use it as their
     * Context.
     */
    Activity activity;
    AboutUsBinding binding;

    /**
     * Returns the platform status_bar_height dimen in pixels. When getIdentifier finds no such
     * resource it returns 0, and the spacer views then collapse to zero height.
     */
    private int getStatusBarHeight(Activity activity) {
        int result = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Builds a new MediaPlayer on each call. A fresh player is not playing, so it is started, and
     * its completion listener releases it. Nothing plays when AppPrefs reports sound off. A null
     * from create throws inside the try, and the exception is only printed.
     */
    public void playSound(int soundId) {
        if (AppPrefs.isSoundOn(activity)) {
            MediaPlayer player = MediaPlayer.create(activity, soundId);
            try {
                if (player.isPlaying()) {
                    player.stop();
                    player.release();
                    player = MediaPlayer.create(activity, soundId);
                } else {
                    player.start();
                }
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activity = this;
        super.onCreate(savedInstanceState);

        /*
         ** if the Android version is 4.4
         * */
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            // Runs only on exactly API 19. The translucent flag lets content draw under the status
            // bar, so a colorPrimaryDark strip of the bar's height is added to the decor view to
            // paint that area.
            Window w = activity.getWindow();
            w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            int statusBarHeight = getStatusBarHeight(activity);

            View view = new View(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            // Replaces WRAP_CONTENT with the pixel height from getStatusBarHeight; a height of 0
            // leaves the strip invisible.
            view.getLayoutParams().height = statusBarHeight;
            ((ViewGroup) w.getDecorView()).addView(view);
            view.setBackgroundColor(this.getResources().getColor(R.color.colorPrimaryDark));

        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_about_app);

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            // The layout's statusBar spacer gets the same height and is shown, so the toolbar sits
            // below the translucent bar.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
            binding.statusBar.setLayoutParams(params);
            binding.statusBar.setVisibility(View.VISIBLE);
        }

        binding.toolbar.toolbarTitle.setText("About App");
        binding.toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound(R.raw.button_tap);
                onBackPressed();
            }
        });

        // The content is passed inline as text/html in UTF-8, so no URL is fetched for the page.
        binding.wvAbout.loadData("<html><body><p align=\"justify\">This is an official partner app of <b>ClipPortal.example</b> and has legal rights of the content displayed. Any other app or website cannot use the content of <b>ClipPortal.example</b> and it is subject to content policy issue. Legal actions will be taken on those apps and websites which violates our content policy.</p></body></html>", "text/html", "UTF-8");
        binding.wvAbout.setWebViewClient(new WebPageClient());
    }

    class WebPageClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // This is the only place the spinner is hidden.
            binding.progressAboutUs.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
