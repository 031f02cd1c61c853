/*
 * Robolectric tests of the home screen's tab bar, drop-down spinner and grid. launch builds
 * HomeActivity before each test and keeps the home fragment's view, where each test finds its
 * widget by id. reported collects the ids or positions that listeners receive; JUnit makes a new
 * instance per test, so the list starts empty each time.
 */
package net.zentatia.apollo.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.zentatia.apollo.HomeActivity;
import net.zentatia.apollo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeControlsTest {

	private HomeActivity activity;
	private View home;
	private List<Integer> reported = new ArrayList<Integer>();

	@Before
	public void launch() {
		this.activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
		this.home = this.activity.getSupportFragmentManager().findFragmentById(R.id.root_container).getView();
	}

	private BottomTabBar threeTabs() {
		// Ids 10, 11 and 12 let the checks compute each tab's id as 10 plus its tab index.
		BottomTabBar bar = (BottomTabBar) this.home.findViewById(R.id.tab_bar);
		bar.addIconTab(android.R.drawable.ic_menu_search, 10);
		bar.addIconTab(android.R.drawable.ic_menu_add, 11);
		bar.addIconTab(android.R.drawable.ic_menu_info_details, 12);
		return bar;
	}

	private int backgroundColor(View tab) {
		// getCurrent gives the drawable for the present state, so the color follows selection.
		return ((ColorDrawable) tab.getBackground().getCurrent()).getColor();
	}

	private PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	@Test
	public void tabBarPlacesTabsBetweenDividers() {
		BottomTabBar bar = this.threeTabs();
		View plain = new View(this.activity);
		bar.addTab(plain, 13);
		// Four tabs with a divider between each pair give 4 + 3 = 7 children.
		assertEquals(7, bar.getChildCount());
		for (int i = 0; i < 7; i++) {
			View child = bar.getChildAt(i);
			// Odd positions hold the dividers, which have no id.
			if (i % 2 == 1) {
				assertEquals(View.NO_ID, child.getId());
				continue;
			}
			LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) child.getLayoutParams();
			assertEquals(0, p.width);
			assertEquals(1f, p.weight, 0);
			// Child i is tab i / 2, so child 4 is the third tab, with id 12.
			assertEquals(10 + i / 2, child.getId());
			// Only tabs added through addIconTab get a click listener; the plain view at child 6
			// has none.
			assertEquals(i < 6, child.hasOnClickListeners());
		}
		assertNotNull(((ImageView) bar.getChildAt(4).findViewById(R.id.icon)).getDrawable());
		assertTrue(bar.getChildAt(0).isSelected());
		assertFalse(bar.getChildAt(2).isSelected());
	}

	@Test
	public void tabSelectionReportsTabId() {
		BottomTabBar bar = this.threeTabs();
		bar.setTabChangeListener(new TabChangeListener() {
			public void onTabChanged(int tabId) {
				reported.add(tabId);
			}
		});
		// Read before the click, so that the color change on selection can be seen.
		int unselected = this.backgroundColor(bar.getChildAt(2));
		bar.getChildAt(2).performClick();
		assertEquals(List.of(11), this.reported);
		assertFalse(bar.getChildAt(0).isSelected());
		assertTrue(bar.getChildAt(2).isSelected());
		assertNotEquals(unselected, this.backgroundColor(bar.getChildAt(2)));

		// selectFirstTab moves the selection back to child 0; clearSelection then leaves no tab
		// selected.
		bar.selectFirstTab();
		assertTrue(bar.getChildAt(0).isSelected());
		assertFalse(bar.getChildAt(2).isSelected());
		bar.clearSelection();
		assertFalse(bar.getChildAt(0).isSelected());
	}

	@Test
	public void spinnerLabelWritesTitle() {
		DropDownSpinner spinner = (DropDownSpinner) this.home.findViewById(R.id.spinner);
		TextView title = (TextView) spinner.findViewById(R.id.title);
		spinner.setLabel("Places");
		assertEquals("Places", title.getText().toString());
		// The resource-id overload resolves the string through the context.
		spinner.setLabel(android.R.string.ok);
		assertEquals(this.activity.getString(android.R.string.ok), title.getText().toString());
	}

	@Test
	public void spinnerListShowsOptions() {
		DropDownSpinner spinner = (DropDownSpinner) this.home.findViewById(R.id.spinner);
		spinner.performClick();
		assertNull(this.popup());

		String[] options = this.activity.getResources().getStringArray(android.R.array.phoneTypes);
		spinner.setListOptions(android.R.array.phoneTypes);
		spinner.performClick();
		// Idling lets layout run, so the rows and sizes are measured.
		shadowOf(Looper.getMainLooper()).idle();
		PopupWindow popup = this.popup();
		assertTrue(popup.isShowing());
		assertTrue(spinner.getWidth() > 0);
		// The width is first checked to be nonzero, so matching the spinner's width means
		// something.
		assertEquals(spinner.getWidth(), popup.getWidth());
		ListView list = (ListView) popup.getContentView();
		assertEquals(options.length, list.getChildCount());
		int height = 0;
		for (int i = 0; i < options.length; i++) {
			assertEquals(options[i], ((TextView) list.getChildAt(i)).getText().toString());
			height += list.getChildAt(i).getHeight();
		}
		// Adds the row heights plus one divider between each pair; for example, 3 rows of 40 with
		// dividers of 1 give 122.
		height += list.getDividerHeight() * (options.length - 1);
		assertEquals(height, popup.getHeight());
		spinner.performClick();
		assertFalse(popup.isShowing());
	}

	@Test
	public void spinnerRowClickChooses() {
		DropDownSpinner spinner = (DropDownSpinner) this.home.findViewById(R.id.spinner);
		spinner.setListOptions(new String[] {"Near", "Far"});
		spinner.setItemSelectedListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				reported.add(position);
			}
		});
		spinner.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) this.popup().getContentView();
		// Clicking row 1 closes the popup and passes position 1 to the listener.
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertFalse(this.popup().isShowing());
		assertEquals(List.of(1), this.reported);
	}

	@Test
	public void gridTakesFullHeightInsideScrollView() {
		ScrollableGridView grid = (ScrollableGridView) this.home.findViewById(R.id.grid);
		// Sixty rows make the content taller than the grid's parent.
		String[] items = new String[60];
		Arrays.fill(items, "item");
		grid.setAdapter(new ArrayAdapter<String>(this.activity, android.R.layout.simple_list_item_1, items));
		shadowOf(Looper.getMainLooper()).idle();
		View scroll = (View) grid.getParent();
		assertTrue(grid.getHeight() > scroll.getHeight());
		// The height equals 60 times one row's height, so the grid measures every row instead of
		// clipping to its parent; the check assumes one item per row.
		assertEquals(60 * grid.getChildAt(0).getHeight(), grid.getHeight());
		// The parent, not the grid, is left to scroll down.
		assertTrue(scroll.canScrollVertically(1));
	}

}
