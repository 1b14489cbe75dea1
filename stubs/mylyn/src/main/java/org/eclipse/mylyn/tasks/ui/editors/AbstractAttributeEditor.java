/*
 * Stand-in for Mylyn's attribute editor: the control that edits one task attribute and tells
 * the model of each edit.
 */
package org.eclipse.mylyn.tasks.ui.editors;

import org.eclipse.mylyn.tasks.core.data.TaskAttribute;
import org.eclipse.mylyn.tasks.core.data.TaskDataModel;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.FormToolkit;

public abstract class AbstractAttributeEditor
{
  private final TaskDataModel model;

  private final TaskAttribute taskAttribute;

  private Control control;

  public AbstractAttributeEditor(TaskDataModel model, TaskAttribute taskAttribute)
  {
    this.model = model;
    this.taskAttribute = taskAttribute;
  }

  public TaskDataModel getModel()
  {
    return model;
  }

  public TaskAttribute getTaskAttribute()
  {
    return taskAttribute;
  }

  public Control getControl()
  {
    return control;
  }

  protected void setControl(Control control)
  {
    this.control = control;
  }

  public abstract void createControl(Composite parent, FormToolkit toolkit);

  /** Shows the attribute's current values and options again; not all editors can. */
  public void refresh()
  {
    throw new UnsupportedOperationException();
  }

  protected void attributeChanged()
  {
    model.attributeChanged(taskAttribute);
  }
}
