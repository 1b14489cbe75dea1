/* Stand-in for the Web Tools Platform server framework: only what the callers use. */
package org.eclipse.wst.server.core;

import java.util.HashMap;
import java.util.Map;

public class TaskModel {
	public static final String TASK_RUNTIME = "runtime";
	public static final String TASK_SERVER = "server";
	public static final String TASK_MODULES = "modules";
	public static final String TASK_LAUNCH_MODE = "launch-mode";

	private final Map<String, Object> map = new HashMap<>();

	public Object getObject(String id) { return map.get(id); }
	public void putObject(String id, Object obj) { map.put(id, obj); }
}
