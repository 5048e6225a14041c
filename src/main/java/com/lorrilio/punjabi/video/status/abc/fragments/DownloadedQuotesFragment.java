/*
 * Shows the image files from the quotes folder as a vertical list, in the reverse of the order the
 * file system lists them. The folder path comes from FileUtils.getQuotesFolderPath, and the rows
 * use the downloaded-memes row layout. onCreateView sets the binding and activity, turns on
 * options-menu callbacks, links a back-to-top button to scrolling and then calls loadQuotes.
 * loadQuotes gives a new adapter the shared quotes list, and updateEmptyView reads that adapter
 * later.
 */
package com.lorrilio.punjabi.video.status.abc.fragments;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrilio.punjabi.video.status.abc.adapters.DownloadedVideoAdapter;
import com.lorrilio.punjabi.video.status.abc.model.ImageItem;
import com.lorrilio.punjabi.video.status.abc.databinding.QuotesListBinding;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;
import com.lorrilio.punjabi.video.status.abc.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class DownloadedQuotesFragment extends Fragment {

    DownloadedVideoAdapter adapter;
    ArrayList<ImageItem> quotes = new ArrayList<>();
    QuotesListBinding binding;
    /**
     * This is null until onCreateView sets it; loadQuotes passes it to FileUtils and the adapter,
     * so it must be set first.
     */
    Activity activity;

    /**
     * quotes is cleared before the files are read, so a second call lists each file once; the adapter
     * exists only when the folder was found.
     */
    private void loadQuotes() {
        quotes.clear();
        File directory = new File(FileUtils.getQuotesFolderPath(activity));
        if (directory.exists()) {
            File[] quoteList = directory.listFiles();
            // A null from listFiles, which happens when the path cannot be listed, becomes an
            // empty array, so the loop runs zero times.
            for (File file : quoteList != null ? quoteList : new File[0]) {
                // only the image bounds are read, not the pixels
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                int imageHeight = options.outHeight;
                int imageWidth = options.outWidth;
                // Non-image files are listed too, carrying whatever sizes the bounds-only decode
                // left in the options.
                ImageItem photo = new ImageItem(file.getAbsolutePath(), imageHeight, imageWidth);
                quotes.add(photo);
            }
            // The order is only the reverse of listFiles' unspecified order, not a sort by date or
            // name.
            Collections.reverse(quotes);
            adapter = new DownloadedVideoAdapter(quotes, R.layout.row_layout_downloaded_memes, activity);
            binding.rvQuotesList.setAdapter(adapter);
            binding.progressQuotesList.setVisibility(View.GONE);
            if (quotes.size() == 0) {
                binding.tvNoQuotes.setVisibility(View.VISIBLE);
            }
        } else {
            // The folder is created here if FileUtils left it missing; mkdir makes just the last
            // level, and the empty message shows either way.
            directory.mkdir();
            binding.tvNoQuotes.setVisibility(View.VISIBLE);
            binding.progressQuotesList.setVisibility(View.GONE);
        }
    }

    private void playSound(int soundResId) {
        // Sound plays only when AppPrefs says it is on; each tap creates its own player.
        if(AppPrefs.isSoundOn(activity)) {
            MediaPlayer mp = MediaPlayer.create(activity, soundResId);
            try {
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                    mp = MediaPlayer.create(activity, soundResId);
                }
                mp.start();
                // Each player releases itself when its clip finishes, so repeated taps do not keep
                // finished players.
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
            } catch (Exception e) {
                // Player errors are printed and swallowed, so the tap still scrolls to the top.
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_downloaded_quotes, container, false);
        activity = getActivity();
        // This tells the host that this fragment takes part in the options menu.
        setHasOptionsMenu(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        binding.rvQuotesList.setLayoutManager(layoutManager);
        binding.rvQuotesList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The button shows once the first visible row index exceeds 5 (from the seventh
                // row) and hides again at index 5 or less.
                if (layoutManager.findFirstVisibleItemPosition() > 5) {
                    binding.fabQuotes.show();
                } else {
                    binding.fabQuotes.hide();
                }
            }
        });
        binding.fabQuotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound(R.raw.button_tap);
                binding.rvQuotesList.smoothScrollToPosition(0);
            }
        });
        // Called only after the binding, activity and layout manager are ready, because it uses
        // all three.
        loadQuotes();
        return binding.getRoot();
    }

    /**
     * This only ever sets the message to visible, and it reads the adapter that loadQuotes builds
     * only when the folder exists.
     */
    public void updateEmptyView() {
        if (adapter.getItemCount() == 0) {
            binding.tvNoQuotes.setVisibility(View.VISIBLE);
        }
    }
}
