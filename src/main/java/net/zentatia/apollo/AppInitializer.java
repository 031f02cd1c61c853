/*
 * Keeps one process-wide instance holding the Application reference, set by init and cleared to
 * null by release.
 */
package net.zentatia.apollo;

import android.app.Application;

/**
 * Holds the Application between init and release.
 */
public class AppInitializer {

	private static AppInitializer instance;
	
	private Application application;
	
	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized AppInitializer getInstance() {
		if (instance == null) {
			instance = new AppInitializer();
		}
		return instance;
	}
	
	public void init(Application application) {
		this.application = application;
	}
	
	public void release() {
		this.application = null;
	}

}
