/* Stand-in for the Web Tools Platform project facet framework: only what the callers use. */
package org.eclipse.wst.common.project.facet.core;

import org.eclipse.core.runtime.CoreException;

public interface IActionDefinition {
	String getId();
	IFacetedProject.Action.Type getActionType();
	Object createConfigObject() throws CoreException;
}
