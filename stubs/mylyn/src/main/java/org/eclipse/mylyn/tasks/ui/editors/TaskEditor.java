/*
 * Stand-in for Mylyn's task editor: a form editor whose pages come from the task editor page
 * factories that accept the task; saving submits the task.
 */
package org.eclipse.mylyn.tasks.ui.editors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.mylyn.internal.tasks.ui.TasksUiPlugin;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.editor.IFormPage;

public class TaskEditor extends FormEditor
{
  public static final String ID = "org.eclipse.mylyn.tasks.ui.editors.task"; //$NON-NLS-1$

  @Override
  public void init(IEditorSite site, IEditorInput input) throws PartInitException
  {
    if (!(input instanceof TaskEditorInput))
    {
      throw new PartInitException("Not a task: " + input); //$NON-NLS-1$
    }
    super.init(site, input);
    setPartName(input.getName());
  }

  public TaskEditorInput getTaskEditorInput()
  {
    return (TaskEditorInput) getEditorInput();
  }

  @Override
  protected void addPages()
  {
    TaskEditorInput input = getTaskEditorInput();
    List<AbstractTaskEditorPageFactory> factories = new ArrayList<AbstractTaskEditorPageFactory>();
    Set<String> conflicting = new HashSet<String>();
    // Pages are added in the order the registry returns the factories in this stub, and
    // getPriority is never read, unlike Mylyn, whose task editor sorts the factories so that those
    // of higher priority come first.
    for (AbstractTaskEditorPageFactory factory : TasksUiPlugin.getTaskEditorPageFactories())
    {
      if (factory.canCreatePageFor(input))
      {
        factories.add(factory);
        String[] ids = factory.getConflictingIds(input);
        if (ids != null)
        {
          conflicting.addAll(Arrays.asList(ids));
        }
      }
    }
    try
    {
      for (AbstractTaskEditorPageFactory factory : factories)
      {
        if (factory.getId() == null || !conflicting.contains(factory.getId()))
        {
          int index = addPage(factory.createPage(this));
          setPageImage(index, factory.getPageImage());
          setPageText(index, factory.getPageText());
        }
      }
      if (getPageCount() == 0)
      {
        addPage(new FormPage(this, "none", "Task") //$NON-NLS-1$ //$NON-NLS-2$
        {
          @Override
          protected void createFormContent(IManagedForm managedForm)
          {
            managedForm.getForm().setText("No editor page is registered for " + input.getTask().getConnectorKind()); //$NON-NLS-1$
          }
        });
      }
    }
    catch (PartInitException e)
    {
      TasksUiPlugin.getDefault().getLog().log(e.getStatus());
    }
  }

  /** Submits the task of the active page. */
  @Override
  public void doSave(IProgressMonitor monitor)
  {
    IFormPage page = getActivePageInstance();
    if (page instanceof AbstractTaskEditorPage)
    {
      ((AbstractTaskEditorPage) page).doSubmit();
    }
  }

  @Override
  public void doSaveAs()
  {
  }

  @Override
  public boolean isSaveAsAllowed()
  {
    return false;
  }

  /** Shows the message in the active page's header. */
  public void setMessage(String message, int type)
  {
    IFormPage page = getActivePageInstance();
    if (page != null && page.getManagedForm() != null)
    {
      page.getManagedForm().getForm().setMessage(message, type);
    }
  }
}
