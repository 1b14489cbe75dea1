/* Stand-in for the Web Tools Platform project facet framework: only what the callers use. */
package org.eclipse.wst.common.project.facet.core.runtime;

import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;

public interface IRuntimeComponent extends IAdaptable {
	IRuntime getRuntime();
	IRuntimeComponentType getRuntimeComponentType();
	IRuntimeComponentVersion getRuntimeComponentVersion();
	Map<String, String> getProperties();
	String getProperty(String name);
}
