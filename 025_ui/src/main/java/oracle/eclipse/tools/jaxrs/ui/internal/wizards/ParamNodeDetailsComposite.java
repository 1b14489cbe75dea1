/*
 * Shows and edits one parameter node of the REST service details page in a three-column grid: a
 * name field, a data type field with a browse button, and a path parameter field. When the page
 * hands over a node, initializeFromModel copies its values into the fields and enables each field
 * according to the node's flags. After that, each edit is written back into that same node and
 * fires property change events, so the page can rename the tree entry and revalidate. Listeners
 * are detached while the fields are filled, so loading a node does not write its values back or
 * fire events.
 */
package oracle.eclipse.tools.jaxrs.ui.internal.wizards;

import oracle.eclipse.tools.jaxrs.ui.Activator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class ParamNodeDetailsComposite extends AbstractNodeDetailsComposite {
	
	private Text dataTypeText;
	private Text parameterNameText;
	private Text pathParamText;
	private Button dataTypeBtn;
	/**
	 * The node being edited. It stays null until initializeFromModel receives a parameter node,
	 * and every modify listener returns early while it is null.
	 */
	private Node.ParamNode paramNode;
	
	ParamNodeDetailsComposite(RESTServiceDetailsPage detailsPage, Composite parent) {
		super(detailsPage, parent, SWT.NONE);

        // The three columns are label, field and browse button. The name and path parameter fields
        // span two columns so their rows line up with the data type row, which uses the third
        // column for its button.
        GridLayout gridLayout = new GridLayout(3, false);
        gridLayout.marginHeight = 0;
        setLayout(gridLayout);

        Label methodLabel = new Label(this, SWT.LEFT);
        methodLabel.setText(Messages.ParamNodeDetailsComposite_paramNameLabel);

        parameterNameText = new Text(this, SWT.BORDER);
        GridData gridData = new GridData();
        gridData.horizontalSpan = 2;
        gridData.grabExcessHorizontalSpace = true;
        gridData.horizontalAlignment = GridData.FILL;
        parameterNameText.setLayoutData(gridData);

        Label dataTypeLabel = new Label(this, SWT.LEFT);
        dataTypeLabel.setText(Messages.ParamNodeDetailsComposite_dataTypeLabel);

        dataTypeText = new Text(this, SWT.BORDER);
        gridData = new GridData();
        gridData.grabExcessHorizontalSpace = true;
        gridData.horizontalAlignment = GridData.FILL;
        dataTypeText.setLayoutData(gridData);
        
        dataTypeBtn = new Button(this, SWT.PUSH);
        dataTypeBtn.setText(Messages.ParamNodeDetailsComposite_browseButton);
        
        Label pathParamLabel = new Label(this, SWT.LEFT);
        pathParamLabel.setText(Messages.ParamNodeDetailsComposite_uriParamNameLabel);

        pathParamText = new Text(this, SWT.BORDER);
        gridData = new GridData();
        gridData.horizontalSpan = 2;
        gridData.grabExcessHorizontalSpace = true;
        gridData.horizontalAlignment = GridData.FILL;
        pathParamText.setLayoutData(gridData);
        
        // Called last, after every widget exists, because addListeners touches all three fields
        // and the button.
        addListeners();
	}
	
	private ModifyListener parameterNameTextModifyListener = new ModifyListener() {
		public void modifyText(ModifyEvent e) {
			if(paramNode == null) {
				return;
			}
			// Updates the model first, then fires the name event so the page can relabel the node,
			// and then fires a validation request.
			paramNode.setName(parameterNameText.getText());
			
			firePropertyChangeEvent("RESTServiceNodeName", null, //$NON-NLS-1$
					parameterNameText.getText());
			
			firePropertyChangeEvent("ValidateRestServiceDetailsPage", null, //$NON-NLS-1$
					dataTypeText.getText());
		}
	};
	
	private ModifyListener dataTypeTextModifyListener = new ModifyListener() {

		public void modifyText(ModifyEvent e) {
			if(paramNode == null) {
				return;
			}
			paramNode.setDataType(dataTypeText.getText());
			firePropertyChangeEvent("ValidateRestServiceDetailsPage", null, //$NON-NLS-1$
					dataTypeText.getText());
		}
	};
	
	private SelectionListener dataTypeBtnSelectionListener = new SelectionListener() {
		
		public void widgetSelected(SelectionEvent e) {
			// Opens a type selection dialog with dataTypeText as its target, so a chosen type
			// lands in the field and reaches the model through dataTypeTextModifyListener.
			handleClassTypeButtonPressed(Messages.ParamNodeDetailsComposite_paramTypeSelectionTitle,
					Messages.ParamNodeDetailsComposite_paramTypeSelectionMsg, dataTypeText);
		}
		
		public void widgetDefaultSelected(SelectionEvent e) {
			// Default selection, such as pressing Enter on the focused button, acts like a click.
			widgetSelected(e);
		}
	};
	
	
	private ModifyListener pathParamValueModifyListener = new ModifyListener() {
		public void modifyText(ModifyEvent e) {
			if (paramNode == null) {
				return;
			}
			paramNode.setPathParamValue(pathParamText.getText());
			firePropertyChangeEvent("ValidateRestServiceDetailsPage", null, //$NON-NLS-1$
					dataTypeText.getText());
		}
	};

	@Override
	protected void initializeFromModel(INode node) {
		// A node of any other type is ignored, which leaves the fields and paramNode from the
		// previous node in place.
		if(!(node instanceof Node.ParamNode)) {
			return;
		}
		// Without this, each setText below would fire the modify listeners and push values back
		// into the node and raise validation events while loading.
		removeListeners();
		
		this.paramNode = ((Node.ParamNode)node);

		parameterNameText.setText(paramNode.getName());
		dataTypeText.setText(paramNode.getDataType());
		pathParamText.setText(paramNode.getPathParamValue());
		
		parameterNameText.setEnabled(paramNode.isNameEnabled());
		dataTypeText.setEnabled(paramNode.isDataTypeEnabled());
		// The browse button follows the data type flag, so a disabled type cannot be changed
		// through the dialog either.
		dataTypeBtn.setEnabled(paramNode.isDataTypeEnabled());
		pathParamText.setEnabled(paramNode.isPathParamValueEnabled());
		
		addListeners();
	}

	@Override
	protected IStatus validate() {
		String methodName = parameterNameText.getText();
		// An empty name is reported first; only a non-empty name goes on to the type check.
		if (methodName == null || methodName.isEmpty()) {
			return Activator.createErrorStatus(
					Messages.ParamNodeDetailsComposite_paramNameEmptyMsg);
		}
		String dataType = dataTypeText.getText();
		
		// The type is resolved in the project chosen in the wizard data model. validateTypeName
		// receives one message for an empty type and another for an invalid one, with the type
		// appended, so "Foo" yields the invalid-type message followed by Foo.
		String projectName = WizardUtils
				.getProjectName(detailsPage.getWizardDataModel());
		return WizardUtils.validateTypeName(
				projectName,
				dataType,
				Messages.ParamNodeDetailsComposite_dataTypeEmptyMsg,
				Messages.ParamNodeDetailsComposite_invalidParameterType + dataType);

	}
	
	private void addListeners() {
		parameterNameText.addModifyListener(parameterNameTextModifyListener);
		dataTypeText.addModifyListener(dataTypeTextModifyListener);
		dataTypeBtn.addSelectionListener(dataTypeBtnSelectionListener);
		pathParamText.addModifyListener(pathParamValueModifyListener);
	}
	
	/**
	 * Each listener is a single field instance, so the exact objects added in addListeners are the
	 * ones removed here.
	 */
	private void removeListeners() {
		parameterNameText.removeModifyListener(parameterNameTextModifyListener);
		dataTypeText.removeModifyListener(dataTypeTextModifyListener);
		dataTypeBtn.removeSelectionListener(dataTypeBtnSelectionListener);
		pathParamText.removeModifyListener(pathParamValueModifyListener);
	}
}
