package com.lorrilio.punjabi.video.status.abc.adapters;

import android.support.v4.app.i;
import android.support.v4.app.n;
import android.support.v4.app.t;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.lorrilio.punjabi.video.status.abc.fragments.TabsFragment;
import com.lorrilio.punjabi.video.status.abc.fragments.TabsFragment2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class CategoryPagerAdapter extends t {

    private final SparseArray < WeakReference < i > > fragmentRefs = new SparseArray<>();
    private ArrayList < String > titles;

    public CategoryPagerAdapter(n fm, ArrayList < String > titles) {
        super(fm);
        this.titles = titles;
    }

    /**
     * Only positions 0 and 1 have fragments; any other position returns null, so titles must not
     * hold more than two entries.
     */
    @Override
    public i a(int position) {
        switch (position) {
            case 0:
                return new TabsFragment2();
            case 1:
                return new TabsFragment();
        }
        return null;
    }

    @Override
    public Object a(ViewGroup container, int position) {
        Object obj = super.a(container, position);
        // Weak references let fragments be collected; an entry stays until the same position is
        // instantiated again.
        this.fragmentRefs.put(position, new WeakReference<>((i) obj));
        return obj;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        super.a(container, position, object);
    }

    @Override
    public int b() {
        return titles.size();
    }

    @Override
    public CharSequence c(int position) {
        return titles.get(position);
    }

    public i getFragment(int position) {
        // Returns null if the page was never instantiated or its fragment has been collected.
        WeakReference wr = this.fragmentRefs.get(position);
        return wr != null ? (i) wr.get() : null;
    }
}
