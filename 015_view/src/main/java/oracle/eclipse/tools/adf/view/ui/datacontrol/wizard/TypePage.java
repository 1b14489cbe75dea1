/*
 * A wizard page that picks a data control type for a structure source already in the shared model;
 * the constructor requires both a context and a source. Each time the page is shown, it asks the
 * context for the types that fit that source. If there are some, they are listed and the model's
 * current type, or else the first one, is selected. If there are none, all of the context's types
 * are listed sorted, with an error, and canCompletePage keeps the page incomplete. Selecting an
 * entry writes the type into the model and shows its description.
 */
package oracle.eclipse.tools.adf.view.ui.datacontrol.wizard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.ui.provider.CollectionContentProvider;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.BaseWizardPage;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DescribableViewerComparator;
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

/**
 * Select data control type.
 */
class TypePage extends BaseWizardPage {
    /** The data control wizard model. */
    private DataControlWizardModel model;

    /** The label. */
    private Label label;

    /** The type table viewer. */
    private TableViewer typeViewer;

    /** The type description text. */
    private Text typeDescriptionText;

    /** The flag that indicates whether the page can be completed. */
    private boolean canCompletePage;

    /**
     * Creates an instance of <code>TypePage</code>.
     * 
     * @param model
     *            The data control wizard model.
     */
    public TypePage(DataControlWizardModel model) {
        super(TypePage.class.getSimpleName(), Messages.dcTypePageTitle, null);
        // This page is built only when the model already has a context and a source, the opposite
        // of what SourcePage requires.
        assert model.getContext() != null;
        assert model.getStructureSource() != null;

        this.model = model;
        setMessage(Messages.dcTypePageMessage);
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.wizard.WizardPage#dispose()
     */
    public void dispose() {
        model = null;
        label = null;
        typeViewer = null;
        typeDescriptionText = null;
        super.dispose();
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
     */
    public void createControl(Composite parent) {
        // Completion is decided only in handleSelection, after aboutToBecomeVisible has set
        // canCompletePage.
        setPageComplete(false);

        Composite composite = new Composite(parent, SWT.NONE);
        setControl(composite);
        GridLayoutFactory.fillDefaults().margins(5, 5).applyTo(composite);

        label =
                new Label(composite, SWT.WRAP);
        DTRTUIUtil.applyGrabHorizontallyGridData(label);

        typeViewer = new TableViewer(composite);
        DTRTUIUtil.applyGrabAllGridData(typeViewer.getControl());
        typeViewer.setContentProvider(CollectionContentProvider.getDefault());
        typeViewer.setLabelProvider(new DescribableLabelProvider());
        typeViewer.setComparator(new DescribableViewerComparator());
        typeViewer.addSelectionChangedListener(new ISelectionChangedListener() {

                public void selectionChanged(SelectionChangedEvent event) {
                    handleSelection(event.getSelection());
                }
            });

        typeDescriptionText =
                new Text(composite, SWT.BORDER | SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
        DTRTUIUtil.applyGrabHorizontallyGridData(typeDescriptionText).heightHint =
                2 * DTRTUIUtil.getFontHeight(typeDescriptionText);
        typeDescriptionText.setEditable(false);
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.adf.dtrt.ui.util.BaseWizardPage#aboutToBecomeVisible(boolean)
     */
    protected void aboutToBecomeVisible(boolean firstTime) throws Exception {
        List<? extends IDescribable> dataControlTypes =
                model.getContext().getDataControlTypes(model.getStructureSource());

        if (dataControlTypes.isEmpty()) {
            // With no matching types, all of the context's types are shown for reference only;
            // canCompletePage being false keeps the page incomplete even if one is clicked.
            canCompletePage = false;
            dataControlTypes =
                    new ArrayList<IDescribable>(model.getContext().getDataControlTypes());
            // The types are copied into a new list before sorting, so the context's own list is
            // left as it is.
            Collections.sort(dataControlTypes, DTRTUtil.COMPARATOR);
            typeViewer.setInput(dataControlTypes);
            setErrorMessage(Messages.noTypesForSourceMessage);
            label.setText(Messages.availableTypesLabel);
            DTRTUIUtil.controlChanged(label);
        } else {
            canCompletePage = true;
            // Clears any error left over from an earlier visit that found no matching types.
            setErrorMessage(null);
            label.setText(Messages.selectTypeLabel);
            DTRTUIUtil.controlChanged(label);
            typeViewer.setInput(dataControlTypes);
            Object element;
            // A type already in the model, for example from an earlier visit, is kept and must be
            // among the matching types. Otherwise the first entry in the comparator's order is
            // chosen.
            if (model.getDataControlType() != null) {
                assert dataControlTypes.contains(model.getDataControlType()) : model.getDataControlType();
                element = model.getDataControlType();
            } else
                element = typeViewer.getElementAt(0);
            assert element != null;
            // Selecting with reveal set to true scrolls the entry into view and fires
            // handleSelection, which stores the type and updates completion.
            typeViewer.setSelection(new StructuredSelection(element), true);
        }
    }

    /**
     * Handles data control type selection changes in the type table viewer.
     * 
     * @param selection
     *            The current selection.
     */
    private void handleSelection(ISelection selection) {
        Object object = DTRTUIUtil.getFirstElement(selection);
        // Anything that is not a describable, including an empty selection, clears the description
        // but leaves the model's type unchanged.
        if (object instanceof IDescribable) {
            IDescribable describable = (IDescribable)object;
            typeDescriptionText.setText(DTRTUtil.getToolTipText(describable));
            model.setDataControlType(describable);
        } else
            typeDescriptionText.setText(""); //$NON-NLS-1$
        // The page is complete only when the types fit the source and the model has a type. For
        // example, with no matching types, clicking an entry still sets the model's type but
        // leaves the page incomplete.
        setPageComplete(canCompletePage && model.getDataControlType() != null);
    }
}
