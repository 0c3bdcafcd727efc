/*
 * Clears the connection manager's service and then runs its disconnect handling on the owner's
 * manager.
 */
package unnamed;

public final class ResetRunnable implements Runnable {
    public final ConnectionHolder owner;

    public ResetRunnable(ConnectionHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ConnectionManager connectionManager = this.owner.connectionManager;
        // Cleared before handleDisconnect runs, so that handling sees no service.
        connectionManager.service = null;
        connectionManager.handleDisconnect();
    }
}
