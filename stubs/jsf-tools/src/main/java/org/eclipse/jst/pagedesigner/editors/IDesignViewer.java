/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.editors.IDesignViewer. */
package org.eclipse.jst.pagedesigner.editors;

public interface IDesignViewer {
}
