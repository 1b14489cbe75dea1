/*
 * Shows a tree of resource bundle base names derived from a document and lets the user choose one,
 * routing the choice through a creation advisor. The constructor configures label and content
 * providers, sorting, title, input, single or multiple selection, and a per-element validator.
 * While the dialog area is built, the tree is created inside a FilteredTree, and its single
 * selection becomes the advisor's selection state model. After the contents exist, doBindData
 * binds the advisor's message to the message label and preselects the intermediate model's value.
 * computeResult and close forward to the advisor, which is disposed on close.
 */
package oracle.eclipse.tools.webtier.ui.bindedit;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.ui.resource.internal.ResourceBaseName;
import oracle.eclipse.tools.webtier.ui.resource.internal.ResourceBaseNameComparator;
import oracle.eclipse.tools.webtier.ui.resource.internal.ResourceBaseNameContentProvider;
import oracle.eclipse.tools.webtier.ui.resource.internal.ResourceBaseNameLabelProvider;
import oracle.eclipse.tools.webtier.ui.resource.internal.ResourceBaseNameValidator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractDialogEditorCreationAdvisor;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.AbstractObservableValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.ui.dialogs.PatternFilter;

public class ResourceBaseNameDialog extends ElementTreeSelectionDialog {

    private final ResourceBaseNameDialogCreationAdvisor _advisor;
    private Label _messageArea;

    /**
     * Context help id attached to the dialog shell.
     */
    private static final String HELPID = "oracle.eclipse.tools.webtier.ui.ResourceBaseNameDialog"; //$NON-NLS-1$

    /**
     * Creates the advisor and the dialog together, so the advisor's models are bound to this
     * dialog's widgets.
     */
    public static ResourceBaseNameDialog getDialog(DataBindingContext dataBindingContext,
	    IObservableValue userModel, IDocument iDocument, Shell shell) {
	ResourceBaseNameDialogCreationAdvisor advisor = new ResourceBaseNameDialogCreationAdvisor(
		dataBindingContext, userModel, iDocument);
	ResourceBaseNameDialog dialog = new ResourceBaseNameDialog(shell, advisor);
	return dialog;

    }

    public ResourceBaseNameDialog(Shell parent,
	    ResourceBaseNameDialogCreationAdvisor creationAdvisor) {
	super(parent, new ResourceBaseNameLabelProvider(), new ResourceBaseNameContentProvider());
	_advisor = creationAdvisor;
	setComparator(new ResourceBaseNameComparator());
	setTitle(_advisor.getTitle());
	// The document is the tree input; the content provider derives the base names from it.
	setInput(_advisor.getIDocument());
	setAllowMultiple(_advisor.getAllowMultipleSelection());
	// ensure the selections are valid
	setValidator(new ISelectionStatusValidator() {
	    // Status with an empty message, returned when every selected element passes.
	    private final IStatus ok = new Status(IStatus.OK, PlatformUI.PLUGIN_ID, 0, "", null); //$NON-NLS-1$

	    private final IValidator _validator = new ResourceBaseNameValidator();

	    @Override
	    public IStatus validate(Object[] selection) {
		// Returns the first failing element's status. An empty selection passes this validator.
		for (Object element : selection) {
		    IStatus status = _validator.validate(element);
		    if (!status.isOK()) {
			return status;
		    }
		}
		return ok;
	    }

	});

    }

    @Override
    protected void configureShell(Shell newShell) {
	super.configureShell(newShell);
	PlatformUI.getWorkbench().getHelpSystem().setHelp(newShell, HELPID);
    }

    @Override
    protected Label createMessageArea(Composite composite) {
	// The label is kept so that message updates from the advisor can rewrite its text.
	_messageArea = super.createMessageArea(composite);
	return _messageArea;
    }

    @Override
    protected Control createContents(Composite parent) {
	// The dialog area and tree are built inside super.createContents, so the selection model
	// exists before data is bound.
	Control contents = super.createContents(parent);
	doBindData();
	return contents;
    }

    @Override
    protected Control createDialogArea(Composite parent) {
	Control createDialogArea = super.createDialogArea(parent);
	// The advisor receives the dialog area, and the control it returns is used as the dialog area.
	createDialogArea = _advisor.createEditingArea((Composite) createDialogArea);
	return createDialogArea;
    }

    @Override
    protected TreeViewer doCreateTreeViewer(Composite parent, int style) {

	// Wraps the tree in a filter field that uses the custom pattern filter below.
	FilteredTree filteredTree = new FilteredTree(parent, style, new ResourceBaseNameFilter(), true);
	TreeViewer tree_viewer = filteredTree.getViewer();

	// Marks the advisor initialized before attaching the selection model, the same order the
	// typed-name editor uses.
	_advisor.setUiInitialized();

	// Bind the selection
	IObservableValue selectionModel = ViewersObservables.observeSingleSelection(tree_viewer);
	// Every single-selection change in the tree now feeds the advisor's selection mediator.
	_advisor.getSelectionModel().setStateModel(selectionModel);

	return tree_viewer;
    }

    /**
     * Only base name elements can be selected, and matching uses their displayed label.
     */
    private static final class ResourceBaseNameFilter extends PatternFilter {
	public ResourceBaseNameFilter() {
	}

	@Override
	public boolean isElementSelectable(Object element) {
	    if (element instanceof ResourceBaseName) {
		return true;
	    }
	    return false;
	}

	/**
	 * Non-base-name nodes never match as leaves, so the filter keeps them visible only through
	 * matches among their children.
	 */
	protected boolean isLeafMatch(Viewer viewer, Object element) {
	    if (!(element instanceof ResourceBaseName)) {
		return false;
	    }
	    ResourceBaseName element2 = (ResourceBaseName) element;
	    // Assumes the viewer is a StructuredViewer with an ILabelProvider, so the filter text is
	    // matched against exactly what the user sees.
	    ILabelProvider labelProvider = (ILabelProvider) ((StructuredViewer) viewer).getLabelProvider();
	    String labelText = labelProvider.getText(element2);
	    return wordMatches(labelText);
	}
    }

    /**
     * Must run after createMessageArea, because the message observable writes to that label.
     */
    protected void doBindData() {
	// Bind the final result
	_advisor.bindData(new AbstractObservableValue() {
	    @Override
	    protected void doSetValue(Object value) {
		String string = (String) value;
		setMessage(string);
		// The message text can change length, so the parent is relaid out to resize the label.
		_messageArea.setText(string);
		_messageArea.getParent().layout(true);
	    }

	    @Override
	    protected Object doGetValue() {
		return getMessage();
	    }

	    @Override
	    public Object getValueType() {
		return String.class;
	    }
	}, new AbstractDialogEditorCreationAdvisor.IStatusUpdater() {
    	// Status changes from the advisor are ignored here; the selection validator drives OK
    	// enablement instead.
    	@Override
    	    public void updateStatus(
    	    		IStatus status) {
    	    }
   		 
	});
	// Preselects the value already held in the intermediate model, or selects nothing when that
	// value is null.
	Object selection = _advisor.getIntermediateModel().getStateModel().getValue();
	setInitialSelection(selection == null ? StructuredSelection.EMPTY : selection);
    }

    /**
     * The overridden close method frees the resources associated with a dialog
     * if close is called rather than okPressed or cancelPressed.
     */
    public boolean close() {
	// The advisor is disposed before the dialog closes, on every close path.
	_advisor.dispose();
	return super.close();
    }

    @Override
    protected void computeResult() {
	// The dialog's own result comes from the tree selection first, and then the advisor finalizes
	// its models.
	super.computeResult();
	_advisor.computeResult();
    }

}
