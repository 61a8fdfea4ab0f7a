/*
 * Handles reconnect attempt results: success ends reconnecting, while failure backs off and
 * schedules another attempt.
 */
package unnamed;

public class ReconnectListener implements ConnectionListener {
	public final ReconnectManager manager;
	
	public ReconnectListener(ReconnectManager manager) {
		this.manager = manager;
	}

	@Override
	public void onFailure(AsyncActionToken token, Throwable exception) {
		ReconnectManager.getLogger().fine(ReconnectManager.getClassName(), "attemptReconnect", "502", new Object[]{token.getClient().getClientId()});
		// Doubling stops once the delay reaches 128 * 1000; a value just below that still doubles,
		// so 100000 becomes 200000 and is kept from then on.
		if (ReconnectManager.getReconnectDelay() < (128 * 1000)) {
			ReconnectManager.setReconnectDelay(ReconnectManager.getReconnectDelay() * 2);
		}
		ReconnectManager.rescheduleReconnect(this.manager, ReconnectManager.getReconnectDelay());
	}

	@Override
	public void onSuccess(AsyncActionToken token) {
		ReconnectManager.getLogger().fine(ReconnectManager.getClassName(), "attemptReconnect", "501", new Object[]{token.getClient().getClientId()});
		this.manager.comms.setRestingState(false);
		ReconnectManager.stopReconnect(this.manager);
	}
}
