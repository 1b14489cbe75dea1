/*
 * A remove command on one property of an object, built on the generic object-property command
 * whose handler does the actual work. This class supplies the label, the checks run before
 * execute, undo and redo, and the objects reported as affected. Before execution the element to
 * remove may be given by position, by element or by both. Undo needs both a non-negative position
 * and a non-null element, while redo needs the position and then passes every execution check
 * again.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IRemoveCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;

/**
 * <code>IRemoveCommand</code> implementation.
 */
public abstract class RemoveCommandImpl extends ObjectPropertyCommandImpl<RemoveCommandImpl> implements IRemoveCommand {

    /**
     * Creates a new <code>IRemoveCommand</code>.
     * @param commandStack <code>IOEPEExecutableContext</code> that owns this command.
     */
    protected RemoveCommandImpl(IOEPEExecutableContext commandStack) {
        super(commandStack);
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.ObjectPropertyCommandImpl#getAffectedObjects()
     */
    @Override
    public final List<? extends IObject> getAffectedObjects() {
        // When the last operation was an undo and the element is an IObject, both the element and
        // the owning object are reported, element first. In every other state the parent reports
        // only the owning object.
        if (getLastOperation() == ICommand.CommandOperation.UNDO && getElement() instanceof IObject) {
            return createAffectedObjectList((IObject) getElement(), getObject());
        }
        return super.getAffectedObjects();
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.ObjectPropertyCommandImpl#doGetLabel()
     */
    @Override
    protected final String doGetLabel() {
        // The default label is built from the element, not from the property as in the parent
        // default. getLabel still prefers a label from the command handler when it gives one.
        return DTRTUtil.getRemoveCommandLabel(getElement());
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.ObjectPropertyCommandImpl#doAssertExecution(org.eclipse.core.runtime.
     * MultiStatus)
     */
    @Override
    protected final void doAssertExecution(MultiStatus multiStatus) throws Exception {
        // Either locator is enough to run. For example, position -1 with an element set passes,
        // position 2 with a null element passes, and position -1 with a null element fails.
        DTRTUtil.assertTrue(getPosition() >= 0 || getElement() != null, Messages.removeElementCannotBeNull);

        if (getElement() instanceof IObject) {
            IObject elementObject = (IObject) getElement();
            // An element that is an IObject gets the same basic checks as the owning object.
            basicAssertObject(elementObject);
            // For the children property the element must be a direct child of the owner: a root
            // (null parent) is rejected, and the parent must equal getObject().
            if (getProperty() == DTRTObjectUtil.PROPERTY_STRUCTURED_TYPE_OBJECT_CHILDREN) {
                DTRTUtil.assertTrue(elementObject.getParent() != null, Messages.cannotRemoveRootObject);
                DTRTUtil.assertTrue(elementObject.getParent().equals(getObject()),
                        NLS.bind(Messages.invalidParent, DTRTUtil.getLabel(getObject()), DTRTUtil.getLabel(elementObject)));
            }
        } else {
            // A null element (position only) or a non-IObject element lands here; it is allowed
            // for any property except the children property, which holds IObjects only.
            DTRTUtil.assertTrue(getProperty() != DTRTObjectUtil.PROPERTY_STRUCTURED_TYPE_OBJECT_CHILDREN,
                    Messages.mustBeIObject);
        }
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.ObjectPropertyCommandImpl#doAssertUndo(org.eclipse.core.runtime.
     * MultiStatus)
     */
    @Override
    protected final void doAssertUndo(MultiStatus multiStatus) throws Exception {
        // Undo is stricter than execution, which accepts either locator: here the position and the
        // element must both be present.
        DTRTUtil.assertTrue(getPosition() >= 0,
                "The position before the execution must be set in order to undo a remove command."); //$NON-NLS-1$
        DTRTUtil.assertTrue(getElement() != null,
                "The element before the execution must be set in order to undo a remove command."); //$NON-NLS-1$
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.ObjectPropertyCommandImpl#assertRedo(org.eclipse.core.runtime.MultiStatus)
     */
    @Override
    protected void assertRedo(MultiStatus multiStatus) throws Exception {
        // The position is required first; the parent's assertRedo then runs the full execution
        // checks, which include doAssertExecution above.
        DTRTUtil.assertTrue(getPosition() >= 0,
                "The position before the execution must be set in order to redo a remove command."); //$NON-NLS-1$
        super.assertRedo(multiStatus);
    }
}
