/* Stand-in for the Web Tools Platform library provider framework: only what the callers use. */
package org.eclipse.jst.common.project.facet.core.libprov;

public interface IPropertyChangeListener {
	void propertyChanged(String property, Object oldValue, Object newValue);
}
