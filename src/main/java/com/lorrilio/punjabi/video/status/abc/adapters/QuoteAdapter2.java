/*
 * Shows quotes as styled cards in a RecyclerView and wires the like, share, copy and save actions
 * on each card. Tapping a card restyles its background, alternating between a drawable from a
 * fixed list and a color from ColorPalette. The mode flag and both counters live on the adapter,
 * so taps on any card advance the same shared sequence. Likes change the quote's flag locally and
 * are posted through ApiService with the device's ANDROID_ID and the adapter's language. Image
 * sharing and saving first check a set of permissions, and the hosting StatusListActivity or
 * LikedOtherActivity does the actual sharing.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lorrilio.punjabi.video.status.abc.colors.ColorPalette;
import com.lorrilio.punjabi.video.status.abc.design.LikedOtherActivity;
import com.lorrilio.punjabi.video.status.abc.design.StatusListActivity;
import com.lorrilio.punjabi.video.status.abc.databinding.QuoteBaseBinding;
import com.lorrilio.punjabi.video.status.abc.model.Quote;
import com.lorrilio.punjabi.video.status.abc.network.ApiClients;
import com.lorrilio.punjabi.video.status.abc.network.ApiService;
import com.lorrilio.punjabi.video.status.abc.utils.AppPrefs;
import com.lorrilio.punjabi.video.status.abc.utils.FileUtils;
import com.lorrilio.punjabi.video.status.abc.utils.NetworkUtils;
import com.like.LikeButton;
import com.like.OnLikeListener;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class QuoteAdapter2 extends RecyclerView.Adapter {

    /**
     * Filled from ColorPalette.COLORS on the first bind and never cleared, so its size is the
     * modulus used when picking colors.
     */
    private ArrayList<Integer> colorPalette = new ArrayList<>();

    /**
     * 0 means the next card tap applies a drawable background and 1 means it applies a palette
     * color; each tap flips it.
     */
    private int imageMode = 0;
    /**
     * Both counters start at 1, so the first drawable used is entry 1 of the list and the first
     * color is palette position 1; each counter grows by one only when its own mode runs.
     */
    private int imageIndex = 1;
    private int colorIndex = 1;
    /**
     * Passed to requestPermissions, so the activity's permission result callback receives it along
     * with the grant results.
     */
    private int permissionRequestCode = 1234;
    /**
     * All four must be granted before a card is shared as an image or saved; below API 23
     * hasPermissions treats them as granted.
     */
    private String[] permissions = new String[]{
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    private ArrayList<Quote> items;
    private int layoutResId;
    private Activity activity;
    public String language;
    private Typeface typeface;
    private String androidId;

    @SuppressLint("HardwareIds")
    public QuoteAdapter2(ArrayList<Quote> items, int layoutResId, Activity activity, String language) {
        this.items = items;
        this.layoutResId = layoutResId;
        this.activity = activity;
        this.language = language;
        typeface = Typeface.createFromAsset(activity.getApplicationContext().getAssets(),
                activity.getResources().getString(R.string.quote_fonts));
        // Read once per adapter and sent as the device identifier with every like or unlike
        // request.
        androidId = Settings.Secure.getString(activity.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Posts the like state for a quote id, 1 for liked and 0 for not liked, and is skipped
     * entirely when no network is available, so the local flag can change without any request
     * going out. The call runs asynchronously; a response is ignored and a failure is only logged.
     */
    private void sendLike(int id, String androidId, int flag) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            ApiService apiService = ApiClients.provideDpRetrofit().create(ApiService.class);
            Call<Void> call = apiService.setLikeStatus(id, androidId, flag, language);
            call.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {

                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    Log.e("LikeUnlike>>>", Log.getStackTraceString(t));
                }
            });
        }
    }

    /**
     * Returns true below API 23, when context or the array is null, or when the array is empty;
     * otherwise it returns false at the first permission that is not granted.
     */
    private boolean hasPermissions(Context context, String... permissions) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * A fresh player is created per sound and releases itself on completion; an exception,
     * including one from a null player when create fails, is printed and the sound is skipped.
     */
    private void playSound(int id) {
        if (AppPrefs.isSoundOn(activity)) {
            MediaPlayer mp = MediaPlayer.create(activity, id);
            try {
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                    mp = MediaPlayer.create(activity, id);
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

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindQuote((QuoteViewHolder) holder, position);
    }


    public void bindQuote(final QuoteViewHolder holder, final int position) {
        // The palette is copied on the first bind so the list is filled before any card tap reads
        // its size.
        if (colorPalette.isEmpty()) {
            colorPalette.addAll(ColorPalette.COLORS);
        }
        holder.binding.parentView.setHasTransientState(true);
        Log.e("QuoteID>>>", "" + items.get(position).getId());
        // Quotes longer than 130 characters switch to the medium text appearance; white and the
        // quote font are set after it because the style can replace the color and face.
        if (items.get(position).getQuote().length() > 130) {
            holder.binding.quoteText.setTextAppearance(activity, android.R.style.TextAppearance_Medium);
            holder.binding.quoteText.setTextColor(Color.WHITE);
            holder.binding.quoteText.setTypeface(typeface);
        }
        // Each bind resets the quote mark to the white drawable, matching the white text a card
        // starts with.
        holder.binding.quoteText.setBackgroundDrawable(VectorDrawableCompat.create(activity.getResources(), R.drawable.white_quote, null));
        holder.binding.parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.all);
                // Example with the 21 drawables: imageIndex 1 picks entry 1, and once imageIndex
                // reaches 22 it wraps to 22 % 21 = 1 again.
                if (imageMode == 0) {
                    int[] drawables = new int[]{
                            R.drawable.a,
                            R.drawable.b,
                            R.drawable.c,
                            R.drawable.d,
                            R.drawable.e,
                            R.drawable.f,
                            R.drawable.g,
                            R.drawable.h,
                            R.drawable.i,
                            R.drawable.j,
                            R.drawable.k,
                            R.drawable.l,
                            R.drawable.m,
                            R.drawable.n,
                            R.drawable.o,
                            R.drawable.p,
                            R.drawable.q,
                            R.drawable.s,
                            R.drawable.t,
                            R.drawable.u,
                            R.drawable.v
                    };
                    int index = imageIndex % drawables.length;
                    holder.binding.parentView.setBackgroundResource(drawables[index]);
                    // The background is multiplied by a fixed color, which can only darken it, so
                    // the white text, the white quote mark and the white watermark stay readable
                    // over the image.
                    holder.binding.parentView.getBackground().setColorFilter(0xff413f3f, PorterDuff.Mode.MULTIPLY);
                    holder.binding.quoteText.setTextColor(Color.WHITE);
                    holder.binding.quoteText.setBackgroundDrawable(VectorDrawableCompat.create(activity.getResources(), R.drawable.white_quote, null));
                    holder.binding.watermarkText.setTextColor(Color.WHITE);
                    // Advancing the counter and flipping the mode makes the next tap on any card
                    // use a palette color.
                    imageIndex++;
                    imageMode = 1;
                } else {
                    // The palette position is colorIndex modulo the current size of colorPalette.
                    // It picks the color and also decides whether the text turns dark.
                    int index = colorIndex % colorPalette.size();
                    // Example: with colorIndex 16 and a palette of at least 17 colors, index is 16
                    // and takes the dark-text branch below; colorIndex 17 gives 17 and white text.
                    int color = colorPalette.get(index);
                    holder.binding.parentView.setBackgroundColor(color);
                    // these palette positions hold light colors and need dark text
                    if (index == 16 || index == 33 || index == 50 ||
                            index == 67 || index == 84 || index == 101 ||
                            index == 118 || index == 135 || index == 152 ||
                            index == 169 || index == 186 || index == 203 ||
                            index == 220 || index == 237 || index == 254 ||
                            index == 271 || index == 288 || index == 305 ||
                            index == 322 || index == 339 || index == 356 ||
                            index == 373 || index == 390 || index == 407 ||
                            index == 424 || index == 441 || index == 458 ||
                            index == 475 || index == 492 || index == 509 ||
                            index == 526 || index == 543 || index == 560 ||
                            index == 577 || index == 594 || index == 611 ||
                            index == 628 || index == 645 || index == 662 ||
                            index == 679 || index == 696 || index == 713 ||
                            index == 730 || index == 747 || index == 764 ||
                            index == 781 || index == 798 || index == 815 ||
                            index == 832 || index == 849 || index == 866 ||
                            index == 883 || index == 900 || index == 917 ||
                            index == 934 || index == 951 || index == 968 ||
                            index == 985 || index == 1002) {
                        holder.binding.quoteText.setTextColor(Color.parseColor("#333333"));
                        holder.binding.quoteText.setBackgroundDrawable(VectorDrawableCompat.create(activity.getResources(), R.drawable.ic_quotes, null));
                        holder.binding.watermarkText.setTextColor(Color.BLACK);
                    } else {
                        holder.binding.quoteText.setTextColor(Color.WHITE);
                        holder.binding.quoteText.setBackgroundDrawable(VectorDrawableCompat.create(activity.getResources(), R.drawable.white_quote, null));
                        holder.binding.watermarkText.setTextColor(Color.WHITE);
                    }
                    // colorIndex advances only in color mode, so the image sequence and the color
                    // sequence progress independently of each other.
                    colorIndex++;
                    imageMode = 0;
                }
                // Every restyle resets the save button to its unsaved look, since the card no
                // longer matches any image saved before.
                holder.binding.saveQuoteImage.setImageResource(R.drawable.ic_file_download_black);
                holder.binding.saveText.setText(activity.getString(R.string.string_button_text_save));
            }
        });
        // Text, like state and the like listener are set last through the holder, which also keeps
        // the quote for its click handlers.
        holder.bind(items.get(position));
    }

    public QuoteViewHolder newViewHolder(ViewGroup parent, int viewType) {
        QuoteBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), layoutResId, parent, false);
        return new QuoteViewHolder(binding);
    }

    /**
     * One holder per card; the four action areas share this holder as their click listener, set
     * once at creation, while the quote they act on is replaced on every bind.
     */
    class QuoteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        QuoteBaseBinding binding;
        Quote quote;

        QuoteViewHolder(QuoteBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.quoteText.setTypeface(typeface);

            this.binding.likeLayout.setOnClickListener(this);
            this.binding.shareLayout.setOnClickListener(this);
            this.binding.copyLayout.setOnClickListener(this);
            this.binding.saveLayout.setOnClickListener(this);
        }

        public void bind(Quote quote) {
            this.quote = quote;
            String status = this.quote.getQuote();
            this.binding.quoteText.setText(status);
            boolean isLiked = false;
            // A flag of 0 shows the not-liked state, an empty heart or an unliked LikeButton with
            // the Like label; any other flag shows the liked state.
            if (this.quote.getFlag() == 0) {
                isLiked = true;
            }
            if (isLiked) {
                // Below API 21 a plain image shows the heart and from 21 the LikeButton widget is
                // used, so each branch updates only the view used on that level.
                if (Build.VERSION.SDK_INT < 21) {
                    binding.likeQuoteImage.setImageResource(R.drawable.ic_favorite_border);
                } else {
                    binding.likeButton.setLiked(false);
                }
                binding.likeText.setText(activity.getString(R.string.string_button_text_like));
            } else {
                if (Build.VERSION.SDK_INT < 21) {
                    binding.likeQuoteImage.setImageResource(R.drawable.ic_favorite_red);
                } else {
                    binding.likeButton.setLiked(true);
                }
                binding.likeText.setText(activity.getString(R.string.string_button_text_liked));
            }
            // The listener is installed only from API 21, where the LikeButton is in use; older
            // devices toggle the like in onClick instead.
            if (Build.VERSION.SDK_INT > 20) {
                binding.likeButton.setOnLikeListener(new OnLikeListener() {
                    @Override
                    public void liked(LikeButton likeButton) {
                        playSound(R.raw.water);
                        binding.likeText.setText(activity.getString(R.string.string_button_text_liked));
                        // The flag is set on the quote object itself, so a later rebind of this
                        // quote shows the new state whether or not the request succeeds or is sent
                        // at all.
                        QuoteViewHolder.this.quote.setFlag(1);
                        sendLike(QuoteViewHolder.this.quote.getId(), androidId, 1);
                    }

                    @Override
                    public void unLiked(LikeButton likeButton) {
                        binding.likeText.setText(activity.getString(R.string.string_button_text_like));
                        sendLike(QuoteViewHolder.this.quote.getId(), androidId, 0);
                        QuoteViewHolder.this.quote.setFlag(0);
                        // On the liked list an unliked quote is dropped from items and its row
                        // removed; getAdapterPosition still reports the old row because the
                        // adapter has not yet been told of the change.
                        if (activity instanceof LikedOtherActivity) {
                            QuoteAdapter2.this.items.remove(QuoteViewHolder.this.quote);
                            QuoteAdapter2.this.notifyItemRemoved(QuoteViewHolder.this.getAdapterPosition());
                            ((LikedOtherActivity) activity).refreshStatus();
                        }
                    }
                });
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Below API 21 the toggle is done here; from 21 performClick forwards the tap to
                // the LikeButton, whose listener set in bind does the work.
                case R.id.ll_quote_like:
                    if (Build.VERSION.SDK_INT < 21) {
                        boolean isLiked = false;
                        // isLiked is true when the quote was not liked yet, so this tap likes it:
                        // flag 0 becomes 1 with the red heart and the Liked label, and flag 1
                        // returns to 0.
                        if (quote.getFlag() == 0) {
                            isLiked = true;
                        }
                        if (isLiked) {
                            playSound(R.raw.water);
                        }
                        binding.likeQuoteImage.setImageResource(isLiked ? R.drawable.ic_favorite_red : R.drawable.ic_favorite_border);
                        binding.likeText.setText(isLiked ? activity.getString(R.string.string_button_text_liked) : activity.getString(R.string.string_button_text_like));
                        if (isLiked) {
                            quote.setFlag(1);
                        } else {
                            quote.setFlag(0);
                        }
                        sendLike(quote.getId(), androidId, quote.getFlag());
                        // On the liked list the card is removed after this toggle and the activity
                        // refreshes its status.
                        if (activity instanceof LikedOtherActivity) {
                            QuoteAdapter2.this.items.remove(quote);
                            QuoteAdapter2.this.notifyItemRemoved(getAdapterPosition());
                            ((LikedOtherActivity) activity).refreshStatus();
                        }
                    } else {
                        binding.likeButton.performClick();
                    }
                    break;
                case R.id.ll_quote_share:
                    playSound(R.raw.water);
                    // The popup offers two entries whose item ids, 1 and 2, select text or image
                    // sharing in the handler below.
                    PopupMenu popup = new PopupMenu(activity, binding.shareLayout);
                    popup.getMenu().add(1, 1, 1, "As Text");
                    popup.getMenu().add(1, 2, 2, "As Image");
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            switch (item.getItemId()) {
                                case 1:
                                    // Text sharing is delegated to whichever of the two host
                                    // activities holds this adapter; with any other host the entry
                                    // does nothing.
                                    if (activity instanceof StatusListActivity) {
                                        ((StatusListActivity) activity).shareText(quote.getQuote());
                                    }
                                    if (activity instanceof LikedOtherActivity) {
                                        ((LikedOtherActivity) activity).shareText(quote.getQuote());
                                    }
                                    break;
                                case 2:
                                    // Without every permission the request is started and nothing
                                    // is shared, so the entry has to be chosen again after
                                    // granting.
                                    if (hasPermissions(activity, permissions)) {
                                        // watermarkText is shown only while the card is captured, so it
                                        // appears in the shared image and is hidden again
                                        // afterwards.
                                        binding.watermarkText.setVisibility(View.VISIBLE);
                                        if (activity instanceof StatusListActivity) {
                                            ((StatusListActivity) activity).shareImage(binding.parentView, quote.getId());
                                        }
                                        if (activity instanceof LikedOtherActivity) {
                                            ((LikedOtherActivity) activity).shareViewAsImage(binding.parentView, quote.getId());
                                        }
                                        binding.watermarkText.setVisibility(View.INVISIBLE);
                                    } else {
                                        ActivityCompat.requestPermissions(activity, permissions, permissionRequestCode);
                                    }
                                    break;
                            }
                            // Returning false reports the menu click as not consumed.
                            return false;
                        }
                    });
                    popup.show();
                    break;
                case R.id.ll_copy_quote:
                    playSound(R.raw.water);
                    // getSystemService can return null, so the clip is only set when a clipboard
                    // exists, but the toast shows in either case.
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("quote", quote.getQuote());
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(clip);
                    }
                    Toast.makeText(activity, R.string.string_copied_to_clipboard, Toast.LENGTH_LONG).show();
                    break;
                case R.id.ll_quote_save:
                    playSound(R.raw.water);
                    // Saving shows the watermark and captures parentView to a file named after the
                    // quote id, e.g. id 57 becomes 57.jpg; on success the button switches to its
                    // saved look and the watermark is hidden again.
                    if (hasPermissions(activity, permissions)) {
                        binding.watermarkText.setVisibility(View.VISIBLE);
                        boolean isSaved = FileUtils.saveViewAsImage(activity, binding.parentView,
                                quote.getId() + ".jpg");
                        if (isSaved) {
                            binding.saveQuoteImage.setImageResource(R.drawable.ic_downloaded_file);
                            binding.saveText.setText(activity.getString(R.string.string_button_text_saved));
                            binding.watermarkText.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        ActivityCompat.requestPermissions(activity, permissions, permissionRequestCode);
                    }
                    break;
            }
        }
    }
}
