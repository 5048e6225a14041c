package com.lorrilio.punjabi.video.status.abc.fragments;

import android.os.Bundle;
import android.support.v4.app.i;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates one layout whose resource id is passed in a Bundle.
 */
public class LayoutFragment extends i {

    private int layoutResId;

    public LayoutFragment() {
        // Required empty public constructor
    }

    /**
     * The id is stored under "layoutResId", and a(Bundle) reads it back with the same key.
     */
    public static LayoutFragment newInstance(int layoutResId) {
        LayoutFragment fragment = new LayoutFragment();
        Bundle args = new Bundle();
        args.putInt("layoutResId", layoutResId);
        fragment.g(args);
        return fragment;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(layoutResId, container, false);
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        // Without that key, layoutResId stays 0.
        if (h() != null && h().containsKey("layoutResId"))
            layoutResId = h().getInt("layoutResId");
    }
}
