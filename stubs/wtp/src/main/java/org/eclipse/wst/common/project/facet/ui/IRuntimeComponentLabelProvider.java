/* Stand-in for the Web Tools Platform project facet UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.common.project.facet.ui;

public interface IRuntimeComponentLabelProvider {
	String getLabel();
}
