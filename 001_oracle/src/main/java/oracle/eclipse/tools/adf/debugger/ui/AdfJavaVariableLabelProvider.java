/*
 * Customises the Variables view. Java values are formatted through one shared
 * AdfDebugModelPresentation, and placeholder variables that adapt to ClickableValue are drawn in
 * blue in the value column. Both overrides defer to the superclass for anything they do not
 * handle.
 */
package oracle.eclipse.tools.adf.debugger.ui;

import oracle.eclipse.tools.adf.debugger.ui.views.data.ClickableValue;
import oracle.eclipse.tools.adf.debugger.ui.views.data.JDIPlaceholderVariable;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.model.IValue;
import org.eclipse.debug.core.model.IVariable;
import org.eclipse.debug.internal.ui.viewers.model.provisional.IPresentationContext;
import org.eclipse.jdt.debug.core.IJavaValue;
import org.eclipse.jdt.internal.debug.ui.JDIModelPresentation;
import org.eclipse.jdt.internal.debug.ui.variables.JavaVariableLabelProvider;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;

/**
 * ADF Debugger variable label provider
 * 
 */
public class AdfJavaVariableLabelProvider extends JavaVariableLabelProvider {

  // id of the variables view value column
  private static String COL_VALUE_ID = "org.eclipse.debug.ui.VARIALBE_COLUMN_PRESENTATION.COL_VAR_VALUE";

  /**
   * A single colour made when the class loads and shared by every instance, used only to supply
   * RGB values for link text.
   */
  private static final Color BLUE_COLOR = new Color(null, 0, 0, 255);

  // JDI label provider, responsible for returning label for link-able types.
  public static final JDIModelPresentation fAdfLabelProvider = new AdfDebugModelPresentation();
    
  @Override
  protected String getValueText(IVariable variable, IValue value, IPresentationContext context) throws CoreException {
      // Any Java value is formatted by the shared AdfDebugModelPresentation rather than the
      // superclass, so its link text can appear. Other non-null values use the superclass text. A
      // null value fails both checks and yields the empty string.
      if (value instanceof IJavaValue){
        return fAdfLabelProvider.getFormattedValueText((IJavaValue)value);
      }else{
        if (value != null){
          return super.getValueText(variable, value, context);
        }
      }
      return "";
  }
  
  @Override
  protected RGB getForeground(TreePath elementPath, IPresentationContext presentationContext, String columnId) throws CoreException {
    Object element = elementPath.getLastSegment();
    // Blue applies only in the value column. Names, other columns and variables that cannot adapt
    // to ClickableValue keep the superclass colour.
    if (COL_VALUE_ID.equals(columnId)) {
      if (element instanceof JDIPlaceholderVariable) {
        JDIPlaceholderVariable value = (JDIPlaceholderVariable) element;
        Object obj =  value.getAdapter(ClickableValue.class);
        if (obj != null){
          return BLUE_COLOR.getRGB(); // blue color to indicate a link
        }
      }
    }
    return super.getForeground(elementPath, presentationContext, columnId);
  }
}
