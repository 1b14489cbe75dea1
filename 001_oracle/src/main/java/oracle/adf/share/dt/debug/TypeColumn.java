/*
 * A data-view column that shows the runtime type of each debuggee value. Callers share the single
 * instance from getCommonInstance.
 */
package oracle.adf.share.dt.debug;

import oracle.adfdt.debug.resources.AdfDebuggerArb;
import oracle.ide.Context;
import oracle.ide.model.DefaultDisplayable;
import oracle.ide.model.Element;
import oracle.ide.runner.DebuggeeData;
import oracle.ide.runner.DebuggerEvaluator;

import org.eclipse.swt.graphics.Image;

public class TypeColumn extends DefaultDataColumn
{
  public static TypeColumn getCommonInstance()
  {
    return COMMON_INSTANCE;
  }

  public String getName()
  {
    return NAME;
  }

  /**
   * For debuggee data, returns a displayable whose label is getActualType and whose tooltip is the
   * fully qualified type; both are read each time they are shown. Any other element data gives an
   * empty string.
   */
  public Object getValue(Element dataElement, Context context,
                         DebuggerEvaluator evaluator)
  {
    Object data = dataElement.getData();
    if (data instanceof DebuggeeData)
    {
        final DebuggeeData debuggeeData = (DebuggeeData) data;
        return new DefaultDisplayable()
        {
          public String getShortLabel()
          {
            return debuggeeData.getActualType();
          }
          
          public String getToolTipText()
          {
            return debuggeeData.getFullyQualifiedActualType();
          }
          
          // No icon is shown in the type cell.
          public Image getIcon() 
          {
              return null;
          }
        };
    }
    return EMPTY_STRING;
  }

  /* only one instance, and it's immutable */
  private static final TypeColumn COMMON_INSTANCE = new TypeColumn();
  private static final String NAME = AdfDebuggerArb.TYPE_COLUMN_NAME;

  private static final String EMPTY_STRING = "";
}
