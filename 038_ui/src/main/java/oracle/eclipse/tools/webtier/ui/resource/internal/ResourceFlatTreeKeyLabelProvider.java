/*
 * Labels key pairs in a key column: the cell shows the key, and the tooltip shows the key and its
 * value on two lines. Other elements get no text or tooltip, and no element gets an image.
 */
package oracle.eclipse.tools.webtier.ui.resource.internal;

import oracle.eclipse.tools.application.common.services.resource.ResourceBundleKeyPair;

import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.graphics.Image;

public class ResourceFlatTreeKeyLabelProvider extends CellLabelProvider
    implements ILabelProvider
  {

    public ResourceFlatTreeKeyLabelProvider()
      {
        // No-op.
      }
    
    public Image getImage(Object element)
      {
        return null;
      }

    public String getText(Object element)
      {
        if (element instanceof ResourceBundleKeyPair)   
          {
            ResourceBundleKeyPair pair = (ResourceBundleKeyPair)element;
            return pair.getKey();
          }
        
        return null;
      }

    public void update(ViewerCell cell)
      {
        cell.setText(getText(cell.getElement()));
      }
    
    @Override
    public String getToolTipText (Object element)
      {
        if (element instanceof ResourceBundleKeyPair)
          {
            ResourceBundleKeyPair pair = (ResourceBundleKeyPair)element;
            
            // Example: key "greeting" with value "Hello" gives "greeting:\nHello"; a null value is
            // appended as the text "null".
            StringBuilder buffer = new StringBuilder(pair.getKey());
            buffer.append(":\n");
            buffer.append(pair.getValue());

            return buffer.toString();
          }

        return null;
      }
  }
