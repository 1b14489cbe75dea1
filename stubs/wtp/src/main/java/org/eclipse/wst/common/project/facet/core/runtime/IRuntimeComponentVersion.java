/* Stand-in for the Web Tools Platform project facet framework: only what the callers use. */
package org.eclipse.wst.common.project.facet.core.runtime;

import org.eclipse.core.runtime.IAdaptable;

public interface IRuntimeComponentVersion extends IAdaptable, Comparable<IRuntimeComponentVersion> {
	IRuntimeComponentType getRuntimeComponentType();
	String getVersionString();
}
