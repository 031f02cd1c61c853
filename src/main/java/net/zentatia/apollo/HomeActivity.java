/*
 * Sets up the app's cache, service and initializer singletons, shows the home screen and listens
 * for http/https VIEW intents. onCreate starts these, adds a HomeFragment only on a fresh start,
 * registers the receiver and publishes the activity in a static field. onDestroy stops and
 * releases the same singletons, unregisters the receiver and clears the field.
 */
package net.zentatia.apollo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import net.zentatia.apollo.cache.CacheManager;

public class HomeActivity extends FragmentActivity {

	/**
	 * Set at the end of onCreate and cleared in onDestroy, so it is null before creation and after
	 * destruction.
	 */
	public static FragmentActivity currentActivity;
	
	private BroadcastReceiver viewIntentReceiver = new ViewIntentReceiver(this);
	
	public SharedPreferences getApolloPreferences() {
		return getSharedPreferences("pref_apollo", Context.MODE_PRIVATE);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.e("HomeActivity", "onActivityResult " + requestCode + ", arg1 " + resultCode + ", arg2 + " + data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_activity);
		CacheManager.getInstance().init();
		ServiceManager.getInstance().start();
		AppInitializer.getInstance().init(getApplication());
		// After recreation the fragment manager restores the fragment it already holds, so adding
		// another here would stack a second HomeFragment.
		if (savedInstanceState == null) {
			HomeFragment homeFragment = new HomeFragment();
			FragmentTransaction trans = this.getSupportFragmentManager().beginTransaction();
			trans.add(R.id.root_container, homeFragment);
			trans.commit();
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("http");
		filter.addDataScheme("https");
		// Must stay paired with the unregisterReceiver call in onDestroy; unregistering a receiver
		// that was never registered throws IllegalArgumentException.
		this.registerReceiver(viewIntentReceiver, filter);
		currentActivity = this;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ServiceManager.getInstance().stop();
		CacheManager.getInstance().release();
		AppInitializer.getInstance().release();
		this.unregisterReceiver(this.viewIntentReceiver);
		currentActivity = null;
	}
	
}
