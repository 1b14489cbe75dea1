/*
 * Stand-in for Mylyn's task editor page factory, registered with pageFactory elements (class,
 * id) of the org.eclipse.mylyn.tasks.ui.editors extension point.
 */
package org.eclipse.mylyn.tasks.ui.editors;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.forms.editor.IFormPage;

public abstract class AbstractTaskEditorPageFactory implements IExecutableExtension
{
  private String id;

  public void setInitializationData(IConfigurationElement config, String propertyName, Object data)
  {
    id = config.getAttribute("id"); //$NON-NLS-1$
  }

  public String getId()
  {
    return id;
  }

  public abstract boolean canCreatePageFor(TaskEditorInput input);

  public abstract IFormPage createPage(TaskEditor parentEditor);

  public abstract Image getPageImage();

  public abstract String getPageText();

  /** Pages of higher priority come first. */
  public int getPriority()
  {
    return 0;
  }

  /** The ids of factories whose pages this page replaces, or null. */
  public String[] getConflictingIds(TaskEditorInput input)
  {
    return null;
  }
}
