/*
 * Binds the video list screen. It has sort tabs (random, popular, latest, older), a
 * swipe-to-refresh RecyclerView, a warning area with a request button, a floating action button,
 * load-more and initial-load progress bars, an ad banner area, and an included toolbar kept as a
 * ToolbarTitleBinding. The toolbar is a child binding. invalidateAll invalidates it,
 * executeBindings runs its pass, and hasPendingBindings also checks it. No variables are bound, so
 * each pass only clears dirty flags.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class VideoListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts BINDING_INCLUDES;
    private static final SparseIntArray VIEW_IDS;
    public final AdView adView;
    public final LinearLayout adZone;
    public final LinearLayout bannerContainer;
    public final Button requestButton;
    public final FloatingActionButton fab;
    public final LinearLayout sortByLayout;
    public final LinearLayout warningLayout;
    public final ProgressBar loadMoreProgress;
    public final ProgressBar videoListProgress;
    public final RecyclerView videoList;
    public final FrameLayout statusBar;
    public final SwipeRefreshLayout swipeRefresh;
    public final ToolbarTitleBinding toolbar;
    public final TextView latestTab;
    public final TextView olderTab;
    public final TextView popularTab;
    public final TextView randomTab;
    public final TextView warningText;
    private final RelativeLayout rootLayout;
    private final LinearLayout containerLayout;
    private long dirtyFlags;

    static {
        // There are 20 slots: the root at 0, the container layout at 1, the included toolbar at 2,
        // and the mapped ids at 3 to 19.
        BINDING_INCLUDES = new ViewDataBinding.IncludedLayouts(20);
        // The include named toolbar_video_list sits inside slot 1. Its binding is stored at slot
        // 2, which the constructor casts to ToolbarTitleBinding.
        BINDING_INCLUDES.setIncludes(1, new String[]{"toolbar_video_list"}, new int[]{2}, new int[]{R.layout.toolbar_video_list});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.status_bar, 3);
        VIEW_IDS.put(R.id.layout_sort_by, 4);
        // The four sort tabs take slots 5 to 8 in the order random, popular, latest, older.
        VIEW_IDS.put(R.id.tv_random, 5);
        VIEW_IDS.put(R.id.tv_popular, 6);
        VIEW_IDS.put(R.id.tv_latest, 7);
        VIEW_IDS.put(R.id.tv_older, 8);
        VIEW_IDS.put(R.id.swipe_video_list, 9);
        VIEW_IDS.put(R.id.rv_video_list, 10);
        VIEW_IDS.put(R.id.ll_video_list_warning, 11);
        VIEW_IDS.put(R.id.tv_video_list_warning, 12);
        VIEW_IDS.put(R.id.btn_requset_video_list, 13);
        VIEW_IDS.put(R.id.fab, 14);
        VIEW_IDS.put(R.id.progress_load_more_vlist, 15);
        VIEW_IDS.put(R.id.adZone, 16);
        VIEW_IDS.put(R.id.banner_container, 17);
        VIEW_IDS.put(R.id.adView, 18);
        VIEW_IDS.put(R.id.progress_video_list, 19);
    }

    public VideoListBinding(DataBindingComponent bindingComponent, View root) {
        // One local field slot is reserved, so the invalidate-all flag uses the next bit, value 2.
        super(bindingComponent, root, 1);
        // All bits are set until invalidateAll stores 2.
        this.dirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 20, BINDING_INCLUDES, VIEW_IDS);
        this.adView = (AdView) bindings[18];
        this.adZone = (LinearLayout) bindings[16];
        this.bannerContainer = (LinearLayout) bindings[17];
        this.requestButton = (Button) bindings[13];
        this.fab = (FloatingActionButton) bindings[14];
        this.sortByLayout = (LinearLayout) bindings[4];
        this.warningLayout = (LinearLayout) bindings[11];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerLayout = (LinearLayout) bindings[1];
        // Slot 1 is the layout that holds the include. Its mapping tag is cleared like the root's.
        this.containerLayout.setTag(null);
        this.loadMoreProgress = (ProgressBar) bindings[15];
        this.videoListProgress = (ProgressBar) bindings[19];
        this.videoList = (RecyclerView) bindings[10];
        this.statusBar = (FrameLayout) bindings[3];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[9];
        this.toolbar = (ToolbarTitleBinding) bindings[2];
        // Makes this binding the toolbar's container, so the toolbar's rebind requests are routed
        // through here.
        setContainedBinding(this.toolbar);
        this.latestTab = (TextView) bindings[7];
        this.olderTab = (TextView) bindings[8];
        this.popularTab = (TextView) bindings[6];
        this.randomTab = (TextView) bindings[5];
        this.warningText = (TextView) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Runs the toolbar's pending pass after this one. It is not scheduled on its own.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding is clean. The screen is still pending while the toolbar
        // is dirty.
        return this.toolbar.hasPendingBindings();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // Invalidates the toolbar before scheduling, so the single requested pass covers both.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Refuses every variable id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
