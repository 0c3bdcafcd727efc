package unnamed;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

import java.util.Map;

/**
 * Notifies the listener held as the entry's key of an event.
 */
public final class EntryNotifyTask implements Runnable {
	public final Map.Entry entry;
	public final Event event;

	@Override
	public void run() {
		// The entry's key must be an EventHandler, or this cast throws ClassCastException.
		EventHandler listener = (EventHandler) this.entry.getKey();
		listener.onEvent(this.event);
	}

	public EntryNotifyTask(Map.Entry entry, Event event) {
		this.entry = entry;
		this.event = event;
	}
}
