/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.editors.palette.ITagDropSourceData. */
package org.eclipse.jst.pagedesigner.editors.palette;

public interface ITagDropSourceData {
}
