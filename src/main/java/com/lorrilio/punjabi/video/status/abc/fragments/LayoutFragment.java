package com.lorrilio.punjabi.video.status.abc.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates one layout whose resource id is passed in a Bundle.
 */
public class LayoutFragment extends Fragment {

    private int layoutResId;

    public LayoutFragment() {
        // Required empty public constructor
    }

    /**
     * The id is stored under "layoutResId", and onCreate(Bundle) reads it back with the same key.
     */
    public static LayoutFragment newInstance(int layoutResId) {
        LayoutFragment fragment = new LayoutFragment();
        Bundle args = new Bundle();
        args.putInt("layoutResId", layoutResId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(layoutResId, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without that key, layoutResId stays 0.
        if (getArguments() != null && getArguments().containsKey("layoutResId"))
            layoutResId = getArguments().getInt("layoutResId");
    }
}
