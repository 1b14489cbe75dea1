/*
 * Defines a reorder command that derives its handler from its property: a multi-valued object
 * property with a multi-value handler gets the multi-valued reorder handler, and others get none.
 * The class is not final, so subclasses may override either hook.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.command.MultiValuedObjectPropertyReorderCommandHandler;

/**
 * A basic reorder command.
 */
public class BasicReorderCommand
extends ReorderCommandImpl
{
  /**
   * Create a basic reorder command with the specified context.
   */
  public BasicReorderCommand(IOEPEExecutableContext context) {
    super(context);
  }

  /**
   * Instantiate the like command.
   */
  @Override
  protected ReorderCommandImpl instantiate() {
    // Builds a like command on this command's stack, which serves as the constructor's context.
    return new BasicReorderCommand(getCommandStack());
  }

  /**
   * Create a command handler.
   */
  @Override
  protected IContextCommandHandler<ReorderCommandImpl> createCommandHandler() {
    IDescribable property = getProperty();
    if (property instanceof IObjectProperty) {
      IObjectProperty p = (IObjectProperty)property;
      if (p.isMultiValued() && p.getMultiValueHandler() != null)
        return new MultiValuedObjectPropertyReorderCommandHandler();
    }
    // Returned when the property is not an IObjectProperty, is single-valued, or has no
    // multi-value handler.
    return null;
  }
}
