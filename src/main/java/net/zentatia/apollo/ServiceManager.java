/*
 * Keeps one process-wide instance whose running flag is set by start and cleared by stop; calling
 * either twice changes nothing.
 */
package net.zentatia.apollo;

/**
 * The app's background services, running between start and stop.
 */
public class ServiceManager {

	private static ServiceManager instance;
	
	private boolean running;
	
	public static synchronized ServiceManager getInstance() {
		if (instance == null) {
			instance = new ServiceManager();
		}
		return instance;
	}
	
	public void start() {
		this.running = true;
	}
	
	public void stop() {
		this.running = false;
	}

}
