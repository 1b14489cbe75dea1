/* Stand-in for the Web Tools Platform XSD editor UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.xsd.ui.internal.design.editpolicies;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.editpolicies.SelectionHandlesEditPolicy;

/** Selection feedback without handles: there are none to put on a handle layer, which a palette viewer lacks. */
public class SelectionHandlesEditPolicyImpl extends SelectionHandlesEditPolicy {
	protected void addSelectionHandles() {
	}

	protected void removeSelectionHandles() {
	}

	@SuppressWarnings("rawtypes")
	protected List createSelectionHandles() {
		return new ArrayList<Object>();
	}
}
