/*
 * A reorder command over one property of an object: the parent holds the object, the property, the
 * element and the position held before execution, and this class adds the target position. A
 * static validator checks a requested move against the number of siblings and reports the first
 * rule it breaks as an error status. The instance methods supply the label, the affected objects
 * and the checks before execute and undo, while the handler created by subclasses performs the
 * move. The target position is carried over by clone so that a copy can run the same move.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IReorderCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/**
 * <code>IReorderCommand</code> implementation.
 */
public abstract class ReorderCommandImpl extends ObjectPropertyCommandImpl<ReorderCommandImpl> implements IReorderCommand {

    /**
     * Validates a reorder action.
     * @param element Element being reordered.
     * @param newPosition Desired position.
     * @param currentPosition Current position.
     * @param numberOfSibilings Number of siblings.
     * @return ERROR <code>IStatus</code> if the reorder operation is not possible.
     */
    public static IStatus validateReorder(Object element, int newPosition, int currentPosition, int numberOfSibilings) {
        // The checks below compare the adjusted position. The too-large message still reports the
        // raw newPosition that the caller asked for.
        int adjustedPosition = DTRTUtil.adjustPosition(newPosition, currentPosition, numberOfSibilings);
        String message = null;
        // Checks run in order and only the first failure becomes the message: negative target,
        // unknown current position, no movement, then target past the last sibling. For example,
        // with 3 siblings and a current position of 1, an adjusted 1 fails as the same position,
        // an adjusted 3 fails as out of range, and an adjusted 0 or 2 passes.
        if (adjustedPosition < 0) {
            message = NLS.bind(Messages.reorderPositionCannotBeNegative, adjustedPosition);
        } else if (currentPosition < 0) {
            message = NLS.bind(Messages.reoderNoCurrentPosition, DTRTUtil.toString(element));
        } else if (currentPosition == adjustedPosition) {
            message = NLS.bind(Messages.reoderSamePosition, DTRTUtil.toString(element), currentPosition);
        } else if (adjustedPosition >= numberOfSibilings) {
            message = NLS.bind(Messages.reoderPositionGreaterThan, newPosition, numberOfSibilings);
        }
        // A null message means every check passed, so the shared OK status is returned.
        return message != null ? DTRTUtil.createErrorStatus(message) : Status.OK_STATUS;
    }

    /**
     * New position.
     */
    private int newPosition = -1;

    /**
     * Creates a new <code>IReorderCommand</code>.
     * @param commandStack <code>IOEPEExecutableContext</code> that owns this command.
     */
    protected ReorderCommandImpl(IOEPEExecutableContext commandStack) {
        super(commandStack);
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.ObjectPropertyCommandImpl#getAffectedObjects()
     */
    @Override
    public final List<? extends IObject> getAffectedObjects() {
        // When the element is an IObject both objects are reported, owner first; otherwise only
        // the owner is reported through the parent.
        return getElement() instanceof IObject ? createAffectedObjectList(getObject(), (IObject) getElement())
                : super.getAffectedObjects();
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.ObjectPropertyCommandImpl#doGetLabel()
     */
    @Override
    protected final String doGetLabel() {
        // The default label comes from the element being moved.
        return DTRTUtil.getReorderCommandLabel(getElement());
    }

    @Override
    public final ReorderCommandImpl setNewPosition(int position) {
        // Like the other setters, the target cannot change once the command has executed;
        // returning this allows chained setup.
        checkExecuted();
        this.newPosition = position;
        return this;
    }

    public final int getNewPosition() {
        // Stays -1 until setNewPosition is called.
        return newPosition;
    }

    @Override
    public final ReorderCommandImpl clone() {
        // The parent clone copies the object, property, position and element; the target position
        // is added here so that the copy holds every setting.
        return super.clone().setNewPosition(getNewPosition());
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.ObjectPropertyCommandImpl#doAssertExecution(org.eclipse.core.runtime.
     * MultiStatus)
     */
    @Override
    protected final void doAssertExecution(MultiStatus multiStatus) throws Exception {
        // Unlike remove, the element is always required: a position alone is not enough.
        DTRTUtil.assertTrue(getElement() != null, Messages.reorderElementCannotBeNull);
        if (getElement() instanceof IObject) {
            IObject elementObject = (IObject) getElement();
            basicAssertObject(elementObject);
            if (getProperty() == DTRTObjectUtil.PROPERTY_STRUCTURED_TYPE_OBJECT_CHILDREN) {
                // For the children property only a root object is rejected; no check is made that
                // its parent is the owning object.
                DTRTUtil.assertTrue(elementObject.getParent() != null, Messages.cannotReorderRootObject);
            }
        } else {
            // A non-IObject element cannot be reordered within the children property.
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
        // Undo needs the position held before execution; the target position is not checked here.
        DTRTUtil.assertTrue(getPosition() >= 0,
                "The position before the execution must be set in order to undo a reorder command."); //$NON-NLS-1$
    }
}
