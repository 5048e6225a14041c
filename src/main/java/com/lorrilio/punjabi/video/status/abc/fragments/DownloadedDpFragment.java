/*
 * Lists the image files in an app-named DP folder on external storage, one row each, in a vertical
 * list with a scroll-to-top button. onCreateView builds the binding and an adapter around the
 * dpFiles list, then calls loadDpFiles. loadDpFiles fills that same list in place and notifies the
 * adapter. getDpDirectoryPath picks the folder name by API level and creates the folder when it is
 * absent. When loading ends the progress bar is hidden, and tvNoDps is shown if nothing was found.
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

import com.lorrilio.punjabi.video.status.abc.adapters.DownloadedImageAdapter;
import com.lorrilio.punjabi.video.status.abc.databinding.DpListBinding;
import com.lorrilio.punjabi.video.status.abc.model.ImageItem;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class DownloadedDpFragment extends Fragment {
    Activity activity;
    DownloadedImageAdapter adapter;
    DpListBinding binding;
    /**
     * The adapter holds this same list object, so it must be changed in place and never replaced.
     */
    ArrayList<ImageItem> dpFiles = new ArrayList<>();

    /**
     * Reads only the bounds of every file, whatever its extension. dpFiles is cleared first, so a
     * second call lists each file once.
     */
    private void loadDpFiles() {
        dpFiles.clear();
        File downloadedFile = new File(getDpDirectoryPath());
        if (downloadedFile.exists()) {
            // File.listFiles guarantees no order, so the reversal below works on whatever order
            // the platform returns. listFiles returns null on an I/O error or when the path is not
            // a directory; the loop then runs over an empty array and adds nothing.
            File[] listed = downloadedFile.listFiles();
            for (File f : listed != null ? listed : new File[0]) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // With inJustDecodeBounds set, decodeFile fills only outHeight and outWidth and
                // loads no pixels, so each file costs a header read rather than a full decode.
                BitmapFactory.decodeFile(f.getAbsolutePath(), options);
                int height = options.outHeight;
                int width = options.outWidth;
                ImageItem imageItem = new ImageItem(f.getAbsolutePath(), height, width);
                this.dpFiles.add(imageItem);
            }
            // Reverses the whole list.
            Collections.reverse(this.dpFiles);
            // Notifies once, after every entry is in place, so the list redraws in a single pass.
            this.adapter.notifyDataSetChanged();
            this.binding.progressDpList.setVisibility(View.GONE);
            if (this.dpFiles.size() == 0) {
                this.binding.tvNoDps.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        // Reached only when the folder is still missing after getDpDirectoryPath tried to create
        // it. mkdir is tried again and the empty text is shown.
        downloadedFile.mkdir();
        this.binding.tvNoDps.setVisibility(View.VISIBLE);
        this.binding.progressDpList.setVisibility(View.GONE);
    }

    private String getDpDirectoryPath() {
        File downloadedFile;
        // Below API 19 the folder is "DP By <app name>"; from API 19 on it is "DP - <app name>".
        // Both sit inside a folder named after the app at the external storage root.
        if (Build.VERSION.SDK_INT < 19) {
            downloadedFile = new File(Environment.getExternalStorageDirectory() + File.separator + this.activity.getResources().getString(R.string.app_name) + File.separator + "DP By " + this.activity.getResources().getString(R.string.app_name) + File.separator);
        } else {
            downloadedFile = new File(Environment.getExternalStorageDirectory() + File.separator + this.activity.getResources().getString(R.string.app_name) + File.separator + "DP - " + this.activity.getResources().getString(R.string.app_name) + File.separator);
        }
        if (!downloadedFile.exists()) {
            downloadedFile.mkdir();
        }
        // The returned path ends with a separator, for example "<storage>/<app>/DP - <app>/".
        return downloadedFile.getPath() + File.separator;
    }

    /**
     * Same sound routine as in CategoryAdapter5: a new player for each call, released when
     * playback completes, with any exception printed and ignored.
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
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The binding and the activity are set before the adapter is built and before loadDpFiles
        // runs, because both of them read these fields.
        this.binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_downloaded_dps, viewGroup, false);
        this.activity = getActivity();
        this.adapter = new DownloadedImageAdapter(this.dpFiles, R.layout.row_layout_downloaded_dps, this.activity);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity);
        this.binding.rvDpList.setLayoutManager(layoutManager);
        this.binding.rvDpList.setAdapter(this.adapter);
        this.binding.rvDpList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The button shows once the first visible row index is above 10. For example,
                // index 11 shows it, and index 10 or less hides it.
                if (layoutManager.findFirstVisibleItemPosition() > 10) {
                    binding.fabDps.show();
                } else {
                    binding.fabDps.hide();
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        this.binding.fabDps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.button_tap);
                binding.rvDpList.smoothScrollToPosition(0);
            }
        });
        loadDpFiles();
        return this.binding.getRoot();
    }

    /**
     * Shows the empty text only when the adapter has no items. It never hides the text.
     */
    public void updateEmptyState() {
        if (this.adapter.getItemCount() == 0) {
            this.binding.tvNoDps.setVisibility(View.VISIBLE);
        }
    }
}
