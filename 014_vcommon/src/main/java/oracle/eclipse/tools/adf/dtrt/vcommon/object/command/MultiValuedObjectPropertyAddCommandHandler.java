/*
 * Adds an element to a multi-valued property through its multi-value handler. Validation uses the
 * status returned by the handler's validateAdd. On first run, execute stores the position the
 * handler actually used. Undo then removes that exact index, and redo runs execute again at the
 * now-fixed position.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.object.command;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.AddCommandImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IMultiValueHandler;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;

public class MultiValuedObjectPropertyAddCommandHandler extends BaseMultiValuedObjectPropertyCommandHandler<AddCommandImpl> {

  @Override
  protected void assertExecution(MultiStatus reason, AddCommandImpl command, IMultiValueHandler multiValueHandler)
  throws Exception {
    DTRTUtil.assertOKStatus(reason,
      multiValueHandler.validateAdd(command.getCommandStack(), command.getObject(), command.getElement(), command.getPosition())
    );
  }

  @Override
  protected final void execute(AddCommandImpl command,
      IMultiValueHandler multiValueHandler, IProgressMonitor monitor) throws Exception {
    int position = multiValueHandler.add(command.getCommandStack(), command.getObject(), command.getElement(), command.getPosition());
    assert position >= 0;
    // A negative position is replaced by the handler's result only on the first run. For example,
    // a command with position -1 whose element lands at index 3 keeps 3, so redo adds at 3 and
    // undo removes index 3.
    if (command.getPosition() < 0) {
      assert command.getLastOperation() == null : command.getLastOperation();
      command.setPosition(position);
    }
    assert command.getPosition() == position;
  }

  @Override
  protected final void undo(AddCommandImpl command, IMultiValueHandler multiValueHandler, IProgressMonitor monitor) throws Exception {
    // This relies on getPosition already holding a non-negative index from execute.
    multiValueHandler.remove(command.getCommandStack(), command.getObject(), command.getPosition());
  }

  @Override
  protected void redo(AddCommandImpl command,
      IMultiValueHandler multiValueHandler, IProgressMonitor monitor) throws Exception {
    execute(command, multiValueHandler, monitor);
  }

}
