// Stand-in for the LikeButton library's LikeButton (the library is not served): a tap toggles
// it and tells the listener; red when liked, grey when not.
package com.like;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class LikeButton extends FrameLayout implements View.OnClickListener {
    private boolean liked;
    private OnLikeListener likeListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(this);
        setContentDescription("Like");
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

    private void showState() {
        setBackgroundColor(liked ? Color.rgb(229, 57, 53) : Color.rgb(158, 158, 158));
    }
}
