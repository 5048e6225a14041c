/*
 * These tests check two things. First, that the Robolectric application is the app's
 * MyApplication, with the app name resource and UploadService's namespace set to the package name.
 * Second, they drive EndlessScrollListener by hand on a 30-row RecyclerView laid out at 480x800.
 * Rows is a minimal adapter of empty 100-pixel text rows, so about 8 rows fit on screen, which
 * puts the list far from its end until it is moved to the last row.
 */
package com.lorrilio.punjabi.video.status.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrilio.punjabi.video.status.abc.utils.EndlessScrollListener;

import net.gotev.uploadservice.UploadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void applicationStartsWithTheAppResources() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // The namespace equals the package name once the application has started, so the app sets
        // it during startup.
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), UploadService.NAMESPACE);
        assertEquals("Punjabi Video Status", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }

    @Test
    public void endlessScrollAsksForTheNextPageNearTheEndOnce() {
        android.app.Activity activity = Robolectric.setupActivity(android.app.Activity.class);
        RecyclerView list = new RecyclerView(activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        list.setLayoutManager(layoutManager);
        final List<Integer> pages = new ArrayList<>();
        // onLoadMore only records the page numbers it is asked for.
        EndlessScrollListener listener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                pages.add(page);
            }
        };
        list.setAdapter(new Rows(30));
        activity.setContentView(list);
        // The list is measured and laid out by hand so the layout manager knows which rows are
        // visible before onScrolled is called directly.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        listener.onScrolled(list, 0, 10);   // first call takes the initial size as loaded
        listener.onScrolled(list, 0, 10);   // far from the end: nothing
        assertTrue(pages.isEmpty());

        // Jumping to row 29 and laying out again makes the last row visible, which puts the list
        // at its end.
        layoutManager.scrollToPosition(29);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        listener.onScrolled(list, 0, 10);
        listener.onScrolled(list, 0, 10);   // still loading: not asked twice
        assertEquals(1, pages.size());
        // The first request is for page 2.
        assertEquals(2, (int) pages.get(0));
    }

    private static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int count;

        Rows(int count) {
            this.count = count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            // The fixed 100-pixel height makes the visible count predictable: 800 / 100 = 8 rows
            // out of 30.
            view.setHeight(100);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
