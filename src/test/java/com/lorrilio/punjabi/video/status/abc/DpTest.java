/*
 * These tests drive the DP screens under Robolectric against a local stub server, with the
 * device's ANDROID_ID fixed so that likes the app sends can be looked up on the server for that
 * device. Both walk-through tests share walk, which taps from a category tab into a list activity
 * and then a detail activity, likes, reopens the detail, saves through DownloadManager and shares.
 * They differ only in the hosting tab, the activity classes, the expected item count, the
 * like-check endpoint and the server's like kind. The other two tests cover the offline try-again
 * layout and the storage-permission gate on saving. punjabiTab and hostTab are static and
 * package-private, so other tests in this package can host tabs the same way.
 */
package com.lorrilio.punjabi.video.status.abc;

import static com.lorrilio.punjabi.video.status.abc.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.like.LikeButton;
import com.lorrilio.punjabi.video.status.abc.adapters.StatusTabPagerAdapter;
import com.lorrilio.punjabi.video.status.abc.design.DPListActivity;
import com.lorrilio.punjabi.video.status.abc.design.DPShowActivity;
import com.lorrilio.punjabi.video.status.abc.design.PunjabiDPListActivity;
import com.lorrilio.punjabi.video.status.abc.design.PunjabiDPShowActivity;
import com.lorrilio.punjabi.video.status.abc.fragments.DpCategoryFragment;
import com.lorrilio.punjabi.video.status.abc.fragments.DpCategoryFragment2;
import com.lorrilio.punjabi.video.status.abc.model.Clip;
import com.lorrilio.punjabi.video.status.abc.network.ApiClients;
import com.lorrilio.punjabi.video.status.abc.network.ApiService;
import com.lorrilio.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

/** Punjabi DPs and other DPs: categories, paged grid, detail with like, save and share. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VideosTest.LegacyStorageRequest.class)
public class DpTest {
    /**
     * This must match the ANDROID_ID that setUp stores, because the tests pass it to the server's
     * likedIds lookups and to the API calls made on the app's behalf.
     */
    static final String DEVICE = "device-8";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A new stub server is started for each test and stopped in tearDown.
        server = AppTestSupport.startServer();
        AppTestSupport.forgetFileProviderRoots();
        Context app = RuntimeEnvironment.getApplication();
        // This is written before any activity is built so the app reports this id with its likes;
        // server.likedIds(kind, DEVICE) finds the like only because the two ids match.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        // Because permissions are granted up front, the save in walk enqueues a download on the
        // first click; the permission test takes them back with denyPermissions.
        AppTestSupport.grantAppPermissions();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void punjabiDpsCategoriesGridLikeSaveShare() throws Exception {
        // The Punjabi DPs are tab index 2 of the pager ("Videos", "Status", "DPs"). The category
        // should hold 25 items once the second page has loaded, and the like is recorded under
        // PUNJABI_DP.
        walk(punjabiTab(2), PunjabiDPListActivity.class, 25, PunjabiDPShowActivity.class,
                "v2/is-punjabi-dp-liked", StubServer.PUNJABI_DP);
    }

    @Test
    public void otherDpsCategoriesGridLikeSaveShare() throws Exception {
        // The other DPs are hosted directly as a DpCategoryFragment rather than through the pager.
        // Their category holds 24 items, and the like is recorded under the QUOTE kind.
        walk(hostTab(new DpCategoryFragment()), DPListActivity.class, 24, DPShowActivity.class,
                "v2/is-quote-liked", StubServer.QUOTE);
    }

    @Test
    public void offlineCategoriesShowTryAgainWhichReloadsOnceOnline() throws Exception {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real network info is kept so it can be restored later; setting null makes the app
        // see no connection.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        // The fragment is hosted while offline, so its very first load already shows the try-again
        // layout, checked right after hostTab returns.
        AppCompatActivity host = hostTab(new DpCategoryFragment2());
        assertEquals(View.VISIBLE, host.findViewById(R.id.layout_try_again).getVisibility());
        assertEquals("No internet connection!", ((TextView) host.findViewById(R.id.tv_connection_prob)).getText().toString());

        shadowOf(network).setActiveNetworkInfo(online);
        // The network is restored before the retry click, so the reload fills the three categories
        // and hides the try-again layout again.
        host.findViewById(R.id.cv_try_again).performClick();
        RecyclerView categories = host.findViewById(R.id.rv_dp_category);
        waitUntil(() -> categories.getChildCount() == 3);
        assertEquals(View.GONE, host.findViewById(R.id.layout_try_again).getVisibility());
    }

    @Test
    public void dpSaveAsksForStorageFirstAndDoesNotDownloadTwice() throws Exception {
        // Storage is denied so the first save click has to request the permission instead of
        // downloading.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The first DP the stub server returns is fetched through the app's own Retrofit service.
        // It is then passed as Gson JSON under "DPList", the same extra that walk reads from the
        // list screen's intent.
        Clip dp = ApiClients.provideDpRetrofit().create(ApiService.class)
                .getPunjabiDp(22, "", DEVICE).execute().body().getData().get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PunjabiDPShowActivity.class)
                .putExtra("DPList", new Gson().toJson(dp));
        PunjabiDPShowActivity show = Robolectric.buildActivity(PunjabiDPShowActivity.class, intent).setup().get();
        // The test waits for the like check to reach the server so the screen's startup request is
        // done before the save clicks begin.
        waitUntil(() -> server.calls().contains("v2/is-punjabi-dp-liked"));
        ShadowDownloadManager downloads = shadowOf((DownloadManager) show.getSystemService(Context.DOWNLOAD_SERVICE));

        // With permission denied, the click enqueues no request; it only asks for
        // WRITE_EXTERNAL_STORAGE.
        show.findViewById(R.id.iv_dp_save).performClick();
        assertEquals(0, downloads.getRequestCount());
        assertTrue(Arrays.asList(shadowOf(show).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // After the grant, the same click enqueues exactly one download.
        show.findViewById(R.id.iv_dp_save).performClick();
        assertEquals(1, downloads.getRequestCount());
        show.findViewById(R.id.iv_dp_save).performClick();   // still downloading: ignored
        // The completion broadcast is what makes the screen toast success; only after it does a
        // further click report the file as already downloaded.
        show.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        waitUntil(() -> "Downloaded successfully".equals(ShadowToast.getTextOfLatestToast()));
        show.findViewById(R.id.iv_dp_save).performClick();
        assertEquals("File already downloaded!", ShadowToast.getTextOfLatestToast());
        // The count is still 1 after four clicks: the denied click, the granted click, the click
        // during the download and the click after it.
        assertEquals(1, downloads.getRequestCount());
    }

    /** The dashboard's Punjabi tabs (Videos, Status, DPs) as TabsFragment2 sets them up, on one tab. */
    static AppCompatActivity punjabiTab(int position) {
        // A plain AppCompatActivity hosts the pager, so the test does not depend on the
        // dashboard's own layout.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The pager gets a generated view id because the fragment pages are added into it by id.
        ViewPager pager = new ViewPager(host);
        pager.setId(View.generateViewId());
        host.setContentView(pager);
        pager.setAdapter(new StatusTabPagerAdapter(host.getSupportFragmentManager(),
                new ArrayList<>(Arrays.asList("Videos", "Status", "DPs"))));
        // A limit of 3 keeps all three tab fragments created. Idling the main looper then runs
        // their posted setup before the pager switches to the requested page.
        pager.setOffscreenPageLimit(3);
        shadowOf(Looper.getMainLooper()).idle();
        pager.setCurrentItem(position);
        return host;
    }

    /** A tab shown as the pager shows it: added, then told it is visible. */
    static AppCompatActivity hostTab(Fragment tab) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views can be found as soon as this
        // method returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Setting the visible hint after the add is what starts a tab's load. The offline test
        // checks the try-again layout straight after this call.
        tab.setUserVisibleHint(true);
        return host;
    }

    /** From the category tab on, the way a user taps. */
    private void walk(AppCompatActivity host, Class<? extends Activity> listClass, int inCategory,
                      Class<? extends Activity> showClass, String likeCheck, String kind) throws Exception {
        // The category list is looked up on the host, which works for both the pager-hosted tab
        // and the directly hosted tab.
        RecyclerView categories = host.findViewById(R.id.rv_dp_category);
        // The stub server serves three categories.
        waitUntil(() -> categories.getChildCount() == 3);
        categories.getChildAt(0).performClick();
        // Robolectric records the started intent instead of launching the activity, so the test
        // builds the list activity from that intent itself.
        Intent toList = shadowOf(host).getNextStartedActivity();
        assertEquals(listClass.getName(), toList.getComponent().getClassName());

        Activity list = Robolectric.buildActivity(listClass, toList).setup().get();
        RecyclerView grid = list.findViewById(R.id.rv_dp_list);
        // The first page holds 20 items. Scrolling to index 19 makes the list fetch the rest, so
        // the total reaches inCategory: 25 for Punjabi (5 more) and 24 for the others (4 more).
        waitUntil(() -> grid.getAdapter().getItemCount() == 20);
        grid.scrollToPosition(19);
        waitUntil(() -> grid.getAdapter().getItemCount() == inCategory);
        grid.scrollToPosition(0);
        // After jumping back to the top, the test waits for a laid-out row before clicking,
        // because getChildAt needs an attached view.
        waitUntil(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        Intent toShow = shadowOf(list).getNextStartedActivity();
        assertEquals(showClass.getName(), toShow.getComponent().getClassName());
        // The DP travels as JSON in "DPList"; it is decoded here only to compare its id and image
        // name later.
        Clip dp = new Gson().fromJson(toShow.getStringExtra("DPList"), Clip.class);

        Activity show = Robolectric.buildActivity(showClass, toShow).setup().get();
        RecyclerView more = show.findViewById(R.id.rv_related_dps);   // the DP, then more of its category
        // The detail screen has to finish both its like check and its related list. The related
        // list holds 21 items: the DP itself plus 20 others.
        waitUntil(() -> server.calls().contains(likeCheck) && more.getAdapter().getItemCount() == 21);
        assertFalse(((LikeButton) show.findViewById(R.id.btn_dp_like)).isLiked());
        show.findViewById(R.id.ll_like_dp).performClick();
        // The like is confirmed on the server under the given kind for DEVICE, not just in the
        // button state.
        waitUntil(() -> server.likedIds(kind, DEVICE).contains(dp.getId()));

        // A second detail screen is built from the same intent and shows the like after loading,
        // so the like outlives the first screen.
        Activity again = Robolectric.buildActivity(showClass, toShow).setup().get();
        LikeButton like = again.findViewById(R.id.btn_dp_like);
        waitUntil(like::isLiked);

        again.findViewById(R.id.iv_dp_save).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) again.getSystemService(Context.DOWNLOAD_SERVICE));
        // Permissions were granted in setUp, so one click gives exactly one request.
        assertEquals(1, downloads.getRequestCount());
        String path = shadowOf(downloads.getRequest(0)).getDestination().getPath();
        // The destination ends in the app folder, its DP subfolder and the DP's own image name;
        // the full path is the failure message.
        assertTrue(path, path.endsWith("/Punjabi Video Status/DP - Punjabi Video Status/" + dp.getImageName()));
        again.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        waitUntil(() -> "Downloaded successfully".equals(ShadowToast.getTextOfLatestToast()));

        again.findViewById(R.id.iv_dp_share).performClick();
        // Share starts a chooser for result, and the SEND intent it wraps is carried in
        // EXTRA_INTENT.
        Intent share = shadowOf(again).getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is shared as a content URI whose authority is the package name plus
        // ".provider".
        assertEquals(again.getPackageName() + ".provider", stream.getAuthority());
    }
}
