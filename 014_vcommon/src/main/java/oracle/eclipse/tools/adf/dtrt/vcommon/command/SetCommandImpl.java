package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import oracle.eclipse.tools.adf.dtrt.vcommon.object.command.ObjectPropertySetCommandHandler;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.IMergeableCommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.ISetCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.DTRTvCommonBundle;

import org.eclipse.core.runtime.MultiStatus;

/**
 * <code>ISetCommand</code> implementation.
 */
public abstract class SetCommandImpl extends ObjectPropertyCommandImpl<SetCommandImpl> implements ISetCommand,
        IMergeableCommand {

    /**
     * Marker meaning that the value before execution has not been set yet.
     */
    private static final Object NULL = new Object();

    /**
     * Determines whether two given <code>ISetCommand</code> instances can be merged together.
     * @param command1 First <code>ISetCommand</code> instance.
     * @param command2 Second <code>ISetCommand</code> instance.
     * @return <code>true</code> if both <code>ISetCommand</code> instances can be merged together,
     *         <code>false</code> otherwise.
     */
    public static boolean canMerge(ISetCommand command1, ISetCommand command2) {
        // Objects are compared by identity, while element and property use DTRTUtil.equals;
        // position must match exactly.
        if (DTRTUtil.basicCanMerge(command1, command2) && command1.getObject() == command2.getObject() &&
                command1.getPosition() == command2.getPosition() &&
                DTRTUtil.equals(command1.getElement(), command2.getElement()) &&
                DTRTUtil.equals(command1.getProperty(), command2.getProperty())) {
            return true;
        }
        return false;
    }

    /** Attribute value, */
    private Object value;

    /**
     * Internal value before the execution.
     */
    private Object valueBeforeExecution = NULL;

    /**
     * Creates a new <code>ISetCommand</code>.
     * @param context <code>IOEPEExecutableContext</code> that owns this command.
     */
    public SetCommandImpl(IOEPEExecutableContext context) {
        super(context);
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.ObjectPropertyCommandImpl#dispose()
     */
    @Override
    public void dispose() {
        value = null;
        valueBeforeExecution = null;
        super.dispose();
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.command.IMergeableCommand#merge(oracle.eclipse.tools.adf.dtrt.command.IMergeableCommand)
     */
    public final boolean merge(IMergeableCommand command) {
        if (command instanceof ISetCommand) {
            ISetCommand setCommand = (ISetCommand) command;
            if (canMerge(this, setCommand)) {
                try {
                    // A failure while appending is logged and reported as not merged, so the
                    // caller keeps the commands separate.
                    addExecutedAfterCommand(setCommand);
                    return true;
                } catch (Exception e) {
                    DTRTvCommonBundle.log(e);
                }
            }
        }
        return false;
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.ObjectPropertyCommandImpl#getAffectedObjects()
     */
    @Override
    public final List<? extends IObject> getAffectedObjects() {
        // When the element is an IObject it is reported along with the owning object.
        return getElement() instanceof IObject ? createAffectedObjectList(getObject(), (IObject) getElement())
                : super.getAffectedObjects();
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.ObjectPropertyCommandImpl#doGetLabel()
     */
    @Override
    protected String doGetLabel() {
        return DTRTUtil.getSetCommandLabel(getProperty());
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.context.command.ISetCommand#setValue(java.lang.Object)
     */
    public final SetCommandImpl setValue(Object value) {
        checkExecuted();
        this.value = value;
        return this;
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.context.command.ISetCommand#getValue()
     */
    public final Object getValue() {
        return value;
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.ObjectPropertyCommandImpl#clone()
     */
    @Override
    public final SetCommandImpl clone() {
        return super.clone().setValue(getValue());
    }

    /**
     * Gets the value before execution.
     * @return Object.
     */
    public final Object getValueBeforeExecution() {
        // Returns null while unset, so null here can mean unset or a recorded null; use
        // isValueBeforeExecutionSet to tell them apart.
        return isValueBeforeExecutionSet() ? valueBeforeExecution : null;
    }

    /**
     * Checks if the "value before execution" has been set (i.e. retrieved from the target of the command, which is typically
     * the model).
     * @return <code>true</code> if the "value before execution" has already been retrieved.
     */
    public final boolean isValueBeforeExecutionSet() {
        return valueBeforeExecution != NULL;
    }

    /**
     * Initializes the internal value before execution. This is to be done only once, before the execution of the command (
     * {@link #getValueBeforeExecution()} should be used to retrieve the value afterwards). <code>null</code> is accepted.
     * @param valueBeforeExecution Value before execution.
     */
    public final void initializeValueBeforeExecution(Object valueBeforeExecution) {
        // Only the first call records a value; later calls, such as on redo, keep the value read
        // before the first execution.
        if (!isValueBeforeExecutionSet()) {
            this.valueBeforeExecution = valueBeforeExecution;
        }
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.ObjectPropertyCommandImpl#doAssertUndo(org.eclipse.core.runtime.
     * MultiStatus)
     */
    @Override
    protected void doAssertUndo(MultiStatus results) throws Exception {
        // Undo restores the recorded earlier value, so it cannot run until that value was
        // captured, even if it was null.
        DTRTUtil.assertTrue(isValueBeforeExecutionSet(),
                "The value before the execution must be set in order to undo a set command."); //$NON-NLS-1$
    }

    /**
     * Sets the value through the object property by default.
     */
    @Override
    protected IContextCommandHandler<SetCommandImpl> createCommandHandler() {
        return new ObjectPropertySetCommandHandler();
    }
}
