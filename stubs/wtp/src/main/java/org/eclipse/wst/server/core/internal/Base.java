/* Stand-in for the Web Tools Platform server framework: only what the callers use. */
package org.eclipse.wst.server.core.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Attributes shared by runtimes and servers, copied into working copies and saved back. */
public abstract class Base {
	protected Map<String, Object> map = new HashMap<>();

	public String getId() { return getAttribute("id", (String) null); }
	public String getName() { return getAttribute("name", (String) null); }

	public int getAttribute(String name, int def) {
		Object o = map.get(name);
		// A string that is not a number throws NumberFormatException here; the Web Tools
		// Platform's Base catches the failure and returns def.
		return o instanceof Integer ? (Integer) o : o instanceof String ? Integer.parseInt((String) o) : def;
	}

	public boolean getAttribute(String name, boolean def) {
		Object o = map.get(name);
		return o instanceof Boolean ? (Boolean) o : o instanceof String ? Boolean.parseBoolean((String) o) : def;
	}

	public String getAttribute(String name, String def) {
		Object o = map.get(name);
		return o == null ? def : o.toString();
	}

	@SuppressWarnings("rawtypes")
	public List getAttribute(String name, List def) {
		Object o = map.get(name);
		return o instanceof List ? new ArrayList<Object>((List) o) : def;
	}

	@SuppressWarnings("rawtypes")
	public Map getAttribute(String name, Map def) {
		Object o = map.get(name);
		return o instanceof Map ? new HashMap<Object, Object>((Map) o) : def;
	}

	protected void set(String name, Object value) {
		if (value == null) {
			map.remove(name);
		} else {
			map.put(name, value);
		}
	}

	public void setAttribute(String name, int value) { set(name, value); }
	public void setAttribute(String name, boolean value) { set(name, value); }
	public void setAttribute(String name, String value) { set(name, value); }
	public void setAttribute(String name, List<String> value) { set(name, value == null ? null : new ArrayList<>(value)); }
	public void setAttribute(String name, Map<?, ?> value) { set(name, value == null ? null : new HashMap<>(value)); }

	public Map<String, Object> getMap() { return map; }

	public String toString() { return getName(); }
}
