/*
 * Supplies the fragment's view by inflating R.layout.home_fragment.
 */
package net.zentatia.apollo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The home screen: the spinner, the grid and the tab bar of R.layout.home_fragment.
 */
public class HomeFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Passing false leaves attaching to the fragment manager; attaching here as well would add
		// the view twice.
		return inflater.inflate(R.layout.home_fragment, container, false);
	}

}
