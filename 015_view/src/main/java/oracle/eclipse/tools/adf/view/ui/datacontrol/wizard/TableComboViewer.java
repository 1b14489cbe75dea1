package oracle.eclipse.tools.adf.view.ui.datacontrol.wizard;

import org.eclipse.swt.widgets.Composite;

/**
 * The combo viewer of the data control wizard pages; the name the pages of this package use for
 * the design-time UI's {@link oracle.eclipse.tools.adf.dtrt.ui.datacontrol.wizard.TableComboViewer}.
 */
class TableComboViewer extends oracle.eclipse.tools.adf.dtrt.ui.datacontrol.wizard.TableComboViewer
{
  TableComboViewer(Composite parent)
  {
    super(parent);
  }
}
