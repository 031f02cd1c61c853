/*
 * Keeps one process-wide instance whose initialized flag is set by init and cleared by release;
 * repeated calls leave it unchanged.
 */
package net.zentatia.apollo.cache;

/**
 * The app's cache, live between init and release.
 */
public class CacheManager {

	private static CacheManager instance;
	
	private boolean initialized;
	
	public static synchronized CacheManager getInstance() {
		if (instance == null) {
			instance = new CacheManager();
		}
		return instance;
	}
	
	public void init() {
		this.initialized = true;
	}
	
	public void release() {
		this.initialized = false;
	}

}
