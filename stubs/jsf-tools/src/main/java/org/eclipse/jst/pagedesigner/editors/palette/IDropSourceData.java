/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.editors.palette.IDropSourceData. */
package org.eclipse.jst.pagedesigner.editors.palette;

public interface IDropSourceData {
}
