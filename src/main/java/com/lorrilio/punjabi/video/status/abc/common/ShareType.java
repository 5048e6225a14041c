/*
 * Holds a single list of KeyValue entries that lives as long as the process and is reachable from
 * every screen.
 */
package com.lorrilio.punjabi.video.status.abc.common;

import com.lorrilio.punjabi.video.status.abc.model.KeyValue;

import java.util.ArrayList;

/**
 * What the screens share while the app runs: the status languages other than Punjabi, fetched once
 * by the first screen that needs them (QuotesTabsFragment, LikedQuotesFragment) and copied from
 * here by the later ones.
 */
public class ShareType {
    /**
     * The reference is final, but the list itself starts empty and is filled and read in place.
     */
    public static final ArrayList<KeyValue> statusLanguages = new ArrayList<>();
}
