/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.editors.properties;

import org.eclipse.core.runtime.IAdaptable;

/** An attribute's property descriptor feature (adaptable to IPropertyDescriptor). */
public interface IPropertyPageDescriptor extends IAdaptable {
}
