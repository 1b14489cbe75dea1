package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICloneableCommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.manager.IPropertiesElement;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;

/**
 * Command that sets a property in an {@link IPropertiesElement}.
 */
public final class SetPropertyCommand extends CommandImpl implements ICloneableCommand {
	/**
	 * Value is unique per class load because it appends the current time in milliseconds, so it
	 * cannot collide with a real key fixed at compile time.
	 */
	public static final String CURRENT =
		"SetPropertyCommand_CURRENT" + System.currentTimeMillis(); //$NON-NLS-1$


	private IObject scope;
	private IPropertiesElementProvider propertiesElementProvider;
	private boolean propertiesElementCreated;
	private String key;
	private String property;
	private String description;
	private String oldProperty;
	private String oldDescription;

	/**
	 * Creates an instance of {@code SetPropertyCommand}.
	 * @param commandStack Command stack.
	 */
	public SetPropertyCommand(IOEPEExecutableContext commandStack) {
		super(commandStack);
	}

	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.adf.dtrt.command.ICommand#dispose()
	 */
	@Override
	public void dispose() {
		this.scope = null;
		propertiesElementProvider = null;

		super.dispose();
	}

	/**
	 * Only looks up the element and never creates it. Any provider failure is swallowed and
	 * reported as null, so callers cannot tell "absent" from "lookup failed".
	 */
	private IPropertiesElement getPropertiesElement() {
		if(getPropertiesElementProvider() != null) {
			try {
				return getPropertiesElementProvider().getPropertiesElement(getContext(), getScope(), false);
			}
			catch(Exception e) {
			}
		}

		return null;
	}

	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.adf.dtrt.command.ICommand#getLabel()
	 */
	@Override
	public String getLabel() {
		return Messages.setPropertyCommandLabel;
	}

	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.adf.dtrt.command.ICommand#getAffectedObjects()
	 */
	@Override
	public List<?> getAffectedObjects() {
		// Reports nothing until the command has run at least once and while it is not disposed.
		// The scope is preferred over the element when both exist.
		if(!isDisposed() && getLastOperation() != null) {
			if(scope != null)
				return Collections.singletonList(scope);

			IPropertiesElement propertiesElement = getPropertiesElement();
			if(propertiesElement != null)
				return Collections.singletonList(propertiesElement);
		}

		return Collections.emptyList();
	}

	/**
	 * Sets the {@link IPropertiesElementProvider} to be used.
	 * @param propertiesElementProvider {@link IPropertiesElementProvider}.
	 * @return This instance, so the call can be chained.
	 */
	public SetPropertyCommand setPropertiesElementProvider(IPropertiesElementProvider propertiesElementProvider) {
		// Configuration setters throw IllegalStateException once the command has been performed,
		// so the key, value and provider stay fixed for undo and redo.
		checkExecuted();

		this.propertiesElementProvider = propertiesElementProvider;

		return this;
	}

	/**
	 * @return The {@link IPropertiesElementProvider} set.
	 */
	public IPropertiesElementProvider getPropertiesElementProvider() {
		return propertiesElementProvider;
	}

	/**
	 * Sets the {@link IObject} over which the property is set.
	 * @param scope {@link IObject}
	 * @return This instance, so the call can be chained.
	 * @throws IllegalStateException If this command has already been performed.
	 */
	public SetPropertyCommand setScope(IObject scope) {
		checkExecuted();

		this.scope = scope;

		return this;
	}

	/**
	 * @return The {@link IObject} over which the property is set.
	 */
	public IObject getScope() {
		return scope;
	}

	/**
	 * Sets the key for the property to be set.
	 * @param key Property key.
	 * @return This instance, so the call can be chained.
	 * @throws IllegalStateException If this command has already been performed.
	 */
	public SetPropertyCommand setKey(String key) {
		checkExecuted();

		this.key = key;

		return this;
	}

	/**
	 * @return Key of the property to be set.
	 */
	public String getKey() {
		return key;
	}

	/**
	 * Sets the value of the property.
	 * @param property Value of the property.
	 * @return This instance, so the call can be chained.
	 * @throws IllegalStateException If this command has already been performed.
	 */
	public SetPropertyCommand setProperty(String property) {
		checkExecuted();

		this.property = property;

		return this;
	}

	/**
	 * @return Value to be set in the property, or <code>null</code>.
	 */
	public String getProperty() {
		return this.property;
	}

	/**
	 * Sets the description for the property.
	 * @param description Description for the property.
	 * @return This instance, so the call can be chained.
	 * @throws IllegalStateException If this command has already been performed.
	 */
	public SetPropertyCommand setDescription(String description) {
		checkExecuted();

		this.description = description;

		return this;
	}

	/**
	 * @return Description to be set in the property, or <code>null</code>.
	 */
	public String getDescription() {
		return this.description;
	}

	/**
	 * The command stack passed to the constructor is the context given to the provider, so it must
	 * be an IOEPEExecutableContext.
	 */
	private IOEPEExecutableContext getContext() {
		return (IOEPEExecutableContext) getCommandStack();
	}

	/**
	 * Copies only the configuration. The captured old values and the created flag are not copied,
	 * so the clone starts unexecuted.
	 */
	@Override
	public SetPropertyCommand clone() {
		return new SetPropertyCommand(getContext())
			.setPropertiesElementProvider(getPropertiesElementProvider())
			.setScope(getScope())
			.setKey(getKey())
			.setProperty(getProperty())
			.setDescription(getDescription());
	}

	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.CommandImpl#assertExecution(org.eclipse.core.runtime.MultiStatus)
	 */
	@Override
	protected void assertExecution(MultiStatus multiStatus) throws Exception {
		// The provider must be set and the key must be non-empty before execution. Scope, value
		// and description may be null.
		DTRTUtil.assertTrue(getPropertiesElementProvider() != null, Messages.setPropertyCommandPropertiesElementNull);
		DTRTUtil.assertTrue(!DTRTUtil.isEmpty(getKey()), Messages.setPropertyCommandKeyNull);
	}

	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.CommandImpl#doExecute(org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	protected void doExecute(IProgressMonitor monitor) throws Exception {
		// get properties element
		this.propertiesElementCreated = getPropertiesElementProvider().getPropertiesElement(getContext(), getScope(), false) == null;
		// Creation is requested after the existence check, so the flag records whether this
		// command brought the element into being. Undo relies on that to delete only what it made.
		IPropertiesElement propertiesElement = getPropertiesElementProvider().getPropertiesElement(getContext(), getScope(), true);

		// get old value
		this.oldProperty = propertiesElement.getProperty(getKey());
		// The previous value and description are captured before the set, so undo can restore
		// them. For a newly created element both are whatever the element reports for an unknown
		// key.
		this.oldDescription = propertiesElement.getDescription(getKey());

		// perform set
		execute(getProperty(), getDescription(), monitor);
	}

	/**
	 * Shared by execute, undo and redo. The element is looked up again on each call rather than
	 * cached, because undo and redo may delete and re-create it.
	 */
	private void execute(String property, String description, IProgressMonitor monitor) throws Exception {
		String key = getKey();
		assert key != null;

		// perform set
		IPropertiesElement propertiesElement = getPropertiesElementProvider().getPropertiesElement(getContext(), getScope(), false);
		propertiesElement.setProperty(key, property, description);
	}

	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.CommandImpl#doUndo(org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	protected void doUndo(IProgressMonitor monitor) throws Exception {
		// undo set
		execute(oldProperty, oldDescription, monitor);

		// delete properties element if it was created
		if(propertiesElementCreated) {
			// Deletion happens after the old values are restored, so the restore runs against an
			// element that still exists.
			assert getPropertiesElement() != null;
			getPropertiesElementProvider().deletePropertiesElement(getContext(), getScope(), getPropertiesElement());
		}
	}

	@Override
	protected void doRedo(IProgressMonitor monitor) throws Exception {
		// re-create properties element if it was created
		if(propertiesElementCreated) {
			// The element is re-created before the set is repeated, which mirrors the order used
			// in doExecute.
			assert getPropertiesElement() == null;
			getPropertiesElementProvider().getPropertiesElement(getContext(), getScope(), true);
		}

		// redo set
		execute(getProperty(), getDescription(), monitor);
	}

	// =========================================================================
	// inner interface IPropertiesElementProvider
	// =========================================================================

	/***
	 * Interface implemented by classes that are capable of returning or creating an {@link IPropertiesElement} contained
	 * in a given {@link IObject}.
	 */
	public static interface IPropertiesElementProvider {


		/***
		 * Returns or creates a {@link IPropertiesElement}.
		 * @param context {@link IOEPEContext} in which the operation is performed.
		 * @param scope {@link IObject} containing the properties element.
		 * @param create If set to <code>true</code> and the properties element does not exist, it will be created.
		 * @return {@link IPropertiesElement} or <code>null</code> if the properties element does not exist.
		 * @throws Exception If an error occurs.
		 */
		public IPropertiesElement getPropertiesElement(IOEPEContext context, IObject scope, boolean create) throws Exception;

		/***
		 * Deletes a {@link IPropertiesElement}.
		 * @param context {@link IOEPEContext} in which the operation is performed.
		 * @param scope {@link IObject} containing the properties element.
		 * @param propertiesElement {@link IPropertiesElement} previously obtained or created.
		 * @throws Exception If an error occurs.
		 */
		public void deletePropertiesElement(IOEPEContext context, IObject scope, IPropertiesElement propertiesElement) throws Exception;
	}
}
