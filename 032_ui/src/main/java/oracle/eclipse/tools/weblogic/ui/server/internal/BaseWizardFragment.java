package oracle.eclipse.tools.weblogic.ui.server.internal;

import oracle.eclipse.tools.weblogic.server.CorePlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.server.ui.wizard.IWizardHandle;
import org.eclipse.wst.server.ui.wizard.WizardFragment;

/**
 * The Class BaseWizardFragment.
 */
public abstract class BaseWizardFragment extends WizardFragment implements DisposeListener
{

	/** The Constant STATUS_NOT_INIT. */
	protected static final IStatus STATUS_NOT_INIT = CorePlugin.createErrorStatus("Not Initialized");

	/** The wizard. */
	private IWizardHandle wizard;

	/** The in action. */
	private boolean inAction = false;

	/**
	 * Instantiates a new base wizard fragment.
	 */
	public BaseWizardFragment()
	{
		// A fragment starts incomplete so the wizard cannot finish until validate reports an OK
		// status.
		setComplete(false);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.wst.server.ui.wizard.WizardFragment#hasComposite()
	 */
	@Override
	public boolean hasComposite()
	{
		return true;
	}

	/* (non-Javadoc)
	 * @see
	 * org.eclipse.wst.server.ui.wizard.WizardFragment#createComposite(org.eclipse.swt.widgets
	 * .Composite, org.eclipse.wst.server.ui.wizard.IWizardHandle)
	 */
	@Override
	public Composite createComposite(Composite parent, IWizardHandle handle)
	{
		wizard = handle;
		Composite container = new Composite(parent, SWT.NONE);
		container.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout grid = new GridLayout(1, false);
		container.setLayout(grid);
		handle.setTitle(getTitle());
		handle.setDescription(getDescription());
		handle.setImageDescriptor(Resources.getImageDescriptor("oracle-bannerlogo"));
		createContent(container, handle);
		// Clearing the handle on dispose drops the reference to the closed wizard; getWizard
		// returns null afterwards.
		parent.addDisposeListener(this);
		return container;
	}

	/* (non-Javadoc)
	 * @see
	 * org.eclipse.swt.events.DisposeListener#widgetDisposed(org.eclipse.swt.events.DisposeEvent)
	 */
	@Override
	public void widgetDisposed(DisposeEvent e)
	{
		wizard = null;
	}

	/**
	 * Creates the content.
	 *
	 * @param parent the parent
	 * @param handle the handle
	 */
	public abstract void createContent(Composite parent, IWizardHandle handle);

	/**
	 * Gets the description.
	 *
	 * @return the description
	 */
	public abstract String getDescription();

	/**
	 * Gets the title.
	 *
	 * @return the title
	 */
	public abstract String getTitle();

	/**
	 * Gets the wizard.
	 *
	 * @return the wizard
	 */
	public IWizardHandle getWizard()
	{
		return wizard;
	}

	/**
	 * Focus gained.
	 *
	 * @param e the e
	 */
	public void focusGained(FocusEvent e)
	{
		// Focus events arriving while models are being bound or drained are ignored so partial
		// state is not validated.
		if (inAction)
		{
			updateFragment();
		}
	}

	/**
	 * Focus lost.
	 *
	 * @param e the e
	 */
	public void focusLost(FocusEvent e)
	{
		if (inAction)
		{
			updateFragment();
		}
	}

	/**
	 * Enter.
	 */
	public void enter()
	{
		// inAction stays false while models are bound and drained, so focus events fired by
		// filling fields do not trigger validation.
		inAction = false;
		bindTaskModels();
		drainModels();
		inAction = true;
	}

	/**
	 * Checks if is in action.
	 *
	 * @return true, if is in action
	 */
	protected final boolean isInAction()
	{
		return inAction;
	}

	/**
	 * Exit.
	 */
	public final void exit()
	{
		inAction = false;
		unbindTaskModels();
	}

	/**
	 * Bind task models.
	 */
	protected abstract void bindTaskModels();

	/**
	 * Drain models.
	 */
	protected abstract void drainModels();

	/**
	 * Unbind task models.
	 */
	protected abstract void unbindTaskModels();

	/**
	 * Validate.
	 *
	 * @return the status
	 */
	protected abstract IStatus validate();

	/**
	 * Status updated.
	 *
	 * @param status the status
	 */
	protected void statusUpdated(IStatus status)
	{
		// A null status and STATUS_NOT_INIT are handled alike: no message is shown but the page
		// stays incomplete.
		if (status == null)
		{
			getWizard().setMessage(null, IMessageProvider.NONE);
			setComplete(false);
		}
		else if (status == STATUS_NOT_INIT)
		{
			getWizard().setMessage(null, IMessageProvider.NONE);
			setComplete(false);
		}
		else if (!status.isOK())
		{
			StringBuilder buffer = new StringBuilder();
			IStatus cur = status;
			// Messages are joined down the first-child chain until about 180 characters or a
			// status with no children; the final message may push past 180.
			while (buffer.length() < 180)
			{
				if (buffer.length() > 0)
				{
					buffer.append(" ");
				}
				buffer.append(cur.getMessage());
				IStatus[] children = cur.getChildren();
				if (children == null || children.length < 1)
				{
					break;
				}
				cur = children[0];
			}
			// The severity of the top status, not of the deepest child, decides the message icon.
			getWizard().setMessage(buffer.toString(), getMessageType(status));
			setComplete(false);
		}
		else
		{
			getWizard().setMessage(null, IMessageProvider.NONE);
			setComplete(true);
		}
		getWizard().update();
	}

	/**
	 * Update fragment.
	 */
	protected void updateFragment()
	{
		IStatus status = validate();
		statusUpdated(status);
	}

	/**
	 * Gets the message type.
	 *
	 * @param status the status
	 * @return the message type
	 */
	private int getMessageType(IStatus status)
	{
		int messageType = IMessageProvider.NONE;
		switch (status.getSeverity())
		{
			case IStatus.OK:
				messageType = IMessageProvider.NONE;
				break;
			// CANCEL has no message kind of its own, so it is shown as a warning, as are unknown
			// severities.
			case IStatus.CANCEL:
				messageType = IMessageProvider.WARNING;
				break;
			case IStatus.WARNING:
				messageType = IMessageProvider.WARNING;
				break;
			case IStatus.INFO:
				messageType = IMessageProvider.INFORMATION;
				break;
			case IStatus.ERROR:
				messageType = IMessageProvider.ERROR;
				break;
			default:
				messageType = IMessageProvider.WARNING;
				break;
		}
		return messageType;
	}
}
