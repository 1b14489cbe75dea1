/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.editors.palette.impl.TaglibPaletteDrawer. */
package org.eclipse.jst.pagedesigner.editors.palette.impl;

public class TaglibPaletteDrawer {
}
