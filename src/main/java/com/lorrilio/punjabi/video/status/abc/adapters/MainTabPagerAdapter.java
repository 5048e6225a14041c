/*
 * Serves four download pages in a ViewPager: DownloadedVideosFragment, DownloadedQuotesFragment,
 * DownloadedDpFragment and DownloadedMemesFragment at positions 0 to 3. It also recolours the
 * matching TabLayout tabs. Live fragments are tracked in a position-keyed SparseArray of weak
 * references. instantiateItem adds an entry, destroyItem removes it before the base tears the page
 * down, and getFragment reads it. highlightTab and resetTab both require each tab to have a custom
 * view containing tv_custom_tab and iv_custom_tab.
 */
package com.lorrilio.punjabi.video.status.abc.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrilio.punjabi.video.status.abc.fragments.DownloadedDpFragment;
import com.lorrilio.punjabi.video.status.abc.fragments.DownloadedMemesFragment;
import com.lorrilio.punjabi.video.status.abc.fragments.DownloadedQuotesFragment;
import com.lorrilio.punjabi.video.status.abc.fragments.DownloadedVideosFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class MainTabPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Weak references let a page's fragment be collected without this map holding it. Only live
     * positions have entries.
     */
    private final SparseArray < WeakReference < Fragment > > fragmentRefs = new SparseArray<>();
    private ArrayList < String > titles;

    public MainTabPagerAdapter(FragmentManager fm, ArrayList < String > titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new DownloadedVideosFragment();
            case 1:
                return new DownloadedQuotesFragment();
            case 2:
                return new DownloadedDpFragment();
            case 3:
                return new DownloadedMemesFragment();
        }
        // Positions beyond 3 return null, so titles must not hold more than four entries.
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object obj = super.instantiateItem(container, position);
        this.fragmentRefs.put(position, new WeakReference<>((Fragment) obj));
        return obj;
    }

    public void highlightTab(Activity activity, TabLayout tablayout, int position) {
        // getTabAt returns null for a position outside the tab count, and getCustomView returns
        // null if no custom view was set. Either case throws NullPointerException here.
        View selected = tablayout.getTabAt(position).getCustomView();
        TextView tv = (TextView) selected.findViewById(R.id.tv_custom_tab);
        // Text and icon tint both use colorPrimary, read from resources through the activity.
        tv.setTextColor(activity.getResources().getColor(R.color.colorPrimary));

        ImageView iv = (ImageView) selected.findViewById(R.id.iv_custom_tab);
        iv.setColorFilter(activity.getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Needs no Activity because the grey is a literal colour rather than a resource. It has the
     * same custom-view preconditions as highlightTab.
     */
    public void resetTab(TabLayout tablayout, int position) {
        View selected = tablayout.getTabAt(position).getCustomView();
        TextView tv = (TextView) selected.findViewById(R.id.tv_custom_tab);
        tv.setTextColor(Color.parseColor("#AAAAAA"));

        ImageView iv = (ImageView) selected.findViewById(R.id.iv_custom_tab);
        iv.setColorFilter(Color.parseColor("#AAAAAA"));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the entry before super means getFragment returns null for this position from
        // the moment teardown starts.
        this.fragmentRefs.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public Fragment getFragment(int position) {
        // Returns null if the position was never instantiated, was destroyed, or its fragment has
        // been collected.
        WeakReference wr = this.fragmentRefs.get(position);
        return wr != null ? (Fragment) wr.get() : null;
    }
}
