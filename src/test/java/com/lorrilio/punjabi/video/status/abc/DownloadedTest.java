/*
 * Robolectric tests of the Downloaded screen over sample files copied into the app's Videos,
 * Quotes, DP and Memes folders before the activity opens. The first test takes every tab through
 * play, share and delete; the second shows that a video without readable metadata is removed as
 * the screen loads, and that a delete waits for confirmation. put writes the files and their
 * metadata, row selects a tab and returns its one row, and list reaches a tab's RecyclerView
 * through the pager adapter's fragment.
 */
package com.lorrilio.punjabi.video.status.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.lorrilio.punjabi.video.status.abc.design.DownloadedActivity;
import com.lorrilio.punjabi.video.status.abc.design.PlayOfflineVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

/** The Downloaded screen over files put in the app's download folders. */
@RunWith(RobolectricTestRunner.class)
public class DownloadedTest {

    /** FileProvider keeps the storage root it first saw in a static; each test has its own. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        AppTestSupport.forgetFileProviderRoots();
    }

    @Test
    public void eachTabListsItsFilesWhichPlayShareAndDelete() throws Exception {
        // The 35000 ms registered here is expected back as "0:35".
        File video = put("Videos", "Song-7.mp4", "video.mp4", "35000");
        // Kept in tab order, Videos, Quotes, DP, Memes, to match the rows of ids below.
        File[] files = {video, put("Quotes", "1.jpg", "green.png", null), put("DP", "dp.png", "red.png", null),
                put("Memes", "meme.png", "teal.png", null)};
        int[][] ids = { // list, share, delete, empty text
                {R.id.rv_d_videos, R.id.list_item_button_share_others, R.id.list_item_button_delete, R.id.emptyTextView},
                {R.id.rv_quotes_list, R.id.iv_memes_share, R.id.iv_memes_delete, R.id.tv_no_quotes},
                {R.id.rv_dp_list, R.id.iv_dp_share, R.id.iv_dp_delete, R.id.tv_no_dps},
                {R.id.rv_memes_list, R.id.iv_memes_share, R.id.iv_memes_delete, R.id.tv_no_memes}};
        // Built after the files exist, so the lists are filled on the first load.
        DownloadedActivity activity = Robolectric.buildActivity(DownloadedActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout_downloaded);

        View videoRow = row(activity, tabs, 0, ids[0][0]);
        assertEquals("Song-", ((TextView) videoRow.findViewById(R.id.downloaded_player_title)).getText().toString());
        // formatDuration of 35000 ms: 35 s, under an hour, so m:ss.
        assertEquals("0:35", ((TextView) videoRow.findViewById(R.id.downloaded_player_duration)).getText().toString());
        videoRow.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        // The player gets the absolute path under the "FileName" extra and plays it as a file URI.
        assertEquals(video.getAbsolutePath(), play.getStringExtra("FileName"));
        PlayOfflineVideoActivity player = Robolectric.buildActivity(PlayOfflineVideoActivity.class, play).setup().get();
        VideoView videoView = player.findViewById(R.id.vv_offline_video);
        assertEquals(Uri.fromFile(video).toString(), shadowOf(videoView).getVideoURIString());

        for (int tab = 0; tab < 4; tab++) {
            View row = row(activity, tabs, tab, ids[tab][0]);
            row.findViewById(ids[tab][1]).performClick();
            // Each share goes through a chooser; the ACTION_SEND intent inside it carries the
            // file.
            Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            // The stream has to equal the content URI FileProvider builds for the file under the
            // package name plus ".provider", which is why the roots are forgotten before each
            // test.
            assertEquals(FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", files[tab]),
                    share.getParcelableExtra(Intent.EXTRA_STREAM));

            // The empty message is looked up in this tab's own fragment view.
            View emptyText = activity.pagerAdapter.getFragment(tab).getView().findViewById(ids[tab][3]);
            assertFalse(emptyText.isShown());
            row.findViewById(ids[tab][2]).performClick();
            Dialog confirm = ShadowDialog.getLatestDialog();
            confirm.findViewById(R.id.btn_delete_yes).performClick();
            // Runs the deletion's posted updates before the file and list are checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(files[tab].exists());
            assertEquals(0, list(activity, tab, ids[tab][0]).getAdapter().getItemCount());
            // With the last row gone, the empty message shows.
            assertTrue(emptyText.isShown());
        }
    }

    @Test
    public void unreadableVideosGoNoKeepsAFileAndAMemeDeletesWithNoStatusFolder() throws Exception {
        // PNG bytes under an .mp4 name with no duration registered, so no metadata can be read
        // from it.
        File broken = put("Videos", "broken.mp4", "blue.png", null);
        File meme = put("Memes", "meme.png", "teal.png", null);
        DownloadedActivity activity = Robolectric.buildActivity(DownloadedActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout_downloaded);
        // The screen removes the unreadable video while loading, so it never gets a row.
        assertFalse(broken.exists());
        assertEquals(0, list(activity, 0, R.id.rv_d_videos).getAdapter().getItemCount());

        View row = row(activity, tabs, 3, R.id.rv_memes_list);
        row.findViewById(R.id.iv_memes_delete).performClick();
        // No closes the dialog and keeps the file.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete_no).performClick();
        assertTrue(meme.exists());
        row.findViewById(R.id.iv_memes_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete_yes).performClick();
        assertFalse(meme.exists());
        assertTrue(activity.findViewById(R.id.tv_no_memes).isShown());
    }

    /** A file in the app's download folder of that kind, with a duration in its metadata if given. */
    private static File put(String kind, String name, String sample, String duration) throws Exception {
        String app = RuntimeEnvironment.getApplication().getString(R.string.app_name);
        // Under the storage root: app_name, then the kind, " - " and app_name again; for Quotes
        // this is the folder FileUtils.getQuotesFolderPath builds.
        File folder = new File(Environment.getExternalStorageDirectory(), app + "/" + kind + " - " + app);
        folder.mkdirs();
        File file = new File(folder, name);
        // Samples are read from stubs/server/files relative to the working directory; Files.copy
        // throws if the target file already exists.
        Files.copy(new File("stubs/server/files/" + sample).toPath(), file.toPath());
        if (duration != null) {
            // The shadow retriever answers this duration for this path only, without reading the
            // file.
            ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(),
                    MediaMetadataRetriever.METADATA_KEY_DURATION, duration);
        }
        return file;
    }

    private static RecyclerView list(DownloadedActivity activity, int tab, int listId) {
        return activity.pagerAdapter.getFragment(tab).getView().findViewById(listId);
    }

    /** Selects the tab and gives its only row. */
    private static View row(DownloadedActivity activity, TabLayout tabs, int tab, int listId) {
        tabs.getTabAt(tab).select();
        // Idling lets the pager attach the selected page and the list lay out before its row is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = list(activity, tab, listId);
        // Each tab is expected to hold exactly the one file put there.
        assertEquals(1, list.getAdapter().getItemCount());
        return list.findViewHolderForAdapterPosition(0).itemView;
    }
}
