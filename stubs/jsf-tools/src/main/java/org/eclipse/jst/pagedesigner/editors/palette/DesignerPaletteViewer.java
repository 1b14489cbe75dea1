/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.editors.palette.DesignerPaletteViewer. */
package org.eclipse.jst.pagedesigner.editors.palette;

public class DesignerPaletteViewer {
}
