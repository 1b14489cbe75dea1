/*
 * Labels, icon and tooltip through which an element is presented in a display.
 */
package oracle.ide.model;

import org.eclipse.swt.graphics.Image;

public interface Displayable {

  public String getShortLabel();

  public String getLongLabel();
  
  public Image getIcon();
  
  public String getToolTipText();

  public String toString();
}
