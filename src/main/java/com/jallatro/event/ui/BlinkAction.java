package com.jallatro.event.ui;

import app.action.Callback;
import app.engine.widget.ListItem;

import java.util.Iterator;

/**
 * A repeating callback that ticks the countdown of every event box, recomputing it every 60 ticks.
 */
final class BlinkAction extends Callback {
	final EventPanel panel;
	/**
	 * Starting at 60 makes the first run recompute from the clock; after that, every 60th run
	 * recomputes and the others count down one second.
	 */
	private long last = 60;
	private boolean current = false;

	BlinkAction(EventPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void run() {
		if(last == 60) {
			last = 0;
			current = true;
		}
		else {
			current = false;
		}
		// Every list item is cast to EventBox, so eventList must hold only EventBox items.
		Iterator<ListItem> it = panel.eventList.items.iterator();
		while (it.hasNext()) {
			EventBox eventBox = (EventBox) it.next();
			eventBox.updateCountdown(current);
		}
		last++;
	}
}
