package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import java.net.URI;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IObjectPropertyCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;

/**
 * IObjectProperty command parent implementation.
 */
public abstract class ObjectPropertyCommandImpl<C extends ObjectPropertyCommandImpl<C>> extends ContextCommandImpl
        implements IObjectPropertyCommand {

    /**
     * Command object.
     */
    private IObject object;

    /**
     * Object URI,could be stored when command was already executed and objects could be released.
     */
    private URI objectURI;

    /**
     * Command object property.
     */
    private IDescribable property;

    /**
     * Element affected by the operation when the property is a structured property of type objects.
     */
    private Object element;

    /**
     * Position for the case when the property is a structured property.
     */
    private int position = -1;

    /**
     * Command handler providing support for managing specific operations.
     */
    private IContextCommandHandler<C> commandHandler;

    /**
     * Creates a new <code>IObjectProperty</code> command.
     * @param commandStack <code>IOEPEExecutableContext</code> that owns this command.
     */
    protected ObjectPropertyCommandImpl(IOEPEExecutableContext commandStack) {
        // The owning context doubles as the command stack used later to look objects up again by
        // URI.
        super(commandStack);
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.ContextCommandImpl#dispose()
     */
    @Override
    public void dispose() {
        // The handler is disposed and dropped first so a later getCommandHandler call would build
        // a fresh one instead of reusing a disposed handler.
        if (commandHandler != null) {
            commandHandler.dispose();
            commandHandler = null;
        }
        object = null;
        objectURI = null;
        property = null;
        element = null;
        super.dispose();
    }

    /**
     * Gets the command handler providing support for managing specific operations.
     * @return Command handler providing support for managing specific operations.
     */
    private IContextCommandHandler<C> getCommandHandler() {
        // Lazily created on first use; if createCommandHandler returns null it is asked again on
        // every call, since null is not cached.
        if (commandHandler == null) {
            commandHandler = createCommandHandler();
        }
        return commandHandler;
    }

    /**
     * Gets a reference to this command instance.
     * @return A reference to this command instance.
     */
    @SuppressWarnings("unchecked")
    private C getThis() {
        // Unchecked cast that holds only while each subclass passes itself as C, as
        // RemoveCommandImpl, ReorderCommandImpl and SetCommandImpl do.
        return (C) this;
    }

    /**
     * Creates a new command handler providing support for managing specific operations. A <code>null</code> implementation is
     * accepted.
     * @return A new command handler providing support for managing specific operations.
     */
    protected abstract IContextCommandHandler<C> createCommandHandler();

    /*
     * @see oracle.eclipse.tools.adf.dtrt.command.ICommand#getLabel()
     */
    public final String getLabel() {
        // A null handler or a null handler label both fall back to doGetLabel, so the label is
        // never taken from a missing handler.
        String label = getCommandHandler() != null ? getCommandHandler().getCommandLabel(getThis()) : null;
        if (label == null) {
            label = doGetLabel();
        }
        return label;
    }

    /**
     * Gets the default command label.
     * @return Default command label.
     */
    protected String doGetLabel() {
        // Default label is the simple class name, a dash and the property label, for example
        // "SomeCommand-name".
        return getClass().getSimpleName() + '-' + DTRTUtil.getLabel(getProperty());
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.command.ICommand#getAffectedObjects()
     */
    public List<? extends IObject> getAffectedObjects() {
        return createAffectedObjectList(getObject());
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.context.command.IObjectPropertyCommand#setObject(oracle.eclipse.tools.adf.dtrt.object
     * .IObject)
     */
    public C setObject(IObject object) throws IllegalStateException {
        // All setters refuse changes once the command has executed, so undo and redo replay the
        // same object, property, position and element.
        checkExecuted();
        this.object = object;
        return getThis();
    }

    public IObject getObject() {
        // once executed, a disposed or deleted object is looked up again by its URI
        if (objectURI != null && (object.isDisposed() || object.isDeleted())) {
            // Only reached after execution, when objectURI has been recorded; if the lookup finds
            // nothing the stale object is still returned.
            IObject aux = getCommandStack().find(objectURI);
            if (aux != null) {
                object = aux;
            }
        }
        return object;
    }

    /**
     * Gets the object URI.
     * @return Object URI.
     */
    public final URI getObjectURI() {
        return objectURI;
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.context.command.IObjectPropertyCommand#setProperty(oracle.eclipse.tools.adf.dtrt.util.IDescribable)
     */
    public C setProperty(IDescribable property) throws IllegalStateException {
        checkExecuted();
        this.property = property;
        return getThis();
    }

    public IDescribable getProperty() {
        return property;
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.context.command.IObjectPropertyCommand#setPosition(int)
     */
    public final C setPosition(int position) throws IllegalStateException {
        checkExecuted();
        this.position = position;
        return getThis();
    }

    public final int getPosition() {
        return position;
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.context.command.IObjectPropertyCommand#setElement(java.lang.Object)
     */
    public final C setElement(Object element) throws IllegalStateException {
        checkExecuted();
        this.element = element;
        return getThis();
    }

    public final Object getElement() {
        return element;
    }

    @SuppressWarnings("unchecked")
    public C clone() {
        // The copy is built through the public setters, so cloning an already executed command is
        // fine because only the new, unexecuted instance is modified.
        return instantiate().setObject(getObject()).setProperty(getProperty()).setPosition(getPosition())
                .setElement(getElement());
    }

    /**
     * Instantiates a new command.
     * @return New command.
     */
    protected abstract C instantiate();

    /*
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.ContextCommandImpl#assertExecution(org.eclipse.core.runtime.MultiStatus)
     */
    @Override
    protected final void assertExecution(MultiStatus multiStatus) throws Exception {
        super.assertExecution(multiStatus);
        // Object and property checks run before doAssertExecution so subclass checks can rely on a
        // valid object and a labelled property.
        basicAssertObject(getObject());
        DTRTUtil.assertTrue(getProperty() != null, NLS.bind(Messages.propertyCannotBeNull, getLabel()));
        DTRTUtil.assertTrue(!DTRTUtil.isEmpty(DTRTUtil.getLabel(getProperty())),
                NLS.bind(Messages.propertyLabelCannotBeEmpty, getLabel()));

        doAssertExecution(multiStatus);

        // The handler must exist to execute, even though getLabel tolerates a null handler.
        DTRTUtil.assertTrue(getCommandHandler() != null, "The command handler cannot be null."); //$NON-NLS-1$
        getCommandHandler().assertExecution(multiStatus, getThis());
    }

    /**
     * Asserts the object property command before its execution, using a pending result status as an output parameter.
     * @param multiStatus Result status.
     */
    protected void doAssertExecution(MultiStatus multiStatus) throws Exception {
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.command.ICommand#doExecute((org.eclipse.core.runtime.IProgressMonitor)
     */
    @SuppressWarnings("unchecked")
    @Override
    protected final void doExecute(IProgressMonitor monitor) throws Exception {
        // The URI is captured after the handler runs and only once, so redo keeps the URI from the
        // first execution.
        getCommandHandler().execute((C) this, monitor);
        if (objectURI == null) {
            objectURI = getObject().getURI();
        }
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.ContextCommandImpl#assertUndo((org.eclipse.core.runtime.MultiStatus)
     */
    @Override
    protected final void assertUndo(MultiStatus multiStatus) throws Exception {
        super.assertUndo(multiStatus);
        doAssertUndo(multiStatus);
        DTRTUtil.assertTrue(getCommandHandler() != null, "The command handler cannot be null."); //$NON-NLS-1$
        getCommandHandler().assertUndo(multiStatus, getThis());
    }

    /**
     * Asserts the ObjectProperty command undo, using a pending result status as an output parameter.
     * @param multiStatus Result status.
     * @throws Exception Exception during the validation process.
     */
    protected void doAssertUndo(MultiStatus multiStatus) throws Exception {
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.command.ICommand#doUndo((org.eclipse.core.runtime.IProgressMonitor)
     */
    @SuppressWarnings("unchecked")
    @Override
    protected final void doUndo(IProgressMonitor monitor) throws Exception {
        getCommandHandler().undo((C) this, monitor);
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.ContextCommandImpl#assertRedo((org.eclipse.core.runtime.MultiStatus)
     */
    @Override
    protected void assertRedo(MultiStatus multiStatus) throws Exception {
        // Redo is validated exactly like a first execution.
        assertExecution(multiStatus);
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.command.ICommand#doRedo((org.eclipse.core.runtime.IProgressMonitor)
     */
    @Override
    protected final void doRedo(IProgressMonitor monitor) throws Exception {
        // Redo repeats the execution, including the handler call; objectURI is already set so it
        // is not overwritten.
        doExecute(monitor);
    }
}
