/*
 * Extends GridView to ignore the parent's height limit and measure tall enough for every row. This
 * lets the grid sit inside a scrolling parent without its own inner scroll.
 */
package net.zentatia.apollo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class ScrollableGridView extends GridView {

	public ScrollableGridView(Context context) {
		super(context);
	}
	
	public ScrollableGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ScrollableGridView(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A MeasureSpec keeps its mode in the top two bits, so MAX_VALUE >> 2 is the largest size
		// it can carry; AT_MOST with it lets the grid grow to its full content height.
		int customSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, customSpec);
	}

}
