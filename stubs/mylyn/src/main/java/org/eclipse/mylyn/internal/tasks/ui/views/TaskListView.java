/*
 * Part of the Mylyn stand-in: the task list view, the queries of the task list with the tasks
 * each found. Opening a query synchronizes it; opening a task opens its editor.
 */
package org.eclipse.mylyn.internal.tasks.ui.views;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.mylyn.internal.tasks.core.ITaskListChangeListener;
import org.eclipse.mylyn.internal.tasks.core.RepositoryQuery;
import org.eclipse.mylyn.internal.tasks.core.TaskList;
import org.eclipse.mylyn.internal.tasks.ui.TasksUiPlugin;
import org.eclipse.mylyn.internal.tasks.ui.util.TasksUiInternal;
import org.eclipse.mylyn.tasks.core.AbstractRepositoryConnector;
import org.eclipse.mylyn.tasks.core.ITask;
import org.eclipse.mylyn.tasks.ui.TaskElementLabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

public class TaskListView extends ViewPart
{
  private TreeViewer viewer;

  private final ITaskListChangeListener listener = deltas -> viewer.getControl().getDisplay().asyncExec(() ->
  {
    if (!viewer.getControl().isDisposed())
    {
      viewer.refresh();
    }
  });

  @Override
  public void createPartControl(Composite parent)
  {
    viewer = new TreeViewer(parent, SWT.MULTI | SWT.V_SCROLL);
    viewer.setContentProvider(new ITreeContentProvider()
    {
      public Object[] getElements(Object input)
      {
        // Only queries are roots in this stub, each with the tasks it found beneath it; Mylyn's
        // task list also shows task categories and tasks that no query found.
        return ((TaskList) input).getQueries().toArray();
      }

      public Object[] getChildren(Object element)
      {
        return element instanceof RepositoryQuery ? ((RepositoryQuery) element).getChildren().toArray() : new Object[0];
      }

      public Object getParent(Object element)
      {
        return null;
      }

      public boolean hasChildren(Object element)
      {
        return element instanceof RepositoryQuery;
      }
    });
    viewer.setLabelProvider(new TaskElementLabelProvider());
    viewer.addOpenListener(event ->
    {
      Object element = ((IStructuredSelection) event.getSelection()).getFirstElement();
      if (element instanceof ITask)
      {
        TasksUiInternal.refreshAndOpenTaskListElement((ITask) element);
      }
      else if (element instanceof RepositoryQuery)
      {
        RepositoryQuery query = (RepositoryQuery) element;
        AbstractRepositoryConnector connector = TasksUiPlugin.getRepositoryManager()
            .getRepositoryConnector(query.getConnectorKind());
        if (connector != null)
        {
          TasksUiInternal.synchronizeQuery(connector, query, null, true);
        }
      }
    });
    viewer.setInput(TasksUiPlugin.getTaskList());
    TasksUiPlugin.getTaskList().addChangeListener(listener);
  }

  @Override
  public void setFocus()
  {
    viewer.getControl().setFocus();
  }

  @Override
  public void dispose()
  {
    TasksUiPlugin.getTaskList().removeChangeListener(listener);
    super.dispose();
  }
}
