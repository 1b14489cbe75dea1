/*
 * A popup opened below a control that lists the problems in a validation status. The status from
 * the observable is flattened into its leaf statuses, and each one that is not OK becomes a row
 * with its image and message under a Problems section. Only the toolkit and the observable are
 * kept, and the status is read once, when the content is created.
 */
package oracle.eclipse.tools.adf.dtrt.ui.viewer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.ui.forms.swt.Popup;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.forms.widgets.TableWrapData;
import org.eclipse.ui.forms.widgets.TableWrapLayout;

public class PropertyDecorationPopup extends Popup {

  final private FormToolkit toolkit;

  private Composite composite;

  private final IObservableValue validationStatus;

  public PropertyDecorationPopup(Shell parentShell, Control control, FormToolkit toolkit, DataBindingContext databindingContext,
      IObservableValue validationStatus) {
    // Anchors the popup just below the control: toDisplay(1, 1) converts the control's point (1,
    // 1) to display coordinates, and the control's height is added to y. For a control at display
    // (100, 200) with height 20, this gives (101, 221).
    super(parentShell, new Point(control.toDisplay(1, 1).x, control.toDisplay(1, 1).y + control.getSize().y));
    this.toolkit = toolkit;
    this.validationStatus = validationStatus;
  }

  @Override
  protected Control createContentArea(final Composite parent) {
    // Kept so getFocusControl can return it.
    composite = (Composite)super.createContentArea(parent);
    final ScrolledForm form = toolkit.createScrolledForm(composite);
    final TableWrapLayout bodyLayout = new TableWrapLayout();
    bodyLayout.verticalSpacing = 10;
    bodyLayout.topMargin = 5;
    bodyLayout.rightMargin = 5;
    bodyLayout.bottomMargin = 0;
    bodyLayout.leftMargin = 5;
    form.getBody().setLayout(bodyLayout);

    Section section = toolkit.createSection(form.getBody(), ExpandableComposite.EXPANDED);
    toolkit.createCompositeSeparator(section);
    section.clientVerticalSpacing = 9;
    section.setText(Messages.problems);
    TableWrapData td = new TableWrapData();
    td.align = 128;
    td.grabHorizontal = true;
    section.setLayoutData(td);

    Composite errorComposite = new Composite(section, SWT.NONE);
    errorComposite.setLayout(new GridLayout(2, false));
    IStatus status = (IStatus)validationStatus.getValue();
    List<IStatus> statuses = flattenMultiStatuses(status);
    for (IStatus item : statuses) {
      // Multi-statuses are already expanded, so only leaf statuses reach this check. OK leaves are
      // skipped, and if every leaf is OK the section has no rows.
      if (!item.isOK()) {
        Label imageLabel = toolkit.createLabel(errorComposite, ""); //$NON-NLS-1$
        imageLabel.setImage((Image)StatusConverter.statusToImage().convert(item));
        Label errorMessage = toolkit.createLabel(errorComposite, ""); //$NON-NLS-1$
        errorMessage.setText((String)StatusConverter.statusToErrorMessageConverter().convert(item));
      }
    }
    section.setClient(errorComposite);
    // Packs the parent so the popup is sized to the rows just added.
    parent.pack();
    return composite;
  }

  private List<IStatus> flattenMultiStatuses(IStatus status) {
    List<IStatus> statuses = new ArrayList<IStatus>();
    recursiveFlattenMultiStatus(statuses, status);
    return statuses;
  }

  /**
   * Works depth first, in child order, and a multi-status contributes only its children, never
   * itself. Example: a multi-status holding A and a nested multi-status of B and C gives [A, B,
   * C].
   */
  private void recursiveFlattenMultiStatus(List<IStatus> statuses, IStatus status) {
    if (status.isMultiStatus()) {
      for (IStatus child : status.getChildren()) {
        recursiveFlattenMultiStatus(statuses, child);
      }
    } else {
      statuses.add(status);
    }
  }

  protected Control getFocusControl() {
    return composite;
  }

  /**
   * A separate bundle keyed on PropertyDecorationPopup's class name. Inside this class,
   * Messages.problems resolves to this nested class and not to the package-level Messages.
   */
  static class Messages extends NLS {

    public static String problems;

    static {
      NLS.initializeMessages(PropertyDecorationPopup.class.getName(), Messages.class);
    }
  }

}
