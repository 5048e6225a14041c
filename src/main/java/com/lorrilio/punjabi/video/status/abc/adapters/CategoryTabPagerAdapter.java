/*
 * Two-page pager adapter: position 0 builds a LikedDpFragment and position 1 a
 * LikedQuotesFragment2, while the page count and titles come from the titles list. instantiateItem
 * records each live page's fragment under its position so getFragment can hand it back later.
 * highlightTab and resetTab recolour the text and icon in a tab's custom view to mark it selected
 * or unselected.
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

import com.lorrilio.punjabi.video.status.abc.fragments.LikedDpFragment;
import com.lorrilio.punjabi.video.status.abc.fragments.LikedQuotesFragment2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class CategoryTabPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Drives both getCount and getPageTitle, so it should hold no more than two entries; a third
     * position would make getItem return null.
     */
    private ArrayList<String> titles;

    /**
     * Weak references keep this lookup from holding fragments in memory after the state adapter
     * lets them go.
     */
    private final SparseArray<WeakReference<Fragment>> fragmentRefs = new SparseArray<>();

    public CategoryTabPagerAdapter(FragmentManager fm, ArrayList<String> titles) {
        super(fm);
        this.titles = titles;
    }


    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return new LikedDpFragment();
            case 1:
                return new LikedQuotesFragment2();
            default:
                return null;
        }
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // The superclass may return a fragment restored from saved state without calling getItem,
        // so recording here covers new and restored pages alike.
        final Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentRefs.put(position, new WeakReference<>(fragment));

        return fragment;
    }

    /**
     * Expects the tab at this position to have a custom view containing tv_custom_tab and
     * iv_custom_tab; without them the lookups throw a NullPointerException.
     */
    public void highlightTab(Activity activity, TabLayout tabs, int position) {
        View view = tabs.getTabAt(position).getCustomView();
        ((TextView) view.findViewById(R.id.tv_custom_tab)).setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        ((ImageView) view.findViewById(R.id.iv_custom_tab)).setColorFilter(activity.getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Applies the same fixed grey to text and icon, undoing a colour set by highlightTab.
     */
    public void resetTab(TabLayout tabs, int position) {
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
        // Null when the page was never instantiated, and also when its fragment has already been
        // garbage collected.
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
