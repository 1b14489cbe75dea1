/*
 * Stand-in for Mylyn's task editor part descriptor: one section of a task editor page.
 */
package org.eclipse.mylyn.tasks.ui.editors;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

public abstract class TaskEditorPartDescriptor
{
  private final String id;

  public TaskEditorPartDescriptor(String id)
  {
    this.id = id;
  }

  public String getId()
  {
    return id;
  }

  /** Creates the part's controls in the page. */
  public abstract void createControl(Composite parent, FormToolkit toolkit);

  @Override
  public boolean equals(Object object)
  {
    return object instanceof TaskEditorPartDescriptor && ((TaskEditorPartDescriptor) object).id.equals(id);
  }

  @Override
  public int hashCode()
  {
    return id.hashCode();
  }
}
