/* Stand-in for the Web Tools Platform project facet framework: only what the callers use. */
package org.eclipse.wst.common.project.facet.core.util;

import java.util.EnumMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventListenerRegistry<T extends Enum<T>, E> {
	private final EnumMap<T, List<IEventListener<E>>> listeners;
	private final Class<T> types;

	public EventListenerRegistry(Class<T> types) {
		this.types = types;
		this.listeners = new EnumMap<>(types);
	}

	@SafeVarargs
	public final synchronized void addListener(IEventListener<E> listener, T... events) {
		for (T t : events.length == 0 ? types.getEnumConstants() : events) {
			List<IEventListener<E>> l = listeners.computeIfAbsent(t, k -> new CopyOnWriteArrayList<>());
			if (!l.contains(listener)) {
				l.add(listener);
			}
		}
	}

	public synchronized void removeListener(IEventListener<E> listener) {
		for (List<IEventListener<E>> l : listeners.values()) {
			l.remove(listener);
		}
	}

	public void notifyListeners(T type, E event) {
		List<IEventListener<E>> l;
		synchronized (this) {
			l = listeners.get(type);
		}
		if (l != null) {
			for (IEventListener<E> listener : l) {
				listener.handleEvent(event);
			}
		}
	}
}
