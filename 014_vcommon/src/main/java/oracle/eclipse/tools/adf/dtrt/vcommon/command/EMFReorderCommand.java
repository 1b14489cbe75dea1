/*
 * Reorders children in EMF-based models, using EMFReorderCommandHandler when a content helper
 * accepts the element and otherwise the handler chosen by BasicReorderCommand.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;

/**
 * The implementation of {@link IReorderCommand} for EMF-based models.
 *
 */
public final class EMFReorderCommand extends BasicReorderCommand {

  /**
   * @param commandStack
   */
  public EMFReorderCommand(IOEPEExecutableContext commandStack) {
    super(commandStack);
  }

  /*
   * (non-Javadoc)
   * 
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.BasicReorderCommand#instantiate()
   */
  @Override
  protected EMFReorderCommand instantiate() {
    // Used for copies, which share this command's execution context.
    return new EMFReorderCommand(getCommandStack());
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.BasicReorderCommand#createCommandHandler()
   */
  @Override
  protected IContextCommandHandler<ReorderCommandImpl> createCommandHandler() {
    // Unlike the EMF create and delete commands, a missing helper does not leave this command
    // without a handler; the choice passes to the superclass.
    return EMFReorderCommandHandler.appliesTo(getObject(), getElement()) ? new EMFReorderCommandHandler() :
      super.createCommandHandler();
  }
}
