/*
 * Stand-in for Mylyn's task repository settings page.
 */
package org.eclipse.mylyn.tasks.ui.wizards;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.mylyn.tasks.core.TaskRepository;

public interface ITaskRepositoryPage extends IWizardPage
{
  String getRepositoryUrl();

  /** Writes the page's settings into the repository. */
  void applyTo(TaskRepository repository);

  boolean preFinish(TaskRepository repository);

  void performFinish(TaskRepository repository);
}
