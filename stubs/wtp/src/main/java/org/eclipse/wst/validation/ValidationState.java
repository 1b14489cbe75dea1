/* Stand-in for the Web Tools Platform validation framework: only what the callers use. */
package org.eclipse.wst.validation;

import java.util.HashMap;
import java.util.Map;

/** State the validators of one validation run share. */
public final class ValidationState {
	private final Map<String, Object> map = new HashMap<>();

	public Object get(String id) { return map.get(id); }
	public void put(String id, Object value) { map.put(id, value); }
}
