/*
 * Deletes objects in EMF-based models by supplying DeleteObjectCommandImpl with an
 * EMFDeleteCommandHandler.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;

/**
 * The {@link IDeleteObjectCommand} for EMF-based objects.
 * 
 */
public class EMFDeleteObjectCommand extends DeleteObjectCommandImpl {

  /**
   * @param commandStack
   */
  public EMFDeleteObjectCommand(IOEPEExecutableContext commandStack) {
    super(commandStack);
  }

  /*
   * (non-Javadoc)
   * 
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.DeleteObjectCommandImpl#instantiate()
   */
  @Override
  protected EMFDeleteObjectCommand instantiate() {
    // Used by clone, which then copies the target and the parent into this new instance.
    return new EMFDeleteObjectCommand(getCommandStack());
  }

  /*
   * (non-Javadoc)
   * 
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.DeleteObjectCommandImpl#createCommandHandler()
   */
  @Override
  protected IContextCommandHandler<DeleteObjectCommandImpl> createCommandHandler() {
    // The handler is offered only when the object is accessible and its accessible parent has a
    // content helper whose child type accepts the object's class; a null result makes
    // assertExecution fail.
    return EMFDeleteCommandHandler.appliesTo(getObject()) ? new EMFDeleteCommandHandler() : null;
  }

}
