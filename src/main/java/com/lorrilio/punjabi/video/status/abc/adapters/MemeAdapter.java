/*
 * Binds a list of Clip records to RecyclerView cards. Each card sizes its thumbnail to the screen
 * width, loads the image through GlideHelper, shows the saved like and download state, and every
 * fourth card also loads an ad. Like taps send a flag to a Retrofit service and update the Clip's
 * flag; inside LikedOtherActivity an unlike also removes the card. Share and download taps fetch
 * the image with PRDownloader into an app folder on external storage under a progress dialog, then
 * either open a share chooser through FileProvider or mark the card as downloaded. The public
 * pendingAction string makes both tap handlers ignore taps while it reads llShare or llDownload,
 * and the nativeAd and downloadId fields are shared by every card, so each new ad or download
 * overwrites them.
 */
package com.lorrilio.punjabi.video.status.abc.adapters;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.lorrilio.punjabi.video.status.abc.GlideHelper;
import com.lorrilio.punjabi.video.status.abc.databinding.DownloadItemBinding;
import com.lorrilio.punjabi.video.status.abc.databinding.MemesBaseBinding;
import com.lorrilio.punjabi.video.status.abc.design.DashboardActivity;
import com.lorrilio.punjabi.video.status.abc.design.LikedOtherActivity;
import com.lorrilio.punjabi.video.status.abc.model.Clip;
import com.lorrilio.punjabi.video.status.abc.network.ApiClients;
import com.lorrilio.punjabi.video.status.abc.network.ApiService;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;
import com.lorrilio.punjabi.video.status.abc.utils.NetworkUtils;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.like.LikeButton;
import com.like.OnLikeListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

/**
 * Each card's listeners close over its holder and look the clip up with
 * holder.getAdapterPosition() at tap time, so they follow removals made by the unlike handlers.
 */
public class MemeAdapter extends RecyclerView.Adapter<MemeAdapter.MemeViewHolder> {

    /**
     * The caller's list is kept as given, not copied, so the removals done by the unlike handlers
     * also change the caller's list.
     */
    private ArrayList<Clip> items;
    /**
     * Layout inflated for every holder; it has to produce a MemesBaseBinding, because
     * inflateViewHolder binds it as one.
     */
    private int layoutRes;
    private Activity activity;
    /**
     * Each new MemeViewHolder overwrites these two fields, so they hold the share and download
     * areas of the most recently created card.
     */
    private LinearLayout shareLayout;
    private LinearLayout downloadLayout;
    /**
     * Set to llShare or llDownload when a share or download starts; both tap handlers compare it
     * case-insensitively and do nothing while it holds either value.
     */
    public String pendingAction = "";
    /**
     * Passed to ActivityCompat.requestPermissions, so the hosting activity's permission result
     * callback receives this code.
     */
    private int permissionRequestCode = 123;
    /**
     * Checked as a group by hasPermissions before any download, and requested as a group when any
     * one is missing.
     */
    private String[] permissions = new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Written by loadAd and read by bindNativeAd, so binding uses whichever ad was assigned last;
     * the load callback reassigns it for that reason.
     */
    private NativeAd nativeAd;
    /**
     * Read once in the constructor from Settings.Secure.ANDROID_ID and sent with every like and
     * unlike request.
     */
    private String deviceId;
    /**
     * Set to true on every unlike and false on every like; this adapter only writes it, so it is
     * there for code holding the adapter to read.
     */
    public boolean unliked = false;
    /**
     * Id of the most recent PRDownloader request; the dialogs' cancel buttons cancel whatever id
     * this holds when they are tapped.
     */
    private int downloadId = 0;

    @SuppressLint("HardwareIds")
    public MemeAdapter(ArrayList<Clip> items, int layoutRes, Activity activity) {
        this.items = items;
        this.layoutRes = layoutRes;
        this.activity = activity;
        this.deviceId = Settings.Secure.getString(activity.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE with the file's Uri so the media store indexes a
     * newly saved image; both download-complete callbacks call it.
     */
    private void notifyMediaScanner(Context context, File file) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    /**
     * Chooses the ad source by whether the package com.facebook.katana is installed: if it is, a
     * com.facebook.ads native ad is loaded and rendered into nativeAdContainer; if not, the
     * binding's Google Mobile Ads view is loaded. In both cases the ad section is shown on success
     * and hidden on failure.
     */
    private void loadAd(final MemesBaseBinding binding) {
        if (isFacebookInstalled()) {
            // Each call replaces the nativeAd field, and bindNativeAd reads that field, so the
            // callback points the field back at this card's ad before binding it.
            final NativeAd cardAd = new NativeAd(activity, activity.getResources().getString(R.string.fb_native_id));
            nativeAd = cardAd;
            nativeAd.setAdListener(new com.facebook.ads.AbstractAdListener() {
                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    super.onAdLoaded(ad);
                    Log.e("NAtiveAd>>>", "Loaded Successfully");
                    // The layout is revealed only once the ad has data, so a card whose ad never
                    // loads keeps whatever visibility bindItem left it with until onError hides
                    // it.
                    binding.nativeAdLayout.setVisibility(View.VISIBLE);
                    nativeAd = cardAd;
                    bindNativeAd(binding);
                }

                @Override
                public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                    super.onError(ad, adError);
                    binding.nativeAdLayout.setVisibility(View.GONE);
                    Log.e("NAtiveAd>>>", adError.getErrorMessage());
                }
            });
            nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
        } else {
            // Fallback when that package is missing: a default AdRequest for the banner view
            // already in the card layout; the listener shows the banner and ad section on load and
            // hides both on failure.
            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            binding.adView.loadAd(adRequest);
            binding.adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    binding.nativeAdLayout.setVisibility(View.VISIBLE);
                    binding.adView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    binding.adView.setVisibility(View.GONE);
                    binding.nativeAdLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One card per Clip; ads are drawn inside ordinary cards, not as extra rows, so the count
        // equals the list size.
        return items.size();
    }

    // Every position uses its own view type
    @Override
    public int getItemViewType(int position) {
        // Since the view type equals the position, the recycled pool only returns a holder to the
        // position it was made for, so listeners and state set in bindItem never carry over to
        // another clip; the cost is one inflation per position.
        return position;
    }

    @Override
    public MemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used by inflateViewHolder; every holder comes from the same layoutRes.
        return inflateViewHolder(parent, viewType);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(MemeViewHolder holder, final int position) {
        // All binding work is done in bindItem, which is public so other code can rebind a holder
        // directly.
        bindItem(holder, position);
    }

    /**
     * Sends a like (flag 1) or unlike (flag 0) for one clip and device, fire-and-forget: it does
     * nothing when NetworkUtils reports no network, the response body is ignored, and a failure is
     * only logged to Crashlytics. The local Clip flag and UI are changed by the callers whether or
     * not this request is sent.
     */
    private void sendLikeStatus(String clipId, String deviceId, int flag) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            ApiService service = ApiClients.provideDpRetrofit().create(ApiService.class);
            Call<Object> call = service.likeUnlikeQuote(clipId, flag, deviceId);
            call.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {

                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    com.crashlytics.android.Crashlytics.log("MemeLike>>>" + t.getMessage());
                }
            });
        }
    }

    /**
     * Renders the loaded nativeAd into the card's nativeAdContainer: fills the title, social
     * context, body and call-to-action text, the icon, media and AdChoices view, and then
     * registers the container with the ad so clicks are tracked.
     */
    @SuppressLint("SetTextI18n")
    private void bindNativeAd(MemesBaseBinding binding) {


        LayoutInflater inflater = LayoutInflater.from(activity);
        // With attachToRoot true, inflate returns the container rather than the inflated layout,
        // so the findViewById calls below search the whole container.
        View adView = inflater.inflate(R.layout.layout_native_ad, binding.nativeAdContainer, true);


        // Create native UI using the ad metadata.
        ImageView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        LinearLayout nativeAdUnit = adView.findViewById(R.id.native_ad_unit);

        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);


        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdTitle() + "");
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext() + "");
        nativeAdBody.setText(nativeAd.getAdBody() + "");
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction() + "");


        // Download and display the ad icon.
        if (nativeAd.getAdIcon() != null) {
            NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);
        }

        // Download and display the cover image.
        nativeAdMedia.setNativeAd(nativeAd);

        // Add the AdChoices icon
        com.facebook.ads.AdChoicesView adChoicesView = new com.facebook.ads.AdChoicesView(activity, nativeAd, true);
        adChoicesContainer.addView(adChoicesView);


        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The whole container is registered for the ad's interaction tracking, but only the title
        // and call-to-action are passed as views that respond to clicks.
        nativeAd.registerViewForInteraction(binding.nativeAdContainer, clickableViews);

        // The ad unit is made visible only after every field is filled.
        nativeAdUnit.setVisibility(View.VISIBLE);


    }

    /**
     * Runtime permissions exist only from API 23, so below that, or when context or the array is
     * null, it returns true; otherwise it returns false at the first permission not granted, which
     * means every listed entry must be granted.
     */
    private static boolean hasPermissions(Context context, String... permissions) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Builds <external storage>/<app_name>/<label><app_name>/, where the label is Memes By below
     * API 19 and Memes - from API 19 up; for example, with app_name X on API 21 it gives
     * <external>/X/Memes - X/. Missing folders are created, the mkdirs result is not checked, and
     * the trailing separator lets callers append a file name directly.
     */
    private String getSaveDirectory() {
        File downloadDirectory;
        if (Build.VERSION.SDK_INT < 19) {
            downloadDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "" +
                    activity.getResources().getString(R.string.app_name) + File.separator + "" + "Memes By " +
                    activity.getResources().getString(R.string.app_name) + File.separator);
        } else {
            downloadDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "" +
                    activity.getResources().getString(R.string.app_name) + File.separator + "" + "Memes - " +
                    activity.getResources().getString(R.string.app_name) + File.separator);
        }
        if (!downloadDirectory.exists()) {
            downloadDirectory.mkdirs();
        }
        return downloadDirectory.getPath() + File.separator;
    }

    private static String fileNameOf(String imageName) {
        // Keeps only the last path segment, so a.jpg and dir/sub/a.jpg both give a.jpg; null gives
        // null, which callers' string concatenation turns into a file named null.
        return imageName == null ? null : new File(imageName).getName();
    }

    /**
     * Plays a raw sound only when AppPrefs has sound switched on. A fresh MediaPlayer is created
     * for each call and releases itself in onCompletion. If create returns null, the
     * NullPointerException from isPlaying is caught and printed, so no sound plays.
     */
    private void playSound(int soundId) {
        if (AppPrefs.isSoundOn(activity)) {
            MediaPlayer mp = MediaPlayer.create(activity, soundId);
            try {
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                    mp = MediaPlayer.create(activity, soundId);
                }
                mp.start();
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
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

    /**
     * getApplicationInfo throws NameNotFoundException when the package is absent; that exception
     * is the false case. loadAd calls this once for every ad card.
     */
    private boolean isFacebookInstalled() {
        boolean appInstalled;
        try {
            activity.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            appInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            appInstalled = false;
        }
        return appInstalled;
    }

    /**
     * Fills one card: sizes and loads the thumbnail, picks the ad state, shows the downloaded and
     * liked states, and attaches the like, share and download listeners. The downloaded check and
     * the share and download flows all use the same path, save directory plus the clip's image
     * file name.
     */
    @SuppressLint("SetTextI18n")
    public void bindItem(final MemeViewHolder holder, final int position) {

        MemesBaseBinding binding = holder.binding;

        Clip clip = items.get(position);
        // Marks the card's content as having transient state, which RecyclerView treats as a
        // reason not to recycle that view.
        binding.contentView.setHasTransientState(true);

        //Set the size of the thumbnail
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // Width and height arrive as strings; a non-numeric value throws NumberFormatException out
        // of the bind.
        int actualWidth = Integer.parseInt(items.get(position).getWidth());
        int actualHeight = Integer.parseInt(items.get(position).getHeight());
        // Scales the clip's height to full screen width with integer division: on a 1080 px wide
        // screen a 720 by 1280 clip gets 1080 * 1280 / 720 = 1920 px.
        int finalHeight = ((screenWidth * actualHeight) / actualWidth);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, finalHeight);

        binding.thumbnail.setLayoutParams(params);
        // The loader is shown on the next pass of the thumbnail's message queue, after the new
        // layout params are applied.
        binding.thumbnail.post(new Runnable() {
            @Override
            public void run() {
                binding.loader.setVisibility(View.VISIBLE);
            }
        });

        // Images are cached on disk with DiskCacheStrategy.ALL. On failure the loader is hidden
        // and false lets Glide run its normal error handling; onResourceReady returns false so
        // Glide still sets the drawable itself.
        GlideHelper.with(activity)
                .loadString(items.get(position).getUrl())
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .dontAnimate(true)
                .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                        binding.loader.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(binding.thumbnail);


        // Where this clip's image is or will be saved; the downloaded check below and both tap
        // flows build the same path.
        String path = getSaveDirectory() + fileNameOf(clip.getImageName());


        // Every fourth item shows an ad
        if ((position + 1) % 4 == 0) {
            // Positions are zero-based, so the 4th, 8th, 12th cards (positions 3, 7, 11) load an
            // ad; every other card hides the ad section.
            loadAd(binding);
        } else {
            binding.nativeAdLayout.setVisibility(View.GONE);
        }

        //Check if clip item is already downloaded
        final File file = new File(path);
        if (file.exists()) {
            binding.downloadIcon.setImageResource(R.drawable.ic_downloaded_file);
            binding.downloadStatusText.setText("Downloaded");
        }

        //Check if clip item is already liked
        if (clip.getFlag() == 1) {
            if (Build.VERSION.SDK_INT > 20) {
                binding.likeButton.setLiked(true);
            } else {
                binding.likeIcon.setImageResource(R.drawable.ic_favorite_red);
            }
            binding.likeText.setText("Liked");
        }

        // The LikeButton listener is attached only on API 21 and above; on older versions
        // likeArea's click handler toggles the like itself.
        if (Build.VERSION.SDK_INT > 20) {
            binding.likeButton.setOnLikeListener(new OnLikeListener() {
                @Override
                @SuppressLint("SetTextI18n")
                public void liked(LikeButton likeButton) {
                    playSound(R.raw.water);
                    // The clip is looked up by the holder's current adapter position, not the
                    // bound position, so the right clip is used after earlier cards have been
                    // removed.
                    sendLikeStatus(items.get(holder.getAdapterPosition()).getId() + "", deviceId, 1);
                    items.get(holder.getAdapterPosition()).setFlag(1);
                    holder.binding.likeText.setText("Liked");
                    unliked = false;
                }

                @Override
                @SuppressLint("SetTextI18n")
                public void unLiked(LikeButton likeButton) {
                    sendLikeStatus(items.get(holder.getAdapterPosition()).getId() + "", deviceId, 0);
                    unliked = true;
                    holder.binding.likeText.setText("Like");
                    items.get(holder.getAdapterPosition()).setFlag(0);
                    // On the liked list an unlike removes the clip from the list and its card from
                    // the adapter, then asks the activity to refresh its memes.
                    if (activity instanceof LikedOtherActivity) {
                        items.remove(holder.getAdapterPosition());
                        MemeAdapter.this.notifyItemRemoved(holder.getAdapterPosition());
                        ((LikedOtherActivity) activity).refreshMemes();
                    }
                }
            });
        }

        //on like layout is clicked
        binding.likeArea.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onClick(View v) {
                // Below API 21 the tap toggles on the stored flag: not 1 likes the clip (sound,
                // request, red icon, flag 1), 1 unlikes it (request, border icon, flag 0, and
                // removal on the liked list).
                if (Build.VERSION.SDK_INT < 21) {
                    if (items.get(holder.getAdapterPosition()).getFlag() != 1) {
                        playSound(R.raw.water);
                        sendLikeStatus(items.get(holder.getAdapterPosition()).getId() + "", deviceId, 1);
                        holder.binding.likeText.setText("Liked");
                        holder.binding.likeIcon.setImageResource(R.drawable.ic_favorite_red);
                        unliked = false;
                        items.get(holder.getAdapterPosition()).setFlag(1);
                    } else {
                        sendLikeStatus(items.get(holder.getAdapterPosition()).getId() + "", deviceId, 0);
                        unliked = true;
                        holder.binding.likeText.setText("Like");
                        holder.binding.likeIcon.setImageResource(R.drawable.ic_favorite_border);
                        items.get(holder.getAdapterPosition()).setFlag(0);
                        if (activity instanceof LikedOtherActivity) {
                            items.remove(holder.getAdapterPosition());
                            MemeAdapter.this.notifyItemRemoved(holder.getAdapterPosition());
                            ((LikedOtherActivity) activity).refreshMemes();
                        }
                    }
                } else {
                    // From API 21 the tap is forwarded to the LikeButton, whose OnLikeListener
                    // then does the liking or unliking.
                    holder.binding.likeButton.performClick();
                }
            }
        });


        // Share flow: if the image is already saved it is shared at once; otherwise it is
        // downloaded first under a progress dialog and shared from onDownloadComplete.
        binding.shareArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the tap while another share or download has set pendingAction.
                if (pendingAction.equalsIgnoreCase("llShare") || pendingAction.equalsIgnoreCase("llDownload")) {
                    //Do Nothing
                } else {
                    playSound(R.raw.water);
                    pendingAction = "llShare";
                    if (file.exists()) {
                        Intent myIntent = new Intent(Intent.ACTION_SEND);
                        myIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing by " + activity.getResources()
                                .getString(R.string.app_name));
                        myIntent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString
                                (R.string.share_text) + "\n\nClick here to install:\n" + activity.getResources()
                                .getString(R.string.app_playstore_path) + "\n");
                        myIntent.setType("image/*");
                        // The FileProvider authority is the app's package name plus .provider;
                        // getUriForFile needs this to match a FileProvider declared by the app, or
                        // it throws.
                        File fileToUpload = new File(getSaveDirectory() + fileNameOf(items.get(holder.getAdapterPosition()).getImageName()));
                        Uri contentUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().
                                getPackageName() + ".provider", fileToUpload);
                        myIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                        // Before the chooser opens, the hosting activity is asked for its share
                        // interstitial, by its own method on each of the two activity types.
                        if (activity instanceof DashboardActivity) {
                            ((DashboardActivity) activity).loadInterstitialAd();
                        } else if (activity instanceof LikedOtherActivity) {
                            ((LikedOtherActivity) activity).loadShareInterstitial();
                        }
                        // The chooser is started for a result with request code 123, so the result
                        // returns to the activity's onActivityResult.
                        activity.startActivityForResult(Intent.createChooser(myIntent, activity.getResources()
                                .getString(R.string.app_name)), 123);
                    } else {
                        // Downloading needs every entry of permissions; without them the branch
                        // below requests them and the user has to tap again.
                        if (hasPermissions(activity, permissions)) {
                            binding.shareButton.setVisibility(View.GONE);
                            binding.shareProgress.setVisibility(View.VISIBLE);
                            try {
                                final DownloadItemBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                                        R.layout.dialog_download_file, null, false);
                                // The dialog is not cancelable, so only its cancel layout or the
                                // download callbacks dismiss it.
                                final Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
                                dialog.setCancelable(false);
                                dialog.setContentView(dialogBinding.getRoot());
                                dialog.show();

                                // Saves under the same directory and file name the path check
                                // uses, so the later file.exists() calls find it.
                                downloadId = PRDownloader.download(items.get(holder.getAdapterPosition()).getUrl(), getSaveDirectory(), fileNameOf(items.get(holder.getAdapterPosition()).getImageName()))
                                        .build().setOnProgressListener(new OnProgressListener() {
                                            @Override
                                            public void onProgress(Progress progress) {
                                                // Multiplying by 100L before dividing keeps the
                                                // percentage in whole numbers: 250,000 of 1,000,000
                                                // bytes gives 25.
                                                long currentProgress = (progress.currentBytes * 100L) / progress.totalBytes;
                                                dialogBinding.downloadProgress.setProgress((int) currentProgress);
                                                Log.e("DownloadProg>>>", currentProgress + "");
                                            }
                                        }).start(new OnDownloadListener() {
                                            @Override
                                            @SuppressLint("SetTextI18n")
                                            public void onDownloadComplete() {
                                                // On success the card shows Downloaded, the share
                                                // button comes back, and the file is indexed, then
                                                // the same share intent as the saved-file branch is
                                                // built.
                                                holder.binding.downloadIcon.setImageResource(R.drawable.ic_downloaded_file);
                                                holder.binding.downloadStatusText.setText("Downloaded");
                                                binding.shareButton.setVisibility(View.VISIBLE);
                                                binding.shareProgress.setVisibility(View.GONE);
                                                dialog.dismiss();

                                                Intent myIntent = new Intent(Intent.ACTION_SEND);
                                                myIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing by " + activity.getResources()
                                                        .getString(R.string.app_name));
                                                myIntent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString
                                                        (R.string.share_text) + "\n\nClick here to install:\n" + activity.getResources()
                                                        .getString(R.string.app_playstore_path) + "\n");
                                                myIntent.setType("image/*");
                                                File fileToUpload = new File(getSaveDirectory() + fileNameOf(items.get(holder.getAdapterPosition()).getImageName()));
                                                Uri contentUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().
                                                        getPackageName() + ".provider", fileToUpload);
                                                notifyMediaScanner(activity, new File(getSaveDirectory() + fileNameOf(items.get(holder.getAdapterPosition()).getImageName())));
                                                // Cleared before the chooser opens, so the card
                                                // accepts taps again while the chooser is showing.
                                                pendingAction = "";
                                                myIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                                                if (activity instanceof DashboardActivity) {
                                                    ((DashboardActivity) activity).loadInterstitialAd();
                                                } else if (activity instanceof LikedOtherActivity) {
                                                    ((LikedOtherActivity) activity).loadShareInterstitial();
                                                }
                                                activity.startActivityForResult(Intent.createChooser(myIntent, activity.getResources()
                                                        .getString(R.string.app_name)), 123);
                                            }

                                            @Override
                                            public void onError(com.downloader.Error error) {
                                                // On a download error the share button is restored,
                                                // the lock cleared and the dialog closed, and the
                                                // user is told with a toast.
                                                binding.shareButton.setVisibility(View.VISIBLE);
                                                binding.shareProgress.setVisibility(View.GONE);
                                                pendingAction = "";
                                                dialog.dismiss();
                                                Toast.makeText(activity, "Failed to downloaded!", Toast.LENGTH_SHORT).show();
                                            }
                                        });

                                // Cancel stops the request whose id is held in downloadId, then
                                // restores the button and clears the lock as onError does.
                                dialogBinding.cancelLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        PRDownloader.cancel(downloadId);
                                        dialog.dismiss();
                                        Toast.makeText(activity, "Downloading Cancelled!", Toast.LENGTH_SHORT).show();
                                        binding.shareButton.setVisibility(View.VISIBLE);
                                        binding.shareProgress.setVisibility(View.GONE);
                                        pendingAction = "";
                                    }
                                });

                            } catch (Exception e) {
                                // Any exception while building the dialog or starting the download
                                // clears the lock and is logged locally and to Crashlytics.
                                pendingAction = "";
                                Log.e("DownloadError>>>", e.getMessage());
                                com.crashlytics.android.Crashlytics.log("SaveMemes>>>" + e.getMessage());
                            }
                        } else {
                            // Only requests the permissions; the share is not retried after the
                            // user answers, and clearing the lock lets the next tap try again.
                            ActivityCompat.requestPermissions(activity, permissions, permissionRequestCode);
                            pendingAction = "";
                        }
                    }
                }

            }
        });


        // Download flow: fetches the image only when it is not saved yet, showing progress on the
        // card and in a dialog; an already-saved file only brings a toast.
        binding.downloadArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pendingAction.equalsIgnoreCase("llShare") || pendingAction.equalsIgnoreCase("llDownload")) {
                    //Do Nothing
                } else {
                    // The sound and the llDownload lock are set only when a download is really
                    // needed.
                    if (!file.exists()) {
                        playSound(R.raw.water);
                        pendingAction = "llDownload";
                        if (hasPermissions(activity, permissions)) {
                            holder.binding.downloadButton.setVisibility(View.GONE);
                            holder.binding.downloadProgress.setVisibility(View.VISIBLE);
                            try {
                                final DownloadItemBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                                        R.layout.dialog_download_file, null, false);
                                final Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
                                dialog.setCancelable(false);
                                dialog.setContentView(dialogBinding.getRoot());
                                dialog.show();

                                downloadId = PRDownloader.download(items.get(holder.getAdapterPosition()).getUrl(), getSaveDirectory(), fileNameOf(items.get(holder.getAdapterPosition()).getImageName()))
                                        .build().setOnProgressListener(new OnProgressListener() {
                                            @Override
                                            public void onProgress(Progress progress) {
                                                long currentProgress = (progress.currentBytes * 100L) / progress.totalBytes;
                                                dialogBinding.downloadProgress.setProgress((int) currentProgress);
                                                Log.e("DownloadProg>>>", currentProgress + "");
                                            }
                                        }).start(new OnDownloadListener() {
                                            @Override
                                            @SuppressLint("SetTextI18n")
                                            public void onDownloadComplete() {
                                                // On success the download button and icon are
                                                // restored with the Downloaded state, the lock is
                                                // cleared, the new file is indexed for the media
                                                // store, and a toast confirms it.
                                                holder.binding.downloadButton.setVisibility(View.VISIBLE);
                                                holder.binding.downloadProgress.setVisibility(View.GONE);
                                                holder.binding.downloadStatusText.setText("Downloaded");
                                                holder.binding.downloadIcon.setVisibility(View.VISIBLE);
                                                holder.binding.downloadIcon.setImageResource(R.drawable.ic_downloaded_file);
                                                pendingAction = "";
                                                notifyMediaScanner(activity, new File(getSaveDirectory() + fileNameOf(items.get(holder.getAdapterPosition()).getImageName())));
                                                dialog.dismiss();
                                                Toast.makeText(activity, "Downloaded successfully", Toast.LENGTH_SHORT).show();
                                            }

                                            @Override
                                            public void onError(com.downloader.Error error) {
                                                // On error the button and icon come back without the
                                                // Downloaded state, so the card can be tapped to
                                                // retry.
                                                holder.binding.downloadButton.setVisibility(View.VISIBLE);
                                                holder.binding.downloadIcon.setVisibility(View.VISIBLE);
                                                holder.binding.downloadProgress.setVisibility(View.GONE);
                                                pendingAction = "";
                                                dialog.dismiss();
                                                Toast.makeText(activity, "Failed to download!", Toast.LENGTH_SHORT).show();
                                            }
                                        });

                                dialogBinding.cancelLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Cancels the request held in downloadId, closes the
                                        // dialog and restores the card's download controls.
                                        PRDownloader.cancel(downloadId);
                                        dialog.dismiss();
                                        Toast.makeText(activity, "Downloading Cancelled!", Toast.LENGTH_SHORT).show();
                                        holder.binding.downloadButton.setVisibility(View.VISIBLE);
                                        holder.binding.downloadIcon.setVisibility(View.VISIBLE);
                                        holder.binding.downloadProgress.setVisibility(View.GONE);
                                        pendingAction = "";
                                    }
                                });

                            } catch (Exception e) {
                                // Clears the lock so a failed start does not block later share or
                                // download taps.
                                pendingAction = "";
                                Log.e("DownloadError>>>", e.getMessage());
                                com.crashlytics.android.Crashlytics.log("SaveMemes>>>" + e.getMessage());
                            }
                        } else {
                            // Requests the missing permissions; the download is not retried
                            // afterwards, so the user taps again once they are granted.
                            ActivityCompat.requestPermissions(activity, permissions, permissionRequestCode);
                            pendingAction = "";
                        }
                    } else {
                        // The file already exists, so the lock is cleared and the user is only
                        // told it is downloaded.
                        pendingAction = "";
                        Toast.makeText(activity, "File already downloaded!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


    }

    public MemeViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflates layoutRes against the parent for layout params but without attaching it;
        // RecyclerView attaches the holder's root itself.
        MemesBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), layoutRes, parent, false);
        return new MemeViewHolder(binding);
    }

    /**
     * Holds the card's data binding; every bind and listener reaches the card's views through this
     * field.
     */
    class MemeViewHolder extends RecyclerView.ViewHolder {

        MemesBaseBinding binding;

        MemeViewHolder(MemesBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Each new holder also points the adapter's shareLayout and downloadLayout fields at
            // its own areas.
            shareLayout = binding.shareArea;
            downloadLayout = binding.downloadArea;
        }
    }
}
