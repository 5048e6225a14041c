/*
 * Robolectric test of the About screen: it builds the activity from a CLEAR_TOP intent, checks the
 * toolbar title and the HTML handed to the WebView, then ends the page load by hand to see the
 * progress bar hide.
 */
package com.lorrilio.punjabi.video.status.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.lorrilio.punjabi.video.status.abc.databinding.AboutUsBinding;
import com.lorrilio.punjabi.video.status.abc.design.AboutAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

/** The About screen, started as the dashboard drawer starts it. */
@RunWith(RobolectricTestRunner.class)
public class AboutAppTest {

    @Test
    public void aboutScreenShowsItsTextAndHidesTheProgressWhenLoaded() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutAppActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AboutAppActivity activity = Robolectric.buildActivity(AboutAppActivity.class, intent).setup().get();
        // findBinding is given a view of the layout and returns the binding attached to that
        // layout's root.
        AboutUsBinding binding = DataBindingUtil.findBinding(activity.findViewById(R.id.wv_about));

        assertEquals("About App", binding.toolbar.toolbarTitle.getText().toString());
        ShadowWebView web = shadowOf(binding.wvAbout);
        // The shadow records the last loadData call instead of rendering, so the mime type and
        // HTML are checked as they were passed.
        assertEquals("text/html", web.getLastLoadData().mimeType);
        assertTrue(web.getLastLoadData().data.contains("official partner app of <b>ClipPortal.example</b>"));

        assertEquals(View.VISIBLE, binding.progressAboutUs.getVisibility());
        // No page really loads under the shadow, so the screen's own WebViewClient is called
        // directly to end the load.
        web.getWebViewClient().onPageFinished(binding.wvAbout, "about:blank");
        assertEquals(View.GONE, binding.progressAboutUs.getVisibility());
    }
}
