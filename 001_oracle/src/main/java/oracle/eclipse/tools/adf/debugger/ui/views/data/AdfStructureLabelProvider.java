/*
 * Supplies icons and text for the nodes of the ADF structure tree. Scope nodes share a folder
 * icon, views and debuggee decorators supply their own icons, and text comes from decorator labels
 * with a few element-specific forms, otherwise from toString.
 */
package oracle.eclipse.tools.adf.debugger.ui.views.data;

import oracle.adf.share.dt.debug.FragmentView;
import oracle.adf.share.dt.debug.JspView;
import oracle.adfdt.controller.adfc.debug.pageflowstack.UnboundedTaskFlowStackEntryElement;
import oracle.adfdt.debug.common.DebuggeeDataDecorator;
import oracle.adfdt.debug.scope.ScopeElement;
import oracle.adfdt.debug.scope.ScopesElement;
import oracle.adfdt.model.debug.structure.ApplicationDataElement;
import oracle.eclipse.tools.adf.debugger.ui.OracleIcons;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class AdfStructureLabelProvider implements ILabelProvider  {

  public AdfStructureLabelProvider() {
    super();
  }

  public void addListener(ILabelProviderListener listener)
  {
  }

  public void dispose() { }

  /**
   * Always false, so the viewer never relabels an element just because one of its properties
   * changed.
   */
  public boolean isLabelProperty(Object element, String property)
  {
      return false;
  }

  public void removeListener(ILabelProviderListener listener)
  {
  }

  /**
   * The checks run in order, so a ScopesElement or ScopeElement gets the folder icon even if it
   * would also match a later type; anything unmatched gets no icon.
   */
  public Image getImage(Object element) {
    if(element instanceof ScopesElement || element instanceof ScopeElement) {
      return OracleIcons.getIcon("FOLDER");
    } else if (element instanceof JspView) {
      return ((JspView)element).getIcon();
    } else if (element instanceof FragmentView) {
      return ((FragmentView)element).getIcon();
    } else if (element instanceof DebuggeeDataDecorator) {
      DebuggeeDataDecorator decorator = (DebuggeeDataDecorator)element;
      return decorator.getIcon();
    }
    return null;
  }

  public String getText(Object element) {
    if (element instanceof DebuggeeDataDecorator) {
      if (element instanceof ScopeElement) {
        ScopeElement se = (ScopeElement)element;
        // Short label "a" and long label "b" give "a(b)", with no space before the parenthesis.
        return se.getShortLabel() + "(" + se.getLongLabel() + ")";
      } else if (element instanceof ApplicationDataElement) {
        return ((ApplicationDataElement)element).getShortLabel();
      } else if (element instanceof UnboundedTaskFlowStackEntryElement) {
        // Unbounded task flow entries get a fixed label instead of their own.
        return "Unbounded TaskFlow";
      } else {
        DebuggeeDataDecorator decorator = (DebuggeeDataDecorator)element;
        return decorator.getShortLabel();
      }
    }
    // Elements that are not decorators are shown by their toString.
    return element.toString() ;
  }
}
