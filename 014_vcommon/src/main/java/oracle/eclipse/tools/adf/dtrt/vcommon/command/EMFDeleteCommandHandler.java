package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.emf.EMFUndoableCommandRunnable;
import oracle.eclipse.tools.adf.dtrt.util.emf.EObjectDecoratorContentHelper;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;

/**
 * The {@link IContextCommandHandler} for {@link IObject} implemented with an {@link EObjectDecoratorContentHelper} of
 * its parent.
 * 
 */
public class EMFDeleteCommandHandler extends BaseDeleteCommandHandler {

  /**
   * A value of -1 means no deletion has been recorded yet.
   */
  private int deletedObjectIndex = -1;
  private EMFUndoableCommandRunnable commandRunnable;

  /**
   * 
   */
  public EMFDeleteCommandHandler() {
  }

  /**
   * Returns whether this command handler is applicable to the
   * given object.
   * 
   * This command handler is applicable to the given object if it has a parent that is accessible to this command
   * handler.
   * 
   * @see #appliesTo(IObject, IObject)
   * @param object
   *          the object
   * @return whether this command handler is applicable to the
   *         given object.
   */
  public static boolean appliesTo(IObject object) {
    // A null object, or one without an accessible parent, is not handled.
    if (object != null && appliesTo(object.getParent(), object))
      return true;

    return false;
  }

  /**
   * Returns whether this command handler is applicable to the
   * given object.
   * 
   * This command handler is applicable to the given object if the given parent object has an content helper that is
   * applicable to the description of the given object.
   * 
   * @param parent
   *          the parent object
   * @param object
   *          the object
   * @return whether this command handler is applicable to the
   *         given object.
   */
  public static boolean appliesTo(IObject parent, IObject object) {
    if (DTRTObjectUtil.isAccessible(object)) {
      if (DTRTObjectUtil.isAccessible(parent)) {
        if (parent instanceof EObjectDecoratorContentHelper.IEObjectDecoratorContentHelperProvider) {
          final EObjectDecoratorContentHelper contentHelper =
            ((EObjectDecoratorContentHelper.IEObjectDecoratorContentHelperProvider) parent).getContentHelper();
          // The check uses the runtime class of the object, so a helper declared for a supertype
          // also applies.
          if (contentHelper != null && contentHelper.getChildType().isAssignableFrom(object.getClass()))
            return true;
        }
      }
    }

    return false;
  }

  /*
   * (non-Javadoc)
   * 
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.BaseDeleteCommandHandler#dispose()
   */
  @Override
  public void dispose() {
    if (this.commandRunnable != null) {
      this.commandRunnable.dispose();
      this.commandRunnable = null;
    }
    super.dispose();
  }

  /*
   * (non-Javadoc)
   * 
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.BaseDeleteCommandHandler#assertExecution(org.eclipse.core.runtime.MultiStatus,
   * oracle.eclipse.tools.adf.dtrt.vcommon.command.DeleteObjectCommandImpl, oracle.eclipse.tools.adf.dtrt.object.IObject)
   */
  @SuppressWarnings({})
  @Override
  protected boolean assertExecution(MultiStatus multiStatus, DeleteObjectCommandImpl command,
                                    IObject parent) throws Exception {
    final IObject object = command.getObject();
    return appliesTo(parent, object);
  }

  /*
   * (non-Javadoc)
   * 
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.BaseDeleteCommandHandler#delete(oracle.eclipse.tools.adf.dtrt.vcommon.command.
   * DeleteObjectCommandImpl, oracle.eclipse.tools.adf.dtrt.object.IObject, org.eclipse.core.runtime.IProgressMonitor)
   */
  @Override
  protected boolean delete(DeleteObjectCommandImpl command, IObject parent,
                           IProgressMonitor progressMonitor) throws Exception {
    final EObjectDecoratorContentHelper.IEObjectDecoratorContentHelperProvider contentHelperProvider =
      (EObjectDecoratorContentHelper.IEObjectDecoratorContentHelperProvider) parent;
    // The position is recorded so the deletion can be prepared by index.
    this.deletedObjectIndex =
        contentHelperProvider.getContentHelper().getChildren().indexOf(command.getObject());
    // An object that is no longer among the helper's children is not deleted, and false is
    // returned.
    if (this.deletedObjectIndex < 0)
      return false;
    this.commandRunnable = contentHelperProvider.getContentHelper().prepareDeletion(this.deletedObjectIndex);
    if (this.commandRunnable == null)
      return false;

    // The runnable is kept after it runs because undo reverses this same instance.
    this.commandRunnable.run(command.getCommandStack(), ICommand.CommandOperation.EXECUTION, progressMonitor);
    return true;
  }

  /*
   * (non-Javadoc)
   * 
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.BaseDeleteCommandHandler#add(oracle.eclipse.tools.adf.dtrt.vcommon.command.
   * DeleteObjectCommandImpl, oracle.eclipse.tools.adf.dtrt.object.IObject, org.eclipse.core.runtime.IProgressMonitor)
   */
  @Override
  protected boolean add(DeleteObjectCommandImpl command, IObject parent, IProgressMonitor progressMonitor) {
    // Undo reverses the recorded deletion and then drops the runnable, so every undo must follow
    // its own delete.
    this.commandRunnable.reverse();
    this.commandRunnable.dispose();
    this.commandRunnable = null;
    return true;
  }
}
