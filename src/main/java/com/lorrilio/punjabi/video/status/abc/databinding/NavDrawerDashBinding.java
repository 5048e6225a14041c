/*
 * Binds the dashboard's navigation drawer layout. Its DrawerLayout root includes the
 * app_bar_dashboard layout as a DashboardBinding2 child and holds a scrolling menu of rows, most
 * pairing a clickable container with a text label, plus a check box. Construction maps 33 slots,
 * attaches the child through setContainedBinding and ends with invalidateAll. The binding has no
 * variables of its own. invalidateAll, executeBindings and hasPendingBindings each handle its one
 * dirty flag and then pass the same call to the included app bar binding.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class NavDrawerDashBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds 31 id entries at slots 2 to 32. Slot 0 is the drawer root and slot 1 the included app
     * bar binding.
     */
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout btnRateUs;
    public final LinearLayout btnShareApp;
    public final CheckBox cbSounds;
    public final CardView cvNewSymbol;
    public final LinearLayout cvRequestVideoNav;
    public final ImageView ivLikeButton;
    public final LinearLayout layoutLikedDash;
    public final LinearLayout llAboutApp;
    public final LinearLayout llDownloadedDash;
    public final LinearLayout llLikedDash;
    public final LinearLayout llLikedOther;
    public final LinearLayout llLikedPunjabi;
    public final LinearLayout llNavHeaderSection;
    public final LinearLayout llPrivacyPolicy;
    public final LinearLayout llSound;
    public final LinearLayout llStatusDownloader;
    public final LinearLayout llUploadVideoNav;
    public final DrawerLayout navDrawerDash;
    public final ScrollView navScroll;
    public final TextView tvAboutApp;
    public final TextView tvDownloaded;
    public final TextView tvLiked;
    public final TextView tvLikedOther;
    public final TextView tvLikedPunjabi;
    public final TextView tvNewSymbol;
    public final TextView tvPrivacyPolicy;
    public final TextView tvRateUs;
    public final TextView tvRequestVideo;
    public final TextView tvShareApp;
    public final TextView tvSound;
    public final TextView tvStatusDownloader;
    public final TextView tvUploadVideo;
    /**
     * Its type follows the include entry for the app_bar_dashboard layout. Slot 1 is cast to it,
     * so a binding of another class there would throw ClassCastException.
     */
    public final DashboardBinding2 includedAppBar;
    private long mDirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        // The include sits under the root at slot 0, and its binding is stored at slot 1 of the
        // 33-entry array.
        sIncludes.setIncludes(0, new String[]{"app_bar_dashboard"}, new int[]{1}, new int[]{R.layout.app_bar_dashboard});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nav_drawer_dash, 2);
        sViewsWithIds.put(R.id.ll_nav_header_section, 3);
        sViewsWithIds.put(R.id.btn_rate_us, 4);
        sViewsWithIds.put(R.id.tv_rate_us, 5);
        sViewsWithIds.put(R.id.btn_share_app, 6);
        sViewsWithIds.put(R.id.tv_share_app, 7);
        sViewsWithIds.put(R.id.ll_sound, 8);
        sViewsWithIds.put(R.id.cb_sounds, 9);
        sViewsWithIds.put(R.id.tv_sound, 10);
        sViewsWithIds.put(R.id.ll_status_downloader, 11);
        sViewsWithIds.put(R.id.tv_status_downloader, 12);
        sViewsWithIds.put(R.id.cv_new_symbol, 13);
        sViewsWithIds.put(R.id.tv_new_symbol, 14);
        sViewsWithIds.put(R.id.ll_upload_video_nav, 15);
        sViewsWithIds.put(R.id.tv_upload_video, 16);
        // Slot 17 is cast to LinearLayout in the constructor, so the view with this id must be a
        // LinearLayout or a subclass.
        sViewsWithIds.put(R.id.cv_request_video_nav, 17);
        sViewsWithIds.put(R.id.tv_request_a_video, 18);
        sViewsWithIds.put(R.id.ll_downloaded_dash, 19);
        sViewsWithIds.put(R.id.tv_downloaded, 20);
        sViewsWithIds.put(R.id.ll_liked_dash, 21);
        sViewsWithIds.put(R.id.tv_liked, 22);
        sViewsWithIds.put(R.id.iv_like_button, 23);
        sViewsWithIds.put(R.id.layout_liked_dash, 24);
        sViewsWithIds.put(R.id.ll_liked_punjabi, 25);
        sViewsWithIds.put(R.id.tv_liked_punjabi, 26);
        sViewsWithIds.put(R.id.ll_liked_other, 27);
        sViewsWithIds.put(R.id.tv_liked_other, 28);
        sViewsWithIds.put(R.id.ll_about_app, 29);
        sViewsWithIds.put(R.id.tv_about_app, 30);
        sViewsWithIds.put(R.id.ll_privacy_policy, 31);
        sViewsWithIds.put(R.id.tv_privacy_policy, 32);
    }

    public NavDrawerDashBinding(final DataBindingComponent bindingComponent, final View root) {
        // One observed-field slot. Its bit is 1L, so the rebind-all flag set in invalidateAll uses 2L.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Returns 33 entries. Because of the include entry, slot 1 holds a DashboardBinding2
        // rather than a view.
        final Object[] bindings = mapBindings(bindingComponent, root, 33, NavDrawerDashBinding.sIncludes, NavDrawerDashBinding.sViewsWithIds);
        this.includedAppBar = (DashboardBinding2) bindings[1];
        // Makes this binding the child's container, so rebind requests raised by the included app
        // bar are routed through this binding.
        this.setContainedBinding(this.includedAppBar);
        this.btnRateUs = (LinearLayout) bindings[4];
        this.btnShareApp = (LinearLayout) bindings[6];
        this.cbSounds = (CheckBox) bindings[9];
        this.cvNewSymbol = (CardView) bindings[13];
        this.cvRequestVideoNav = (LinearLayout) bindings[17];
        this.navDrawerDash = (DrawerLayout) bindings[0];
        // The drawer root has been placed in slot 0, so its plain tag is cleared before setRootTag
        // marks the root with this binding.
        this.navDrawerDash.setTag(null);
        this.ivLikeButton = (ImageView) bindings[23];
        this.layoutLikedDash = (LinearLayout) bindings[24];
        this.llAboutApp = (LinearLayout) bindings[29];
        this.llDownloadedDash = (LinearLayout) bindings[19];
        this.llLikedDash = (LinearLayout) bindings[21];
        this.llLikedOther = (LinearLayout) bindings[27];
        this.llLikedPunjabi = (LinearLayout) bindings[25];
        this.llNavHeaderSection = (LinearLayout) bindings[3];
        this.llPrivacyPolicy = (LinearLayout) bindings[31];
        this.llSound = (LinearLayout) bindings[8];
        this.llStatusDownloader = (LinearLayout) bindings[11];
        this.llUploadVideoNav = (LinearLayout) bindings[15];
        this.navScroll = (ScrollView) bindings[2];
        this.tvAboutApp = (TextView) bindings[30];
        this.tvDownloaded = (TextView) bindings[20];
        this.tvLiked = (TextView) bindings[22];
        this.tvLikedOther = (TextView) bindings[28];
        this.tvLikedPunjabi = (TextView) bindings[26];
        this.tvNewSymbol = (TextView) bindings[14];
        this.tvPrivacyPolicy = (TextView) bindings[32];
        this.tvRateUs = (TextView) bindings[5];
        this.tvRequestVideo = (TextView) bindings[18];
        this.tvShareApp = (TextView) bindings[7];
        this.tvSound = (TextView) bindings[10];
        this.tvStatusDownloader = (TextView) bindings[12];
        this.tvUploadVideo = (TextView) bindings[16];
        this.setRootTag(root);
        // Runs after includedAppBar is assigned. invalidateAll dereferences that field, so calling
        // it earlier would throw NullPointerException.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // The child call is made after this monitor is released, so no lock of this binding is
        // held while the child runs.
        this.includedAppBar.invalidateAll();
        // Requested after this binding's flag is set and the child is invalidated, so the
        // scheduled pass finds work for both.
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The child's pass is driven from here, after this binding clears its flag. No bindings of
        // its own are applied in between.
        executeBindingsOn(this.includedAppBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Reached only when this binding's flag is 0L. The result then depends entirely on the
        // child's answer.
        if (this.includedAppBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variable ids are accepted, so false tells the caller the variable was not set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
