package oracle.eclipse.tools.adf.dtrt.ui.editor;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;

/**
 * A section of an {@link ObjectDetailsSectionPage}: it shows something about the page's selected
 * object and may report selections of its own.
 */
public interface IDetailPageSection extends IDisposable {

	/**
	 * @param grabVertical whether the section takes the extra height (the page's last section does)
	 */
	void createControls(IManagedForm managedForm, Composite parent, boolean grabVertical);

	void setInput(IObject object);

	/**
	 * Shows the object again after it changed.
	 */
	void refresh(IObject object);

	void addSelectionChangedListener(ISelectionChangedListener listener);

	void removeSelectionChangedListener(ISelectionChangedListener listener);
}
