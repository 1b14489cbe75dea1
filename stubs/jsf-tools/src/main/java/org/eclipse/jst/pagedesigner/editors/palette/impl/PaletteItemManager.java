/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.editors.palette.impl.PaletteItemManager. */
package org.eclipse.jst.pagedesigner.editors.palette.impl;

public class PaletteItemManager {
}
