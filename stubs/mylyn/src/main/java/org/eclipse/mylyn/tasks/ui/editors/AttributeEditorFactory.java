/*
 * Stand-in for Mylyn's attribute editor factory: a combo for single selections, check boxes
 * for multiple selections, a check box for booleans, and text fields otherwise.
 */
package org.eclipse.mylyn.tasks.ui.editors;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.mylyn.internal.tasks.ui.editors.CheckboxMultiSelectAttributeEditor;
import org.eclipse.mylyn.tasks.core.TaskRepository;
import org.eclipse.mylyn.tasks.core.data.TaskAttribute;
import org.eclipse.mylyn.tasks.core.data.TaskDataModel;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.services.IServiceLocator;

public class AttributeEditorFactory
{
  private final TaskDataModel model;

  /**
   * In this stub the task repository and the service locator are ignored and only the model is
   * kept, while Mylyn's factory keeps both for the editors it builds.
   */
  public AttributeEditorFactory(TaskDataModel model, TaskRepository taskRepository, IServiceLocator serviceLocator)
  {
    this.model = model;
  }

  public AbstractAttributeEditor createEditor(String type, final TaskAttribute taskAttribute)
  {
    if (TaskAttribute.TYPE_MULTI_SELECT.equals(type))
    {
      return new CheckboxMultiSelectAttributeEditor(model, taskAttribute);
    }
    if (TaskAttribute.TYPE_SINGLE_SELECT.equals(type))
    {
      return new AbstractAttributeEditor(model, taskAttribute)
      {
        private final List<String> keys = new ArrayList<String>();

        @Override
        public void createControl(Composite parent, FormToolkit toolkit)
        {
          Combo combo = new Combo(parent, SWT.READ_ONLY);
          toolkit.adapt(combo, true, false);
          combo.setEnabled(!taskAttribute.isReadOnly());
          combo.addListener(SWT.Selection, event ->
          {
            taskAttribute.setValue(keys.get(combo.getSelectionIndex()));
            attributeChanged();
          });
          setControl(combo);
          refresh();
        }

        @Override
        public void refresh()
        {
          Combo combo = (Combo) getControl();
          combo.removeAll();
          keys.clear();
          taskAttribute.getOptions().forEach((key, label) ->
          {
            keys.add(key);
            combo.add(label);
          });
          combo.select(keys.indexOf(taskAttribute.getValue()));
        }
      };
    }
    if (TaskAttribute.TYPE_BOOLEAN.equals(type))
    {
      return new AbstractAttributeEditor(model, taskAttribute)
      {
        @Override
        public void createControl(Composite parent, FormToolkit toolkit)
        {
          Button check = toolkit.createButton(parent, "", SWT.CHECK); //$NON-NLS-1$
          check.setSelection(Boolean.parseBoolean(taskAttribute.getValue()));
          check.setEnabled(!taskAttribute.isReadOnly());
          check.addListener(SWT.Selection, event ->
          {
            taskAttribute.setValue(Boolean.toString(check.getSelection()));
            attributeChanged();
          });
          setControl(check);
        }
      };
    }
    // Every type not matched above, such as dates or people, gets a plain text field in this stub
    // (multi-line only for long text), unlike Mylyn, which has its own editors for those types.
    final boolean multiLine = TaskAttribute.TYPE_LONG_TEXT.equals(type);
    return new AbstractAttributeEditor(model, taskAttribute)
    {
      @Override
      public void createControl(Composite parent, FormToolkit toolkit)
      {
        Text text = toolkit.createText(parent, taskAttribute.getValue(), multiLine ? SWT.MULTI | SWT.WRAP | SWT.V_SCROLL : SWT.NONE);
        text.setEditable(!taskAttribute.isReadOnly());
        text.addModifyListener(event ->
        {
          taskAttribute.setValue(text.getText());
          attributeChanged();
        });
        setControl(text);
      }
    };
  }
}
