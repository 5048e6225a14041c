/*
 * Four-page pager adapter for the home tabs: positions 0 to 3 build VideoCategoriesFragment,
 * QuotesTabsFragment, DpCategoryFragment and MemesFragment in that order. Page count and titles
 * come from the titles list passed in, and instantiateItem keeps a weak reference to each page's
 * fragment by position for getFragment. highlightTab marks a tab selected by tinting the text and
 * icon of its custom view with colorPrimary, and resetTab turns them back to a fixed grey.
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

import com.lorrilio.punjabi.video.status.abc.fragments.DpCategoryFragment;
import com.lorrilio.punjabi.video.status.abc.fragments.MemesFragment;
import com.lorrilio.punjabi.video.status.abc.fragments.QuotesTabsFragment;
import com.lorrilio.punjabi.video.status.abc.fragments.VideoCategoriesFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class HomeTabPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Sets how many pages exist and what each is called; with more than four entries getItem would
     * return null for the extra positions.
     */
    private ArrayList<String> titles;

    /**
     * Position to fragment lookup filled by instantiateItem; weak references let detached
     * fragments be collected.
     */
    private final SparseArray<WeakReference<Fragment>> fragmentRefs = new SparseArray<>();

    public HomeTabPagerAdapter(FragmentManager fm, ArrayList<String> titles) {
        super(fm);
        this.titles = titles;
    }


    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return new VideoCategoriesFragment();
            case 1:
                return new QuotesTabsFragment();
            case 2:
                return new DpCategoryFragment();
            case 3:
                return new MemesFragment();
            default:
                return null;
        }
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Recorded after the superclass call because it may reuse a fragment restored from saved
        // state instead of calling getItem.
        final Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentRefs.put(position, new WeakReference<>(fragment));
        return fragment;
    }

    public void highlightTab(Activity activity, TabLayout tabs, int position) {
        // The tab must have a custom view with tv_custom_tab and iv_custom_tab, or the casts below
        // hit null and throw.
        View view = tabs.getTabAt(position).getCustomView();
        ((TextView) view.findViewById(R.id.tv_custom_tab)).setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        ((ImageView) view.findViewById(R.id.iv_custom_tab)).setColorFilter(activity.getResources().getColor(R.color.colorPrimary));
    }

    public void resetTab(TabLayout tabs, int position) {
        // Resets both text and icon to the same fixed grey, so calling it on the previous tab
        // undoes highlightTab.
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
        // Returns null both for a page never instantiated and for one whose fragment has been
        // collected, so callers must check before use.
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
