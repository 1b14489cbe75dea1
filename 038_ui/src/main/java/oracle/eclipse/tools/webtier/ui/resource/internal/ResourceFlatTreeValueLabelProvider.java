/*
 * Labels key pairs in a value column: the cell shows the pair's value, and the tooltip shows the
 * key and value on two lines, so hovering either column gives the same text.
 */
package oracle.eclipse.tools.webtier.ui.resource.internal;

import oracle.eclipse.tools.application.common.services.resource.ResourceBundleKeyPair;

import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.graphics.Image;

public class ResourceFlatTreeValueLabelProvider extends CellLabelProvider
    implements ILabelProvider
  {

    public ResourceFlatTreeValueLabelProvider()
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
            // A pair whose value is null leaves the cell text null.
            return pair.getValue();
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
            
            // The tooltip is built as in the key column: the key first, then a colon and newline,
            // then the value.
            StringBuilder buffer = new StringBuilder(pair.getKey());
            buffer.append(":\n");
            buffer.append(pair.getValue());

            return buffer.toString();
          }

        return null;
      }
  }
