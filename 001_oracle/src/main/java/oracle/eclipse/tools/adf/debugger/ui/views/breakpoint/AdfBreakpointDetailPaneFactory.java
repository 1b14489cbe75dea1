/*
 * Offers the method-breakpoint detail pane for a breakpoint selection only while AdfDebugUITools
 * reports debug mode and exactly one element is selected; otherwise it offers no pane types and no
 * default pane.
 */
package oracle.eclipse.tools.adf.debugger.ui.views.breakpoint;

import java.util.HashSet;
import java.util.Set;

import oracle.eclipse.tools.adf.debugger.ui.AdfDebugUITools;

import org.eclipse.jdt.internal.debug.ui.breakpoints.BreakpointDetailPaneFactory;
import org.eclipse.jdt.internal.debug.ui.breakpoints.MethodBreakpointDetailPane;
import org.eclipse.jface.viewers.IStructuredSelection;

public class AdfBreakpointDetailPaneFactory extends BreakpointDetailPaneFactory 
{
  public Set getDetailPaneTypes(IStructuredSelection selection)
  {
    // When either condition fails, callers get an empty set, never null, while the default-pane
    // method returns null in that case.
    HashSet set = new HashSet();

    if (AdfDebugUITools.isDebugMode() && selection.size() == 1)
      set.add(MethodBreakpointDetailPane.DETAIL_PANE_METHOD_BREAKPOINT);
    
    return set; 
  }

  public String getDefaultDetailPane(IStructuredSelection selection) 
  {
    if (AdfDebugUITools.isDebugMode() && selection.size() == 1)
      return  MethodBreakpointDetailPane.DETAIL_PANE_METHOD_BREAKPOINT;
    
    return null;
  }
  
}
