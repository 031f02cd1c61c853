/*
 * Robolectric tests of HomeActivity cover the home fragment and its survival across recreation,
 * and the view-broadcast receiver both while the activity is live and after destroy. They also
 * cover preferences shared across instances, result logging and MapPoint parceling.
 * broadcastAndNextStarted, used by two tests, sends a view broadcast and returns whatever activity
 * it caused to start, or null.
 */
package net.zentatia.apollo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;

import net.zentatia.apollo.widget.BottomTabBar;
import net.zentatia.apollo.widget.DropDownSpinner;
import net.zentatia.apollo.widget.ScrollableGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	private static final Uri PAGE = Uri.parse("http://example.com/page");

	private Intent broadcastAndNextStarted(Activity activity) {
		activity.sendBroadcast(new Intent(Intent.ACTION_VIEW, PAGE).addCategory(Intent.CATEGORY_DEFAULT));
		// Broadcasts are delivered on the main looper, so nothing is received until the looper is
		// idled.
		shadowOf(Looper.getMainLooper()).idle();
		// Returns null when nothing was started, which the destroy test relies on.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void startShowsHomeFragment() {
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		HomeActivity activity = controller.get();
		// The built activity is published as HomeActivity.currentActivity.
		assertSame(activity, HomeActivity.currentActivity);
		View home = activity.getSupportFragmentManager().findFragmentById(R.id.root_container).getView();
		assertTrue(home.findViewById(R.id.spinner) instanceof DropDownSpinner);
		assertTrue(home.findViewById(R.id.grid) instanceof ScrollableGridView);
		assertTrue(home.findViewById(R.id.tab_bar) instanceof BottomTabBar);

		// recreate rebuilds the activity from saved state; the checks below show the restored
		// fragment is not added again, so the container keeps one child.
		activity = controller.recreate().get();
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.root_container) instanceof HomeFragment);
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.root_container)).getChildCount());
	}

	@Test
	public void viewBroadcastStartsViewActivity() {
		HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
		Intent started = this.broadcastAndNextStarted(activity);
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(PAGE, started.getData());
	}

	@Test
	public void closeStopsReceiverAndAllowsNewStart() {
		// destroy clears currentActivity and stops the receiver, so the broadcast below starts
		// nothing.
		HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().destroy().get();
		assertNull(HomeActivity.currentActivity);
		assertNull(this.broadcastAndNextStarted(activity));

		// A new activity can start after destroy and becomes current.
		HomeActivity next = Robolectric.buildActivity(HomeActivity.class).setup().get();
		assertSame(next, HomeActivity.currentActivity);
		assertTrue(next.getSupportFragmentManager().findFragmentById(R.id.root_container) instanceof HomeFragment);
	}

	@Test
	public void preferencesOutliveActivity() {
		ActivityController<HomeActivity> first = Robolectric.buildActivity(HomeActivity.class).setup();
		// commit writes synchronously, so the value is stored before destroy.
		first.get().getApolloPreferences().edit().putString("city", "Lyon").commit();
		first.destroy();
		HomeActivity second = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// The second activity still sees the value, so the preferences are not tied to the first
		// instance.
		assertEquals("Lyon", second.getApolloPreferences().getString("city", null));
	}

	@Test
	public void activityResultIsLogged() {
		HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
		Intent request = new Intent(Intent.ACTION_PICK);
		activity.startActivityForResult(request, 7);
		// RESULT_OK is -1, which is why the logged text reads arg1 -1 after request code 7.
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
		String logged = ShadowLog.getLogsForTag("HomeActivity").get(0).msg;
		assertTrue(logged, logged.startsWith("onActivityResult 7, arg1 -1"));
	}

	@Test
	public void mapPointSurvivesParcel() {
		Parcel parcel = Parcel.obtain();
		new MapPoint(48.85, 2.35).writeToParcel(parcel, 0);
		// Rewinds so that reading starts where writing did.
		parcel.setDataPosition(0);
		MapPoint read = (MapPoint) MapPoint.CREATOR.createFromParcel(parcel);
		assertEquals(48.85, read.latitude, 0);
		assertEquals(2.35, read.longitude, 0);
		// newArray only allocates; its length equals the requested size.
		assertEquals(3, MapPoint.CREATOR.newArray(3).length);
	}

}
