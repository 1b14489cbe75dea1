/*
 * Default displayable whose text methods chain: a subclass that overrides only getShortLabel
 * changes the long label, tooltip and toString as well.
 */
package oracle.ide.model;

import oracle.eclipse.tools.adf.debugger.ui.OracleIcons;

import org.eclipse.swt.graphics.Image;

public class DefaultDisplayable implements Displayable {

  public String getShortLabel() {
    return "<label>";
  }

  public String getLongLabel() {
    return getShortLabel();
  }

  public Image getIcon() {
    return OracleIcons.getIcon("IMAGE_FILENODE");
  }

  public String getToolTipText() {
    return getLongLabel();
  }

  public String toString() {
    return this.getShortLabel();
  }
}
