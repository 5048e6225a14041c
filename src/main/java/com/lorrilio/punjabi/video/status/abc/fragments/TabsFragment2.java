/*
 * Sets up a tab strip of three pages, Videos, Status and DPs, over a ViewPager whose pages come
 * from StatusTabPagerAdapter. onCreateView builds the adapter, links the TabLayout to the pager
 * and then calls setupTabs, which replaces each tab's default view with a custom icon-and-title
 * view. A selection listener keeps currentTab up to date, shows the host's search view only on the
 * first tab, and has the adapter restyle the tabs that gain or lose selection.
 */
package com.lorrilio.punjabi.video.status.abc.fragments;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrilio.punjabi.video.status.abc.adapters.StatusTabPagerAdapter;
import com.lorrilio.punjabi.video.status.abc.databinding.CustomTabBinding;
import com.lorrilio.punjabi.video.status.abc.databinding.PunjabiTabsBinding;
import com.lorrilio.punjabi.video.status.abc.design.DashboardActivity;

import java.util.ArrayList;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class TabsFragment2 extends Fragment {

    /**
     * Created in onCreateView and used again by the tab listener, which asks it to highlight or
     * reset tabs as the selection changes.
     */
    public StatusTabPagerAdapter tabsAdapter;
    /**
     * Position of the most recently selected tab; it stays 0 until the first selection event
     * arrives.
     */
    public int currentTab = 0;
    Activity activity;
    PunjabiTabsBinding binding;

    /**
     * Must run after setupWithViewPager, because getTabAt(i) only returns tabs that call created
     * from the adapter's pages; the font file name comes from the tab_font string resource, read
     * through this.activity, which must already be set.
     */
    private void setupTabs(Activity activity, ViewPager viewPager, TabLayout tabLayout) {
        Typeface font;
        font = Typeface.createFromAsset(activity.getApplicationContext().getAssets(),
                this.activity.getResources().getString(R.string.tab_font));
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            CustomTabBinding customTabBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.custom_tab_view, null, false);
            customTabBinding.customTabText.setTypeface(font);
            customTabBinding.customTabText.setTypeface(font);
            // Positions 0, 1 and 2 get the video, quote and DP icons, matching the title order
            // built in onCreateView; any further page would keep the layout's default icon.
            if (i == 0) {
                customTabBinding.customTabIcon.setImageResource(R.drawable.ic_video);
            } else if (i == 1) {
                customTabBinding.customTabIcon.setImageResource(R.drawable.ic_quote);
            } else if (i == 2) {
                customTabBinding.customTabIcon.setImageResource(R.drawable.ic_dp);
            }
            // Only the pager's current page starts tinted in the primary colour and every other
            // tab starts grey; later changes come from highlightTab and resetTab.
            if (i == viewPager.getCurrentItem()) {
                customTabBinding.customTabText.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                customTabBinding.customTabIcon.setColorFilter(activity.getResources().getColor(R.color.colorPrimary));
            } else {
                customTabBinding.customTabText.setTextColor(Color.parseColor("#AAAAAA"));
                customTabBinding.customTabIcon.setColorFilter(Color.parseColor("#AAAAAA"));
            }
            customTabBinding.customTabText.setText(viewPager.getAdapter().getPageTitle(i));
            tabLayout.getTabAt(i).setCustomView(customTabBinding.getRoot());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_punjabi, container, false);
        // Set before setupTabs runs, since setupTabs reads resources through this field.
        activity = getActivity();
        final ArrayList<String> categories = new ArrayList<>();
        categories.add("Videos");
        categories.add("Status");
        categories.add("DPs");

        tabsAdapter = new StatusTabPagerAdapter(getChildFragmentManager(), categories);
        binding.vpPunjabi.setAdapter(tabsAdapter);
        // With three pages, a limit of 3 keeps every page's fragment alive while the user switches
        // tabs.
        binding.vpPunjabi.setOffscreenPageLimit(3);
        binding.tabLayoutPunjabi.setupWithViewPager(binding.vpPunjabi);
        setupTabs(activity, binding.vpPunjabi, binding.tabLayoutPunjabi);
        binding.tabLayoutPunjabi.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentTab = tab.getPosition();
                // The cast requires the host to be a DashboardActivity; the search view is visible
                // only while the first tab, Videos, is selected.
                if (tab.getPosition() == 0)
                    ((DashboardActivity) activity).setSearchViewVisible(true);
                else
                    ((DashboardActivity) activity).setSearchViewVisible(false);

                tabsAdapter.highlightTab(activity, binding.tabLayoutPunjabi, tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tabsAdapter.resetTab(binding.tabLayoutPunjabi, tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        return binding.getRoot();
    }
}
