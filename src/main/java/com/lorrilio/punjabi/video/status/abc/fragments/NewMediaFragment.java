/*
 * Shows status images and videos found in a folder on external storage as a two-column staggered
 * grid, newest first. onCreateView builds the list, a scroll-to-top button and a broadcast
 * receiver, then calls loadMedia. loadMedia scans the folder, reads each file's dimensions and
 * fills mediaItems, the list given to the adapter. A broadcast with the deleted-image action
 * clears the list and rescans it through refreshMedia. The receiver is registered on the host
 * activity and tracked by receiverRegistered, so it can be unregistered on a repeat onCreateView
 * and in onDestroy.
 */
package com.lorrilio.punjabi.video.status.abc.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrilio.punjabi.video.status.abc.adapters.GalleryAdapter;
import com.lorrilio.punjabi.video.status.abc.databinding.NewStoriesBinding;
import com.lorrilio.punjabi.video.status.abc.model.ImageAsset;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class NewMediaFragment extends android.support.v4.app.Fragment {

    NewStoriesBinding binding;
    /**
     * Intent action this fragment listens for; a broadcast carrying it triggers a full rescan.
     */
    private String deletedImageAction = "com.status.fragment.Fragment_New.DeletedImage";
    /**
     * True while refreshReceiver is registered with activity; it guards both unregister calls.
     */
    private boolean receiverRegistered = false;

    /**
     * List handed to GalleryAdapter at creation; within this class it is only appended to by
     * loadMedia and emptied by refreshMedia, each followed by notifyDataSetChanged.
     */
    public ArrayList<ImageAsset> mediaItems = new ArrayList<>();
    private GalleryAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private Activity activity;

    private BroadcastReceiver refreshReceiver;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_new, container, false);
        // When the view is recreated for the same fragment instance, the receiver from the last
        // pass is still registered. This runs before activity is reassigned, so the unregister
        // goes to the activity the receiver was registered on, and only one receiver stays
        // registered.
        if (receiverRegistered) {
            activity.unregisterReceiver(refreshReceiver);
            receiverRegistered = false;
        }
        activity = getActivity();

        // Two vertical columns; the manager is kept in a final local so the scroll listener below
        // can query its positions.
        final StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager = manager;
        binding.newImagesVideosList.setLayoutManager(layoutManager);

        adapter = new GalleryAdapter(mediaItems, R.layout.row_layout_new_images_videos, getActivity());
        binding.newImagesVideosList.setAdapter(adapter);
        binding.newImagesVideosList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Position of the first visible item in the first column; passing null lets the
                // manager allocate the array. For example, once item 6 is at the top, 6 > 5 shows
                // the button, and scrolling back to item 3 hides it.
                int visibleHeight = manager.findFirstVisibleItemPositions(null)[0];

                if (visibleHeight > 5) {
                    binding.fab.show();
                } else {
                    binding.fab.hide();
                }
            }
        });

        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.button_tap);
                // Scrolling to the top fires onScrolled, which hides the button again once the
                // first visible position drops to 5 or below.
                binding.newImagesVideosList.smoothScrollToPosition(0);
            }
        });

        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshMedia();
            }
        };
        // The receiver is registered on the host activity rather than the fragment, so it must be
        // matched by the unregister calls in onCreateView and onDestroy.
        activity.registerReceiver(refreshReceiver, new IntentFilter(deletedImageAction));
        receiverRegistered = true;

        // onCreateView runs on the main thread, so the folder scan and metadata reads in loadMedia
        // happen there before the view is returned.
        loadMedia();
        return binding.getRoot();
    }

    /**
     * loadMedia only appends, so the list is cleared and the adapter notified first; this makes a
     * deleted file disappear even if the rescan adds nothing.
     */
    public void refreshMedia() {
        mediaItems.clear();
        adapter.notifyDataSetChanged();
        loadMedia();
    }

    private void loadMedia() {

        // The path is the external storage root plus the string_path_whatsapp resource; a missing
        // folder goes straight to the empty layout.
        File whatsappRootFolder = new File(Environment.getExternalStorageDirectory() + File.separator + activity.getResources().getString(R.string.string_path_whatsapp) + File.separator);
        if (whatsappRootFolder.exists()) {
            File[] statusFiles = whatsappRootFolder.listFiles();
            // listFiles returns null on an I/O error or for a non-directory; an empty array then
            // takes the empty-layout branch.
            if (statusFiles == null) {
                statusFiles = new File[0];
            }
            // Newest files first
            Arrays.sort(statusFiles, new Comparator() {
                // Sorts by lastModified, descending: a file changed at 200 sorts before one
                // changed at 100. Equal times return 0 and keep their listing order, because
                // Arrays.sort on objects is stable.
                public int compare(Object o1, Object o2) {

                    if (((File) o1).lastModified() > ((File) o2).lastModified()) {
                        return -1;
                    } else if (((File) o1).lastModified() < ((File) o2).lastModified()) {
                        return +1;
                    } else {
                        return 0;
                    }
                }

            });
            // The count covers every entry in the folder, before the extension filter below, so a
            // folder holding only other files still takes this branch.
            if (statusFiles.length > 0) {

                for (File file : statusFiles) {

                    // Extensions are matched case-sensitively on the file name; files with any
                    // other ending are skipped.
                    if (file.getName().endsWith(".jpg") || file.getName().endsWith(".png") || file.getName().endsWith(".gif")) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // inJustDecodeBounds makes decodeFile fill only outWidth and outHeight
                        // without allocating pixels; if decoding fails, they are set to -1.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                        // mWidth takes outHeight and mHeight takes outWidth, so height is passed
                        // before width to ImageAsset, the same order the video branch uses.
                        int mWidth = options.outHeight;
                        int mHeight = options.outWidth;
                        ImageAsset imageAsset = new ImageAsset(file.getName(), file.getAbsolutePath(), mWidth, mHeight);
                        mediaItems.add(imageAsset);
                    } else if (file.getName().endsWith(".mp4") || file.getName().endsWith(".3gp")) {
                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        int mWidth;
                        int mHeight;
                        try {
                            mmr.setDataSource(file.getAbsolutePath());
                            // extractMetadata returns a String. A null or non-numeric value makes
                            // Integer.valueOf throw NumberFormatException, a RuntimeException, so
                            // the catch skips the file; setDataSource failures on unreadable files
                            // are skipped the same way.
                            mWidth = Integer.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                            mHeight = Integer.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                            // continue skips adding this video, but the finally block still
                            // releases the retriever first.
                            continue;
                        } finally {
                            // Frees the retriever's native resources before the next file is opened.
                            // release() declares IOException from API 29 on.
                            try {
                                mmr.release();
                            } catch (java.io.IOException e) {
                                e.printStackTrace();
                            }
                        }
                        Log.e("Video>>>", "" + file.getName());
                        Log.e("Videoheight>>>", "" + mHeight);
                        Log.e("Videowidth>>>", "" + mWidth);
                        ImageAsset imageAsset = new ImageAsset(file.getName(), file.getAbsolutePath(), mHeight, mWidth);
                        mediaItems.add(imageAsset);
                    }
                }

                // A single notify after the whole scan, not one per item.
                adapter.notifyDataSetChanged();
                binding.emptyCenterLayout.setVisibility(View.GONE);
                binding.newImagesVideosList.setVisibility(View.VISIBLE);
            } else {
                //Empty Layout
                binding.emptyCenterLayout.setVisibility(View.VISIBLE);
                binding.newImagesVideosList.setVisibility(View.GONE);

            }
        } else {
            binding.emptyCenterLayout.setVisibility(View.VISIBLE);
            binding.newImagesVideosList.setVisibility(View.GONE);

        }
        // The progress indicator is hidden on every path, including a missing folder.
        binding.newStoryProgress.setVisibility(View.GONE);

    }

    /**
     * Only toggles the empty layout, based on adapter.getItemCount() being 0. The list's own visibility is
     * left unchanged.
     */
    public void updateEmptyView() {

        adapter.notifyDataSetChanged();

        layoutManager.requestLayout();


        if (adapter.getItemCount() == 0) {
            binding.emptyCenterLayout.setVisibility(View.VISIBLE);
        } else {
            binding.emptyCenterLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {

        // Unregistering a receiver that is not registered throws IllegalArgumentException, hence
        // the flag check.
        if (receiverRegistered)
            activity.unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }


    /**
     * Plays a raw sound only when AppPrefs reports sound on. Each call creates its own player, and
     * the completion listener releases it once playback ends. Any exception from create, start or
     * the listener setup is caught and printed.
     */
    private void playSound(int resId) {
        if (AppPrefs.isSoundOn(activity)) {
            MediaPlayer mp = MediaPlayer.create(activity, resId);
            try {
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                    mp = MediaPlayer.create(activity, resId);
                }

                mp.start();
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }
}
