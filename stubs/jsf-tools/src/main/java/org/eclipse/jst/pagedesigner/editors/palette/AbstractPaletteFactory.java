/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.editors.palette.AbstractPaletteFactory. */
package org.eclipse.jst.pagedesigner.editors.palette;

public abstract class AbstractPaletteFactory {
}
