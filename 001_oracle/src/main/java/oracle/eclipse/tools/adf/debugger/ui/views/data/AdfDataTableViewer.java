/*
 * A tree viewer for the ADF data table that adds its behaviour once initViewer is called.
 * Selecting a placeholder variable that adapts to ClickableValue opens it, and every selection is
 * then forwarded to the detail pane if one has been set. A paint listener draws a blue underline
 * under the value cell of those clickable rows. setDefaultDetailPane can come before or after
 * initViewer, because the listener reads the field when each event arrives.
 */
package oracle.eclipse.tools.adf.debugger.ui.views.data;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.internal.ui.viewers.model.provisional.IPresentationContext;
import org.eclipse.debug.internal.ui.viewers.model.provisional.TreeModelViewer;
import org.eclipse.debug.internal.ui.views.variables.details.DefaultDetailPane;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;

public class AdfDataTableViewer extends TreeModelViewer 
{  
  /**
   * Null until setDefaultDetailPane is called; until then, selection events skip the detail pane.
   */
  private DefaultDetailPane detailPane = null;
  
  public AdfDataTableViewer(Composite parent, int style, IPresentationContext context)
  {
    super(parent, style, context);
  }
  
  public void setDefaultDetailPane(DefaultDetailPane pane)
  {
    this.detailPane = pane;
  }

  /**
   * Each call registers another selection listener and another paint listener, so it belongs once
   * after construction.
   */
  public void initViewer()
  {
    addSelectionChangedListener(new ISelectionChangedListener() 
      {
          public void selectionChanged(SelectionChangedEvent event)
          {
            TreeSelection ts = (TreeSelection) event.getSelection();
            // Check if this is a ClickableValue variable
            Object o = ts.getFirstElement();     
            // Only the first selected element is checked, so other elements in a multi-selection
            // are never opened.
            if (o instanceof JDIPlaceholderVariable)
            {
              JDIPlaceholderVariable value = (JDIPlaceholderVariable)o;
              Object obj = value.getAdapter(ClickableValue.class);
              if (obj != null)
              {
                try
                {
                  ClickableValue link = (ClickableValue)obj;
                  // If open fails, the stack trace is printed and the detail pane update below
                  // still runs.
                  link.open();
                }
                catch (CoreException ce)
                {
                  ce.printStackTrace();
                }
              }
            }
            
            // Try to update the detail pane
            if (detailPane != null)
            {
              detailPane.display(ts);
            }
          }
      });
      final Tree tree = getTree();
      // Underline the value of clickable variables
      tree.addListener (SWT.PaintItem, new Listener () 
        {
            public void handleEvent (Event event) 
            {
              TreeItem item = (TreeItem) event.item;       
              // The paint handler requires at least two columns and treats the second as the value
              // column.
              TreeColumn firstColumn = tree.getColumn(0);
              TreeColumn secondColumn = tree.getColumn(1);
              Object o = item.getData();
              if (o instanceof JDIPlaceholderVariable)
              {
                JDIPlaceholderVariable variable = (JDIPlaceholderVariable)o;
                if ((variable.getAdapter(ClickableValue.class)) != null)
                {   
                  int itemHeight = tree.getItemHeight();
                  int itemWidth = item.getBounds().width;               
                  int firstWidth = firstColumn.getWidth();
                  int secondWidth = secondColumn.getWidth();
                  // PaintItem fires for each cell, and event.x marks the cell's left edge, so this
                  // range picks only the value cell. With column widths 100 and 150, only x from
                  // 100 to 249 qualifies.
                  if ((event.x >= firstWidth) && 
                      (event.x < ((firstWidth + secondWidth))))
                  {
                    Color color  = Display.getDefault ().getSystemColor(SWT.COLOR_BLUE);
                    event.gc.setForeground(color);
                    int width = itemWidth;
                    if ((item.getText(0) != null) && (item.getText(0).length() > 0))
                    {
                      // Scales the item width by the ratio of value-text length to name-text
                      // length, multiplying before the integer division. With an item width of
                      // 200, a 6-character value and a 12-character name, this gives 200*6/12 =
                      // 100. An empty name keeps the full width and avoids dividing by zero.
                      width = (itemWidth * item.getText(1).length() / item.getText(0).length());
                    }
                    // The line is drawn 2 pixels above the row's bottom edge and starts 5 pixels
                    // right of the cell's left edge.
                    event.gc.drawLine(event.x + 5, 
                                      event.y + itemHeight - 2, 
                                      event.x + 5 + width, 
                                      event.y + itemHeight - 2);
                  } 
                }
              }   
            } 
        });    
  }
}
