/*
 * Base for add commands that supplies the label, the precondition checks and the affected object
 * list, leaving the add itself to subclasses. Undo requires a recorded position.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IAddCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.runtime.MultiStatus;

public abstract class AddCommandImpl extends ObjectPropertyCommandImpl<AddCommandImpl> implements
                IAddCommand {
    protected AddCommandImpl(IOEPEExecutableContext commandStack) {
      super(commandStack);
    }

    @Override
    public final List<? extends IObject> getAffectedObjects() {
      // After execute or redo, when the added element is an IObject, the list is built from that
      // element and the receiving object; in every other state, such as after undo, the superclass
      // list is used.
      if ((getLastOperation() == ICommand.CommandOperation.EXECUTION || getLastOperation() == ICommand.CommandOperation.REDO)
          && getElement() instanceof IObject) {
          return createAffectedObjectList((IObject)getElement(), getObject());
      }

      return super.getAffectedObjects();
    }

    @Override
    protected final String doGetLabel() {
      return DTRTUtil.getAddCommandLabel(getElement());
    }

    @Override
    protected final void doAssertExecution(MultiStatus multiStatus) throws Exception {
        DTRTUtil.assertTrue(getElement() != null, 
                            Messages.addElementCannotBeNull);

        // Adding into the structured type children property is rejected, so this command cannot
        // move an object under a new parent.
        DTRTUtil.assertTrue(getProperty() != DTRTObjectUtil.PROPERTY_STRUCTURED_TYPE_OBJECT_CHILDREN, 
                            Messages.cannotReparentObject);

        // Only IObject elements get the extra basicAssertObject check; other element values pass
        // once they are non-null.
        if (getElement() instanceof IObject) {
          IObject elementObject = (IObject) getElement();
          basicAssertObject(elementObject);
        }
    }

    @Override
    protected final void doAssertUndo(MultiStatus multiStatus) throws Exception {
        // A negative position means no index was recorded, so undo has nothing to work from.
        DTRTUtil.assertTrue(getPosition() >= 0, "The element position must be set in order to undo an add command."); //$NON-NLS-1$
    }
}
