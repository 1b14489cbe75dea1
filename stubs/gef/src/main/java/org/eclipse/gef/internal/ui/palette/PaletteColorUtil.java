/*
 * Stand-in for the palette colour helper of later GEF releases, which GEF 3.2 lacks: the
 * background of a selected palette entry, a light tint of the list selection colour.
 */
package org.eclipse.gef.internal.ui.palette;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

public class PaletteColorUtil
{
  private static Color selectedColor;

  public static Color getSelectedColor()
  {
    if (selectedColor == null)
    {
      Display display = Display.getCurrent() != null ? Display.getCurrent() : Display.getDefault();
      RGB sel = display.getSystemColor(SWT.COLOR_LIST_SELECTION).getRGB();
      // Two parts white to one part selection keeps black labels readable.
      selectedColor = new Color(display, (sel.red + 2 * 255) / 3, (sel.green + 2 * 255) / 3,
          (sel.blue + 2 * 255) / 3);
    }
    return selectedColor;
  }
}
