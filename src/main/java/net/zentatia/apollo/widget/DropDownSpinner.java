/*
 * Shows a label and, on click, toggles a popup list of string options anchored below itself. The
 * label is the child with id title, found after inflation. The popup is built on the first click
 * that finds options, sized to the spinner's width at that moment and to the measured height of
 * all rows. Once built it is reused, so later setListOptions calls do not change its contents.
 * Picking a row dismisses the popup and forwards the click to the listener set by
 * setItemSelectedListener.
 */
package net.zentatia.apollo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.zentatia.apollo.R;

public class DropDownSpinner extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener {

	private String[] options;
	
	private TextView label;
	private AdapterView.OnItemClickListener itemClickListener;
	private PopupWindow popup;
	
	public DropDownSpinner(Context context) {
		super(context);
	}
	
	public DropDownSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Returns 0 without an adapter. Otherwise it adds the list's padding, each row measured at
	 * most containerWidth wide, and one divider per gap: 3 rows of 40px with 2px dividers and no
	 * padding give 120 + 4 = 124.
	 */
	private int measureListHeight(ListView listView, int containerWidth) {
		int height = 0;
		ListAdapter adapter = listView.getAdapter();
		if (adapter != null) {
			height += listView.getPaddingTop() + listView.getPaddingBottom();
			int childWidthSpec = MeasureSpec.makeMeasureSpec(containerWidth, MeasureSpec.AT_MOST);
			View child;
			for (int i = 0; i < adapter.getCount(); i++) {
				child = adapter.getView(i, null, listView);
				if (child != null) {
					// An UNSPECIFIED height lets each row take its own height.
					child.measure(childWidthSpec, MeasureSpec.UNSPECIFIED);
					height += child.getMeasuredHeight();
				}
			}
			height += (listView.getDividerHeight() * (adapter.getCount() - 1));
		}
		return height;
	}
	
	private void toggleDropDown() {
		// With no options nothing opens and the popup stays unbuilt, so options can still be set
		// later.
		if (options == null || options.length == 0) {
			return;
		}
		if (popup == null) {
			ListView listView = new ListView(this.getContext());
			
			listView.setDivider(this.getContext().getResources().getDrawable(R.drawable.list_divider));
			listView.setHeaderDividersEnabled(true);
			listView.setDividerHeight(this.getContext().getResources().getDimensionPixelSize(R.dimen.spinner_list_divider_height));
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			listView.setLayoutParams(lp);
			listView.setAdapter(new ArrayAdapter(this.getContext(), R.layout.spinner_item, 
					options));
			listView.setOnItemClickListener(this);
			// Captured once; if the spinner is resized afterwards, the popup keeps the old width.
			final int width = this.getWidth();
			int height = this.measureListHeight(listView, width);
			this.popup = new PopupWindow(listView);
			this.popup.setBackgroundDrawable(this.getContext().getResources().getDrawable(R.drawable.spinner_item_normal));
			this.popup.setWidth(width);
			this.popup.setHeight(height);
			this.popup.setOutsideTouchable(true);
			// Focusable lets the popup take key events such as back, and with outside touches
			// allowed and a background set, tapping outside dismisses it.
			this.popup.setFocusable(true);
		}
		
		if (popup.isShowing()) {
			popup.dismiss();
		} else {
			// Offsets the popup downward by the divider height, leaving a gap below the spinner.
			popup.showAsDropDown(this, 0, this.getContext().getResources().getDimensionPixelSize(R.dimen.spinner_list_divider_height));
		}
	}
	
	@Override
	public void onClick(View view) {
		this.toggleDropDown();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		label = (TextView) findViewById(R.id.title);
		this.setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long itemId) {
		// Only the popup's list reports item clicks, so popup is already built here.
		popup.dismiss();
		if (itemClickListener != null) {
			itemClickListener.onItemClick(parent, view, position, itemId);
		}
	}


	public void setItemSelectedListener(AdapterView.OnItemClickListener l) {
		this.itemClickListener = l;
	}

	public void setLabel(int labelResourceId) {
		this.setLabel(this.getContext().getString(labelResourceId));
	}
	
	public void setLabel(String label) {
		// label is found only in onFinishInflate, so this needs an XML-inflated spinner with a
		// title child.
		this.label.setText(label);
	}
	
	public void setListOptions(int arrayResourceId) {
		String[] entries = this.getContext().getResources().getStringArray(arrayResourceId);
		this.setListOptions(entries);
	}
	
	public void setListOptions(String[] entries) {
		// Takes effect only if the popup has not been built yet.
		this.options = entries;
		
	}

}
