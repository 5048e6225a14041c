/*
 * Lists quotes as styled cards that can be liked, shared as text or image, copied, or saved as an
 * image; tapping a card changes its background. bindQuote sets the styling and the background-tap
 * listener, then QuoteViewHolder.bind fills in the text and the like state, while the holder
 * itself handles the four action buttons. A like is stored in the Quote's flag and reported to the
 * server through reportLike along with the device's ANDROID_ID. The background mode and the image
 * and color counters are adapter fields, so every card advances one shared sequence. Saving and
 * image sharing check permissions first and request them when any are missing.
 */
package com.lorrilio.punjabi.video.status.abc.adapters;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.provider.Settings;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lorrilio.punjabi.video.status.abc.colors.ColorPalette;
import com.lorrilio.punjabi.video.status.abc.design.LikedActivity;
import com.lorrilio.punjabi.video.status.abc.design.PunjabiQuotesActivity;
import com.lorrilio.punjabi.video.status.abc.model.Quote;
import com.lorrilio.punjabi.video.status.abc.network.ApiClients;
import com.lorrilio.punjabi.video.status.abc.network.ApiService;
import com.lorrilio.punjabi.video.status.abc.databinding.QuoteBaseBinding;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;
import com.lorrilio.punjabi.video.status.abc.utils.FileUtils;
import com.lorrilio.punjabi.video.status.abc.utils.NetworkUtils;
import com.like.LikeButton;
import com.like.OnLikeListener;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class QuoteAdapter extends RecyclerView.Adapter {
    private ArrayList<Quote> quotes;
    private int layoutResId;
    private Activity activity;
    private Typeface quoteFont;
    /**
     * Read once in the constructor and sent with every like report.
     */
    private String androidId;
    /**
     * Filled from ColorPalette.COLORS on the first bind rather than at construction.
     */
    private ArrayList<Integer> colorPalette = new ArrayList<>();
    /**
     * 0 means the next card tap applies an image background and 1 means a color, and each tap
     * flips the mode.
     */
    private int backgroundMode = 0;
    /**
     * Both counters start at 1, so the first image tap and the first color tap use entry 1, not
     * entry 0.
     */
    private int imageIndex = 1, colorIndex = 1;
    /**
     * Passed to requestPermissions whenever a save or an image share finds a permission missing.
     */
    private int permissionRequestCode = 123;
    private String[] permissions = new String[]{
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @SuppressLint("HardwareIds")
    public QuoteAdapter(ArrayList<Quote> mQuotes, int layout, Activity mActivity) {
        quotes = mQuotes;
        layoutResId = layout;
        activity = mActivity;
        quoteFont = Typeface.createFromAsset(mActivity.getApplicationContext().getAssets()
                , mActivity.getResources().getString(R.string.quote_fonts));
        androidId = Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public int getItemCount() {
        return quotes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // All holders come from inflateViewHolder, which only makes QuoteViewHolder.
        bindQuote((QuoteViewHolder) holder, position);
    }

    /**
     * The holder is the one click listener for the like, share, copy and save layouts, and onClick
     * tells them apart by view id. The quote field holds the item from the last bind, and every
     * handler acts on it.
     */
    class QuoteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        QuoteBaseBinding binding;
        Quote quote;

        QuoteViewHolder(QuoteBaseBinding mBinding) {
            super(mBinding.getRoot());
            binding = mBinding;
            binding.quoteText.setTypeface(quoteFont);
            binding.likeLayout.setOnClickListener(this);
            binding.shareLayout.setOnClickListener(this);
            binding.copyLayout.setOnClickListener(this);
            binding.saveLayout.setOnClickListener(this);
        }

        public void bind(Quote mQuote) {
            quote = mQuote;
            String text = quote.getQuote();
            binding.quoteText.setText(text);
            binding.quoteText.setText(text);
            // A flag of 0 shows the not-liked state and any other value shows the liked state.
            // Below Lollipop this is drawn with likeQuoteImage; from Lollipop on, with the
            // LikeButton.
            boolean isLiked = quote.getFlag() == 0;
            if (isLiked) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    binding.likeQuoteImage.setImageResource(R.drawable.ic_favorite_border);
                } else {
                    binding.likeButton.setLiked(false);
                }
                binding.likeText.setText(activity.getString(R.string.string_button_text_like));
            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    binding.likeQuoteImage.setImageResource(R.drawable.ic_favorite_red);
                } else {
                    binding.likeButton.setLiked(true);
                }
                binding.likeText.setText(activity.getString(R.string.string_button_text_liked));
            }

            // Above KITKAT_WATCH means Lollipop or later, the same devices that use the
            // LikeButton. The listener is replaced on every bind and reads the holder's current
            // quote field.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                binding.likeButton.setOnLikeListener(new OnLikeListener() {
                    @Override
                    public void liked(LikeButton likeButton) {
                        playSound(R.raw.water);
                        binding.likeText.setText(activity.getString(R.string.string_button_text_liked));
                        // The flag is updated before the report, so the local state and the
                        // request carry the same value.
                        quote.setFlag(1);
                        reportLike(quote.getId(), androidId, 1);
                    }

                    @Override
                    public void unLiked(LikeButton likeButton) {

                        binding.likeText.setText(activity.getString(R.string.string_button_text_like));
                        quote.setFlag(0);
                        reportLike(quote.getId(), androidId, 0);
                        // On the liked screen an unliked quote leaves the list. It is first
                        // removed from quotes, then the removal is announced at the holder's
                        // current position, and then the activity reloads its second page.
                        if (activity instanceof LikedActivity) {
                            quotes.remove(quote);
                            QuoteAdapter.this.notifyItemRemoved(getAdapterPosition());
                            ((LikedActivity) activity).reloadSecondPage();
                        }
                    }
                });
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_quote_like:
                    // Older devices have no LikeButton, so the toggle is done by hand. A flag of 0
                    // becomes 1, with the red icon, liked text and sound; any other flag becomes
                    // 0, with the border icon and like text.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        boolean isLiked = quote.getFlag() == 0;
                        if (isLiked) {
                            playSound(R.raw.water);
                        }
                        binding.likeQuoteImage
                                .setImageResource(isLiked ? R.drawable.ic_favorite_red : R.drawable.ic_favorite_border);

                        binding.likeText.setText(activity.getString(isLiked ? R.string.string_button_text_liked : R.string.string_button_text_like));

                        if (isLiked) {
                            quote.setFlag(1);
                        } else {
                            quote.setFlag(0);
                        }
                        // Sends the new flag; for example, 1 after liking a quote whose flag was
                        // 0.
                        reportLike(quote.getId(), androidId,quote.getFlag());
                        // On this path the row leaves the liked screen after every toggle, in
                        // either direction.
                        if (activity instanceof LikedActivity) {
                            quotes.remove(quote);
                            QuoteAdapter.this.notifyItemRemoved(getAdapterPosition());
                            ((LikedActivity) activity).reloadSecondPage();
                        }
                    } else {
                        // Hands the click to the LikeButton so that its liked and unLiked
                        // callbacks do the work.
                        binding.likeButton.performClick();
                    }
                    break;
                case R.id.ll_quote_save:
                    playSound(R.raw.water);
                    // hasPermissions returns true below API 23, so older devices save without a
                    // runtime check.
                    if (hasPermissions(activity, permissions)) {
                        // watermarkText is made visible before the capture so that it appears in
                        // the saved image. It is hidden again only after a successful save.
                        binding.watermarkText.setVisibility(View.VISIBLE);
                        // The file name is the quote id plus .jpg; for example, id 42 gives
                        // 42.jpg, so saving the same quote again uses the same name.
                        boolean isSaved = FileUtils.saveViewAsImage(activity, binding.parentView,
                                quote.getId() + ".jpg");
                        if (isSaved) {
                            binding.saveQuoteImage.setImageResource(R.drawable.ic_downloaded_file);
                            binding.saveText.setText(activity.getString(R.string.string_button_text_saved));
                            binding.watermarkText.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // This tap saves nothing, and the save has to be tapped again after the
                        // permissions are granted.
                        ActivityCompat.requestPermissions(activity,
                                permissions, permissionRequestCode);
                    }
                    break;
                case R.id.ll_copy_quote:
                    playSound(R.raw.water);
                    ClipboardManager clipboard = (ClipboardManager) activity.
                            getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("quote", quote.getQuote());
                    // If getSystemService returns null the copy is skipped, but the toast is still
                    // shown.
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(clip);
                    }
                    Toast.makeText(activity, R.string.string_copied_to_clipboard, Toast.LENGTH_LONG).show();
                    break;
                case R.id.ll_quote_share:
                    playSound(R.raw.water);
                    PopupMenu popup = new PopupMenu(activity, binding.shareLayout);
                    // Menu item ids 1 and 2 are the values matched in onMenuItemClick below.
                    popup.getMenu().add(1, 1, 1, "As Text");
                    popup.getMenu().add(1, 2, 2, "As Image");
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            switch (item.getItemId()) {
                                case 1:
                                    // The share helpers live on the hosting activity. Only
                                    // PunjabiQuotesActivity and LikedActivity are handled, and any
                                    // other host does nothing.
                                    if (activity instanceof PunjabiQuotesActivity) {
                                        ((PunjabiQuotesActivity) activity).shareText(quote.getQuote());
                                    }
                                    if (activity instanceof LikedActivity) {
                                        ((LikedActivity) activity).shareText(quote.getQuote());
                                    }
                                    break;
                                case 2:
                                    // The same permission check as saving: a missing permission
                                    // triggers a request and nothing is shared on this tap.
                                    if (hasPermissions(activity, permissions)) {
                                        // watermarkText is shown only around shareImage, so that it
                                        // appears in the captured image.
                                        binding.watermarkText.setVisibility(View.VISIBLE);
                                        if (activity instanceof PunjabiQuotesActivity) {
                                            ((PunjabiQuotesActivity) activity).shareImage(binding.parentView, quote.getId());
                                        }
                                        if (activity instanceof LikedActivity) {
                                            ((LikedActivity) activity).shareImage(binding.parentView, quote.getId());
                                        }
                                        binding.watermarkText.setVisibility(View.INVISIBLE);
                                    } else {
                                        ActivityCompat.requestPermissions(activity,
                                                permissions, permissionRequestCode);
                                    }
                                    break;
                            }
                            return false;
                        }
                    });

                    popup.show();
                    break;
            }
        }
    }

    /**
     * Nothing is sent without a network connection. Otherwise the quote id, device id, flag and
     * the fixed string punjabi go out asynchronously through a Retrofit instance from
     * ApiClients.provideDpRetrofit.
     */
    private void reportLike(int qid, String andId, int flag) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            Retrofit retrofit = ApiClients.provideDpRetrofit();
            ApiService apiService = retrofit.create(ApiService.class);
            Call<Void> call = apiService
                    .setLikeStatus(qid, andId, flag, "punjabi");
            // the result is not used
            call.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {

                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {

                }
            });
        }
    }

    /**
     * Returns true below API 23, or when context or permissions is null. Otherwise it returns
     * false at the first permission not granted; for example, a denied storage permission gives
     * false even when the others are granted.
     */
    private boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= 23 && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) !=
                        PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public void bindQuote(QuoteViewHolder holder, final int position) {
        // The isEmpty check fills the palette once and keeps later binds from appending
        // duplicates.
        if (colorPalette.isEmpty()) {
            colorPalette.addAll(ColorPalette.COLORS);
        }

        holder.binding.parentView.setHasTransientState(true);
        // Quotes longer than 150 characters switch to the medium text appearance in white, and the
        // font is applied again after the appearance change. For example, 151 characters qualifies
        // and 150 does not.
        if (quotes.get(position).getQuote().length() > 150) {
            holder.binding.quoteText.setTextAppearance(activity, android.R.style.TextAppearance_Medium);
            holder.binding.quoteText.setTextColor(Color.WHITE);
            holder.binding.quoteText.setTypeface(quoteFont);
        }
        // Every bind starts the text with the white quote-mark background.
        holder.binding.quoteText.setBackgroundDrawable
                (VectorDrawableCompat.create(activity.getResources(), R.drawable.white_quote, null));

        holder.binding.parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.all);
                // Taps alternate modes across the whole adapter: image, then color, then image
                // again, whichever card is tapped.
                if (backgroundMode == 0) {

                    final int[] imagePalette =
                            {R.drawable.a, R.drawable.b, R.drawable.c, R.drawable.d, R.drawable.e, R.drawable.f,
                                    R.drawable.g, R.drawable.h, R.drawable.i, R.drawable.j, R.drawable.k,
                                    R.drawable.l, R.drawable.m, R.drawable.n, R.drawable.o, R.drawable.p,
                                    R.drawable.q, R.drawable.s, R.drawable.t, R.drawable.u, R.drawable.v};

                    // There are 21 drawables, so imageIndex 22 picks 22 % 21 = 1. The background
                    // is multiplied by a dark grey tint, and the text, quote mark and watermark
                    // are set to white.
                    int currentPosition = imageIndex % (imagePalette.length);
                    holder.binding.parentView.setBackgroundResource(imagePalette[currentPosition]);
                    holder.binding.parentView.getBackground().setColorFilter(0xff413f3f, PorterDuff.Mode.MULTIPLY);
                    holder.binding.quoteText.setTextColor(Color.WHITE);
                    holder.binding.quoteText.setBackgroundDrawable(VectorDrawableCompat.create(activity.getResources(),
                            R.drawable.white_quote, null));
                    holder.binding.watermarkText.setTextColor(Color.WHITE);

                    imageIndex++;
                    backgroundMode = 1;

                } else {

                    // The index wraps at the palette size; for example, with 100 colors,
                    // colorIndex 116 gives position 16.
                    int currentPosition = colorIndex % (colorPalette.size());
                    holder.binding.parentView.setBackgroundColor(colorPalette.get(currentPosition));

                    // these palette positions get dark text and the dark quote mark
                    if (currentPosition == 16 || currentPosition == 33 || currentPosition == 50 || currentPosition == 67
                            || currentPosition == 84 || currentPosition == 101 || currentPosition == 118 || currentPosition == 135
                            || currentPosition == 152 || currentPosition == 169 || currentPosition == 186 || currentPosition == 203
                            || currentPosition == 220 || currentPosition == 237 || currentPosition == 254 || currentPosition == 271
                            || currentPosition == 288 || currentPosition == 305 || currentPosition == 322 || currentPosition == 339
                            || currentPosition == 356 || currentPosition == 373 || currentPosition == 390 || currentPosition == 407
                            || currentPosition == 424 || currentPosition == 441 || currentPosition == 458 || currentPosition == 475
                            || currentPosition == 492 || currentPosition == 509 || currentPosition == 526 || currentPosition == 543
                            || currentPosition == 560 || currentPosition == 577 || currentPosition == 594 || currentPosition == 611
                            || currentPosition == 628 || currentPosition == 645 || currentPosition == 662 || currentPosition == 679
                            || currentPosition == 696 || currentPosition == 713 || currentPosition == 730 || currentPosition == 747
                            || currentPosition == 764 || currentPosition == 781 || currentPosition == 798 || currentPosition == 815
                            || currentPosition == 832 || currentPosition == 849 || currentPosition == 866 || currentPosition == 883
                            || currentPosition == 900 || currentPosition == 917 || currentPosition == 934 || currentPosition == 951
                            || currentPosition == 968 || currentPosition == 985 || currentPosition == 1002) {

                        // The listed positions step by 17 from 16 to 1002, so position 33 takes
                        // this branch and 34 does not. Here the text turns dark grey, the quote
                        // mark switches to ic_quotes, and the watermark turns black.
                        holder.binding.quoteText.setTextColor(Color.parseColor("#333333"));
                        holder.binding.quoteText.setBackgroundDrawable(VectorDrawableCompat.create(activity.getResources(),
                                R.drawable.ic_quotes, null));
                        holder.binding.watermarkText.setTextColor(Color.BLACK);

                    } else {
                        holder.binding.quoteText.setTextColor(Color.WHITE);
                        holder.binding.quoteText.setBackgroundDrawable(VectorDrawableCompat.create(activity.getResources(),
                                R.drawable.white_quote, null));
                        holder.binding.watermarkText.setTextColor(Color.WHITE);
                    }
                    colorIndex++;
                    backgroundMode = 0;
                }
                // Any background change resets the save button to its unsaved icon and text, so
                // the new look can be saved again.
                holder.binding.saveQuoteImage.setImageResource(R.drawable.ic_file_download_black);
                holder.binding.saveText.setText(activity.getString(R.string.string_button_text_save));
            }
        });
        // bind runs last, so the text and like state are set after the styling above.
        holder.bind(quotes.get(position));
    }

    public QuoteViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        // viewType is ignored, and layoutResId must inflate a layout whose binding class is
        // QuoteBaseBinding.
        QuoteBaseBinding quoteBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), layoutResId, parent, false);
        return new QuoteViewHolder(quoteBaseBinding);
    }

    /**
     * Plays the sound on a new MediaPlayer that releases itself on completion; nothing plays when
     * AppPrefs reports sound off, and any exception is only printed.
     */
    private void playSound(int soundId) {
        if (AppPrefs.isSoundOn(activity)) {
            MediaPlayer mMediaPlayer;
            mMediaPlayer = MediaPlayer.create(activity, soundId);
            try {

                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                    mMediaPlayer.release();
                    mMediaPlayer = MediaPlayer.create(activity, soundId);
                }

                mMediaPlayer.start();
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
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
}
