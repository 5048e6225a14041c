// Stand-in for the AppIntro library's AppIntro activity (the library is not served): the slides
// given to addSlide are shown one after another in a plain frame, above a bar with Skip, the
// slide count and Next, which reads Done on the last slide. Skip and Done call the hooks.
package com.github.paolorotolo.appintro;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class AppIntro extends AppCompatActivity {
    // Outside the range aapt gives ids, so it can't clash with the app's; fixed so that a
    // restored slide finds its frame again.
    private static final int SLIDE_FRAME_ID = 0x00a1b2c3;

    private final List<Fragment> slides = new ArrayList<>();
    private int current;
    private boolean skipButtonShown = true;
    private boolean fadeAnimation;
    private Button skipButton;
    private Button nextButton;
    private TextView countText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            current = savedInstanceState.getInt("appintro_current");
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout frame = new FrameLayout(this);
        frame.setId(SLIDE_FRAME_ID);
        root.addView(frame, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor("#222222"));
        skipButton = barButton("SKIP");
        countText = new TextView(this);
        countText.setTextColor(Color.WHITE);
        countText.setGravity(Gravity.CENTER);
        nextButton = barButton("NEXT");
        bar.addView(skipButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(countText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(nextButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSkipPressed(currentSlide());
            }
        });
        // Next is the only way to change slide here, because the AppIntro library pages through a
        // swipeable ViewPager.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (current == slides.size() - 1) {
                    onDonePressed(currentSlide());
                } else {
                    showSlide(current + 1);
                }
            }
        });
    }

    private Button barButton(String text) {
        Button button = new Button(this);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.TRANSPARENT);
        return button;
    }

    public void addSlide(Fragment fragment) {
        slides.add(fragment);
        if (slides.size() == 1 && currentSlide() == null) {
            showSlide(0);
        } else {
            updateBar();
        }
    }

    public void showSkipButton(boolean showButton) {
        skipButtonShown = showButton;
        updateBar();
    }

    public void setFadeAnimation() {
        fadeAnimation = true;
    }

    public void onSkipPressed(Fragment currentFragment) {
    }

    public void onDonePressed(Fragment currentFragment) {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("appintro_current", current);
    }

    private Fragment currentSlide() {
        return getSupportFragmentManager().findFragmentById(SLIDE_FRAME_ID);
    }

    private void showSlide(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fadeAnimation) {
            // Fades the fragments inside the transaction, where the library sets a fade page
            // transformer on its pager.
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        transaction.replace(SLIDE_FRAME_ID, slides.get(index)).commit();
        current = index;
        updateBar();
    }

    private void updateBar() {
        boolean last = current == slides.size() - 1;
        skipButton.setVisibility(skipButtonShown && !last ? View.VISIBLE : View.INVISIBLE);
        nextButton.setText(last ? "DONE" : "NEXT");
        // A text count stands where the library draws its dot indicator.
        countText.setText((current + 1) + " / " + slides.size());
    }
}
