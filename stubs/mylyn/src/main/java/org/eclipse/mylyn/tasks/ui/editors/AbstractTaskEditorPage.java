/*
 * Stand-in for Mylyn's task editor page: shows the task's data from the task list, one editor
 * per attribute that has a type, and submits edits through the repository's connector.
 */
package org.eclipse.mylyn.tasks.ui.editors;

import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.mylyn.internal.tasks.core.RepositoryTask;
import org.eclipse.mylyn.internal.tasks.ui.TasksUiPlugin;
import org.eclipse.mylyn.internal.tasks.ui.util.TasksUiInternal;
import org.eclipse.mylyn.tasks.core.AbstractRepositoryConnector;
import org.eclipse.mylyn.tasks.core.ITask;
import org.eclipse.mylyn.tasks.core.TaskRepository;
import org.eclipse.mylyn.tasks.core.data.TaskAttribute;
import org.eclipse.mylyn.tasks.core.data.TaskData;
import org.eclipse.mylyn.tasks.core.data.TaskDataModel;
import org.eclipse.mylyn.tasks.core.data.TaskDataModelEvent;
import org.eclipse.mylyn.tasks.core.data.TaskDataModelListener;
import org.eclipse.mylyn.tasks.ui.TasksUi;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;

public abstract class AbstractTaskEditorPage extends FormPage
{
  public static final String ID_PART_ATTRIBUTES = "org.eclipse.mylyn.tasks.ui.editors.parts.attributes"; //$NON-NLS-1$

  private final String connectorKind;

  private TaskDataModel model;

  private AttributeEditorFactory attributeEditorFactory;

  private Composite body;

  private FormToolkit toolkit;

  private boolean needsSubmitButton;

  public AbstractTaskEditorPage(TaskEditor editor, String connectorKind)
  {
    super(editor, "org.eclipse.mylyn.tasks.ui.editors.page." + connectorKind, "Task"); //$NON-NLS-1$ //$NON-NLS-2$
    this.connectorKind = connectorKind;
  }

  public String getConnectorKind()
  {
    return connectorKind;
  }

  public TaskEditor getTaskEditor()
  {
    return (TaskEditor) getEditor();
  }

  public TaskDataModel getModel()
  {
    return model;
  }

  public TaskRepository getTaskRepository()
  {
    return getTaskEditor().getTaskEditorInput().getTaskRepository();
  }

  /** A section for the user's own notes on the task; this page keeps none. */
  public void setNeedsPrivateSection(boolean needsPrivateSection)
  {
  }

  public void setNeedsSubmitButton(boolean needsSubmitButton)
  {
    this.needsSubmitButton = needsSubmitButton;
  }

  /** The model of the task's data in the task list; fails when the task was never synchronized. */
  protected TaskDataModel createModel(TaskEditorInput input) throws CoreException
  {
    TaskData data = TasksUiPlugin.getTaskList().getTaskData(input.getTask());
    if (data == null)
    {
      throw new CoreException(new Status(IStatus.ERROR, TasksUiPlugin.ID_PLUGIN, "The task has no data yet.")); //$NON-NLS-1$
    }
    return new TaskDataModel(input.getTaskRepository(), input.getTask(), data);
  }

  protected AttributeEditorFactory createAttributeEditorFactory()
  {
    return new AttributeEditorFactory(getModel(), getTaskRepository(), getEditorSite());
  }

  protected Set<TaskEditorPartDescriptor> createPartDescriptors()
  {
    // This stub makes only the attributes part; Mylyn's task editor page also builds parts such as
    // the summary, description, comments and actions.
    Set<TaskEditorPartDescriptor> descriptors = new LinkedHashSet<TaskEditorPartDescriptor>();
    descriptors.add(new TaskEditorPartDescriptor(ID_PART_ATTRIBUTES)
    {
      @Override
      public void createControl(Composite parent, FormToolkit formToolkit)
      {
        createAttributesPart(parent, formToolkit);
      }
    });
    return descriptors;
  }

  protected void createParts()
  {
    for (TaskEditorPartDescriptor descriptor : createPartDescriptors())
    {
      descriptor.createControl(body, toolkit);
    }
  }

  @Override
  protected void createFormContent(IManagedForm managedForm)
  {
    ScrolledForm form = managedForm.getForm();
    toolkit = managedForm.getToolkit();
    body = form.getBody();
    body.setLayout(new GridLayout());
    TaskEditorInput input = getTaskEditor().getTaskEditorInput();
    form.setText(input.getName());
    try
    {
      model = createModel(input);
    }
    catch (CoreException e)
    {
      form.setMessage(e.getStatus().getMessage(), IMessageProvider.ERROR);
      return;
    }
    model.addModelListener(new TaskDataModelListener()
    {
      @Override
      public void attributeChanged(TaskDataModelEvent event)
      {
        getTaskEditor().editorDirtyStateChanged();
      }
    });
    attributeEditorFactory = createAttributeEditorFactory();
    createParts();
    if (needsSubmitButton)
    {
      Button submit = toolkit.createButton(body, "Submit", SWT.PUSH); //$NON-NLS-1$
      submit.addListener(SWT.Selection, event -> doSubmit());
    }
  }

  private void createAttributesPart(Composite parent, FormToolkit formToolkit)
  {
    Section section = formToolkit.createSection(parent, Section.TITLE_BAR);
    section.setText("Attributes"); //$NON-NLS-1$
    section.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    Composite client = formToolkit.createComposite(section);
    client.setLayout(new GridLayout(2, false));
    for (TaskAttribute attribute : model.getTaskData().getRoot().getAttributes().values())
    {
      AbstractAttributeEditor editor = attribute.getType() == null ? null
          : attributeEditorFactory.createEditor(attribute.getType(), attribute);
      if (editor != null)
      {
        formToolkit.createLabel(client, attribute.getLabel());
        editor.createControl(client, formToolkit);
        editor.getControl().setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      }
    }
    section.setClient(client);
  }

  @Override
  public boolean isDirty()
  {
    return model != null && model.isDirty();
  }

  /**
   * Posts the task's data to its repository in a job, then refreshes the task from there. A new
   * task's editor gives way to the editor of the task the repository made of it, so a further
   * submit changes that task instead of making another.
   */
  public void doSubmit()
  {
    if (model == null)
    {
      return;
    }
    final TaskRepository repository = getTaskRepository();
    final AbstractRepositoryConnector connector = TasksUi.getRepositoryConnector(repository.getConnectorKind());
    final Display display = Display.getCurrent();
    new Job("Submitting task") //$NON-NLS-1$
    {
      @Override
      protected IStatus run(IProgressMonitor monitor)
      {
        String message;
        int type;
        ITask created = null;
        try
        {
          String taskId = connector.postTaskData(repository, model.getTaskData(), monitor);
          TaskData submitted = connector.getTaskData(repository, taskId, monitor);
          if (model.getTaskData().isNew())
          {
            created = TasksUiPlugin.getTaskList().putTaskData(submitted);
          }
          else if (model.getTask() instanceof RepositoryTask)
          {
            TasksUiPlugin.getTaskList().setTaskData((RepositoryTask) model.getTask(), submitted);
          }
          message = "Submitted."; //$NON-NLS-1$
          type = IMessageProvider.INFORMATION;
        }
        catch (CoreException e)
        {
          message = e.getStatus().getMessage();
          type = IMessageProvider.ERROR;
        }
        final String text = message;
        final int kind = type;
        final ITask task = created;
        display.asyncExec(() ->
        {
          if (kind != IMessageProvider.ERROR)
          {
            model.clearDirty();
            getTaskEditor().editorDirtyStateChanged();
          }
          // After a submit, an existing task's page keeps showing its own model and only shows the
          // message. The task list gets the submitted data, but this page does not reload it,
          // unlike Mylyn, which refreshes the page from the submitted task.
          if (task == null)
          {
            getTaskEditor().setMessage(text, kind);
            return;
          }
          IWorkbenchPage page = getEditorSite().getPage();
          page.closeEditor(getTaskEditor(), false);
          TasksUiInternal.openTaskEditor(repository, task);
          IEditorPart opened = page.findEditor(new TaskEditorInput(repository, task));
          if (opened instanceof TaskEditor)
          {
            ((TaskEditor) opened).setMessage(text, kind);
          }
        });
        return Status.OK_STATUS;
      }
    }.schedule();
  }
}
