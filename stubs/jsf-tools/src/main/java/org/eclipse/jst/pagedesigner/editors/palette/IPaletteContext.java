/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.editors.palette.IPaletteContext. */
package org.eclipse.jst.pagedesigner.editors.palette;

public interface IPaletteContext {
}
