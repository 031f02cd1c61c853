/*
 * Lays out a horizontal bar of equal-width tabs with an inflated divider between each pair. The
 * first tab added starts selected. Tabs from addIconTab get this bar as their click listener. A
 * click deselects every child, selects the clicked one and reports its id to the
 * TabChangeListener.
 */
package net.zentatia.apollo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.zentatia.apollo.R;

public class BottomTabBar extends LinearLayout implements View.OnClickListener {

	private TabChangeListener tabChangeListener;
	
	public BottomTabBar(Context context) {
		this(context, null);
	}
	
	public BottomTabBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void addTabView(View tabView, int tabId, boolean disableClick) {
		// Width 0 with weight 1 splits the free width equally among tabs, while dividers, having
		// no weight, keep their natural width.
		LayoutParams p = new LayoutParams(0, LayoutParams.MATCH_PARENT);
		p.weight = 1;
		tabView.setLayoutParams(p);
		tabView.setId(this.getChildCount());
		tabView.setId(tabId);
		this.addView(tabView);
		int childCount = this.getChildCount();
		if (childCount == 1) {
			this.getChildAt(0).setSelected(true);
		}
		// True once a tab already existed. The divider goes at index childCount - 1, just before
		// the new tab: the third tab gives 4 children, so the divider lands at index 3, giving
		// tab, divider, tab, divider, tab.
		if (childCount - 1 > 0) {
			View divider = LayoutInflater.from(this.getContext()).inflate(R.layout.bottom_tab_divider, null, false);
			p = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			divider.setLayoutParams(p);
			this.addView(divider, childCount - 1);
		}
		// Views added through addTab get no listener here, so their clicks never reach the
		// TabChangeListener.
		if (!disableClick) {
			tabView.setOnClickListener(this);
		}
	}
	
	public void selectFirstTab() {
		// Needs at least one tab, since child 0 is selected unconditionally; dividers are
		// deselected too.
		for (int i = 1; i < this.getChildCount(); i++) {
			this.getChildAt(i).setSelected(false);
		}
		this.getChildAt(0).setSelected(true);
	}
	
	public void addIconTab(int resId, int tabId) {
		assert(resId != 0);
		View tabView = LayoutInflater.from(this.getContext()).inflate(R.layout.bottom_tabbar_item, null, false);
		ImageView icon = (ImageView) tabView.findViewById(R.id.icon);
		icon.setImageResource(resId);
		this.addTabView(tabView, tabId, false);
	}
	
	public void addTab(View tabView, int tabId) {
		assert(tabView != null);
		this.addTabView(tabView, tabId, true);
	}
	
	public void clearSelection() {
		for (int i = 0; i < this.getChildCount(); i++) {
			this.getChildAt(i).setSelected(false);
		}
	}

	@Override
	public void onClick(View view) {
		// Dividers are cleared as well. The id reported below is the tabId given when the tab was
		// added.
		for (int i = 0; i < this.getChildCount(); i++) {
			this.getChildAt(i).setSelected(false);
		}
		view.setSelected(true);
		if (tabChangeListener != null) {
			tabChangeListener.onTabChanged(view.getId());
		}
	}
	
	public void setTabChangeListener(TabChangeListener tabChangeListener) {
		this.tabChangeListener = tabChangeListener;
	}
	
}
