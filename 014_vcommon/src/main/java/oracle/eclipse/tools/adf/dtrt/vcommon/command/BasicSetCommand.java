package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.command.ObjectPropertySetCommandHandler;

/**
 * A basic set command.
 */
public final class BasicSetCommand
extends SetCommandImpl
{
  /**
   * Create a basic set command with the specified context.
   */
  public BasicSetCommand(IOEPEExecutableContext context) {
    super(context);
  }

  /**
   * Instantiate the like command.
   */
  @Override
  protected SetCommandImpl instantiate() {
    // The copy is built on the same command stack as this command.
    return new BasicSetCommand(getCommandStack());
  }

  /**
   * Create a command handler.
   */
  @Override
  protected IContextCommandHandler<SetCommandImpl> createCommandHandler() {
    // Unlike add, remove and reorder, a set command always gets a handler, whatever its property.
    return new ObjectPropertySetCommandHandler();
  }
}
