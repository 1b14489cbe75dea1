/*
 * Stand-in for EMF's workspace resource dialog (org.eclipse.emf.common.ui): picks folders and
 * projects from the workspace tree.
 */
package org.eclipse.emf.common.ui.dialogs;

import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.model.BaseWorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class WorkspaceResourceDialog
{
  public static IContainer[] openFolderSelection(Shell parent, String title, String message,
      boolean allowMultipleSelection, Object[] initialSelection, List<ViewerFilter> viewerFilters)
  {
    ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(parent,
        WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider(),
        new BaseWorkbenchContentProvider());
    dialog.setTitle(title);
    dialog.setMessage(message);
    dialog.setAllowMultiple(allowMultipleSelection);
    dialog.setInput(ResourcesPlugin.getWorkspace().getRoot());
    dialog.addFilter(new ViewerFilter()
    {
      @Override
      public boolean select(Viewer viewer, Object parentElement, Object element)
      {
        return element instanceof IContainer && ((IContainer) element).isAccessible();
      }
    });
    if (viewerFilters != null)
    {
      for (ViewerFilter filter : viewerFilters)
      {
        dialog.addFilter(filter);
      }
    }
    if (initialSelection != null)
    {
      dialog.setInitialSelections(initialSelection);
    }
    dialog.setValidator(selection -> selection.length > 0
        ? Status.OK_STATUS : new Status(IStatus.ERROR, "org.eclipse.emf.edit.ui", "")); //$NON-NLS-1$ //$NON-NLS-2$
    if (dialog.open() != Window.OK || dialog.getResult() == null)
    {
      return new IContainer[0];
    }
    Object[] result = dialog.getResult();
    IContainer[] containers = new IContainer[result.length];
    System.arraycopy(result, 0, containers, 0, result.length);
    return containers;
  }
}
