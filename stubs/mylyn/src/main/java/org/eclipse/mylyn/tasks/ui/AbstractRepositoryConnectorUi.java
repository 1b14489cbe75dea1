/*
 * Stand-in for Mylyn's connector UI: the wizards and pages of one connector kind, registered
 * with connectorUi elements of the org.eclipse.mylyn.tasks.ui.repositories extension point.
 */
package org.eclipse.mylyn.tasks.ui;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.mylyn.tasks.core.IRepositoryQuery;
import org.eclipse.mylyn.tasks.core.ITaskMapping;
import org.eclipse.mylyn.tasks.core.TaskRepository;
import org.eclipse.mylyn.tasks.ui.wizards.ITaskRepositoryPage;

public abstract class AbstractRepositoryConnectorUi
{
  public abstract String getConnectorKind();

  public abstract boolean hasSearchPage();

  public abstract ITaskRepositoryPage getSettingsPage(TaskRepository taskRepository);

  /** The wizard that edits the query, or makes a new one when the query is null. */
  public abstract IWizard getQueryWizard(TaskRepository taskRepository, IRepositoryQuery query);

  public abstract IWizard getNewTaskWizard(TaskRepository taskRepository, ITaskMapping selection);
}
