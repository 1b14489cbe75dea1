/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.properties.PropertyDescriptorWrapper. */
package org.eclipse.jst.pagedesigner.properties;

public class PropertyDescriptorWrapper {
}
