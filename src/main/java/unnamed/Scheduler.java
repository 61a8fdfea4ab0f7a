package unnamed;

/**
 * Timer for a CommsConnection. init sets the connection to call back; schedule asks for a callback
 * after delay.
 */
public interface Scheduler {
	
	/**
	 * Sets the backref on the CommsConnection that the Scheduler services.
	 * @param commsConnection
	 * 	the connection the scheduler should use for callbacks.
	 */
	public void init(CommsConnection commsConnection);

	/**
	 * Schedule a callback from the Comms.
	 * @param delay
	 * 	how long to wait before calling back
	 */
	public void schedule(long delay);
	
	/**
	 * Starts the timer on the scheduler.
	 */
	public void start();
	
	/**
	 * Stops the timer on the scheduler.
	 */
	public void stop();
}
