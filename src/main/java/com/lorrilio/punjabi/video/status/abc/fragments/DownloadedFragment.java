/*
 * Shows the images and videos saved in an app-named status folder on external storage as a
 * two-column staggered grid, newest-modified first, with a button that scrolls back to the top.
 * loadDownloadedFiles reads each matching file's size and appends an ImageAsset to
 * downloadedFiles, the list the MediaSelectionAdapter shares. It then switches between the grid
 * and an empty layout. Two broadcast receivers, one for the save action and one for the delete
 * action, call refresh, which clears the list and loads it again. The receivers are registered in
 * onCreateView and unregistered in onDestroyView; the flags record which ones are still registered
 * for onDestroy to check.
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
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorrilio.punjabi.video.status.abc.adapters.MediaSelectionAdapter;
import com.lorrilio.punjabi.video.status.abc.databinding.DownloadedBinding;
import com.lorrilio.punjabi.video.status.abc.model.ImageAsset;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class DownloadedFragment extends Fragment {
    DownloadedBinding binding;
    /**
     * Intent action strings the receivers filter on. A broadcast must carry exactly one of these
     * to trigger a reload.
     */
    String deleteAction = "BROADCAST_DELETE";
    BroadcastReceiver deleteReceiver;
    boolean deleteReceiverRegistered = false;
    private RecyclerView.LayoutManager recyclerViewLayoutManager;
    BroadcastReceiver saveReceiver;
    boolean saveReceiverRegistered = false;
    String saveAction = "BROADCAST_SAVE";
    /**
     * Public and shared with the adapter, so it must be changed in place. A new list would leave
     * the adapter showing the old one.
     */
    public ArrayList<ImageAsset> downloadedFiles = new ArrayList<>();
    private Activity activity;
    private MediaSelectionAdapter adapter;

    /**
     * Clears and notifies before reloading because loadDownloadedFiles only appends. Without the
     * clear, every entry would appear twice.
     */
    public void refresh() {
        this.downloadedFiles.clear();
        this.adapter.notifyDataSetChanged();
        loadDownloadedFiles();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_downloaded, container, false);
        this.activity = getActivity();
        // Two columns stacked vertically. The manager is kept in a field so loadDownloadedFiles
        // can detach and reattach it.
        final StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        this.recyclerViewLayoutManager = staggeredGridLayoutManager;
        this.binding.rvDownloadedImagesVideos.setLayoutManager(this.recyclerViewLayoutManager);
        this.adapter = new MediaSelectionAdapter(this.downloadedFiles, R.layout.row_layout_downloaded_images_videos, getActivity());
        this.binding.rvDownloadedImagesVideos.setAdapter(this.adapter);
        this.binding.rvDownloadedImagesVideos.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findFirstVisibleItemPositions(null) returns one first-visible index per column,
                // and only the first column's index is checked. The button shows once that index
                // is above 5: 6 shows it, 5 hides it.
                if (staggeredGridLayoutManager.findFirstVisibleItemPositions(null)[0] > 5) {
                    binding.fab.show();
                } else {
                    binding.fab.hide();
                }
            }
        });
        this.binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.button_tap);
                binding.rvDownloadedImagesVideos.smoothScrollToPosition(0);
            }
        });
        // Each receiver reloads the whole folder rather than changing one item, so it does not
        // need to know which file was saved or deleted.
        this.saveReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                DownloadedFragment.this.refresh();
                DownloadedFragment.this.saveReceiverRegistered = true;
            }
        };
        // Both receivers are registered on the activity and update this fragment's binding, so
        // they are removed in onDestroyView, together with the view.
        this.activity.registerReceiver(this.saveReceiver, new IntentFilter(this.saveAction));
        this.saveReceiverRegistered = true;
        this.deleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                DownloadedFragment.this.refresh();
                DownloadedFragment.this.deleteReceiverRegistered = true;
            }
        };
        this.activity.registerReceiver(this.deleteReceiver, new IntentFilter(this.deleteAction));
        this.deleteReceiverRegistered = true;
        loadDownloadedFiles();
        return this.binding.getRoot();
    }

    /**
     * Same sound routine as the other classes: a new player for each call, released on completion,
     * with any exception printed and ignored.
     */
    private void playSound(int id) {
        if (AppPrefs.isSoundOn(this.activity)) {
            MediaPlayer mediaPlayer = MediaPlayer.create(this.activity, id);
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(this.activity, id);
                }
                mediaPlayer.start();
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing each flag after unregistering stops onDestroy from unregistering the same
        // receiver again.
        if (this.deleteReceiverRegistered) {
            this.activity.unregisterReceiver(this.deleteReceiver);
            this.deleteReceiverRegistered = false;
        }
        if (this.saveReceiverRegistered) {
            this.activity.unregisterReceiver(this.saveReceiver);
            this.saveReceiverRegistered = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Acts only on a receiver whose flag is still set. onDestroyView clears the flag of each
        // receiver it removes.
        if (this.deleteReceiverRegistered) {
            this.activity.unregisterReceiver(this.deleteReceiver);
        }
        if (this.saveReceiverRegistered) {
            this.activity.unregisterReceiver(this.saveReceiver);
        }
    }

    private void loadDownloadedFiles() {
        File downloadedFile;
        // Below API 19 the folder is "Status Downloader By <app name>"; from API 19 on it is
        // "Status Downloader - <app name>". Both sit inside the app-named folder at the external
        // storage root.
        if (Build.VERSION.SDK_INT < 19) {
            downloadedFile = new File(Environment.getExternalStorageDirectory() + File.separator + this.activity.getResources().getString(R.string.app_name) + File.separator + "Status Downloader By " + this.activity.getResources().getString(R.string.app_name));
        } else {
            downloadedFile = new File(Environment.getExternalStorageDirectory() + File.separator + this.activity.getResources().getString(R.string.app_name) + File.separator + "Status Downloader - " + this.activity.getResources().getString(R.string.app_name));
        }
        if (!downloadedFile.exists()) {
            downloadedFile.mkdir();
        }
        // listFiles returns null when the folder cannot be read. In that case neither the grid nor
        // the empty layout is changed below.
        File[] files = downloadedFile.listFiles();
        if (files != null) {
            // Sorts by last-modified time, newest first. A file modified at 2000 ms compared with
            // one at 1000 ms gives -1, so it comes first; equal times give 0.
            Arrays.sort(files, new Comparator<File>() {
                public int compare(File f, File f2) {
                    if (f.lastModified() > f2.lastModified()) {
                        return -1;
                    }
                    return f.lastModified() < f2.lastModified() ? 1 : 0;
                }
            });
        }
        if (files != null) {
            if (files.length > 0) {
                int length = files.length;
                for (int i = 0; i < length; i++) {
                    File f = files[i];
                    int height;
                    int width;
                    ImageAsset imageAsset;
                    // The suffix check is case-sensitive. A file whose name ends differently, such
                    // as ".JPG", is skipped.
                    if (f.getName().endsWith(".jpg") || f.getName().endsWith(".png") || f.getName().endsWith(".gif")) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Only the bounds are decoded, so outHeight and outWidth are filled
                        // without loading any pixels.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(f.getAbsolutePath(), options);
                        height = options.outHeight;
                        width = options.outWidth;
                        imageAsset = new ImageAsset(f.getName(), f.getAbsolutePath(), height, width);
                        this.downloadedFiles.add(imageAsset);
                    } else if (f.getName().endsWith(".mp4") || f.getName().endsWith(".3gp")) {
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        try {
                            retriever.setDataSource(f.getAbsolutePath());
                            // Width and height come from the video's metadata. If a key is missing
                            // or the source cannot be opened, a RuntimeException
                            // (NumberFormatException from parseInt, for one) skips the file.
                            width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                            height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                            // The finally block still runs before the continue takes effect, so
                            // the retriever is released for skipped files too.
                            continue;
                        } finally {
                            // release() declares IOException from API 29 on.
                            try {
                                retriever.release();
                            } catch (java.io.IOException e) {
                                e.printStackTrace();
                            }
                        }
                        imageAsset = new ImageAsset(f.getName(), f.getAbsolutePath(), height, width);
                        this.downloadedFiles.add(imageAsset);
                    }
                }
                // Detaching and then reattaching the layout manager and the adapter makes the
                // RecyclerView drop its current rows and lay out the refreshed list from scratch.
                this.binding.rvDownloadedImagesVideos.setLayoutManager(null);
                this.binding.rvDownloadedImagesVideos.setAdapter(null);
                this.adapter.notifyDataSetChanged();
                this.binding.rvDownloadedImagesVideos.setLayoutManager(this.recyclerViewLayoutManager);
                this.binding.rvDownloadedImagesVideos.setAdapter(this.adapter);
                this.binding.emptyCenterLayout.setVisibility(View.GONE);
                this.binding.rvDownloadedImagesVideos.setVisibility(View.VISIBLE);
                return;
            }
            // An empty folder shows the empty layout and hides the grid.
            this.binding.emptyCenterLayout.setVisibility(View.VISIBLE);
            this.binding.rvDownloadedImagesVideos.setVisibility(View.GONE);
        }
    }

    /**
     * Rebinds and requests a new layout before picking the empty state, which depends only on the
     * adapter's item count.
     */
    public void updateEmptyState() {
        this.adapter.notifyDataSetChanged();
        this.recyclerViewLayoutManager.requestLayout();
        LinearLayout linearLayout;
        int i;
        // 0 is View.VISIBLE and 8 is View.GONE. An empty adapter shows the empty layout, and any
        // item hides it.
        if (this.adapter.getItemCount() == 0) {
            linearLayout = this.binding.emptyCenterLayout;
            i = 0;
        } else {
            linearLayout = this.binding.emptyCenterLayout;
            i = 8;
        }
        linearLayout.setVisibility(i);
    }
}
