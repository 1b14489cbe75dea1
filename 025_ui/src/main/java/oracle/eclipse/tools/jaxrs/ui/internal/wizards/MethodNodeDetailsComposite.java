/*
 * Edits one MethodNode at a time in a details pane reused for every method. The constructor builds
 * a three-column grid with name, return type plus browse button, HTTP method combo, path, and a
 * mime type panel. initializeFromModel switches to a node, copying its values into the widgets
 * while the listeners are detached. User edits then flow back through the listeners into the
 * current node and raise "ValidateRestServiceDetailsPage" events, and validate gathers the errors
 * into one MultiStatus. The selected HTTP method decides the mime label text and whether the
 * panel's first-column checkboxes are hidden.
 */
package oracle.eclipse.tools.jaxrs.ui.internal.wizards;

import oracle.eclipse.tools.jaxrs.ui.Activator;
import oracle.eclipse.tools.jaxrs.ui.internal.wizards.Node.MethodNode;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class MethodNodeDetailsComposite extends AbstractNodeDetailsComposite {

	/**
	 * The order matters: index 0 (GET) and index 3 (DELETE) are compared by position in
	 * changeMimeTypeUI and setMimeTypeLabel.
	 */
	private static String[] HTTP_TYPES = { "GET", "PUT", "POST", "DELETE"}; //$NON-NLS-1$ 
	
	private Text methodNameText;
	private Text returnTypeText;
	private Button returnTypeBtn;
	private Combo httpTypeCombo;
	private Text pathText;
	private MimeTypeComposite mimeTypeComp;
	
	// This ui is reused for all the methods. So the methodNode reference would be
	//    changed accordingly.
	private MethodNode methodNode = null;
	private Label mimeTypeLabel;
	
	MethodNodeDetailsComposite(RESTServiceDetailsPage detailsPage, Composite parent) {
		super(detailsPage, parent, SWT.NONE);
		// The columns hold label, field and browse button; rows without a button let the field
		// span two columns.
		GridLayout gridLayout = new GridLayout(3, false);
		gridLayout.marginHeight = 0;
		setLayout(gridLayout);
		Label label = new Label(this, SWT.LEFT);
		label.setText(Messages.MethodNodeDetailsComposite_methodNameLabel);
		methodNameText = new Text(this, SWT.BORDER);
		GridData gridData = new GridData();
		gridData.horizontalSpan = 2;
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalAlignment = GridData.FILL;
		methodNameText.setLayoutData(gridData);
		
		label = new Label(this, SWT.LEFT);
		label.setText(Messages.MethodNodeDetailsComposite_returnTypeLabel);
		returnTypeText = new Text(this, SWT.BORDER);
		gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalAlignment = GridData.FILL;
		returnTypeText.setLayoutData(gridData);
		returnTypeBtn = new Button(this, SWT.PUSH);
		returnTypeBtn.setText(Messages.MethodNodeDetailsComposite_browseBtn);
		
		label = new Label(this, SWT.LEFT);
		label.setText(Messages.MethodNodeDetailsComposite_httpTypeLabel);
		
		httpTypeCombo = new Combo(this, SWT.DROP_DOWN | SWT.READ_ONLY);
		for (String httpType : HTTP_TYPES) {
			httpTypeCombo.add(httpType);
		}
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		gridData.widthHint = 50;
		httpTypeCombo.setLayoutData(gridData);
		// Starts on GET and disabled; initializeFromModel sets the node's method and enabled state
		// later.
		httpTypeCombo.setText(HTTP_TYPES[0]);
		
		httpTypeCombo.setEnabled(false);
		
		label = new Label(this, SWT.LEFT);
		label.setText(Messages.MethodNodeDetailsComposite_pathLabel);
		
		pathText = new Text(this, SWT.BORDER);
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		pathText.setLayoutData(gridData);
		
		// Spans all three columns; setMimeTypeLabel replaces its text whenever the HTTP method
		// changes.
		mimeTypeLabel = new Label(this, SWT.LEFT);
		mimeTypeLabel.setText(
			Messages.MethodNodeDetailsComposite_consumesLabel);
		gridData = new GridData();
		gridData.horizontalSpan = 3;
		mimeTypeLabel.setLayoutData(gridData);
		
		mimeTypeComp = new MimeTypeComposite(this, false);
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 3;
		mimeTypeComp.setLayoutData(gridData);
		
		// Listeners attached here do nothing until a node is set, because each one returns early
		// while methodNode is null.
		addListeners();
	}
	
	@Override	
	protected void initializeFromModel(INode node) {
		// Any other node type is ignored, leaving the previous node and widget values in place.
		if (!(node instanceof MethodNode)) {
			return;
		}
		// Detached first so the setText calls below load the node without being treated as user
		// edits; otherwise each one would write back into the node and fire validation and rename
		// events.
		removeListeners();
		methodNode = (MethodNode)node;
		methodNameText.setText(methodNode.getName());
		returnTypeText.setText(methodNode.getReturnType());
		httpTypeCombo.setText(methodNode.getHttpMethodType());
		pathText.setText(methodNode.getPath());
		mimeTypeComp.initializeFromModel(methodNode);
		// Runs after the combo holds the node's method, so the label and checkboxes match that
		// method.
		changeMimeTypeUI(httpTypeCombo.getText());
		// Each field's enabled state comes from the node, so fixed parts of a method cannot be
		// edited.
		methodNameText.setEnabled(methodNode.isNameEnabled());
		returnTypeText.setEnabled(methodNode.isReturnTypeEnabled());
		returnTypeBtn.setEnabled(methodNode.isReturnTypeEnabled());
		httpTypeCombo.setEnabled(methodNode.isHttpMethodTypeEnabled());
		pathText.setEnabled(methodNode.isPathEnabled());
		// Reattached at the end so later user edits reach the new node.
		addListeners();
	}

	@Override
	protected IStatus validate() {
		// Starts with no children, so it reports OK when every check below passes; each failure
		// adds a child error.
		MultiStatus multiStatus = new MultiStatus(Activator.getPluginId(), -1, "", null); //$NON-NLS-1$
		String methodName = methodNameText.getText();
		if(methodName == null || methodName.isEmpty()) {
			multiStatus.add(Activator.createErrorStatus(Messages.MethodNodeDetailsComposite_methodNameCannotBeEmpty));
		}
		String returnType = returnTypeText.getText();
		// Resolves the project from the wizard model so the return type is checked in that
		// project's context.
		String projectName = WizardUtils.getProjectName(detailsPage.getWizardDataModel());
		// A null result means the type is fine; for an invalid entry "Foo" the error reads
		// invalidReturnTypeMsg followed by "Foo".
		IStatus typeStatus = WizardUtils.validateTypeName(projectName, returnType, 
				Messages.MethodNodeDetailsComposite_returnTypeCannotbeEmpty,
				Messages.MethodNodeDetailsComposite_invalidReturnTypeMsg + returnType);
		if(typeStatus != null) {
			multiStatus.add(typeStatus);
		}
		// A null result means the path passed.
		IStatus pathStatus = WizardUtils.validatePath(pathText.getText(), false);
		if(pathStatus != null) {
			multiStatus.add(pathStatus);
		}
		return multiStatus;
	}
	
	private void changeMimeTypeUI(String mimeType) {
		setMimeTypeLabel();
		// Example: GET or DELETE hides the first-column checkboxes, while PUT or POST shows them.
		if(mimeType.equals(HTTP_TYPES[0]) || mimeType.equals(HTTP_TYPES[3])) {
			// GET or DELETE
			mimeTypeComp.hideFirstColCheckBoxes(true);
		} else {
			mimeTypeComp.hideFirstColCheckBoxes(false);
		}
	}
	
	private void addListeners() {
		methodNameText.addModifyListener(methodNameTextModifyListener);
		returnTypeText.addModifyListener(returnTypeTextModifyListener);
		httpTypeCombo.addSelectionListener(httpTypeComboSelectionListener);
		pathText.addModifyListener(pathTextModifyListener);
		returnTypeBtn.addSelectionListener(returnTypeSelectionListener);
		mimeTypeComp.addListeners();
	}

	private void removeListeners() {
		methodNameText.removeModifyListener(methodNameTextModifyListener);
		returnTypeText.removeModifyListener(returnTypeTextModifyListener);
		httpTypeCombo.removeSelectionListener(httpTypeComboSelectionListener);
		pathText.removeModifyListener(pathTextModifyListener);
		returnTypeBtn.removeSelectionListener(returnTypeSelectionListener);
		mimeTypeComp.removeListeners();
	}	
	
	/**
	 * Sends two events: one to revalidate the page, and one carrying the new name.
	 */
	private ModifyListener methodNameTextModifyListener = new ModifyListener() {
		@Override
		public void modifyText(ModifyEvent e) {
			if(methodNode == null) return;
			methodNode.setName(methodNameText.getText());
			firePropertyChangeEvent("ValidateRestServiceDetailsPage", null, methodNameText.getText()); //$NON-NLS-1$
			firePropertyChangeEvent("RESTServiceNodeName", null, methodNameText.getText()); //$NON-NLS-1$
		}	
	};	
	
	private ModifyListener returnTypeTextModifyListener = new ModifyListener() {
		
		@Override
		public void modifyText(ModifyEvent e) {
			if(methodNode == null) return;
			methodNode.setReturnType(returnTypeText.getText());
			firePropertyChangeEvent("ValidateRestServiceDetailsPage", null, returnTypeText.getText()); //$NON-NLS-1$
		}	
	};
	
	/**
	 * Updates the mime UI before the null check, so the panel follows the combo even when no node
	 * is set.
	 */
	private SelectionListener httpTypeComboSelectionListener = new SelectionListener() {
		
		@Override
		public void widgetSelected(SelectionEvent e) {
			String text = httpTypeCombo.getText();
			changeMimeTypeUI(text);
			if(methodNode == null) return;
			methodNode.setHttpMethodType(text);
		}
		
		@Override
		public void widgetDefaultSelected(SelectionEvent e) {
			// Default selection is handled the same way as a normal selection.
			widgetSelected(e);
		}
	};
	
	private ModifyListener pathTextModifyListener = new ModifyListener() {
		
		@Override
		public void modifyText(ModifyEvent e) {
			if(methodNode == null) return;
			methodNode.setPath(pathText.getText());
			firePropertyChangeEvent("ValidateRestServiceDetailsPage", null, methodNameText.getText()); //$NON-NLS-1$
		}	
		
	};
	
	/**
	 * Passes returnTypeText as the field for the base class's type chooser to work with.
	 */
	private SelectionListener returnTypeSelectionListener = new SelectionListener() {
		
		@Override
		public void widgetSelected(SelectionEvent e) {
			handleClassTypeButtonPressed(Messages.MethodNodeDetailsComposite_returnTypeSelectionTitle, 
					Messages.MethodNodeDetailsComposite_returnTypeSelectionMsg, returnTypeText);
		}
		
		@Override
		public void widgetDefaultSelected(SelectionEvent e) {
			widgetSelected(e);
		}
	};
	
	/**
	 * GET shows the produces label, DELETE the consumes label, and PUT or POST the combined label.
	 */
	private void setMimeTypeLabel() {
		String mimeType = httpTypeCombo.getText();
		if (mimeType.equals(HTTP_TYPES[0])) {
			// GET
			mimeTypeLabel.setText(Messages.MethodNodeDetailsComposite_producesLabel);
		} else if (mimeType.equals(HTTP_TYPES[3])) {
			// DELETE
			mimeTypeLabel.setText(Messages.MethodNodeDetailsComposite_consumesLabel);
		} else {
			mimeTypeLabel
					.setText(Messages.MethodNodeDetailsComposite_consumesProducesLabel);
		}
		// Lays the composite out again because the new label text can be longer or shorter than
		// the old one.
		this.layout();
	}
}
