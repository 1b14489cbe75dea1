/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.properties.AllPropertySection. */
package org.eclipse.jst.pagedesigner.properties;

public class AllPropertySection {
}
