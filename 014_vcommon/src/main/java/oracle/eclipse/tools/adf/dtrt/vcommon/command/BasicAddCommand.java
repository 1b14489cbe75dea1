/*
 * Defines a final add command whose handler depends on its property: a multi-valued object
 * property with a multi-value handler gets the multi-valued add handler. Any other property gets
 * no handler. instantiate builds a fresh copy of the same kind.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.command.MultiValuedObjectPropertyAddCommandHandler;

/**
 * A basic add command.
 */
public final class BasicAddCommand
extends AddCommandImpl
{
  /**
   * Create a basic add command with the specified context.
   */
  public BasicAddCommand(IOEPEExecutableContext context) {
    super(context);
  }

  /**
   * Instantiate the like command.
   */
  @Override
  protected AddCommandImpl instantiate() {
    // The copy is bound to this command's stack, passed where the constructor takes a context.
    return new BasicAddCommand(getCommandStack());
  }

  /**
   * Create a command handler.
   */
  @Override
  protected IContextCommandHandler<AddCommandImpl> createCommandHandler() {
    IDescribable property = getProperty();
    if (property instanceof IObjectProperty) {
      IObjectProperty p = (IObjectProperty)property;
      if (p.isMultiValued() && p.getMultiValueHandler() != null)
        return new MultiValuedObjectPropertyAddCommandHandler();
    }
    // Reached for any property that is not an IObjectProperty, is single-valued, or has no
    // multi-value handler.
    return null;
  }
}
