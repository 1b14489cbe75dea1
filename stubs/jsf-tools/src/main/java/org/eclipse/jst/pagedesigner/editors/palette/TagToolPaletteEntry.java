/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.editors.palette.TagToolPaletteEntry. */
package org.eclipse.jst.pagedesigner.editors.palette;

public class TagToolPaletteEntry {
}
