/*
 * Tests the status saver against real files on Robolectric's external storage. The setup writes
 * images, a finished video, an unfinished video and a text file into the status folder, and
 * registers video dimensions with ShadowMediaMetadataRetriever. The first test works the
 * dashboard's Recent and Saved tabs: selection by long-press and tap, sharing through the file
 * provider, saving, deleting with confirmation, opening viewers and help. The second test saves
 * from the image viewer and the video player, then deletes from a player opened on the Saved tab.
 * Both read the fragments' lists through dashboard.pagerAdapter, check files on disk and settle
 * the paused main looper after each action that posts work.
 */
package com.lorrilio.punjabi.video.status.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorrilio.punjabi.video.status.abc.adapters.GalleryAdapter;
import com.lorrilio.punjabi.video.status.abc.adapters.MediaSelectionAdapter;
import com.lorrilio.punjabi.video.status.abc.design.DashboardSDActivity;
import com.lorrilio.punjabi.video.status.abc.design.ImageSlideShowActivity;
import com.lorrilio.punjabi.video.status.abc.design.PlayVideoActivity;
import com.lorrilio.punjabi.video.status.abc.fragments.DownloadedFragment;
import com.lorrilio.punjabi.video.status.abc.fragments.LayoutFragment;
import com.lorrilio.punjabi.video.status.abc.fragments.NewMediaFragment;
import com.lorrilio.punjabi.video.status.abc.model.ImageAsset;
import com.lorrilio.punjabi.video.status.abc.utils.AppIntroActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class StatusSaverTest {
    /**
     * Folder whose files make up the Recent tab: the string_path_whatsapp resource under external
     * storage.
     */
    private File statusDir;
    /**
     * Saved copies land here, under external storage as app name/"Status Downloader - " app name;
     * assertions check these files directly.
     */
    private File savedDir;

    @Before
    public void putStatusesInWhatsAppFolder() throws Exception {
        AppTestSupport.forgetFileProviderRoots();
        // the selection state is static in the app; start each test as a fresh process would
        GalleryAdapter.selectionMode = GalleryAdapter.showCheckboxes = false;
        GalleryAdapter.checkMode = 0;
        MediaSelectionAdapter.selectionMode = MediaSelectionAdapter.showCheckboxes = false;
        MediaSelectionAdapter.checkState = 0;
        DashboardSDActivity.selectedCount = 0;

        Application app = RuntimeEnvironment.getApplication();
        String appName = app.getString(R.string.app_name);
        File external = Environment.getExternalStorageDirectory();
        statusDir = new File(external, app.getString(R.string.string_path_whatsapp));
        savedDir = new File(external, appName + "/Status Downloader - " + appName);
        statusDir.mkdirs();
        // Modification times of 1000, 2000 and 3000 ms make clip.mp4 the newest and tall.jpg the
        // oldest, matching the newest-first Recent list expected later. tall.jpg is 60x120, so its
        // card should be portrait, and wide.png is 80x40.
        image(new File(statusDir, "tall.jpg"), 60, 120, "jpg", 1000);
        image(new File(statusDir, "wide.png"), 80, 40, "png", 2000);
        // 4096 zero bytes give the video a non-empty file; its dimensions come from the registered
        // metadata, not from the content.
        File video = new File(statusDir, "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[4096]);
        }
        video.setLastModified(3000);
        videoSize(video.getPath());
        new File(statusDir, "partial.mp4").createNewFile();   // still being written: no metadata yet
        // The same 720x1280 metadata is registered ahead of time for the path the player's saved
        // copy will have in savedDir.
        videoSize(new File(savedDir, "clip.mp4").getPath());
        // notes.txt and partial.mp4 are both missing from the expected Recent list, so non-media
        // files and videos without metadata are left out.
        new File(statusDir, "notes.txt").createNewFile();
    }

    @Test
    public void recentStatusesAreSavedSharedDeletedAndOpened() throws Exception {
        DashboardSDActivity dashboard = Robolectric.buildActivity(DashboardSDActivity.class).setup().get();
        settle();
        // The fragment instance comes from the pager adapter so its mediaItems can be compared
        // with the expected titles in order.
        NewMediaFragment recent = (NewMediaFragment) dashboard.pagerAdapter.getFragment(0);
        assertEquals("[clip.mp4, wide.png, tall.jpg]", titles(recent.mediaItems));
        RecyclerView recentList = dashboard.findViewById(R.id.rv_new_images_videos);
        // tall.jpg is at position 2 because the list runs newest first.
        View tall = item(recentList, 2);
        assertTrue("a portrait status gets a portrait card",
                tall.getLayoutParams().height > tall.getLayoutParams().width);

        // long-press one, tap another: two selected
        item(recentList, 1).performLongClick();
        // The long-press selects wide.png; settling lets the adapter rebind in selection mode
        // before the tap selects tall.jpg, making the count 2.
        settle();
        item(recentList, 2).performClick();
        assertEquals("2", ((TextView) dashboard.findViewById(R.id.tv_selected_count)).getText().toString());

        // Share starts a chooser for result with ACTION_SEND_MULTIPLE. Both URIs use the app's
        // ".provider" authority, wide.png first and tall.jpg second, in the order they were
        // selected.
        dashboard.findViewById(R.id.ib_share).performClick();
        Intent share = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        assertEquals(dashboard.getPackageName() + ".provider", uris.get(0).getAuthority());
        assertTrue(uris.get(0).getPath().endsWith("/wide.png"));
        assertTrue(uris.get(1).getPath().endsWith("/tall.jpg"));

        // Save copies both selected files into savedDir; settling lets the copy and the Saved
        // fragment's refresh run, after which it lists 2 files.
        dashboard.findViewById(R.id.ib_save).performClick();
        settle();
        assertEquals("Downloaded successfully!", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(savedDir, "wide.png").exists() && new File(savedDir, "tall.jpg").exists());
        DownloadedFragment saved = (DownloadedFragment) dashboard.pagerAdapter.getFragment(1);
        assertEquals(2, saved.downloadedFiles.size());

        // select one and take it back: Save has nothing to copy
        item(recentList, 0).performLongClick();
        settle();
        item(recentList, 0).performClick();
        dashboard.findViewById(R.id.ib_save).performClick();
        assertEquals("No files selected!", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(savedDir, "clip.mp4").exists());

        // a tap opens the viewer that fits the file
        dashboard.onBackPressed();
        // After Back the test expects the card's rl_new_item_layout to be visible again, and from
        // here a tap opens a viewer.
        settle();
        assertEquals(View.VISIBLE, item(recentList, 2).findViewById(R.id.rl_new_item_layout).getVisibility());
        item(recentList, 2).performClick();
        // The image opens ImageSlideShowActivity with its full path in FilePath, and the video at
        // position 0 opens PlayVideoActivity.
        Intent viewer = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ImageSlideShowActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(new File(statusDir, "tall.jpg").getPath(), viewer.getStringExtra("FilePath"));
        item(recentList, 0).performClick();
        assertEquals(PlayVideoActivity.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        // Saved tab: long-press one, Delete, Yes
        ((TabLayout) dashboard.findViewById(R.id.tabs_dashboard)).getTabAt(1).select();
        settle();
        RecyclerView savedList = dashboard.findViewById(R.id.rv_downloaded_images_videos);
        // The long-press selects the first saved file. Delete asks in an AlertDialog and the
        // positive button carries it out, leaving 1 of the 2 saved files on disk and in
        // downloadedFiles.
        item(savedList, 0).performLongClick();
        dashboard.findViewById(R.id.ib_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("Deleted successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, savedDir.listFiles().length);
        assertEquals(1, saved.downloadedFiles.size());

        // Help starts AppIntroActivity; building it from that intent checks that its first
        // fragment is a LayoutFragment.
        dashboard.findViewById(R.id.ib_help).performClick();
        Intent help = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(AppIntroActivity.class.getName(), help.getComponent().getClassName());
        AppIntroActivity intro = Robolectric.buildActivity(AppIntroActivity.class, help).setup().get();
        assertTrue(intro.getSupportFragmentManager().getFragments().get(0) instanceof LayoutFragment);
    }

    @Test
    public void viewersSaveOnceAndDeleteAndTheSavedTabFollows() throws Exception {
        DashboardSDActivity dashboard = Robolectric.buildActivity(DashboardSDActivity.class).setup().get();
        settle();
        RecyclerView recentList = dashboard.findViewById(R.id.rv_new_images_videos);
        // Taken once; its downloadedFiles is read again after each save and delete below.
        DownloadedFragment saved = (DownloadedFragment) dashboard.pagerAdapter.getFragment(1);

        item(recentList, 2).performClick();
        ImageSlideShowActivity image = Robolectric.buildActivity(ImageSlideShowActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();
        // The image viewer's Save is pressed twice: the first press copies the file, the second
        // gets the already-downloaded toast.
        image.findViewById(R.id.ib_save_item).performClick();
        assertEquals("Downloaded successfully!", ShadowToast.getTextOfLatestToast());
        image.findViewById(R.id.ib_save_item).performClick();
        assertEquals("Already downloaded!", ShadowToast.getTextOfLatestToast());

        // Position 0 is clip.mp4; the player has to reach the end, shown by the replay button,
        // before Save is pressed.
        item(recentList, 0).performClick();
        PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();
        View replay = player.findViewById(R.id.ib_replay_video);
        AppTestSupport.waitUntil(() -> replay.getVisibility() == View.VISIBLE);   // played to its end
        player.findViewById(R.id.ib_save_item).performClick();
        settle();
        // The Saved tab now holds tall.jpg from the image viewer and clip.mp4 from the player: 2
        // files.
        assertEquals(2, saved.downloadedFiles.size());

        // the saved video, opened from the Saved tab, offers Delete instead of Save
        ((TabLayout) dashboard.findViewById(R.id.tabs_dashboard)).getTabAt(1).select();
        settle();
        // Position 0 on the Saved tab is the video; its intent carries isDownloadScreen true, and
        // the player built from it hides Save.
        item(dashboard.findViewById(R.id.rv_downloaded_images_videos), 0).performClick();
        Intent open = shadowOf(dashboard).getNextStartedActivity();
        assertTrue(open.getBooleanExtra("isDownloadScreen", false));
        Activity savedPlayer = Robolectric.buildActivity(PlayVideoActivity.class, open).setup().get();
        assertEquals(View.GONE, savedPlayer.findViewById(R.id.ib_save_item).getVisibility());
        // Delete with confirmation removes the file and finishes the player, and the Saved list
        // shrinks from 2 entries to [tall.jpg].
        savedPlayer.findViewById(R.id.ib_delete_item).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(new File(savedDir, "clip.mp4").exists());
        assertTrue(savedPlayer.isFinishing());
        assertEquals("[tall.jpg]", titles(saved.downloadedFiles));
    }

    /**
     * Scrolls first so the position gets a view holder and settles for layout, then returns its
     * item view; a position still unbound gives a NullPointerException.
     */
    private static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void settle() {
        // Runs the paused main looper through 100 ms of simulated time, so posted work, layout and
        // delayed callbacks due in that span execute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Joins the titles in list order in List.toString form, for example [clip.mp4, wide.png,
     * tall.jpg], so a whole list compares in one assertion.
     */
    private static String titles(List<ImageAsset> items) {
        List<String> titles = new ArrayList<>();
        for (ImageAsset item : items) {
            titles.add(item.getTitle());
        }
        return titles.toString();
    }

    /**
     * Writes a real black RGB image of the given size with ImageIO in the given format, then sets
     * the modification time that places it in the Recent order.
     */
    private static void image(File file, int width, int height, String format, long time) throws Exception {
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), format, file);
        file.setLastModified(time);
    }

    /**
     * Registers a width of 720 and a height of 1280 for the path with
     * ShadowMediaMetadataRetriever, so a MediaMetadataRetriever on that path reports a portrait
     * video.
     */
    private static void videoSize(String path) {
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
    }
}
