/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.viewer.DesignPosition. */
package org.eclipse.jst.pagedesigner.viewer;

public class DesignPosition {
}
