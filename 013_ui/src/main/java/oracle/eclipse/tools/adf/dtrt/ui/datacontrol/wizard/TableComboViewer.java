package oracle.eclipse.tools.adf.dtrt.ui.datacontrol.wizard;

import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;

/**
 * A combo viewer over a drop-down list whose entries show the label provider's text.
 */
public class TableComboViewer extends ComboViewer {

	public TableComboViewer(Composite parent) {
		super(new CCombo(parent, SWT.BORDER | SWT.READ_ONLY));
	}

	/**
	 * The drop-down widget of this viewer.
	 */
	public CCombo getTableCombo() {
		return getCCombo();
	}
}
