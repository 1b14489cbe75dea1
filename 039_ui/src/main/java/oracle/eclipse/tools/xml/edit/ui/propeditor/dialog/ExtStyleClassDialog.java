package oracle.eclipse.tools.xml.edit.ui.propeditor.dialog;

import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.core.databinding.observable.value.AbstractObservableValue;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.databinding.viewers.IViewerObservableList;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;

/**
 * Implementation of the {@link ElementTreeSelectionDialog} to select the
 * applicable styleClasses.
 *
 */
public class ExtStyleClassDialog extends ElementTreeSelectionDialog 
{
	private final ExtStyleClassDialogCreationAdvisor _advisor;
	private Label _messageArea;
    
    public ExtStyleClassDialog(final Shell parent,
    		final ExtStyleClassDialogCreationAdvisor advisor) 
    {
        // Label and content providers come from the advisor, and the tree input is the advisor's
        // document.
        super(parent, advisor.getLabelProvider(), advisor.getContentProvider());
        _advisor = advisor;
        super.setTitle(advisor.getTitle());
        super.setInput(advisor.getDocument());
        // multiple selection. 
        super.setAllowMultiple(advisor.getMultipleSelection());
        
        // the selection validator is map to the validator defined
        // in the advisor.
        super.setValidator(new ISelectionStatusValidator() {
        	
        	// One OK status per validator instance, returned when no selected element fails.
        	private final IStatus OK_STATUS = new Status(IStatus.OK,
        			"oracle.eclipse.tools.xml.edit.ui", 0, "", null);  //$NON-NLS-1$ //$NON-NLS-2$
        	// Fetched once, when the dialog is constructed. A later change to the advisor's
        	// validator is not seen.
        	private final IValidator _validator = _advisor.getSelectionValidator();
        	
			@Override
			public IStatus validate(final Object[] selection) {
				// Stops at the first element that fails and returns its status. An empty selection
				// counts as OK.
				for (final Object value : selection) {
					final IStatus status = this._validator.validate(value);
					if (!status.isOK()) {
						return status;
					}
				}
				return OK_STATUS;
			}
		});

    }
    
   // ////////////////////////////////////////////////////////////////////
   // ElementTreeselectionDialog overrides

	@Override
	protected void configureShell(Shell shell)
	{
		super.configureShell(shell);
	}

	/**
	 * Creates the message area and keeps a reference to it.
	 * 
	 * @param parent SWT parent composite
	 * @return a control with the message area set
	 */
	@Override
	protected Label createMessageArea(Composite parent) {
		// The label is kept so that bound message changes can refresh it directly.
		_messageArea = super.createMessageArea(parent);
		return _messageArea;
	}

	/*
	 * Method declared on Window.
	 */
	@Override
	protected Control createContents(Composite parent) 
	{
		// Data binding is done after the controls have been created.
		Control control =  super.createContents(parent);
				
		// Show tooltips, status etc.
		ColumnViewerToolTipSupport.enableFor(getTreeViewer());
		
		// Binds the data model to the UI controls
		doBindData();
		return control;
	}

	// //////////////////////////////////////////////////////////////////////////////////////////////
	// Stock dialog overrides

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		// The advisor may add its controls to the composite built by the superclass, and its
		// return value becomes the dialog area.
		Control createdDialogArea = super.createDialogArea(parent);
		// subclass may instantiate these SWT controls on createdDialogArea
		return _advisor.createEditingArea((Composite) createdDialogArea);
	}

	/*
	 * Method declared on ElementTreeSelectionDialog
	 */
	@Override
	protected TreeViewer doCreateTreeViewer(Composite parent, int style) {
		// Marks the UI as initialized before binding the selection model, so the advisor sees the
		// tree as ready when the binding runs.
		TreeViewer treeViewer = super.doCreateTreeViewer(parent, style);
		_advisor.setInitState(AbstractDialogEditorCreationAdvisor.InitState.UI_INITIALIZED);
		// Change the observable value type (to List<Object>)
		IViewerObservableList list = ViewersObservables.
				observeMultiSelection(treeViewer);
		// binds the selection model to tree view observable
		// selection changes will update the tree viewer.
		((AbstractBindingMediator) _advisor.getSelectionModel()).setStateModel(list);
		// The selection mediator is handed an observable list of the tree's selection, which
		// triggers the binding.
		return treeViewer;
	}    

   /**
    * Binds the initial message on the dialog. The message could be updated at 
    * runtime during selection changed.
    */
   protected void doBindData() {
       // Binds the data model and the UI controls whose value can be updated 
       // programmatically.
	   this._advisor.bindData(new AbstractObservableValue() {
		
			public Object getValueType() {
				return String.class;
			}
		
			@Override
			protected Object doGetValue() {
				return ExtStyleClassDialog.this.getMessage();
			}
		
			@Override
			protected void doSetValue(Object value) {
				ExtStyleClassDialog.this.setMessage((String)value);
				
				// force refresh on the message area
				_messageArea.setText((String)value);
				_messageArea.getParent().layout(true);
			}
		
		}, new AbstractDialogEditorCreationAdvisor.IStatusUpdater() {
			
			public void updateStatus(IStatus status) {
				// no-op; Status is updated by the ElementTreeSelectionDialog
			}
		});
       
       // set the initial selection.
       IObservableList initial = this._advisor.getIntermediateModel().getStateModel();
       // Copies the intermediate model's list into an array. An empty list gives no initial
       // selection.
       Object [] initialSelection = new Object[initial.size()];
       initial.toArray(initialSelection);
       super.setInitialSelections(initialSelection);
   }
	
   @Override
   public boolean close() {
	   // The advisor is disposed before the window closes, and the superclass result is returned
	   // unchanged.
	   this._advisor.dispose();
	   return super.close();
   }
    
	@Override
	protected void computeResult()
	{
		// The superclass fills in the dialog result first, and the advisor then computes its own
		// result after it.
		super.computeResult();
		this._advisor.computeResult();
	}
}
