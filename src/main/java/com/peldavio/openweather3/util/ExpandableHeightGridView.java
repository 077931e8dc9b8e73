/*
 * A GridView that, when expanded, measures itself tall enough for all its rows and stores that
 * height in its layout params. This lets an enclosing scrolling view hold the whole grid without
 * the grid scrolling.
 */
package com.peldavio.openweather3.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

public class ExpandableHeightGridView extends GridView {

	boolean expanded = false;

	public ExpandableHeightGridView(Context context) {
		super(context);
	}

	public ExpandableHeightGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExpandableHeightGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public boolean isExpanded() {
		return expanded;
	}
	

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// When expanded, measure with the largest possible height so every row is shown
		if (isExpanded()) {

			// MEASURED_SIZE_MASK is the largest size a measure spec can carry, so AT_MOST with it
			// lets the rows take whatever height they need.
			int expandSpec = MeasureSpec.makeMeasureSpec(
					MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);

			super.onMeasure(widthMeasureSpec, expandSpec);

			ViewGroup.LayoutParams params = getLayoutParams();
			// Storing the measured height in the layout params fixes it as the grid's height for
			// later layout passes.
			params.height = getMeasuredHeight();
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}
}
