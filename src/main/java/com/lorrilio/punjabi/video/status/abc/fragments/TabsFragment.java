/*
 * Hosts a ViewPager of four pages (Videos, Status, DPs, Memes) with a TabLayout whose tabs get
 * custom icon-and-text views. onCreateView creates the pager adapter on the child fragment manager
 * and links the tab bar to the pager. It then calls setupTabs to replace each tab's view. Tab
 * changes record selectedTab, show the host's search view only on the first tab, and pass
 * highlighting and resetting to the pager adapter.
 */
package com.lorrilio.punjabi.video.status.abc.fragments;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrilio.punjabi.video.status.abc.adapters.HomeTabPagerAdapter;
import com.lorrilio.punjabi.video.status.abc.databinding.CustomTabBinding;
import com.lorrilio.punjabi.video.status.abc.databinding.OtherTabsBinding;
import com.lorrilio.punjabi.video.status.abc.design.DashboardActivity;

import java.util.ArrayList;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class TabsFragment extends android.support.v4.app.Fragment {

    OtherTabsBinding binding;
    Activity activity;
    public HomeTabPagerAdapter pagerAdapter;
    /**
     * Index of the last tab chosen through the tab bar; it starts at 0, and reselecting a tab
     * leaves it unchanged.
     */
    public int selectedTab = 0;

    /**
     * Must run after setupWithViewPager, which creates the tabs that getTabAt returns here. Each
     * tab gets an inflated custom view with the tab font, an icon chosen by position and the page
     * title. The font path is read through the activity field, so that field must be set before
     * this call.
     */
    private void setupTabs(Activity activity, ViewPager viewPager, TabLayout tabLayout) {

        Typeface tf = Typeface.createFromAsset(activity.getApplicationContext().getAssets(), this.activity.getResources().getString(R.string.tab_font));

        // Positions past 3 get no icon; with the four titles given in onCreateView, all four tabs
        // receive one.
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            CustomTabBinding tabBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.custom_tab_view, null, false);
            tabBinding.customTabText.setTypeface(tf);
            tabBinding.customTabText.setTypeface(tf);

            if (i == 0) {
                tabBinding.customTabIcon.setImageResource(R.drawable.ic_video);

            } else if (i == 1) {
                tabBinding.customTabIcon.setImageResource(R.drawable.ic_quote);

            } else if (i == 2) {
                tabBinding.customTabIcon.setImageResource(R.drawable.ic_dp);
            }else if (i == 3) {
                tabBinding.customTabIcon.setImageResource(R.mipmap.ic_memes);
            }

            // Only the pager's current page starts in colorPrimary, and every other tab is tinted
            // grey; on first display the current item is 0, so Videos is the coloured tab.
            if (i == viewPager.getCurrentItem()) {
                tabBinding.customTabText.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                tabBinding.customTabIcon.setColorFilter(activity.getResources().getColor(R.color.colorPrimary));

            } else {
                tabBinding.customTabText.setTextColor(Color.parseColor("#AAAAAA"));
                tabBinding.customTabIcon.setColorFilter(Color.parseColor("#AAAAAA"));
            }
            tabBinding.customTabText.setText(viewPager.getAdapter().getPageTitle(i));
            tabLayout.getTabAt(i).setCustomView(tabBinding.getRoot());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_others, container, false);

        this.activity = getActivity();

        ArrayList<String> tabs = new ArrayList<>();
        tabs.add("Videos");
        tabs.add("Status");
        tabs.add("DPs");
        tabs.add("Memes");
        pagerAdapter = new HomeTabPagerAdapter(getChildFragmentManager(), tabs);
        binding.vpOther.setAdapter(pagerAdapter);
        // A limit of 3 keeps up to three pages on each side of the current one, so all four pages
        // stay created while swiping.
        binding.vpOther.setOffscreenPageLimit(3);
        binding.tabLayoutOther.setupWithViewPager(binding.vpOther);
        setupTabs(activity, binding.vpOther, binding.tabLayoutOther);

        binding.tabLayoutOther.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTab = tab.getPosition();
                // The host must be a DashboardActivity, or the cast throws ClassCastException;
                // position 0 shows the search view, and every other position hides it.
                if (tab.getPosition() == 0) {
                    ((DashboardActivity) activity).setSearchViewVisible(true);
                } else {
                    ((DashboardActivity) activity).setSearchViewVisible(false);
                }
                pagerAdapter.highlightTab(activity, binding.tabLayoutOther, tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Passes the tab that lost selection back to the adapter to be reset.
                pagerAdapter.resetTab(binding.tabLayoutOther, tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        return binding.getRoot();
    }


}
