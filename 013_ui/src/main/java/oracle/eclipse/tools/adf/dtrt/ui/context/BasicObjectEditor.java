package oracle.eclipse.tools.adf.dtrt.ui.context;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import java.util.concurrent.atomic.AtomicBoolean;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.internal.DTRTUIBundle;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DescribableViewer;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.TypedListenerList;

import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Listens for disposal of its own root control, so disposing the widget tree also releases the
 * editor.
 */
public class BasicObjectEditor implements IUIObjectEditor, DisposeListener {

	private IObject object;

	private Control control;

	protected DescribableViewer objectViewer;

	protected Text typeText;

	/**
	 * Message-backing class required to externalize each message down to an
	 * independent instance of {@link String}. Each {@link String} instance
	 * representing a message will be referenced as a constant instance of
	 * {@link String}.
	 */
	protected static class BasicObjectEditorMessages extends NLS {

		public static String objectLabel;

		public static String typeLabel;

		static {
			// initialize resource bundle
			NLS.initializeMessages(BasicObjectEditor.class.getName(), BasicObjectEditorMessages.class);
		}
	}

	/**
	 * Atomic so that dispose runs its cleanup only once, even when it is reached both directly and
	 * from widgetDisposed.
	 */
	private AtomicBoolean isDisposed = new AtomicBoolean();

	private TypedListenerList<ISelectionListener> objectSelectionListeners;

	private IObjectEditorClient client;

	private final boolean showType;

	public BasicObjectEditor(IObject object) {
		this(object, true);
	}

	/**
	 * @param showType whether the editor shows the row with the object's type
	 */
	public BasicObjectEditor(IObject object, boolean showType) {
		assert object != null;
		this.object = object;
		this.showType = showType;
		objectSelectionListeners = new TypedListenerList<ISelectionListener>();
	}

	/**
	 * The command the client is handling, if any.
	 */
	protected final ICommand getHandledCommand() {
		return getClient() != null ? getClient().getHandledCommand() : null;
	}

	/**
	 * Disposes all of the resources used by this object editor, must be called
	 * by {@link IUIObjectEditor} implementations when they are disposed.
	 */
	public void dispose() {
		// Only the first call does the cleanup; later calls do nothing.
		if (isDisposed.compareAndSet(false, true)) {
			client = null;
			if (control != null) {
				// Removes itself as listener so the released control no longer points back to this
				// editor.
				control.removeDisposeListener(this);
				control = null;
			}
			if (objectSelectionListeners != null) {
				objectSelectionListeners.clear();
				objectSelectionListeners = null;
			}
			object = null;
			objectViewer = null;
			typeText = null;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * oracle.eclipse.tools.adf.dtrt.ui.context.IUIObjectEditor#setClient(oracle
	 * .eclipse.tools.adf.dtrt.ui.context.IUIObjectEditor.IObjectEditorClient)
	 */
	@Override
	public void setClient(IObjectEditorClient client) {
		this.client = client;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * oracle.eclipse.tools.adf.dtrt.ui.context.IUIObjectEditor#getClient()
	 */
	@Override
	public IObjectEditorClient getClient() {
		return client;
	}

	/**
	 * Handles the dispose event of the {@link Control}, delegates to
	 * {@link #dispose()} to discard its resources as well as its selection
	 * listeners.
	 * 
	 * @param event
	 */
	public final void widgetDisposed(DisposeEvent event) {
		dispose();
		// The assertion fails when an overriding dispose does not call the superclass, since only
		// that call sets the flag.
		assert isDisposed.get() : "You must call super from you object editor dispose";
	}

	@Override
	public IObject getObject() {
		return object;
	}

	@Override
	public final void addObjectSelectionListener(ISelectionListener listener) {
		// Calling this after dispose throws NullPointerException, because dispose sets the
		// listener list to null.
		objectSelectionListeners.add(listener);
	}

	@Override
	public final void removeObjectSelectionListener(ISelectionListener listener) {
		objectSelectionListeners.remove(listener);
	}

	/**
	 * Notifies the selection listeners, passing the active workbench part if
	 * one is available.
	 * 
	 * @param selection
	 */
	protected final void notifyObjectSelectionListeners(ISelection selection) {

		IWorkbenchPart part;
		// Any failure on the workbench chain, such as no active window or page, leaves the part
		// null and the listeners are still notified.
		try {
			part = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart();
		} catch (Exception e) {
			part = null;
		}

		for (ISelectionListener listener : objectSelectionListeners) {
			// A listener that throws is logged, so the other listeners are still notified.
			try {
				listener.selectionChanged(part, selection);
			} catch (Exception e) {
				DTRTUIBundle.log(e);
			}
		}

	}

	/**
	 * This method delegates to
	 * {@link #doCreateControl(IManagedForm, FormToolkit, Composite)} if the
	 * {@link Control} this class will be managing hasn't been created yet. The
	 * {@link #control} object represents the root {@link Control} in the
	 * object editor's widget tree.
	 * 
	 * @param managedForm
	 * @param toolkit
	 * @param parent
	 * @return the root control of this editor
	 */
	@Override
	public final Control createControl(IManagedForm managedForm, FormToolkit toolkit, Composite parent) {
		// Creates the control only once; later calls return the same root control and the given
		// arguments are ignored.
		if (control == null) {
			Control control = doCreateControl(managedForm, toolkit, parent);
			assert control != null;
			control.addDisposeListener(this);
			this.control = control;
		}
		return control;
	}

	/**
	 * Creates the {@link Control} containing the UI widgets for this editor. If
	 * this method is overridden, the logic used to populate the new
	 * {@link Control} should, but is not require to, call the
	 * {@link #addControls(IManagedForm, FormToolkit, Composite) addControls}
	 * method.
	 * 
	 * @param managedForm
	 *            the managed form used to create and manage the editor
	 *            {@link Control}'s child {@link Composite}'s.
	 * @param toolkit
	 *            form toolkit used to paint widgets for this editor.
	 * @param parent
	 * @return the created control
	 */
	protected Control doCreateControl(IManagedForm managedForm, FormToolkit toolkit, Composite parent) {

		Composite composite = toolkit.createComposite(parent, SWT.WRAP);
		// Two columns give each row a label and a value, which the section label and viewer
		// helpers rely on.
		GridLayoutFactory.fillDefaults().numColumns(2).applyTo(composite);
		toolkit.paintBordersFor(composite);

		// add any additional controls the object editor wants to add
		addControls(managedForm, toolkit, composite);

		return composite;
	}

	/**
	 * Method called by
	 * {@link #doCreateControl(IManagedForm, FormToolkit, Composite)} to add
	 * the {@link Control}'s of the object editor to the given parent.
	 * 
	 * @param managedForm
	 * @param toolkit
	 * @param parent
	 */
	protected void addControls(IManagedForm managedForm, FormToolkit toolkit, Composite parent) {
		createObjectViewer(toolkit, parent);
		if (showType) {
			createTypeText(toolkit, parent);
		}
	}

	/**
	 * This method creates the viewer for {@link #getObject() object}.
	 * 
	 * @param toolkit
	 * @param parent
	 * @see DescribableViewer
	 */
	protected void createObjectViewer(FormToolkit toolkit, Composite parent) {
		DTRTUIUtil.createSectionLabel(toolkit, parent, BasicObjectEditorMessages.objectLabel);
		objectViewer = new DescribableViewer();
		DTRTUIUtil.applyGrabHorizontallyGridData(objectViewer.createControl(toolkit, parent, false, false));
	}

	/**
	 * This method creates the read-only text row showing the type of the
	 * {@link #getObject() object}.
	 * 
	 * @param toolkit
	 * @param parent
	 */
	protected void createTypeText(FormToolkit toolkit, Composite parent) {
		typeText = DTRTUIUtil.createTextRow(toolkit, parent, BasicObjectEditorMessages.typeLabel, SWT.READ_ONLY);
	}

	/**
	 * This method can be overridden by objects displaying data that changes on
	 * a regular basis. By default the client (if provided) is asked whether
	 * the object editor is stale.
	 * 
	 * @return true if the data currently being displayed by this editor is
	 *         stale, false otherwise.
	 */
	@Override
	public boolean isStale() {
		// IF CLIENT EXISTS AND ASK CLIENT IF OUR INPUT OBJECT IS STALE IF THE
		// CLIENT SAYS TRUE RETURN TRUE.
		if (getClient() != null) {
			if (getClient().isObjectEditorStale()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * This final method ensure that consumers of this object editor can set
	 * focus to some element of this editor. This method will always set the
	 * focus to the main {@link Control} managed by this object editor.
	 * 
	 * @see #control
	 * 
	 **/
	@Override
	public final void setFocus() {
		if (control != null) {
			control.setFocus();
		}
	}

	@Override
	public void refresh() {
		if (objectViewer != null) {
			objectViewer.setInput(getObject());
		}
		if (typeText != null) {
			// getType may return null, so the value is turned into a non-null string before it is
			// set on the text widget.
			typeText.setText(DTRTUtil.toNotNullString(getType()));
		}
	}

	protected String getType() {
		// Throws NullPointerException after dispose, because dispose sets the object to null.
		IDescriptor typeDescriptor = getObject().getTypeDescriptor();
		return DTRTUtil.getLabel(typeDescriptor);
	}

	public final boolean isDisposed() {
		return isDisposed.get();
	}

	@Override
	public void handleGlobalActionExecution(String actionId, Control control, Event event) {
		// by default, do nothing. Subclasses can override
	}

}
