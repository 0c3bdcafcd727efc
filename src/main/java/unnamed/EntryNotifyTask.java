package unnamed;

import java.util.Map;

/**
 * Notifies the listener held as the entry's key of an event.
 */
public final class EntryNotifyTask implements Runnable {
	public final Map.Entry entry;
	public final ChangeEvent event;

	@Override
	public void run() {
		// The entry's key must be an EventListener, or this cast throws ClassCastException.
		EventListener listener = (EventListener) this.entry.getKey();
		listener.onEvent(this.event);
	}

	public EntryNotifyTask(Map.Entry entry, ChangeEvent event) {
		this.entry = entry;
		this.event = event;
	}
}
