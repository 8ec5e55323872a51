/* Stand-in for the support library's ViewPager: shows one page of its adapter at a time; setCurrentItem or a horizontal swipe
 * turns the page and tells the listeners. */
package android.support.v4.view;

import android.content.Context;
import android.support.v4.b.y;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private final List<OnPageChangeListener> listeners = new ArrayList<OnPageChangeListener>();
    private y adapter;
    private int currentItem;
    private float downX;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(y adapter) {
        this.adapter = adapter;
        currentItem = 0;
        if (adapter != null && adapter.getCount() > 0) {
            adapter.instantiateItem(this, 0);
        }
    }

    public y getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || item < 0 || item >= adapter.getCount() || item == currentItem) {
            return;
        }
        // smoothScroll is ignored and the page switches at once, where the support ViewPager
        // animates the scroll.
        currentItem = item;
        adapter.instantiateItem(this, item);
        // Listeners only ever get onPageSelected. The support ViewPager also reports
        // onPageScrolled and onPageScrollStateChanged while pages move.
        for (OnPageChangeListener listener : new ArrayList<OnPageChangeListener>(listeners)) {
            listener.onPageSelected(item);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    /** A swipe to the left turns to the next page, one to the right to the previous. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            if (Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                setCurrentItem(currentItem + (dx < 0 ? 1 : -1), true);
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
