/*
 * Labels resource bundles in a viewer: the cell text is the bundle's short base name and the
 * tooltip its full base name, while any other element gets no text, tooltip or image.
 */
package oracle.eclipse.tools.webtier.ui.resource.internal;

import oracle.eclipse.tools.application.common.services.resource.IResourceBundleExt;

import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.graphics.Image;

public class ResourceBundleLabelProvider extends CellLabelProvider implements
  ILabelProvider
{
  
  /**
   * Default constructor.
   */
  public ResourceBundleLabelProvider()
  {
    // No-op.
  }

  public Image getImage(Object element)
    {
      return null;
    }

  public String getText(Object element)
    {
      if (element instanceof IResourceBundleExt)   
        return ((IResourceBundleExt)element).getSimpleBaseName();
     
      return null;
    }

  public void update(ViewerCell cell)
    {
      // Cell rendering goes through getText, so cell and plain label use show the same string.
      cell.setText(getText(cell.getElement()));
    }
  
  @Override
  public String getToolTipText (Object element)
    {
      if (element instanceof IResourceBundleExt)
        {
          IResourceBundleExt bundleExt = (IResourceBundleExt)element;
          return bundleExt.getBaseName();
        }

      return null;
    }
  
}
