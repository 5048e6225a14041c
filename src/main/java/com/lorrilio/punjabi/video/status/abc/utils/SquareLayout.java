/*
 * Forces the layout to be as tall as it is wide. onMeasure takes the width from the parent's
 * constraints and remeasures the children with an exact square spec. onLayout then sets the height
 * in its own layout params to the width before laying out the children inside that square.
 */
package com.lorrilio.punjabi.video.status.abc.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class SquareLayout extends LinearLayout {
    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context){
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        int childHeightSize = getMeasuredHeight();
        //Get a square based on width alone
        widthMeasureSpec = heightMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        //Keep a square based on width alone
        int childWidthSize = r - l;
        int childHeightSize = childWidthSize;
        //Re-Measure
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = childHeightSize;
        // setLayoutParams requests another layout pass, which measures the view square again.
        setLayoutParams(lp);
        setMeasuredDimension(childWidthSize, childHeightSize);
        // The bottom edge becomes t plus the width, so the children are laid out in the square and
        // not in the bounds the parent assigned.
        super.onLayout(changed, l, t, r, t + childHeightSize);
    }
}
