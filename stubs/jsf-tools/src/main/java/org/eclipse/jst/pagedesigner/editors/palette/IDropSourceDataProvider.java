/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.editors.palette.IDropSourceDataProvider. */
package org.eclipse.jst.pagedesigner.editors.palette;

public interface IDropSourceDataProvider {
}
