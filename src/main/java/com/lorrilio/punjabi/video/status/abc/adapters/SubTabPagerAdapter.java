/*
 * Serves three "liked" pages in a ViewPager: LikedDpsFragment, LikedQuotesFragment and
 * LikedMemesFragment at positions 0 to 2. It also recolours the matching TabLayout tabs. Fragments
 * are tracked in a position-keyed SparseArray of weak references. instantiateItem stores an entry,
 * destroyItem drops it before the base destroys the page, and getFragment looks it up. The tab
 * methods assume each tab has a custom view holding tv_custom_tab and iv_custom_tab.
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

import com.lorrilio.punjabi.video.status.abc.fragments.LikedDpsFragment;
import com.lorrilio.punjabi.video.status.abc.fragments.LikedMemesFragment;
import com.lorrilio.punjabi.video.status.abc.fragments.LikedQuotesFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class SubTabPagerAdapter extends FragmentStatePagerAdapter {

    private final SparseArray < WeakReference < Fragment > > fragmentRefs = new SparseArray<>();
    private ArrayList < String > titles;

    public SubTabPagerAdapter(FragmentManager fm, ArrayList < String > titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new LikedDpsFragment();
            case 1:
                return new LikedQuotesFragment();
            case 2:
                return new LikedMemesFragment();
        }
        // Positions beyond 2 return null, so titles must hold three entries or fewer.
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object obj = super.instantiateItem(container, position);
        // Records whatever the base returns, whether a newly built fragment or one restored from
        // saved state.
        this.fragmentRefs.put(position, new WeakReference<>((Fragment) obj));
        return obj;
    }

    public void highlightTab(Activity activity, TabLayout tablayout, int position) {
        // Throws NullPointerException if the tab at this position does not exist or has no custom
        // view.
        View selected = tablayout.getTabAt(position).getCustomView();
        TextView tv = (TextView) selected.findViewById(R.id.tv_custom_tab);
        tv.setTextColor(activity.getResources().getColor(R.color.colorPrimary));

        ImageView iv = (ImageView) selected.findViewById(R.id.iv_custom_tab);
        iv.setColorFilter(activity.getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Reverses highlightTab by tinting both the text and the icon grey. It has the same
     * custom-view preconditions.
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
        // Dropping the entry before super means getFragment stops returning this page once
        // teardown begins.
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
        // Returns null if the page was never created, was destroyed, or its fragment was
        // collected.
        WeakReference wr = this.fragmentRefs.get(position);
        return wr != null ? (Fragment) wr.get() : null;
    }
}
