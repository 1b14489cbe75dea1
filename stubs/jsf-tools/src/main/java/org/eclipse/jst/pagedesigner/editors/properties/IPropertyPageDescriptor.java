/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.editors.properties.IPropertyPageDescriptor. */
package org.eclipse.jst.pagedesigner.editors.properties;

public interface IPropertyPageDescriptor {
}
