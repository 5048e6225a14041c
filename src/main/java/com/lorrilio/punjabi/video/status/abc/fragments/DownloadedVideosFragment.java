package com.lorrilio.punjabi.video.status.abc.fragments;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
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

import com.lorrilio.punjabi.video.status.abc.adapters.DownloadedVideoAdapter2;
import com.lorrilio.punjabi.video.status.abc.model.VideoItem;
import com.lorrilio.punjabi.video.status.abc.databinding.VideosBinding;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;
import com.lorrilio.punjabi.video.status.abc.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

/**
 * lists playable videos from the videos folder; unreadable files are deleted, except the one
 * tracked by the stored download.
 */
public class DownloadedVideosFragment extends Fragment {

    DownloadedVideoAdapter2 adapter;
    private ArrayList<VideoItem> videos = new ArrayList<>();
    VideosBinding binding;
    Activity activity;
    private SharedPreferences preferences;
    private DownloadManager downloadManager;
    private long videoDownloadId;
    private Cursor downloadCursor;
    /**
     * set once in onCreateView and never reset, so a download finishing while this view is open
     * stays hidden until the view is built again.
     */
    private boolean downloadRunning = false;

    /**
     * needs preferences and downloadRunning from onCreateView first; videos is the list the adapter
     * already received, so it is cleared and filled in place rather than replaced.
     */
    private void loadVideos() {
        videos.clear();
        File directory = new File(getVideosFolderPath());
        if (directory.exists()) {
            File[] videoList = directory.listFiles();
            for (File file : videoList != null ? videoList : new File[0]) {
                // "VName" holds the file name of the tracked download, and the match ignores case.
                if (preferences.getString("VName", "").equalsIgnoreCase(file.getName())) {
                    // the file of a download still running is left out
                    if (!downloadRunning && !FileUtils.getVideoInfo(activity, file.getAbsolutePath()).equalsIgnoreCase("NIL")) {
                        VideoItem videoItem = new VideoItem(file.getAbsolutePath(), file.getName());
                        videos.add(videoItem);
                    }
                } else {
                    // files that cannot be read are deleted
                    if (FileUtils.getVideoInfo(activity, file.getAbsolutePath()).equalsIgnoreCase("NIL")) {
                        if (FileUtils.getVideoInfo(activity, file.getAbsolutePath()).equalsIgnoreCase("NIL")) {
                            file.delete();
                            FileUtils.scanFile(activity, file);
                        }
                        continue;
                    } else {
                        VideoItem videoItem = new VideoItem(file.getAbsolutePath(), file.getName());
                        videos.add(videoItem);
                    }
                }
            }
            // the order is the reverse of what listFiles returned, which the platform leaves
            // undefined.
            Collections.reverse(videos);
            adapter.notifyDataSetChanged();
            binding.progressDVideos.setVisibility(View.GONE);
            if (videos.size() == 0) {
                binding.emptyTextView.setVisibility(View.VISIBLE);
            }
        } else {
            directory.mkdir();
            binding.emptyTextView.setVisibility(View.VISIBLE);
            binding.progressDVideos.setVisibility(View.GONE);
        }
    }

    /**
     * below API 19 the folder is <storage>/<app_name>/Videos By <app_name>/, from 19 on
     * <storage>/<app_name>/Videos - <app_name>/; the result ends with a separator.
     */
    private String getVideosFolderPath() {
        File file;
        if (Build.VERSION.SDK_INT < 19) {
            file = new File(Environment.getExternalStorageDirectory()
                    + File.separator + activity.getResources().getString(R.string.app_name)
                    + File.separator + "Videos By "
                    + activity.getResources().getString(R.string.app_name)
                    + File.separator);
        } else {
            file = new File(Environment.getExternalStorageDirectory()
                    + File.separator + activity.getResources().getString(R.string.app_name)
                    + File.separator + "Videos - "
                    + activity.getResources().getString(R.string.app_name)
                    + File.separator);
        }
        if (!file.exists())
            file.mkdir();
        return file.getPath() + File.separator;
    }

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
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_downloaded_videos, container, false);
        activity = getActivity();
        preferences = getActivity().getSharedPreferences("MP", Context.MODE_PRIVATE);
        downloadManager = (DownloadManager)activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // 0 is read as no tracked download, and the query is skipped.
        videoDownloadId = preferences.getLong("VideoDID", 0);
        if(videoDownloadId != 0){
            DownloadManager.Query q = new DownloadManager.Query();
            q.setFilterById(videoDownloadId);
            downloadCursor = downloadManager.query(q);
            // an unknown or removed id gives an empty cursor, leaving downloadRunning false.
            if ((downloadCursor != null) && (downloadCursor.getCount() > 0) && (downloadCursor.moveToFirst())) {
                // only STATUS_RUNNING counts; a pending or paused download is treated as finished,
                // so its file is listed if it already reads as a video.
                if(DownloadManager.STATUS_RUNNING == downloadCursor.getInt(downloadCursor.getColumnIndex(DownloadManager.COLUMN_STATUS))){
                    downloadRunning = true;
                }
            }
        }
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        binding.rvDVideos.setLayoutManager(layoutManager);
        // the adapter is made before loadVideos, so updateEmptyView() works after onCreateView even
        // when the folder was missing.
        adapter = new DownloadedVideoAdapter2(videos, R.layout.row_layout_downloaded_video_list, activity);
        binding.rvDVideos.setAdapter(adapter);
        binding.rvDVideos.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // this list uses 10 here where the memes and quotes lists use 5.
                if (layoutManager.findFirstVisibleItemPosition() > 10) {
                    binding.fabVideos.show();
                } else {
                    binding.fabVideos.hide();
                }
            }
        });
        binding.fabVideos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound(R.raw.button_tap);
                binding.rvDVideos.smoothScrollToPosition(0);
            }
        });
       // runs after the download check, because loadVideos reads downloadRunning.
       loadVideos();
       return binding.getRoot();
    }

    public void updateEmptyView() {
        if (adapter.getItemCount() == 0) {
            binding.emptyTextView.setVisibility(View.VISIBLE);
        }
    }
}
