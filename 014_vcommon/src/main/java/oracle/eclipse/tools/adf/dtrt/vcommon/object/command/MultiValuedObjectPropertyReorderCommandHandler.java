/*
 * Moves an element of a multi-valued property from one index to another using the handler's
 * reorder, which returns the index where the element started. If the command gave no starting
 * position, the first run stores that returned index. Undo calls reorder with the two positions
 * swapped, and redo repeats execute.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.object.command;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.ReorderCommandImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IMultiValueHandler;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;

public class MultiValuedObjectPropertyReorderCommandHandler extends BaseMultiValuedObjectPropertyCommandHandler<ReorderCommandImpl> {

  @Override
  protected void assertExecution(MultiStatus reason, ReorderCommandImpl command,
      IMultiValueHandler multiValueHandler) throws Exception {
    DTRTUtil.assertOKStatus(reason,
      multiValueHandler.validateReorder(
        command.getCommandStack(), command.getObject(), command.getElement(),
        command.getPosition(), command.getNewPosition()
      )
    );
  }

  @Override
  protected final void execute(ReorderCommandImpl command,
      IMultiValueHandler multiValueHandler, IProgressMonitor monitor) throws Exception {
    int originalPosition = multiValueHandler.reorder(
      command.getCommandStack(), command.getObject(), command.getElement(),
      command.getPosition(), command.getNewPosition()
    );
    assert originalPosition >= 0;
    // For example, moving x from [a, x, b] to new position 0 with position -1 returns 1. That
    // value is stored, so undo moves x from 0 back to 1.
    if (command.getPosition() < 0) {
      assert command.getLastOperation() == null : command.getLastOperation();
      command.setPosition(originalPosition);
    }
    assert command.getPosition() == originalPosition;
  }

  @Override
  protected final void undo(ReorderCommandImpl command, IMultiValueHandler multiValueHandler, IProgressMonitor monitor) throws Exception {
    // The arguments are reversed: it moves from the new position back to the recorded original.
    multiValueHandler.reorder(
      command.getCommandStack(), command.getObject(), command.getElement(),
      command.getNewPosition(), command.getPosition()
    );
  }

  @Override
  protected void redo(ReorderCommandImpl command,
      IMultiValueHandler multiValueHandler, IProgressMonitor monitor) throws Exception {
    execute(command, multiValueHandler, monitor);
  }

}
