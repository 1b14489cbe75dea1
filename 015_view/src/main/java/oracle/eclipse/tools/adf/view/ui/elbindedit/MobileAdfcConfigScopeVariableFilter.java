package oracle.eclipse.tools.adf.view.ui.elbindedit;

import oracle.eclipse.tools.adf.view.variables.amx.MobileAdfcConfigScopeVariable;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Hides the scope variables of the mobile task flow configuration (the managed beans an ADF Mobile
 * adfc-config declares) from the EL binding dialog of a task flow definition, which offers the
 * task flow's own beans instead.
 */
public class MobileAdfcConfigScopeVariableFilter extends ViewerFilter
{
  @Override
  public boolean select(Viewer viewer, Object parentElement, Object element)
  {
    Object variable = element instanceof ValueReference ? ((ValueReference)element).getVariable() : element;
    return !(variable instanceof MobileAdfcConfigScopeVariable);
  }
}
