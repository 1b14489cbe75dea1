/*
 * Defines a final remove command that chooses its handler from its property: only a multi-valued
 * object property with a multi-value handler gets the multi-valued remove handler. Every other
 * property gets none. instantiate creates a like command of the same type.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.command.MultiValuedObjectPropertyRemoveCommandHandler;

/**
 * A basic remove command.
 */
public final class BasicRemoveCommand
extends RemoveCommandImpl
{
  /**
   * Create a basic remove command with the specified context.
   */
  public BasicRemoveCommand(IOEPEExecutableContext context) {
    super(context);
  }

  /**
   * Instantiate the like command.
   */
  @Override
  protected RemoveCommandImpl instantiate() {
    // The new command shares this command's stack, which is passed where the constructor expects a
    // context.
    return new BasicRemoveCommand(getCommandStack());
  }

  /**
   * Create a command handler.
   */
  @Override
  protected IContextCommandHandler<RemoveCommandImpl> createCommandHandler() {
    IDescribable property = getProperty();
    if (property instanceof IObjectProperty) {
      IObjectProperty p = (IObjectProperty)property;
      if (p.isMultiValued() && p.getMultiValueHandler() != null)
        return new MultiValuedObjectPropertyRemoveCommandHandler();
    }
    // Null covers properties that are not IObjectProperty, are single-valued, or lack a
    // multi-value handler.
    return null;
  }
}
