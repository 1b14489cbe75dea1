/* Stand-in for the Web Tools Platform project facet framework: only what the callers use. */
package org.eclipse.wst.common.project.facet.core.runtime;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.wst.common.project.facet.core.internal.FacetRegistry;
import org.eclipse.wst.common.project.facet.core.runtime.internal.BridgedRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.internal.RuntimeComponent;
import org.eclipse.wst.server.core.ServerCore;

public final class RuntimeManager {
	private static final Map<org.eclipse.wst.server.core.IRuntime, BridgedRuntime> BRIDGED = new HashMap<>();

	private RuntimeManager() {
	}

	/** The facet runtimes: one for each server runtime. */
	public static synchronized Set<IRuntime> getRuntimes() {
		Set<IRuntime> result = new LinkedHashSet<>();
		for (org.eclipse.wst.server.core.IRuntime r : ServerCore.getRuntimes()) {
			// a runtime made again under the id of a deleted one gets its own bridge
			result.add(BRIDGED.compute(r, (k, b) -> b != null && b.getAdapter(org.eclipse.wst.server.core.IRuntime.class) == r ? b : new BridgedRuntime(r)));
		}
		BRIDGED.keySet().retainAll(java.util.Arrays.asList(ServerCore.getRuntimes()));
		return result;
	}

	public static boolean isRuntimeDefined(String name) {
		for (IRuntime r : getRuntimes()) {
			if (r.getName().equals(name)) {
				return true;
			}
		}
		return false;
	}

	public static IRuntime getRuntime(String name) {
		for (IRuntime r : getRuntimes()) {
			if (r.getName().equals(name)) {
				return r;
			}
		}
		throw new IllegalArgumentException("Runtime " + name + " is not defined.");
	}

	public static boolean isRuntimeComponentTypeDefined(String id) {
		return FacetRegistry.get().componentTypes.containsKey(id);
	}

	public static IRuntimeComponentType getRuntimeComponentType(String id) {
		IRuntimeComponentType t = FacetRegistry.get().componentTypes.get(id);
		if (t == null) {
			throw new IllegalArgumentException("Runtime component type " + id + " is not defined.");
		}
		return t;
	}

	public static IRuntimeComponent createRuntimeComponent(IRuntimeComponentVersion rcv, Map<String, String> properties) {
		return new RuntimeComponent(rcv, properties);
	}
}
