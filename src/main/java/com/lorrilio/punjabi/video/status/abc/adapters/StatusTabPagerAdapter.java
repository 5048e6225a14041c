/*
 * Three-page pager adapter: positions 0, 1 and 2 build VideoListFragment, QuotesCategoryFragment
 * and DpCategoryFragment2, while the page count and titles come from the titles list.
 * instantiateItem records each page's fragment weakly by position. highlightTab tints a tab's
 * custom text and icon with colorPrimary, and resetTab sets both back to a fixed grey.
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

import com.lorrilio.punjabi.video.status.abc.fragments.DpCategoryFragment2;
import com.lorrilio.punjabi.video.status.abc.fragments.QuotesCategoryFragment;
import com.lorrilio.punjabi.video.status.abc.fragments.VideoListFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class StatusTabPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Controls getCount and getPageTitle, so it should have at most three entries; any later
     * position makes getItem return null.
     */
    private ArrayList<String> titles;

    /**
     * Weak references let fragments released by the state adapter be garbage collected.
     */
    private final SparseArray<WeakReference<Fragment>> fragmentRefs = new SparseArray<>();


    public StatusTabPagerAdapter(FragmentManager fm, ArrayList<String> titles) {
        super(fm);
        this.titles = titles;
    }


    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new VideoListFragment();
            case 1:
                return new QuotesCategoryFragment();
            case 2:
                return new DpCategoryFragment2();
            default:
                return null;
        }
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Taken after the superclass call, which may hand back a restored fragment instead of one
        // built by getItem.
        fragmentRefs.put(position, new WeakReference<>(fragment));
        return fragment;
    }

    public void highlightTab(Activity activity, TabLayout tabs, int position) {
        // Relies on a custom tab view with tv_custom_tab and iv_custom_tab; without it the lookups
        // fail with a NullPointerException.
        View view = tabs.getTabAt(position).getCustomView();
        ((TextView) view.findViewById(R.id.tv_custom_tab)).setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        ((ImageView) view.findViewById(R.id.iv_custom_tab)).setColorFilter(activity.getResources().getColor(R.color.colorPrimary));
    }

    public void resetTab(TabLayout tabs, int position) {
        // Uses one fixed grey for text and icon, reversing a prior highlightTab on the same tab.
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

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
