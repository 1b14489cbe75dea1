/*
 * Creates objects in EMF-based models by supplying CreateObjectCommandImpl with an
 * EMFCreateCommandHandler. A handler is returned only when the parent, or one of its container
 * children, offers a content helper whose child type accepts the requested type; otherwise the
 * command has no handler.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;

/**
 * The implementation of {@link CreateObjectCommandImpl} for EMF-based objects.
 * 
 */
public class EMFCreateObjectCommand extends CreateObjectCommandImpl {

  /**
   * @param commandStack
   */
  public EMFCreateObjectCommand(IOEPEExecutableContext commandStack) {
    super(commandStack);
  }

  /*
   * (non-Javadoc)
   * 
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.CreateObjectCommandImpl#instantiate()
   */
  @Override
  protected CreateObjectCommandImpl instantiate() {
    // Used for copies, which share this command's execution context.
    return new EMFCreateObjectCommand(getCommandStack());
  }

  /*
   * (non-Javadoc)
   * 
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.CreateObjectCommandImpl#createCommandHandler()
   */
  @Override
  protected IContextCommandHandler<CreateObjectCommandImpl> createCommandHandler() {
    // Evaluated against the parent and type set at the time of the call.
    return EMFCreateCommandHandler.appliesTo(getParent(), (getType())) ? new EMFCreateCommandHandler() : null;
  }
}
