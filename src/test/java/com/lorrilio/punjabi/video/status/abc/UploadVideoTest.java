/*
 * Opens UploadVideoActivity from the dashboard drawer and takes its form from empty to sent. The
 * category spinner is filled from the server, an empty submit shows every field error, and a
 * filled form with no video still shows the video error and uploads nothing. A video picked
 * through the chooser's result completes the form. The final upload must reach the server with
 * each field and the file's name and byte size, after which the activity finishes with a toast.
 * The spinner has to finish loading before a category can be chosen.
 */
package com.lorrilio.punjabi.video.status.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorrilio.punjabi.video.status.abc.design.DashboardActivity;
import com.lorrilio.punjabi.video.status.abc.design.UploadVideoActivity;
import com.lorrilio.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

/** The upload form checks its fields, then sends the picked video and the form to the server. */
@RunWith(RobolectricTestRunner.class)
public class UploadVideoTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aPickedVideoWithTheFormReachesTheServerAndMissingFieldsShowTheirChecks() throws Exception {
        AppTestSupport.grantAppPermissions();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.ll_upload_video_nav).performClick();   // the drawer's "Upload video"
        Intent open = shadowOf(dashboard).getNextStartedActivity();
        // The dashboard's recorded intent is replayed to build the upload screen.
        final UploadVideoActivity activity = Robolectric.buildActivity(UploadVideoActivity.class, open).setup().get();
        final Spinner categories = activity.findViewById(R.id.sp_video_category);
        View upload = activity.findViewById(R.id.cv_upload_file_server);
        AppTestSupport.waitUntil(() -> categories.getCount() == 5);   // "Select category" and the server's 4

        // An empty submit marks the name field Required and shows both the category and the video
        // error views.
        upload.performClick();
        assertEquals("Required", ((TextInputLayout) activity.findViewById(R.id.ti_video_name)).getError().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_video_category_error).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_video_error).getVisibility());

        ((EditText) activity.findViewById(R.id.et_video_name)).setText("Aman");
        ((EditText) activity.findViewById(R.id.et_video_email)).setText("aman@example.com");
        ((EditText) activity.findViewById(R.id.et_video_title)).setText("Bhangra night");
        ((EditText) activity.findViewById(R.id.et_video_language)).setText("Punjabi");
        // Index 2 is a real category, because index 0 is the "Select category" entry; with the
        // text filled in, only the video error remains and nothing is uploaded.
        categories.setSelection(2);
        upload.performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.tv_video_category_error).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_video_error).getVisibility());
        assertTrue(server.uploads().isEmpty());

        // A 70000-byte file in the cache directory is offered as the picked video; its length is
        // checked later as video_size.
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dance.mp4");
        Files.write(video.toPath(), new byte[70000]);
        activity.findViewById(R.id.cv_pick_video).performClick();
        // Picking starts a chooser for result; the test hands back RESULT_OK with the file's URI,
        // and the screen then shows the file name.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        assertEquals("dance.mp4", ((TextView) activity.findViewById(R.id.tv_picked_video_name)).getText().toString());

        upload.performClick();
        // Finishing marks a completed upload; the first recorded upload then holds every form
        // field, the category id and the file's name and size.
        AppTestSupport.waitUntil(activity::isFinishing);
        Map<String, String> sent = server.uploads().get(0);
        assertEquals("Aman", sent.get("name"));
        assertEquals("aman@example.com", sent.get("email"));
        assertEquals("Bhangra night", sent.get("title"));
        assertEquals("Punjabi", sent.get("language"));
        assertEquals("13", sent.get("cat_id"));
        assertEquals("dance.mp4", sent.get("video"));
        // 70000 is the number of bytes written to the file above.
        assertEquals("70000", sent.get("video_size"));
        assertEquals("Your video has been uploaded", ShadowToast.getTextOfLatestToast());
    }
}
