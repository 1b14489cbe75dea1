/*
 * Part of the Mylyn stand-in: the Task Repositories view, the task repositories by label. Properties (in the
 * pop-up menu, or a double-click) opens the connector's settings page on the repository, and Finish writes
 * the page's settings into it (a repository of another URL takes its place).
 */
package org.eclipse.mylyn.internal.tasks.ui.views;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.mylyn.internal.tasks.core.TaskRepositoryManager;
import org.eclipse.mylyn.internal.tasks.ui.TasksUiPlugin;
import org.eclipse.mylyn.tasks.core.IRepositoryListener;
import org.eclipse.mylyn.tasks.core.TaskRepository;
import org.eclipse.mylyn.tasks.ui.AbstractRepositoryConnectorUi;
import org.eclipse.mylyn.tasks.ui.wizards.ITaskRepositoryPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

public class TaskRepositoriesView extends ViewPart
{
  public static final String ID = "org.eclipse.mylyn.tasks.ui.views.repositories"; //$NON-NLS-1$

  private TableViewer viewer;

  private final Action properties = new Action("Properties") //$NON-NLS-1$
  {
    @Override
    public void run()
    {
      TaskRepository repository = selected();
      AbstractRepositoryConnectorUi connectorUi = repository == null ? null : TasksUiPlugin.getConnectorUi(repository.getConnectorKind());
      if (connectorUi != null)
      {
        new WizardDialog(getSite().getShell(), new EditRepositoryWizard(repository, connectorUi.getSettingsPage(repository))).open();
      }
    }
  };

  private final IRepositoryListener listener = new IRepositoryListener()
  {
    public void repositoryAdded(TaskRepository repository)
    {
      refresh();
    }

    public void repositoryRemoved(TaskRepository repository)
    {
      refresh();
    }

    public void repositorySettingsChanged(TaskRepository repository)
    {
      refresh();
    }

    public void repositoryUrlChanged(TaskRepository repository, String oldUrl)
    {
      refresh();
    }
  };

  @Override
  public void createPartControl(Composite parent)
  {
    viewer = new TableViewer(parent, SWT.SINGLE | SWT.FULL_SELECTION | SWT.V_SCROLL);
    viewer.setContentProvider(ArrayContentProvider.getInstance());
    viewer.setLabelProvider(new LabelProvider()
    {
      @Override
      public String getText(Object element)
      {
        return ((TaskRepository) element).getRepositoryLabel();
      }
    });
    viewer.setInput(TasksUiPlugin.getRepositoryManager().getAllRepositories());
    // Properties is the only action in this stub's pop-up menu, whereas Mylyn's view also offers
    // actions such as adding and deleting repositories.
    MenuManager menu = new MenuManager();
    menu.add(properties);
    menu.addMenuListener(m -> properties.setEnabled(selected() != null && TasksUiPlugin.getConnectorUi(selected().getConnectorKind()) != null));
    viewer.getControl().setMenu(menu.createContextMenu(viewer.getControl()));
    viewer.addOpenListener(event -> properties.run());
    getSite().setSelectionProvider(viewer);
    TasksUiPlugin.getRepositoryManager().addListener(listener);
  }

  private TaskRepository selected()
  {
    return (TaskRepository) ((IStructuredSelection) viewer.getSelection()).getFirstElement();
  }

  private void refresh()
  {
    viewer.getControl().getDisplay().asyncExec(() ->
    {
      if (!viewer.getControl().isDisposed())
      {
        viewer.setInput(TasksUiPlugin.getRepositoryManager().getAllRepositories());
      }
    });
  }

  @Override
  public void setFocus()
  {
    viewer.getControl().setFocus();
  }

  @Override
  public void dispose()
  {
    TasksUiPlugin.getRepositoryManager().removeListener(listener);
    super.dispose();
  }

  /** The repository's settings page; Finish writes its settings into the repository. */
  private static final class EditRepositoryWizard extends Wizard
  {
    private final TaskRepository repository;

    private final ITaskRepositoryPage page;

    EditRepositoryWizard(TaskRepository repository, ITaskRepositoryPage page)
    {
      this.repository = repository;
      this.page = page;
      setWindowTitle("Properties for Task Repository"); //$NON-NLS-1$
    }

    @Override
    public void addPages()
    {
      addPage(page);
    }

    @Override
    public boolean performFinish()
    {
      if (!page.preFinish(repository))
      {
        return false;
      }
      TaskRepositoryManager manager = TasksUiPlugin.getRepositoryManager();
      String url = page.getRepositoryUrl();
      if (url.equals(repository.getRepositoryUrl()))
      {
        page.performFinish(repository);
        manager.notifyRepositorySettingsChanged(repository);
      }
      else
      {
        // When the URL changes, this stub drops the old repository and adds a new one, so
        // listeners get repositoryRemoved and repositoryAdded, not repositoryUrlChanged. The old
        // repository's label, properties and credentials carry over only if the page writes them
        // again. Mylyn instead keeps the same repository and moves it to the new URL.
        TaskRepository moved = new TaskRepository(repository.getConnectorKind(), url);
        page.performFinish(moved);
        manager.removeRepository(repository);
        manager.addRepository(moved);
      }
      return true;
    }
  }
}
