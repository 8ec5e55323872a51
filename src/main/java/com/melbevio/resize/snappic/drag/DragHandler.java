/*
 * Lets a TextView be dragged around its RelativeLayout parent by rewriting its left and top
 * margins from raw screen touch coordinates. attach installs a listener that passes each touch
 * event to handleTouch. ACTION_DOWN records the view's position and the finger's starting point.
 * Each ACTION_MOVE adds the finger's offset to that starting position and clamps the result. A
 * move that arrives before any down uses the zero start values.
 */
package com.melbevio.resize.snappic.drag;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DragHandler
{
	private int startRawX               = 0;
	private int startRawY               = 0;
	private int deltaX;
	private int deltaY;

	private int startMarginLeft = 0;
	private int startMarginTop  = 0;
	private final TextView target;
	private       int      topLimit;
	private final int maxBound;

	public DragHandler(TextView tv,int topLimit , int maxBound)
	{
		target        = tv;
		this.topLimit = topLimit;
		this.maxBound = maxBound;
	}

	public void attach()
	{

		target.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				handleTouch(event, v);
				return true;
			}
		});
	}

	public int hashCode() {
		return super.hashCode();
	}

	public String toString() {
		return super.toString();
	}

	public void handleTouch(MotionEvent event, View view)
	{
		// A new params object copied from the current ones is built for each event, but it is only
		// applied on down and move.
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(view.getLayoutParams());
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
			{
				rlp.topMargin  = this.target.getTop();
				rlp.leftMargin = this.target.getLeft();

				startMarginLeft = rlp.leftMargin ;
				startMarginTop = rlp.topMargin;

				view.setLayoutParams(rlp);
				startRawX = (int) event.getRawX();
				startRawY = (int) event.getRawY();
				break;
			}

			case MotionEvent.ACTION_MOVE:
			{
				int rawX = (int) event.getRawX();
				int rawY = (int) event.getRawY();
				// Capping the raw X stops further rightward offset once the finger passes
				// maxBound.
				if(rawX > maxBound)
						rawX = maxBound;

				deltaX    = rawX - startRawX;
				deltaY    = rawY - startRawY;
				rlp.leftMargin = startMarginLeft + deltaX;

				if(rlp.leftMargin < 0)
					rlp.leftMargin = 0;

				// Keeps the right edge within maxBound, e.g. maxBound 1000, width 200, start
				// margin 700 and a +250 move give 950, which is clamped to 800.
				if(rlp.leftMargin + target.getWidth() > maxBound)
					rlp.leftMargin = maxBound - target.getWidth();

				rlp.topMargin = startMarginTop + deltaY;

			    // The vertical range runs from topLimit to maxBound + topLimit; because the
			    // topLimit check runs last, it wins when the view is taller than maxBound.
			    if(rlp.topMargin + target.getHeight() > maxBound + topLimit)
					rlp.topMargin = maxBound + topLimit - target.getHeight();

				if(rlp.topMargin < topLimit)
					rlp.topMargin = topLimit;

				view.setLayoutParams(rlp);
				break;
			}
		}

	}


}
