/*
 * This test reaches the memes feed through the dashboard (second dashboard tab, then the fourth
 * tab of the other-content tabs). It checks paging on scroll, a like stored for device "phone-10",
 * a download that writes a real file under external storage, and sharing that file twice in a row.
 * The test starts a stub server, fixes ANDROID_ID and grants permissions before each test.
 */
package com.lorrilio.punjabi.video.status.abc;

import static com.lorrilio.punjabi.video.status.abc.OtherStatusTest.row;
import static com.lorrilio.punjabi.video.status.abc.OtherStatusTest.settled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorrilio.punjabi.video.status.abc.design.DashboardActivity;
import com.lorrilio.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

/** The memes feed pages on scroll; like is kept per device; download saves the file; share. */
@RunWith(RobolectricTestRunner.class)
public class MemesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.forgetFileProviderRoots();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "phone-10");
        AppTestSupport.grantAppPermissions();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void memesPageLikeDownloadAndShare() throws Exception {
        final DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ((TabLayout) dashboard.findViewById(R.id.tab_dashboard)).getTabAt(1).select();
        // The inner tab layout exists only after the dashboard tab switch has been processed, so
        // the test waits until it can be found.
        AppTestSupport.waitUntil(() -> settled(dashboard.findViewById(R.id.tab_layout_other) != null));
        ((TabLayout) dashboard.findViewById(R.id.tab_layout_other)).getTabAt(3).select();
        final RecyclerView memes = dashboard.findViewById(R.id.rv_memes_list);
        // The first page holds 20 memes.
        AppTestSupport.waitUntil(() -> settled(memes.getAdapter().getItemCount() == 20));

        memes.scrollToPosition(19);
        // Scrolling by 50 pixels on each check keeps scroll events coming so the list's paging can
        // fire. The second page adds 8 memes, for a total of 28.
        AppTestSupport.waitUntil(() -> {
            memes.scrollBy(0, 50);
            return settled(memes.getAdapter().getItemCount() == 28);
        });
        // Exactly two v2/quotes calls: the first page plus one more, so the next page was
        // requested once.
        assertEquals(2, server.calls().stream().filter("v2/quotes"::equals).count());

        memes.scrollToPosition(0);
        settled(true);
        View card = row(memes, 0);
        card.findViewById(R.id.ll_like_memes).performClick();
        // The like is recorded on the server under QUOTE for this device.
        AppTestSupport.waitUntil(() -> server.likedIds(StubServer.QUOTE, "phone-10").size() == 1);

        card.findViewById(R.id.ll_memes_download).performClick();
        // The folder is app_name followed by "/Memes - " and app_name again, under external
        // storage.
        File folder = new File(Environment.getExternalStorageDirectory(),
                app.getString(R.string.app_name) + "/Memes - " + app.getString(R.string.app_name));
        AppTestSupport.waitUntil(() -> "Downloaded successfully".equals(ShadowToast.getTextOfLatestToast()));
        // One non-empty file after the success toast, so the bytes were really written.
        assertEquals(1, folder.listFiles().length);
        assertTrue(folder.listFiles()[0].length() > 0);

        // The file is on the phone now, so share sends it at once; after the share screen the
        // next share works again.
        ShadowActivity shadow = shadowOf(dashboard);
        // Returning a result from the chooser is what lets the next share start a chooser again;
        // the second round checks that.
        for (int i = 0; i < 2; i++) {
            card.findViewById(R.id.ll_share_memes).performClick();
            ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
            Intent share = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("image/*", share.getType());
            // The stream is a content URI, not a file path.
            assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
            shadow.receiveResult(chooser.intent, Activity.RESULT_OK, null);
        }
    }
}
