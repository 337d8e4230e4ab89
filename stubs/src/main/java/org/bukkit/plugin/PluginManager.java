/* Stand-in for the Bukkit API (see README): only the members the StarGate plugin calls. */
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/** Hands each event to the registered @EventHandler methods that take it, LOWEST first. */
public class PluginManager {
	private static class Handler {
		JavaPlugin plugin;
		Listener listener;
		Method method;
	}

	private final List<Handler> handlers = new ArrayList<Handler>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// Only public methods are scanned, and a handler with the wrong parameters is skipped
		// silently; Bukkit also scans the listener class's non-public methods and logs such a
		// handler.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1
					&& Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
				Handler h = new Handler();
				h.plugin = plugin;
				h.listener = listener;
				h.method = method;
				handlers.add(h);
			}
		}
	}

	public void unregisterEvents(JavaPlugin plugin) {
		for (Handler h : new ArrayList<Handler>(handlers)) {
			if (h.plugin == plugin) {
				handlers.remove(h);
			}
		}
	}

	public void callEvent(Event event) {
		List<Handler> fitting = new ArrayList<Handler>();
		for (Handler h : handlers) {
			if (h.method.getParameterTypes()[0].isInstance(event)) {
				fitting.add(h);
			}
		}
		fitting.sort((a, b) -> a.method.getAnnotation(EventHandler.class).priority()
				.compareTo(b.method.getAnnotation(EventHandler.class).priority()));
		for (Handler h : fitting) {
			try {
				h.method.invoke(h.listener, event);
			} catch (InvocationTargetException | IllegalAccessException e) {
				Logger.getLogger("Server").log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName()
						+ " to " + h.plugin.getDescription().getName(), e.getCause() == null ? e : e.getCause());
			}
		}
	}
}
