/*
 * Callback for a tab change, given the selected tab's id.
 */
package net.zentatia.apollo.widget;

public interface TabChangeListener {

	void onTabChanged(int tabId);

}
