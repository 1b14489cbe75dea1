/*
 * Stand-in for the public palette edit part of later GEF releases, which GEF 3.2 keeps
 * internal: it builds on GEF 3.2's internal palette edit part and opens its viewer.
 */
package org.eclipse.gef.ui.palette.editparts;

import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.ui.palette.PaletteViewer;

public abstract class PaletteEditPart extends
    org.eclipse.gef.internal.ui.palette.editparts.PaletteEditPart
{
  public PaletteEditPart(PaletteEntry paletteEntry)
  {
    super(paletteEntry);
  }

  public PaletteViewer getPaletteViewer()
  {
    return (PaletteViewer) getViewer();
  }
}
