/*
 * Lets the user choose a data control type for a structure source already set in the shared
 * CreateDataControlWizardModel. Each time the page becomes visible it asks the model's context for
 * the types that match that source. If there are some, it lists them and selects the model's
 * current type or else the first one. If there are none, it lists all of the context's types
 * sorted, shows an error and keeps the page incomplete. Selecting an entry shows its description
 * and stores it in the model.
 */
package oracle.eclipse.tools.adf.dtrt.ui.datacontrol.wizard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.ui.provider.CollectionContentProvider;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewerComparator;
import oracle.eclipse.tools.adf.dtrt.ui.wizard.BaseWizardPage;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;

import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

class TypePage extends BaseWizardPage {

	private CreateDataControlWizardModel model;

	private Label label;

	private TableViewer typeViewer;

	private Text typeDescriptionText;

	/**
	 * True only while the listed types match the structure source. It is false for the fallback
	 * list, so a type selected there is still stored in the model but never completes the page.
	 */
	private boolean canCompletePage;

	public TypePage(CreateDataControlWizardModel model) {
		super(TypePage.class.getSimpleName(), Messages.dcTypePageTitle, null);
		// The opposite of the source page: context and structure source must already be set before
		// this page is built.
		assert model.getContext() != null;
		assert model.getStructureSource() != null;
		this.model = model;
		setMessage(Messages.dcTypePageMessage);
	}

	@Override
	public void dispose() {
		this.model = null;
		this.label = null;
		this.typeViewer = null;
		this.typeDescriptionText = null;
		super.dispose();
	}

	@Override
	public void createControl(Composite parent) {
		// The page is incomplete until handleSelection finds a matching type selected.
		setPageComplete(false);
		Composite composite = new Composite(parent, SWT.NONE);
		setControl(composite);
		GridLayoutFactory.fillDefaults().margins(5, 5).applyTo(composite);
		this.label = new Label(composite, SWT.WRAP);
		DTRTUIUtil.applyGrabHorizontallyGridData(this.label);
		this.typeViewer = new TableViewer(composite);
		DTRTUIUtil.applyGrabAllGridData(this.typeViewer.getControl());
		this.typeViewer.setContentProvider(CollectionContentProvider
				.getDefault());
		this.typeViewer.setLabelProvider(new DescribableLabelProvider());
		this.typeViewer.setComparator(new DTRTViewerComparator());
		this.typeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				handleSelection(event.getSelection());
			}
		});
		typeDescriptionText = new Text(composite, SWT.MULTI | SWT.WRAP
				| SWT.V_SCROLL | SWT.BORDER);
		// A height of twice the font height shows about two lines of description.
		DTRTUIUtil.applyGrabHorizontallyGridData(typeDescriptionText).heightHint = 2
				* DTRTUIUtil.getFontHeight(typeDescriptionText);
		this.typeDescriptionText.setEditable(false);
	}

	@Override
	protected void aboutToBecomeVisible(boolean firstTime) throws Exception {
		// Recomputed on every display, because the source may have changed since the page was last
		// shown.
		List<? extends IDescribable> dataControlTypes = model.getContext()
				.getDataControlTypes(model.getStructureSource());
		if (dataControlTypes.isEmpty()) {
			this.canCompletePage = false;
			// Sorted on a copy, so the list returned by the context is not reordered.
			dataControlTypes = new ArrayList<IDescribable>(model.getContext()
					.getDataControlTypes());
			Collections.sort(dataControlTypes, DTRTUtil.COMPARATOR);
			this.typeViewer.setInput(dataControlTypes);
			setErrorMessage(Messages.noTypesForSourceMessage);
			this.label.setText(Messages.availableTypesLabel);
			DTRTUIUtil.controlChanged(this.label);
		} else {
			this.canCompletePage = true;
			setErrorMessage(null);
			this.label.setText(Messages.selectTypeLabel);
			DTRTUIUtil.controlChanged(this.label);
			this.typeViewer.setInput(dataControlTypes);
			Object element;
			// A type chosen earlier is kept, and the assertion requires it to be among the
			// matching types; otherwise the first type in the comparator's order is used.
			if (this.model.getDataControlType() != null) {
				assert dataControlTypes.contains(this.model
						.getDataControlType()) : this.model
						.getDataControlType();
				element = this.model.getDataControlType();
			} else {
				element = this.typeViewer.getElementAt(0);
			}
			assert element != null;
			// Passing true reveals the entry, and setting the selection fires handleSelection,
			// which updates the description and page completion.
			this.typeViewer.setSelection(new StructuredSelection(element),
					true);
		}
	}

	private void handleSelection(ISelection selection) {
		Object object = DTRTUIUtil.getFirstElement(selection);
		if (object instanceof IDescribable) {
			IDescribable describable = (IDescribable) object;
			typeDescriptionText.setText(DTRTUtil.getToolTipText(describable));
			this.model.setDataControlType(describable);
		} else {
			typeDescriptionText.setText("");
		}
		// Completion needs both a matching list and a type in the model. For example, a selection
		// in the fallback list gives false.
		setPageComplete(canCompletePage && this.model.getDataControlType() != null);
	}

}
