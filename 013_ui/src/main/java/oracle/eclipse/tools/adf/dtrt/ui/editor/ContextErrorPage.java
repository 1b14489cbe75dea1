/*
 * Renders a fixed error text in a form page: a decorated heading that carries the page title above
 * a separator, then one label in a single-column grid body with 10-pixel margins.
 */
package oracle.eclipse.tools.adf.dtrt.ui.editor;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;

import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * An Editor page that can capture and show errors when a Context fails loading.
 *
 */
public final class ContextErrorPage extends FormPage
{
  /**
   * Set once at construction; the page offers no way to change the shown text later.
   */
  private final String errorMsg;

  public ContextErrorPage(
    FormEditor editor,
    String id,
    String title,
    String text)
  {
      super(editor, id, title);

      this.errorMsg = text;
   }

  protected void createFormContent(
    IManagedForm managedForm)
  {
    ScrolledForm form = managedForm.getForm();

    // The heading decoration is applied to the inner form before the title text and separator are
    // set.
    managedForm.getToolkit().decorateFormHeading(form.getForm());
    form.setText(getTitle());
    form.getForm().setSeparatorVisible(true);

    Composite client = form.getForm().getBody();
    GridLayoutFactory.fillDefaults().numColumns(1).margins(10, 10).applyTo(client);

    Label label = DTRTUIUtil.createSectionLabel(managedForm.getToolkit(), client, errorMsg);
    DTRTUIUtil.applyGrabAllGridData(label);
  }

}
