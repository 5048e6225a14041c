// Stand-in for the LikeButton library's LikeButton (the library is not served): a tap toggles
// it and tells the listener; red with "Liked" when liked, grey with "Like" when not.
package com.like;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LikeButton extends FrameLayout implements View.OnClickListener {
    private boolean liked;
    private OnLikeListener likeListener;
    private final TextView word;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(this);
        setContentDescription("Like");
        word = new TextView(context);
        word.setGravity(Gravity.CENTER);
        word.setTextColor(Color.BLACK);
        word.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        addView(word, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showState();
    }

    public void setLiked(Boolean status) {
        liked = status;
        showState();
    }

    public boolean isLiked() {
        return liked;
    }

    public void setOnLikeListener(OnLikeListener listener) {
        likeListener = listener;
    }

    @Override
    public void onClick(View view) {
        setLiked(!liked);
        if (likeListener != null) {
            if (liked) {
                likeListener.liked(this);
            } else {
                likeListener.unLiked(this);
            }
        }
    }

    /**
     * A coloured box with a word stands in for the library's animated icon, and no animation
     * plays.
     */
    private void showState() {
        setBackgroundColor(liked ? Color.rgb(229, 57, 53) : Color.rgb(158, 158, 158));
        word.setText(liked ? "Liked" : "Like");
    }
}
