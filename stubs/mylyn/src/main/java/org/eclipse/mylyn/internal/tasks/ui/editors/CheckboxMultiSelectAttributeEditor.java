/*
 * Stand-in for Mylyn's multi-select attribute editor: one check box per option; the
 * attribute's values are the keys of the checked options.
 */
package org.eclipse.mylyn.internal.tasks.ui.editors;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.mylyn.tasks.core.data.TaskAttribute;
import org.eclipse.mylyn.tasks.core.data.TaskDataModel;
import org.eclipse.mylyn.tasks.ui.editors.AbstractAttributeEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class CheckboxMultiSelectAttributeEditor extends AbstractAttributeEditor
{
  private Composite composite;

  private FormToolkit toolkit;

  public CheckboxMultiSelectAttributeEditor(TaskDataModel model, TaskAttribute taskAttribute)
  {
    super(model, taskAttribute);
  }

  @Override
  public void createControl(Composite parent, FormToolkit formToolkit)
  {
    toolkit = formToolkit;
    composite = toolkit.createComposite(parent);
    composite.setLayout(new RowLayout());
    setControl(composite);
    refresh();
  }

  @Override
  public void refresh()
  {
    for (Control child : composite.getChildren())
    {
      child.dispose();
    }
    final TaskAttribute attribute = getTaskAttribute();
    for (final Map.Entry<String, String> option : attribute.getOptions().entrySet())
    {
      Button check = toolkit.createButton(composite, option.getValue(), SWT.CHECK);
      check.setSelection(attribute.getValues().contains(option.getKey()));
      check.setEnabled(!attribute.isReadOnly());
      check.addListener(SWT.Selection, event ->
      {
        List<String> values = new ArrayList<String>(attribute.getValues());
        values.remove(option.getKey());
        if (check.getSelection())
        {
          values.add(option.getKey());
        }
        attribute.setValues(values);
        attributeChanged();
      });
    }
    composite.layout(true);
  }
}
