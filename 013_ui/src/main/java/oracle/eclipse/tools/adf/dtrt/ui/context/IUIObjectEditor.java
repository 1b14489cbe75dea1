package oracle.eclipse.tools.adf.dtrt.ui.context;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IObjectEditor;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.IObjectValidationStatusProvider;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;

public interface IUIObjectEditor extends IObjectEditor {

	/**
	 * The object this editor shows.
	 */
	IObject getObject();

	public abstract void setClient(IObjectEditorClient client);

	public abstract IObjectEditorClient getClient();

	public abstract void addObjectSelectionListener(ISelectionListener listener);

	public abstract void removeObjectSelectionListener(ISelectionListener listener);

	/**
	 * Returns the root control of the editor, which the basic implementation creates only once.
	 */
	public abstract Control createControl(IManagedForm managedForm, FormToolkit toolkit, Composite parent);

	/**
	 * True when the displayed data should be reloaded; the basic implementation asks the client.
	 */
	public abstract boolean isStale();

	public abstract void refresh();

	public abstract void setFocus();

	/**
	 * Lets the editor respond to a global action such as copy run on one of its controls; the
	 * basic implementation ignores it.
	 */
	void handleGlobalActionExecution(String actionId, Control control, Event event);

	/**
	 * Represents an interface that may be used by {@link IUIObjectEditor
	 * object editor} implementations via the {@link #getClient()} method used
	 * to get their client context to get any external information they might
	 * require from external source code in order to either be aware of the
	 * client in which they are being hosted, or to request any additional
	 * information they require from their client in order to ensure proper
	 * functionality.
	 */
	public static interface IObjectEditorClient extends IObjectValidationStatusProvider {

		boolean isObjectEditorStale();

		/**
		 * Returns the validation status the client keeps for the given object.
		 */
		IStatus getValidationStatus(IObject object);

		/**
		 * Returns the command the client is currently handling, if any.
		 */
		ICommand getHandledCommand();

		/**
		 * Whether the object is used, such as a binding that pages refer to.
		 */
		boolean isUsed(IObject object);

	}

}
