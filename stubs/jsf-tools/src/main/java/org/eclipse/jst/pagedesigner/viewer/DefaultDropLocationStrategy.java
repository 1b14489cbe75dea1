/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.viewer.DefaultDropLocationStrategy. */
package org.eclipse.jst.pagedesigner.viewer;

public class DefaultDropLocationStrategy {
}
