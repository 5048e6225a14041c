/*
 * Maps a layout resource id and the tag on an inflated root view to the binding class that wraps
 * that view, and maps tags back to layout ids. Every lookup scans the single LAYOUTS table, where
 * each row holds an id, the layout name used to build the expected tags, and one or two factories.
 * Tags take the form "layout/<name>_0", or "layout-v21/<name>_0" for the three rows with a second
 * variant. Nothing is cached or mutated after class load, so the mapper holds no per-call state.
 */
package android.databinding;

import android.view.View;

import com.lorrilio.punjabi.video.status.abc.databinding.*;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

/**
 * What the data-binding compiler would generate: maps each data-bound layout to its binding class,
 * checking the tag of its root view. DataBindingUtil calls it, and so does ViewDataBinding for
 * includes. Plain-inflated layouts have no entry.
 */
class DataBinderMapper {
    /** minSdkVersion of the manifest. */
    static final int TARGET_MIN_SDK = 16;

    /**
     * Matches the two-argument constructors of the generated binding classes, so each table row
     * can name its binding as a constructor reference such as AboutUsBinding::new.
     */
    private interface Factory {
        /**
         * Receives the root view whose tag has already been checked against this row, and returns
         * the binding built over it.
         */
        ViewDataBinding create(DataBindingComponent bindingComponent, View root);
    }

    /**
     * One immutable table row; id and name are fixed at class load and never change.
     */
    private static final class Layout {
        /**
         * The R.layout value that getDataBinder compares against its layoutId argument and that
         * getLayoutId returns.
         */
        final int id;
        /**
         * The bare layout name; both the "layout/" and "layout-v21/" tag strings are built from it
         * at each lookup.
         */
        final String name;
        /**
         * Used when the root tag is "layout/" plus name plus "_0"; never null in the table.
         */
        final Factory binding;
        /** Binds the layout-v21/ variant, told apart by its root tag; null where there is none. */
        final Factory bindingV21;

        Layout(int id, String name, Factory binding, Factory bindingV21) {
            this.id = id;
            this.name = name;
            this.binding = binding;
            this.bindingV21 = bindingV21;
        }
    }

    /**
     * Short form for the rows that have only a layout/ variant, leaving bindingV21 null so the v21
     * tag is never accepted for them.
     */
    private static Layout layout(int id, String name, Factory binding) {
        return new Layout(id, name, binding, null);
    }

    /**
     * Used by the three rows whose layout has a layout-v21/ variant bound by a different class.
     */
    private static Layout layout(int id, String name, Factory binding, Factory bindingV21) {
        return new Layout(id, name, binding, bindingV21);
    }

    /** Layout id, layout name, binding of layout/ and, for three rows, binding of layout-v21/. */
    private static final Layout[] LAYOUTS = {
            layout(R.layout.activity_about_app, "activity_about_app", AboutUsBinding::new),
            layout(R.layout.activity_app_feedback, "activity_app_feedback", FeedbackBinding::new),
            layout(R.layout.activity_dashboard, "activity_dashboard", NavDrawerDashBinding::new),
            layout(R.layout.activity_dashboard_sd, "activity_dashboard_sd", DashboardBinding::new),
            layout(R.layout.activity_downloaded, "activity_downloaded", DownloadedBinding2::new),
            layout(R.layout.activity_dplist, "activity_dplist", DpListBinding2::new),
            layout(R.layout.activity_dpshow, "activity_dpshow", RelatedDpsBinding::new),
            layout(R.layout.activity_image_slide_show, "activity_image_slide_show", ImageShowBinding::new),
            layout(R.layout.activity_liked_other, "activity_liked_other", LikedTabsBinding::new),
            layout(R.layout.activity_liked_videos, "activity_liked_videos", LikedTabsAltBinding::new),
            layout(R.layout.activity_play_video, "activity_play_video", VideoPlayerBinding::new),
            layout(R.layout.activity_punjabi_dplist, "activity_punjabi_dplist", DpListBinding3::new),
            layout(R.layout.activity_punjabi_dpshow, "activity_punjabi_dpshow", RelatedDpsBinding2::new),
            layout(R.layout.activity_punjabi_quotes, "activity_punjabi_quotes", PunjabiQuotesBinding2::new),
            layout(R.layout.activity_request_video, "activity_request_video", RequestFormBinding::new),
            layout(R.layout.activity_status_list, "activity_status_list", StatusListBinding::new),
            layout(R.layout.activity_upload_video, "activity_upload_video", UploadVideoBinding::new),
            layout(R.layout.activity_video_detail, "activity_video_detail", VideoDetailBinding::new),
            layout(R.layout.activity_video_list, "activity_video_list", VideoListBinding::new),
            layout(R.layout.app_bar_dashboard, "app_bar_dashboard", DashboardBinding2::new),
            layout(R.layout.content_dashboard, "content_dashboard", ContentDashboardBinding::new),
            layout(R.layout.custom_tab_view, "custom_tab_view", CustomTabBinding::new),
            layout(R.layout.dialog_delete_file, "dialog_delete_file", DeleteDialogBinding::new),
            layout(R.layout.dialog_download_file, "dialog_download_file", DownloadItemBinding::new),
            layout(R.layout.dialog_layout_no_internet, "dialog_layout_no_internet", NoInternetBinding::new),
            layout(R.layout.fragment_downloaded, "fragment_downloaded", DownloadedBinding::new),
            layout(R.layout.fragment_downloaded_dps, "fragment_downloaded_dps", DpListBinding::new),
            layout(R.layout.fragment_downloaded_memes, "fragment_downloaded_memes", MemesListBinding::new),
            layout(R.layout.fragment_downloaded_quotes, "fragment_downloaded_quotes", QuotesListBinding::new),
            layout(R.layout.fragment_downloaded_videos, "fragment_downloaded_videos", VideosBinding::new),
            layout(R.layout.fragment_dp, "fragment_dp", DpCategoryBinding::new),
            layout(R.layout.fragment_liked_dps, "fragment_liked_dps", LikedDpListBinding::new),
            layout(R.layout.fragment_liked_memes, "fragment_liked_memes", MemesBinding::new),
            layout(R.layout.fragment_liked_quotes, "fragment_liked_quotes", StatusBinding::new),
            layout(R.layout.fragment_memes, "fragment_memes", SwipeMemesBinding::new),
            layout(R.layout.fragment_new, "fragment_new", NewStoriesBinding::new),
            layout(R.layout.fragment_others, "fragment_others", OtherTabsBinding::new),
            layout(R.layout.fragment_panjabi_videos, "fragment_panjabi_videos", PunjabiVideoListBinding::new),
            layout(R.layout.fragment_punjabi, "fragment_punjabi", PunjabiTabsBinding::new),
            layout(R.layout.fragment_punjabi_dp_category, "fragment_punjabi_dp_category", DpCategoryBinding2::new),
            layout(R.layout.fragment_punjabi_dp_liked, "fragment_punjabi_dp_liked", PunjabiDpListBinding::new),
            layout(R.layout.fragment_punjabi_quotes_liked, "fragment_punjabi_quotes_liked", PunjabiQuotesBinding::new),
            layout(R.layout.fragment_punjabi_status_category, "fragment_punjabi_status_category", PunjabiQuotesCategoriesBinding::new),
            layout(R.layout.fragment_quotes_tabs, "fragment_quotes_tabs", StatusTagsBinding::new),
            layout(R.layout.fragment_video_categories, "fragment_video_categories", VideoCategoryBinding::new),
            layout(R.layout.header_layout_show_dp, "header_layout_show_dp", DpImageItemBinding::new, DpLikeItemBinding::new),
            layout(R.layout.row_layout_downloaded_dps, "row_layout_downloaded_dps", DownloadedDpItemBinding::new),
            layout(R.layout.row_layout_downloaded_images_videos, "row_layout_downloaded_images_videos", DownloadedVideoItemBinding::new),
            layout(R.layout.row_layout_downloaded_memes, "row_layout_downloaded_memes", DownloadedMemeItemBinding::new),
            layout(R.layout.row_layout_downloaded_video_list, "row_layout_downloaded_video_list", DownloadedPlayerBinding::new),
            layout(R.layout.row_layout_dp_ads, "row_layout_dp_ads", AdViewBinding::new),
            layout(R.layout.row_layout_dp_category, "row_layout_dp_category", DpCategoryItemBinding::new),
            layout(R.layout.row_layout_dp_list, "row_layout_dp_list", DpListItemBinding::new),
            layout(R.layout.row_layout_memes, "row_layout_memes", MemesAdBinding::new, MemesLikeAdBinding::new),
            layout(R.layout.row_layout_quotes, "row_layout_quotes", QuoteBinding::new, QuoteLikeButtonBinding::new),
            layout(R.layout.row_layout_quotes_category, "row_layout_quotes_category", CategoryItemBinding::new),
            layout(R.layout.row_layout_related_dps, "row_layout_related_dps", DpListItemBinding2::new),
            layout(R.layout.row_layout_status_tags, "row_layout_status_tags", TagItemBinding::new),
            layout(R.layout.row_layout_upload_video, "row_layout_upload_video", UploadVideoBinding2::new),
            layout(R.layout.row_layout_video_category, "row_layout_video_category", VideoCategoryItemBinding::new),
            layout(R.layout.row_layout_video_category_name, "row_layout_video_category_name", VideoCategoryNameBinding::new),
            layout(R.layout.row_layout_video_list, "row_layout_video_list", VideoListItemBinding::new),
            layout(R.layout.row_layout_video_related_list, "row_layout_video_related_list", VideoListItemBinding2::new),
            layout(R.layout.toolbar, "toolbar", AppBarToolbarBinding::new),
            layout(R.layout.toolbar_video_list, "toolbar_video_list", ToolbarTitleBinding::new)
    };

    public DataBinderMapper() {
    }

    /**
     * Scans the table linearly and stops at the first row whose id matches. For example, layoutId
     * R.layout.row_layout_quotes with a root tagged "layout-v21/row_layout_quotes_0" skips the
     * first tag test and returns a QuoteLikeButtonBinding. The same tag on R.layout.toolbar would
     * throw, because that row has no v21 factory. An id with no row returns null instead of
     * throwing.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (Layout layout : LAYOUTS) {
            if (layout.id != layoutId) {
                continue;
            }
            // The tag is read only after the id has matched, so a view passed with an unknown id
            // is never inspected.
            final Object tag = view.getTag();
            // A matched layout whose root has no tag cannot be told apart from a plain view, so
            // this fails hard rather than guessing a variant.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The tag is compared with equals on the built string, so a tag that is not a String
            // never matches and falls through to the IllegalArgumentException.
            if (("layout/" + layout.name + "_0").equals(tag)) {
                return layout.binding.create(bindingComponent, view);
            }
            // The null check comes first, so rows without a v21 binding reject "layout-v21/" tags.
            if (layout.bindingV21 != null && ("layout-v21/" + layout.name + "_0").equals(tag)) {
                return layout.bindingV21.create(bindingComponent, view);
            }
            // Reached when the id matched but neither accepted tag did; the message names the
            // layout and echoes the tag that was received.
            throw new IllegalArgumentException("The tag for " + layout.name + " is invalid. Received: " + tag);
        }
        // No row has this id, so the layout is not data-bound and the caller gets null.
        return null;
    }

    /** For layouts whose root is a merge; the app has none. */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Reverse lookup from a root tag to its layout id, accepting either variant's tag. For
     * example, "layout/toolbar_0" returns R.layout.toolbar, while an unknown tag or one missing
     * the "_0" suffix returns 0.
     */
    int getLayoutId(String tag) {
        // A null tag returns 0 directly, so a view that was inflated without data binding simply
        // reports no layout.
        if (tag == null) {
            return 0;
        }
        for (Layout layout : LAYOUTS) {
            if (tag.equals("layout/" + layout.name + "_0")
                    || (layout.bindingV21 != null && tag.equals("layout-v21/" + layout.name + "_0"))) {
                return layout.id;
            }
        }
        return 0;
    }

    /** The bindings declare no variables, so BR holds only _all. */
    String convertBrIdToString(int id) {
        // Only id 0 has a name; every other id returns null.
        return id == 0 ? "_all" : null;
    }
}
