/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.properties.ITabbedPropertiesConstants. */
package org.eclipse.jst.pagedesigner.properties;

public interface ITabbedPropertiesConstants {
}
