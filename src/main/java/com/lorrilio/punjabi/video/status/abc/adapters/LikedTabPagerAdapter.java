/*
 * Two-page pager adapter: position 0 builds a NewMediaFragment and position 1 a
 * DownloadedFragment, with the page count and titles read from the titles list. instantiateItem
 * stores each page's fragment weakly by position so getFragment can return it to callers.
 * highlightTab and resetTab switch a tab's custom text and icon between colorPrimary and a fixed
 * grey.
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

import com.lorrilio.punjabi.video.status.abc.fragments.DownloadedFragment;
import com.lorrilio.punjabi.video.status.abc.fragments.NewMediaFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class LikedTabPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Drives getCount and getPageTitle; only two positions have fragments, so a third entry would
     * leave getItem returning null.
     */
    private ArrayList<String> titles;

    /**
     * Filled as pages are instantiated; weak references avoid keeping fragments alive after the
     * pager releases them.
     */
    private final SparseArray<WeakReference<Fragment>> fragmentRefs = new SparseArray<>();

    public LikedTabPagerAdapter(FragmentManager fm, ArrayList<String> titles) {
        super(fm);
        this.titles = titles;
    }


    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return new NewMediaFragment();
            case 1:
                return new DownloadedFragment();
            default:
                return null;
        }
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // The superclass can return a restored fragment without calling getItem, so the reference
        // is taken here to cover both cases.
        final Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentRefs.put(position, new WeakReference<>(fragment));
        return fragment;
    }

    public void highlightTab(Activity activity, TabLayout tabs, int position) {
        // Needs a custom tab view holding tv_custom_tab and iv_custom_tab; a tab without one
        // throws when its view is used.
        View view = tabs.getTabAt(position).getCustomView();
        ((TextView) view.findViewById(R.id.tv_custom_tab)).setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        ((ImageView) view.findViewById(R.id.iv_custom_tab)).setColorFilter(activity.getResources().getColor(R.color.colorPrimary));
    }

    public void resetTab(TabLayout tabs, int position) {
        // Same grey for text and icon, the counterpart of highlightTab.
        View view = tabs.getTabAt(position).getCustomView();
        ((TextView) view.findViewById(R.id.tv_custom_tab)).setTextColor(Color.parseColor("#AAAAAA"));
        ((ImageView) view.findViewById(R.id.iv_custom_tab)).setColorFilter(Color.parseColor("#AAAAAA"));
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    public Fragment getFragment(int position) {
        // Null for a page that was never created and for one whose fragment was already collected.
        final WeakReference<Fragment> wr = fragmentRefs.get(position);
        if (wr != null) {
            return wr.get();
        } else {
            return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
