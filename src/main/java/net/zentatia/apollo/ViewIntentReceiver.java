/*
 * Forwards a received broadcast's data and type as an ACTION_VIEW intent, started from the
 * activity given at construction.
 */
package net.zentatia.apollo;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * On a view broadcast, has the activity start a view activity for the broadcast's data and type.
 */
class ViewIntentReceiver extends BroadcastReceiver {

	private Activity activity;
	
	public ViewIntentReceiver(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent view = new Intent(Intent.ACTION_VIEW);
		// Setting both in one call keeps the type; setting the data alone would clear it.
		view.setDataAndType(intent.getData(), intent.getType());
		this.activity.startActivity(view);
	}

}
