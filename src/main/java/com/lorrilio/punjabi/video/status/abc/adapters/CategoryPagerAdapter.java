/*
 * Supplies fragments to a ViewPager: position 0 builds TabsFragment2 and position 1 builds
 * TabsFragment. The page count and titles come from the titles list. instantiateItem records each
 * page's fragment in a position-keyed SparseArray of weak references. That lets getFragment reach
 * a live page without keeping it from being garbage collected.
 */
package com.lorrilio.punjabi.video.status.abc.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.lorrilio.punjabi.video.status.abc.fragments.TabsFragment;
import com.lorrilio.punjabi.video.status.abc.fragments.TabsFragment2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class CategoryPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Keyed by page position. When a fragment is collected, its weak reference clears and
     * getFragment returns null.
     */
    private final SparseArray < WeakReference < Fragment > > fragmentRefs = new SparseArray<>();
    private ArrayList < String > titles;

    public CategoryPagerAdapter(FragmentManager fm, ArrayList < String > titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new TabsFragment2();
            case 1:
                return new TabsFragment();
        }
        // Any position other than 0 or 1 yields null, so titles must hold no more than two
        // entries.
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object obj = super.instantiateItem(container, position);
        // Stores whatever the base returns, which may be a fragment restored from saved state
        // rather than one just built by getItem.
        this.fragmentRefs.put(position, new WeakReference<>((Fragment) obj));
        return obj;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // No entry is removed from fragmentRefs here, so getFragment keeps returning a destroyed
        // page for as long as its weak reference holds.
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
        WeakReference wr = this.fragmentRefs.get(position);
        return wr != null ? (Fragment) wr.get() : null;
    }
}
