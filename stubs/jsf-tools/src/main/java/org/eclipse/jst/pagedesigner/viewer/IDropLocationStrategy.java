/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.viewer.IDropLocationStrategy. */
package org.eclipse.jst.pagedesigner.viewer;

public interface IDropLocationStrategy {
}
