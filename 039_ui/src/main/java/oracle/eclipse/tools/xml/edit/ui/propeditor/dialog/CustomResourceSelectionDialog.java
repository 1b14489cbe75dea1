package oracle.eclipse.tools.xml.edit.ui.propeditor.dialog;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.AbstractObservableValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.FilteredResourcesSelectionDialog;

/**
 * Customized resource selection dialog with additional editing area
 * support.
 */
@SuppressWarnings("restriction")
public class CustomResourceSelectionDialog extends
		FilteredResourcesSelectionDialog {

	private final ResourceSelectionDialogAdvisor _advisor;

	private Label _messageArea;

	/**
	 * Creates a resource selection dialog.
	 * @param parentShell the parent shell, or <code>null</code> to create a
	 * top-level shell
	 * @param advisor value creation
	 * advisor implementation for a configured resource selection dialog
	 */
	public CustomResourceSelectionDialog(final Shell parentShell,
			final ResourceSelectionDialogAdvisor advisor) {
		// The dialog lists only IResource.FILE resources under the advisor's root. Multi-selection
		// comes from the advisor, which must be non-null here because it is read before _advisor
		// is assigned.
		super(parentShell, advisor.isMultiSelection(), advisor.getRoot(),
				IResource.FILE);
		_advisor = advisor;
	}

	// ////////////////////////////////////////////////////////////////////////////////
	// Stock dialog overrides

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
	 */
	@Override
	public Control createDialogArea(Composite parent) {
		// The superclass must build the dialog area first. Both the message label and the
		// advisor's editing area are placed on that composite, which is cast to Composite.
		Control createDialogArea = super.createDialogArea(parent);
		_messageArea = createMessageArea((Composite) createDialogArea);
		// The dialog area returned is whatever the advisor's editing area returns, not the
		// superclass composite.
		return _advisor.createEditingArea((Composite) createDialogArea);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.window.Window#createContents(org.eclipse.swt.widgets
	 * .Composite)
	 */
	@Override
	protected Control createContents(Composite parent) {
		// Binding runs only after all controls exist, because doSetValue writes straight into
		// _messageArea.
		Control control =  super.createContents(parent);
		// Binds the data model and the UI controls whose value can be updated 
		// programmatically.
		_advisor.bindData(new AbstractObservableValue() {
			@Override
			protected void doSetValue(Object value) {
				// Keeps the dialog's own message field in sync with what is shown, so doGetValue
				// returns the last value set.
				CustomResourceSelectionDialog.this.setMessage((String)value);
				
				// force refresh on the message area
				_messageArea.setText((String)value);
				// Relayouts the parent so the label is resized to fit the new text.
				_messageArea.getParent().layout(true);
			}

			@Override
			protected Object doGetValue() {
				return CustomResourceSelectionDialog.this.getMessage();
			}

			@Override
			public Object getValueType() {
				return String.class;
			}

		}, new AbstractDialogEditorCreationAdvisor.IStatusUpdater() {
			
			public void updateStatus(IStatus status) {
				// Routes binding validation status to the dialog's own status reporting.
				CustomResourceSelectionDialog.this.updateStatus(status);
			}
		});
		return control;
	}

	/**
	 * Advisor for a customized resource selection dialog.
	 */
	public static class ResourceSelectionDialogAdvisor
			extends
			AbstractDialogEditorValueCreationAdvisor<IObservableValue, UpdateValueStrategy> {

		private final IContainer _root;

		private final boolean _isMultiSelection;

		/**
		 * Creates dialog advisor
		 * @param dbc the given databinding context
		 * @param title the dialog title
		 * @param messageObservableValue the initial message value
		 * @param userModel the model for the external world
		 * @param intermediateModel the model for the internal UI model
		 * @param selectionModel the model for the selection
		 * @param root the root container IResource
		 * @param isMultiSelection <code>true</code> if multiple selection is allowed; <code>false</code> otherwise.
		 */
		public ResourceSelectionDialogAdvisor(
				final DataBindingContext dbc,
				final String title,
				final MessageSourceObservableValue messageObservableValue,
				final AbstractBindingMediator<IObservableValue, UpdateValueStrategy> userModel,
				final AbstractBindingMediator<IObservableValue, UpdateValueStrategy> intermediateModel,
				final AbstractBindingMediator<IObservableValue, UpdateValueStrategy> selectionModel,
				final IContainer root,
				final boolean isMultiSelection) {
			// Root and multi-selection are stored for the dialog constructor, which reads them
			// before building itself.
			super(dbc, title, messageObservableValue, userModel,
					intermediateModel, selectionModel);
			_root = root;
			_isMultiSelection = isMultiSelection;
		}

		public final IContainer getRoot() {
			return _root;
		}

		public boolean isMultiSelection() {
			return _isMultiSelection;
		}

		// /////////////////////////////////////////////////////////////////////
		// Abstract advisor overrides

		@Override
		protected Control doCreateEditingArea(Composite parent) {
			// Adds no controls of its own; subclasses override this to contribute an editing area.
			return null;
		}
	}

}
