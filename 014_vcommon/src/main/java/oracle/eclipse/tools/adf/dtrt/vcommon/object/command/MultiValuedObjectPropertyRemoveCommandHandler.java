/*
 * Removes an element from a multi-valued property, either by index or by element. It records
 * whichever of the two was not supplied, so that undo can add the same element back at the same
 * index. The first run fills in the missing half. After that both are known and the position is
 * non-negative, so redo always takes the index branch.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.object.command;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.RemoveCommandImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IMultiValueHandler;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;

public class MultiValuedObjectPropertyRemoveCommandHandler extends BaseMultiValuedObjectPropertyCommandHandler<RemoveCommandImpl> {

  @Override
  protected void assertExecution(MultiStatus reason, RemoveCommandImpl command, IMultiValueHandler multiValueHandler)
  throws Exception {
    DTRTUtil.assertOKStatus(reason,
      multiValueHandler.validateRemove(command.getCommandStack(), command.getObject(), command.getElement(), command.getPosition())
    );
  }

  @Override
  protected final void execute(RemoveCommandImpl command,
      IMultiValueHandler multiValueHandler, IProgressMonitor monitor) throws Exception {
    int position = command.getPosition();
    // Index branch: the handler returns the removed element. It is stored only when the command
    // has no last operation yet, so undo knows what to put back.
    if (position >= 0) {
      Object removedElement = multiValueHandler.remove(command.getCommandStack(), command.getObject(), position);
      if (command.getLastOperation() == null) {
        command.setElement(removedElement);
      }
      assert command.getElement() == removedElement;
    } else {
      // Element branch: the handler returns the index it removed from. For example, removing b
      // from [a, b, c] gives 1, which is stored so undo adds b back at 1.
      position = multiValueHandler.remove(command.getCommandStack(), command.getObject(), command.getElement());
      if (command.getLastOperation() == null) {
        command.setPosition(position);
      }
      assert command.getPosition() == position;
    }
  }

  @Override
  protected final void undo(RemoveCommandImpl command, IMultiValueHandler multiValueHandler, IProgressMonitor monitor) throws Exception {
    // Both the element and the position are filled in by execute before this runs.
    multiValueHandler.add(command.getCommandStack(), command.getObject(), command.getElement(), command.getPosition());
  }

  @Override
  protected void redo(RemoveCommandImpl command,
      IMultiValueHandler multiValueHandler, IProgressMonitor monitor) throws Exception {
    execute(command, multiValueHandler, monitor);
  }

}
