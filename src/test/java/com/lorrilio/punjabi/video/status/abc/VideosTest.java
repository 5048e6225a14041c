/*
 * Robolectric tests that drive the app's video screens against a local StubServer: the Punjabi tab
 * fragment, the category grid, VideoListActivity for a category or a search, and
 * VideoDetailActivity. Each test builds a screen and then polls with waitUntil until the adapter
 * reaches an expected count or title order, because the lists fill asynchronously. Titles are read
 * by binding fresh rows through each screen's own adapter, so rows that are not on screen count
 * too. scrollToEnd forces a real layout so that a scroll can trigger the next page. Two nested
 * shadows replace parts of DownloadManager, and each is switched on only for the tests whose
 * @Config names it.
 */
package com.lorrilio.punjabi.video.status.abc;

import static com.lorrilio.punjabi.video.status.abc.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrilio.punjabi.video.status.abc.design.VideoDetailActivity;
import com.lorrilio.punjabi.video.status.abc.design.VideoListActivity;
import com.lorrilio.punjabi.video.status.abc.fragments.VideoCategoriesFragment;
import com.lorrilio.punjabi.video.status.abc.fragments.VideoListFragment;
import com.lorrilio.punjabi.video.status.abc.utils.DownloadStorage;
import com.lorrilio.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

/** The Punjabi videos tab, video categories, search and video detail, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class VideosTest {
    /**
     * Each test gets its own server, so the likes, download counts and call log that the server
     * keeps in memory never carry over from one test into the next.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.forgetFileProviderRoots();
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Stops the HTTP server and its thread pool, which frees the port and threads opened in
        // setUp.
        server.stop();
    }

    /** The Dashboard's pager holds these fragments; here a plain activity of the app's theme does. */
    private static AppCompatActivity host(Fragment fragment) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme has to be set before setup() runs onCreate, because the activity's views are
        // inflated then.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        // commitNow runs the transaction at once, so the fragment's views exist when host returns
        // and the test's findViewById can find its RecyclerView.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** A row of the list, made and bound by the screen's own adapter. */
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A new holder is created instead of reading the list's children, so any position from 0
        // to itemCount - 1 works, even one that is not laid out. The returned view is never
        // attached to the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static List<String> titles(RecyclerView list, int textId) {
        List<String> titles = new ArrayList<>();
        // The adapter is re-checked on each pass. Before the screen sets it, the result is an
        // empty list, so a waitUntil comparing titles simply keeps polling.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(list, i).findViewById(textId)).getText().toString());
        }
        return titles;
    }

    private static List<String> titles(RecyclerView list) {
        return titles(list, R.id.video_list_title);
    }

    /** Scrolls to the last row, as a user reaching the end of the list does. */
    private static void scrollToEnd(RecyclerView list) throws Exception {
        // scrollToPosition only records a target. The fixed 480x800 measure and layout give the
        // list a real size so that it lays out rows. The later scrollBy then moves it past the
        // end, and scroll listeners receive a real scroll.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.scrollBy(0, 1000);
    }

    private static void assertNoRepeats(List<String> titles) {
        // A set drops equal titles, so the sizes differ only when a title repeats. For example, 38
        // titles with one repeat give a set of 37 and the assert fails.
        assertEquals(titles.size(), new HashSet<>(titles).size());
    }

    /** Every tile on screen shows its picture (its spinner is gone), and no layout is pending. */
    private static boolean tilesShown(RecyclerView list) {
        // Unlike row, this reads the children the list has actually attached. Any spinner that is
        // still visible means a tile is still loading.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.progress_video_list).getVisibility() != View.GONE) {
                return false;
            }
        }
        // With no children this returns false, so a wait on it cannot pass before anything is
        // drawn.
        return list.getChildCount() > 0 && !list.isLayoutRequested();
    }

    /** The toolbar's search box, from the screen's options menu. */
    private static SearchView searchView(View view) {
        // Walks the view tree depth-first and returns the first SearchView found, or null if the
        // tree has none.
        if (view instanceof SearchView) {
            return (SearchView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SearchView found = searchView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static VideoListActivity videoList(Intent intent) {
        // setup() takes the activity through create, start and resume, so its first load has
        // already been requested when this returns.
        return Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
    }

    @Test
    public void punjabiVideosTabListsItsCategorySortsAndPages() throws Exception {
        AppCompatActivity host = host(new VideoListFragment());
        RecyclerView list = host.findViewById(R.id.rv_punjabi_video_list);
        // The first page holds 30 videos.
        waitUntil(() -> list.getAdapter().getItemCount() == 30);
        // The tab shows only its own category, so every title carries the Punjabi prefix.
        for (String title : titles(list)) {
            assertTrue(title, title.startsWith("Punjabi Status "));
        }

        // Choosing Latest reloads the list from the start, so the count returns to one full page
        // of 30.
        host.findViewById(R.id.tv_latest).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 30);
        // Newest first: ids 7, 19 and 31 share the latest date, the server puts the higher id first.
        assertEquals(Arrays.asList("Punjabi Status 31 Dosti", "Punjabi Status 19 Pyar", "Punjabi Status 7 Dosti"),
                titles(list).subList(0, 3));

        // Category 11 holds 38 videos, so the second page adds the remaining 8.
        scrollToEnd(list);
        waitUntil(() -> list.getAdapter().getItemCount() == 38);
        // No title appears twice, so the second page brought none of the videos already shown.
        assertNoRepeats(titles(list));
    }

    @Test
    public void videoCategoriesOpenTheirVideosInTheServerSortAndTheTabsReorderThem() throws Exception {
        AppCompatActivity host = host(new VideoCategoriesFragment());
        RecyclerView grid = host.findViewById(R.id.rv_video_category);
        // Categories arrive asynchronously, and the adapter stays null until they do.
        waitUntil(() -> grid.getAdapter() != null);
        // The hidden Punjabi category (11) is the Punjabi tab's, not listed here.
        assertEquals(Arrays.asList("Romantic", "Sad", "Bhangra", "Attitude"), titles(grid, R.id.category_name_text_view));

        // Position 1 is "Sad" in the order asserted just above. The row's click listener comes
        // from bindViewHolder, so a detached row still reacts.
        row(grid, 1).performClick();
        // Robolectric records the started intent but does not launch the activity, so the test
        // builds VideoListActivity from that intent itself.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), intent.getComponent().getClassName());
        VideoListActivity activity = videoList(intent);
        RecyclerView list = activity.findViewById(R.id.rv_video_list);
        assertEquals("Sad", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        // "Sad" comes sorted by popularity (its sort_by on the server), most viewed first.
        List<String> popular = Arrays.asList("Sad Status 3 Dosti", "Sad Status 2 Dil", "Sad Status 5 Jatt",
                "Sad Status 1 Mehfil", "Sad Status 4 Yaari");
        // The test waits for the exact order, because titles stays empty until the list loads.
        waitUntil(() -> titles(list).equals(popular));

        activity.findViewById(R.id.tv_latest).performClick();
        List<String> latest = Arrays.asList("Sad Status 1 Mehfil", "Sad Status 3 Dosti", "Sad Status 5 Jatt",
                "Sad Status 2 Dil", "Sad Status 4 Yaari");
        waitUntil(() -> titles(list).equals(latest));

        // After Latest, row 0 is "Sad Status 1 Mehfil", which the detail intent identifies by id
        // 45 inside its JSON extra.
        row(list, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The tile passes the whole item as a JSON string, so a substring check finds its id.
        assertTrue(detail.getStringExtra("video_object").contains("\"id\":45"));
    }

    @Test
    public void aCategoryListLoadsItsNextPageOnScrollWithoutRepeats() throws Exception {
        // The shipped categories 12-15 hold less than a page (30); category 11 holds 38.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)
                .putExtra("CatID", "11").putExtra("CatName", "Punjabi").putExtra("SortBy", "random");
        RecyclerView list = videoList(intent).findViewById(R.id.rv_video_list);
        // The first page stops at the page size of 30.
        waitUntil(() -> list.getAdapter().getItemCount() == 30);
        scrollToEnd(list);
        waitUntil(() -> list.getAdapter().getItemCount() == 38);
        // No title repeats across the two pages.
        assertNoRepeats(titles(list));
    }

    @Test
    public void searchListsTheMatchingVideosPagesAndShowsTheEmptyStateWhenNoneMatch() throws Exception {
        // As the Dashboard's search box starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)
                .putExtra("SearchString", "jatt").putExtra("SortBy", "random");
        VideoListActivity activity = videoList(intent);
        RecyclerView list = activity.findViewById(R.id.rv_video_list);
        // Eight titles contain "jatt". The match ignores case, since the titles end in " Jatt".
        waitUntil(() -> list.getAdapter().getItemCount() == 8);
        for (String title : titles(list)) {
            assertTrue(title, title.endsWith(" Jatt"));
        }
        // A search result has no sort choice, so the sort bar is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_sort_by).getVisibility());

        // A second search on the same screen, for a word nothing matches, leaves no tile drawn.
        waitUntil(() -> tilesShown(list));
        // Passing true submits the query, which runs the screen's query listener, as pressing
        // search does.
        searchView(activity.getWindow().getDecorView()).setQuery("qwxz", true);
        waitUntil(() -> activity.findViewById(R.id.ll_video_list_warning).getVisibility() == View.VISIBLE);
        // No children means the earlier tiles were removed, not just covered by the warning.
        assertEquals(0, list.getChildCount());

        // new Intent(intent) copies the extras, and putExtra replaces only SearchString. "status"
        // matches 58 titles, which come as 30 and then 28.
        RecyclerView all = videoList(new Intent(intent).putExtra("SearchString", "status")).findViewById(R.id.rv_video_list);
        waitUntil(() -> all.getAdapter().getItemCount() == 30);
        scrollToEnd(all);
        waitUntil(() -> all.getAdapter().getItemCount() == 58);
        assertNoRepeats(titles(all));

        // This time the screen is opened directly on a word with no match. It shows the warning
        // and its adapter stays empty.
        VideoListActivity none = videoList(new Intent(intent).putExtra("SearchString", "qwxz"));
        waitUntil(() -> none.findViewById(R.id.ll_video_list_warning).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.rv_video_list)).getAdapter().getItemCount());
    }

    /**
     * The app targets API 28, so on Android 10 and later it keeps legacy external storage, where
     * DownloadManager makes any public folder (the app's own "Videos - ..." one too); Robolectric's
     * request takes only the standard folders, as for an app targeting API 29+.
     */
    @Implements(DownloadManager.Request.class)
    public static class LegacyStorageRequest extends ShadowDownloadManager.ShadowRequest {
        /**
         * The real Request object is returned from setDestinationInExternalPublicDir, so the app's
         * chained builder calls keep working on it.
         */
        @RealObject
        private DownloadManager.Request request;

        @Implementation
        protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
            File dir = Environment.getExternalStoragePublicDirectory(dirType);
            // An existing folder is used as it is. A missing one is created, and failing to create
            // it throws.
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IllegalStateException("Unable to create directory: " + dir);
            }
            // The destination becomes the public folder joined with subPath, such as ".../Videos -
            // <app name>/<title>-<id>.mp4".
            setDestinationFromBase(dir, subPath);
            // As a real DownloadManager reports it until the server tells the size.
            setTotalSize(-1);
            return request;
        }
    }

    @Test
    @Config(shadows = LegacyStorageRequest.class)
    public void videoDetailPlaysListsRelatedVideosDownloadsAndShares() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // This runs before the screen is built, because the download and share paths tested below
        // run after it.
        AppTestSupport.grantAppPermissions();
        // What a video tile passes (VideoAdapter: the item as JSON).
        Intent intent = new Intent(app, VideoDetailActivity.class).putExtra("video_object",
                "{\"id\":46,\"category_id\":13,\"title\":\"Sad Status 2 Dil\",\"size\":\"3.0\",\"duration\":\"00:26\","
                        + "\"views\":\"14394\",\"short_views\":\"14.4K\",\"image_320\":\"" + server.fileUrl("purple.png")
                        + "\",\"video_url\":\"" + server.fileUrl("video.mp4") + "\"}");
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        assertEquals("Sad Status 2 Dil", ((TextView) activity.findViewById(R.id.detail_player_title)).getText().toString());

        // The player streams the video to its end, then offers a replay.
        waitUntil(() -> activity.findViewById(R.id.ib_replay_video).getVisibility() == View.VISIBLE);

        RecyclerView related = activity.findViewById(R.id.recycler_view);
        // The related list loads asynchronously, and its adapter is null until then.
        waitUntil(() -> related.getAdapter() != null);
        List<String> relatedTitles = titles(related);
        // Category 13 holds five videos, and the one being shown is left out, which leaves 4.
        assertEquals(4, relatedTitles.size());
        assertFalse(relatedTitles.contains("Sad Status 2 Dil"));

        // The tap enqueues exactly one DownloadManager request.
        activity.findViewById(R.id.list_item_button_download).performClick();
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        Cursor enqueued = dm.query(new DownloadManager.Query());
        assertTrue(enqueued.moveToFirst());
        long id = enqueued.getLong(enqueued.getColumnIndex(DownloadManager.COLUMN_ID));
        // The folder is "<app_name>/Videos - <app_name>", and the file name is the title, a dash,
        // the id and ".mp4".
        String folder = app.getString(R.string.app_name) + "/Videos - " + app.getString(R.string.app_name);
        assertTrue(shadowOf(shadowOf(dm).getRequest(id)).getDestination().getPath()
                .endsWith(folder + "/Sad Status 2 Dil-46.mp4"));
        // The app reports the download to the server once, and the server counts
        // updateDownloadCount calls per video.
        waitUntil(() -> server.downloadCount(46) == 1);

        // Opened again while the download runs, the screen shows its progress instead of the buttons;
        // Cancel stops it and forgets it.
        shadowOf(shadowOf(dm).getRequest(id)).setStatus(DownloadManager.STATUS_RUNNING);
        // The second screen is built after the status is set to running, so it finds a download in
        // progress when it starts.
        VideoDetailActivity again = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.list_item_progress_bar_layout).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.list_item_layout_for_button).getVisibility());
        again.findViewById(R.id.list_item_button_download_cancel).performClick();
        assertEquals("Downloading Cancelled!", ShadowToast.getTextOfLatestToast());
        // Cancel removes the request from DownloadManager.
        assertEquals(0, shadowOf(dm).getRequestCount());
        // Cancel also clears the app's own record of the running download.
        assertNull(DownloadStorage.getDownloading(app, 46));

        // Once saved, Share to an app that is not on the phone says so.
        File saved = new File(Environment.getExternalStorageDirectory(), folder + "/Sad Status 2 Dil-46.mp4");
        // Either branch passes, so the assert holds whether or not the folder already exists.
        assertTrue(saved.getParentFile().mkdirs() || saved.getParentFile().isDirectory());
        assertTrue(saved.createNewFile());
        // The file now exists, so tapping Share goes on to check for the Hike app, which is not
        // installed.
        activity.findViewById(R.id.list_item_button_share_hike).performClick();
        assertEquals("Hike not installed!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Answers a query in a few ms, as a real DownloadManager does over IPC, and gives the byte counts
     * that the screen reads as ints (Robolectric's cursor has them only as longs).
     */
    @Implements(DownloadManager.class)
    public static class IntSizedDownloads extends ShadowDownloadManager {
        @Implementation
        @Override
        protected Cursor query(DownloadManager.Query query) {
            try {
                // This 5 ms delay gives the screen's polling a real gap between queries.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // The interrupt flag is restored so that the caller can still see it.
                Thread.currentThread().interrupt();
            }
            return new CursorWrapper(super.query(query)) {
                @Override
                public int getInt(int column) {
                    // Column 3 keeps the wrapped cursor's own getInt. Every other column is read
                    // through getLong and cast to int.
                    return column == 3 ? super.getInt(column) : (int) getLong(column);
                }
            };
        }
    }

    @Test
    @Config(shadows = {LegacyStorageRequest.class, IntSizedDownloads.class})
    public void aShareTapBeforeTheDownloadSharesOnceWhenTheDownloadCompletes() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppTestSupport.grantAppPermissions();
        // Registers a WhatsApp package, so the share's installed-app check passes and the share
        // waits for the download instead.
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        whatsapp.applicationInfo = new ApplicationInfo();
        whatsapp.applicationInfo.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsapp);
        Intent intent = new Intent(app, VideoDetailActivity.class).putExtra("video_object",
                "{\"id\":47,\"category_id\":13,\"title\":\"Sad Status 3 Dosti\",\"video_url\":\""
                        + server.fileUrl("video.mp4") + "\"}");
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();

        // The video is not saved yet, so tapping WhatsApp enqueues a download (one request)
        // instead of sharing at once.
        activity.findViewById(R.id.list_item_button_share_whatsapp).performClick();
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        Cursor enqueued = dm.query(new DownloadManager.Query());
        assertTrue(enqueued.moveToFirst());
        ShadowDownloadManager.ShadowRequest download = shadowOf(shadowOf(dm)
                .getRequest(enqueued.getLong(enqueued.getColumnIndex(DownloadManager.COLUMN_ID))));
        // The download runs a while (the screen polls it meanwhile), then completes.
        download.setStatus(DownloadManager.STATUS_RUNNING);
        // During these 50 ms the status stays running, so the screen's polling goes through
        // several rounds while the download is unfinished.
        Thread.sleep(50);
        String name = app.getString(R.string.app_name);
        File saved = new File(Environment.getExternalStorageDirectory(), name + "/Videos - " + name + "/Sad Status 3 Dosti-47.mp4");
        // Both calls must succeed, so the folder and the file have to be new.
        assertTrue(saved.getParentFile().mkdirs() && saved.createNewFile());
        // The sizes are set before the status, so the poll that first sees SUCCESSFUL also reads
        // 10 of 10 bytes.
        download.setTotalSize(10);
        download.setBytesSoFar(10);
        download.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The polling ends; the screen then runs what it posted meanwhile.
        Thread.sleep(200);
        // Runs the main-thread tasks the screen posted, including the share that was waiting for
        // the download.
        shadowOf(Looper.getMainLooper()).idle();

        int shares = 0;
        // Drains every activity the screen started. A share goes out wrapped in a chooser, with
        // the target intent in EXTRA_INTENT.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            Intent shared = started.getParcelableExtra(Intent.EXTRA_INTENT);
            if (shared != null && "com.whatsapp".equals(shared.getPackage())) {
                shares++;
            }
        }
        // Exactly one share shows that the successful download is acted on only once, even though
        // polling saw it more than once.
        assertEquals(1, shares);
    }
}
