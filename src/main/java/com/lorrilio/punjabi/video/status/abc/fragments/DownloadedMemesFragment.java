/*
 * Shows the image files found in a memes folder on external storage as a vertical list, in the
 * reverse of the order the file system lists them. onCreateView first sets the binding and the
 * activity, then wires a back-to-top button to the list's scrolling, then calls loadMemes, which
 * needs both fields. loadMemes reads each file's pixel size, wraps it in an ImageItem and hands
 * the list to a new adapter. updateEmptyView reads that adapter later.
 */
package com.lorrilio.punjabi.video.status.abc.fragments;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrilio.punjabi.video.status.abc.adapters.DownloadedVideoAdapter;
import com.lorrilio.punjabi.video.status.abc.model.ImageItem;
import com.lorrilio.punjabi.video.status.abc.databinding.MemesListBinding;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class DownloadedMemesFragment extends Fragment {

    DownloadedVideoAdapter adapter;
    /**
     * The same list object is passed to every adapter built by loadMemes, so its order is what the
     * rows show.
     */
    ArrayList<ImageItem> memes = new ArrayList<>();
    MemesListBinding binding;
    /**
     * Stays null until onCreateView runs; loadMemes, getMemesFolderPath and playSound all read
     * resources or preferences through it.
     */
    Activity activity;

    /**
     * memes is cleared and refilled on each call; the adapter
     * is built only when the folder exists.
     */
    private void loadMemes() {
        memes.clear();
        File directory = new File(getMemesFolderPath());
        if (directory.exists()) {
            File[] memeList = directory.listFiles();
            // listFiles returns null if the path is not a readable directory, and the empty array
            // then skips the loop.
            for (File file : memeList != null ? memeList : new File[0]) {
                // only the image bounds are read, not the pixels
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                int imageHeight = options.outHeight;
                int imageWidth = options.outWidth;
                // Every file is added, whether or not it decodes as an image; the sizes are
                // whatever the bounds-only decode reported.
                ImageItem photo = new ImageItem(file.getAbsolutePath(), imageHeight, imageWidth);
                memes.add(photo);
            }
            // listFiles promises no order, so reversing only flips whatever order the file system
            // returned.
            Collections.reverse(memes);
            adapter = new DownloadedVideoAdapter(memes, R.layout.row_layout_downloaded_memes, activity);
            binding.rvMemesList.setAdapter(adapter);
            binding.progressMemesList.setVisibility(View.GONE);
            // The progress bar is hidden first, so an empty folder ends with only the empty
            // message showing.
            if (memes.size() == 0) {
                binding.tvNoMemes.setVisibility(View.VISIBLE);
            }
        } else {
            // getMemesFolderPath has already tried mkdir; mkdir creates only the last path level,
            // so it fails again if the app_name parent folder is missing.
            directory.mkdir();
            binding.tvNoMemes.setVisibility(View.VISIBLE);
            binding.progressMemesList.setVisibility(View.GONE);
        }
    }

    private String getMemesFolderPath() {
        File directory;
        // Below API 19 the subfolder is "Memes By <app_name>", otherwise "Memes - <app_name>";
        // with app_name "X" this gives <external storage>/X/Memes - X/.
        if (Build.VERSION.SDK_INT < 19) {
            directory = new File(Environment.getExternalStorageDirectory()
                    + File.separator + activity.getResources().getString(R.string.app_name)
                    + File.separator + "Memes By "
                    + activity.getResources().getString(R.string.app_name)
                    + File.separator);
        } else {
            directory = new File(Environment.getExternalStorageDirectory()
                    + File.separator + activity.getResources().getString(R.string.app_name)
                    + File.separator + "Memes - "
                    + activity.getResources().getString(R.string.app_name)
                    + File.separator);
        }
        if (!directory.exists())
            directory.mkdir();
        // The trailing separator is dropped again when loadMemes wraps the path in a File.
        return directory.getPath() + File.separator;
    }

    /**
     * A new player is created for every call, and only when AppPrefs reports sound on; the
     * completion listener releases it once the clip ends.
     */
    private void playSound(int soundResId) {
        if(AppPrefs.isSoundOn(activity)) {
            MediaPlayer mp = MediaPlayer.create(activity, soundResId);
            try {
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                    mp = MediaPlayer.create(activity, soundResId);
                }
                mp.start();
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
            } catch (Exception e) {
                // A failure is only printed, so the caller's scroll still runs.
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_downloaded_memes, container, false);
        activity = getActivity();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        binding.rvMemesList.setLayoutManager(layoutManager);
        binding.rvMemesList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The button appears once the first visible row index is above 5: index 6 (the
                // seventh row) shows it, index 5 hides it.
                if (layoutManager.findFirstVisibleItemPosition() > 5) {
                    binding.fabMemes.show();
                } else {
                    binding.fabMemes.hide();
                }
            }
        });
        binding.fabMemes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound(R.raw.button_tap);
                binding.rvMemesList.smoothScrollToPosition(0);
            }
        });
        // Runs last, after binding, activity and the list's layout manager are set.
        loadMemes();
        return binding.getRoot();
    }

    /**
     * This can only turn the empty message on, never off, and it needs the adapter that loadMemes
     * creates when the folder exists.
     */
    public void updateEmptyView() {
        if (adapter.getItemCount() == 0) {
            binding.tvNoMemes.setVisibility(View.VISIBLE);
        }
    }
}
