/*
 * Stand-in for Mylyn's new task wizard: confirms the repository, then opens the editor on a
 * new task.
 */
package org.eclipse.mylyn.tasks.ui.wizards;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.mylyn.tasks.core.ITaskMapping;
import org.eclipse.mylyn.tasks.core.TaskRepository;
import org.eclipse.mylyn.tasks.ui.TasksUiUtil;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class NewTaskWizard extends Wizard
{
  private final TaskRepository taskRepository;

  private final ITaskMapping taskSelection;

  public NewTaskWizard(TaskRepository taskRepository, ITaskMapping taskSelection)
  {
    this.taskRepository = taskRepository;
    this.taskSelection = taskSelection;
    setWindowTitle("New Task"); //$NON-NLS-1$
  }

  @Override
  public void addPages()
  {
    addPage(new WizardPage("newTask") //$NON-NLS-1$
    {
      public void createControl(Composite parent)
      {
        Label label = new Label(parent, SWT.WRAP);
        label.setText("A new task will be created in " + taskRepository.getRepositoryLabel() + '.'); //$NON-NLS-1$
        setControl(label);
      }
    });
  }

  @Override
  public boolean performFinish()
  {
    return TasksUiUtil.openNewTaskEditor(getShell(), taskSelection, taskRepository);
  }
}
