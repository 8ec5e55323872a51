/*
 * A horizontal LinearLayout that places a left and a right arrow image around a ViewPager declared
 * as its first child. Construction only creates the arrows. setViewPager must then be called once
 * the pager has an adapter. It wires each arrow to step one page, listens for page selection to
 * hide an arrow with no page beyond it, and reorders the children as arrow, pager, arrow.
 */
package com.melbevio.resize.snappic.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melbevio.resize.snappic.R;

public class ViewPagerArrowIndicator extends LinearLayout {
    private ViewPager viewPager;
    private ImageView leftArrow;
    private ImageView rightArrow;

    public ViewPagerArrowIndicator(Context context) {
        super(context);
        setup(context);
    }

    public ViewPagerArrowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    /**
     * The arrows are created here but not added; layoutChildren adds them once the pager is known.
     */
    private void setup(Context context) {
        setOrientation(HORIZONTAL);

        leftArrow = new ImageView(context);
        rightArrow = new ImageView(context);
        setArrowImages(R.drawable.left_arrow, R.drawable.right_arrow);
    }

    private void centerVertically() {
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Must run after the pager sits in this layout as child 0 and has an adapter, since
     * layoutChildren and the page checks read both.
     */
    public void setViewPager(ViewPager vp) {
        viewPager = vp;

        leftArrow.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The guard keeps a tap on the left arrow at page 0 from asking for page -1.
                if (!isFirstPage()) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
                }
            }
        });

        rightArrow.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (!isLastPage()) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                }
            }
        });

        // Only onPageSelected matters: visibility is refreshed when a page becomes current, not
        // during the swipe.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateArrowVisibility();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        layoutChildren();
    }

    private void updateArrowVisibility() {
        if (isFirstPage()) {
            leftArrow.setVisibility(View.INVISIBLE);
        } else {
            leftArrow.setVisibility(View.VISIBLE);
        }

        if (isLastPage()) {
            rightArrow.setVisibility(View.INVISIBLE);
        } else {
            rightArrow.setVisibility(View.VISIBLE);
        }
    }

    // Moves the pager (first child) between the two arrows and lets it take the remaining width
    private void layoutChildren() {
        centerVertically();

        View pager = getChildAt(0);
        this.removeViewAt(0);

        // The cast needs the pager to already carry LinearLayout params, as it does when declared
        // inside this layout.
        LayoutParams lp = (LayoutParams) pager.getLayoutParams();
        lp.weight = 1;
        pager.setLayoutParams(lp);

        addView(leftArrow);
        addView(pager);
        addView(rightArrow);

        // Sets the starting visibility; with three pages at item 0, the left arrow is hidden and
        // the right one shown.
        updateArrowVisibility();
    }

    /**
     * With an adapter count of 1, item 0 is both first and last, so both arrows stay hidden.
     */
    private boolean isLastPage() {
        return viewPager.getCurrentItem() == (viewPager.getAdapter().getCount() - 1);
    }

    private boolean isFirstPage() {
        return viewPager.getCurrentItem() == 0;
    }

    /**
     * Can be called after construction to replace the default arrow drawables.
     */
    public void setArrowImages(int left, int right) {
        leftArrow.setImageResource(left);
        rightArrow.setImageResource(right);
    }
}
