/*
 * Implements a command that creates an object of a given type under an optional parent. The
 * execute, undo and redo steps and their checks are delegated to a handler that the subclass
 * supplies and that is created on first use. Type, parent and id are set before the first
 * execution, since checkExecuted locks them afterwards. The created object is recorded through
 * initializeCreatedObject or doSetCreatedObject; the undo and redo checks depend on it, and it is
 * the affected object unless the last operation was an undo.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateObjectCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;

public abstract class CreateObjectCommandImpl extends ContextCommandImpl implements ICreateObjectCommand
{

  private IObject parent;

  private ITypedDescribable type;

  private String id;

  private IObject createdObject;

  /**
   * Disposed together with the command and recreated lazily if needed again.
   */
  private IContextCommandHandler<CreateObjectCommandImpl> commandHandler;

  protected CreateObjectCommandImpl(IOEPEExecutableContext context)
  {
    super(context);
  }

  @Override
  public void dispose()
  {
    if (this.commandHandler != null)
    {
      this.commandHandler.dispose();
      this.commandHandler = null;
    }
    this.parent = null;
    this.type = null;
    this.createdObject = null;
    this.id = null;
    super.dispose();
  }

  /**
   * If createCommandHandler returns null, the next call tries again, and the assert hooks report
   * the missing handler.
   */
  private IContextCommandHandler<CreateObjectCommandImpl> getCommandHandler()
  {
    if (this.commandHandler == null)
    {
      this.commandHandler = createCommandHandler();
    }
    return this.commandHandler;
  }

  protected abstract IContextCommandHandler<CreateObjectCommandImpl> createCommandHandler();

  @Override
  public final String getLabel()
  {
    // Tries the handler's label first, then falls back to the type's label wrapped as an
    // add-command label; the result is null when neither gives one.
    String label = getCommandHandler() != null ? getCommandHandler().getCommandLabel(this) : null;
    if (label == null)
    {
      label = DTRTUtil.getLabel(getType());
      if (label != null)
      {
        label = DTRTUtil.getAddCommandLabel(label);
      }
    }
    return label;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final List<? extends IObject> getAffectedObjects()
  {
    // After an undo the created object is not reported; before any operation,
    // createAffectedObjectList also yields an empty list.
    return this.getLastOperation() != ICommand.CommandOperation.UNDO ? createAffectedObjectList(getCreatedObject())
      : Collections.<IObject> emptyList();
  }

  @Override
  public final CreateObjectCommandImpl setType(ITypedDescribable type)
  {
    // Throws once any operation has completed, so the configuration cannot change under a command
    // that has already run.
    checkExecuted();
    this.type = type;
    return this;
  }

  public final ITypedDescribable getType()
  {
    return this.type;
  }

  @Override
  public final CreateObjectCommandImpl setParent(IObject parent)
  {
    checkExecuted();
    this.parent = parent;
    return this;
  }

  public final IObject getParent()
  {
    return this.parent;
  }

  @Override
  public final CreateObjectCommandImpl setObjectId(String id) throws IllegalStateException
  {
    checkExecuted();
    this.id = id;
    return this;
  }

  /**
   * @return the new object id
   */
  public final String getObjectId()
  {
    return this.id;
  }

  @Override
  public final CreateObjectCommandImpl clone()
  {
    // Copies only the parent and the type; the id and the created object are left out, so the
    // clone is a fresh command that has not been executed.
    return instantiate().setParent(getParent()).setType(getType());
  }

  protected abstract CreateObjectCommandImpl instantiate();

  /**
   * Sets the created object, and takes its id, only if no created object has been set yet.
   */
  public final void initializeCreatedObject(IObject createdObject)
  {
    // Only the first non-null object is kept; a null argument leaves the field unset so a later
    // call can still fill it. The id is replaced by the object's own id.
    if (this.createdObject == null)
    {
      this.createdObject = createdObject;
      if (createdObject != null)
      {
        this.id = createdObject.getId();
      }
    }
  }

  /**
   * @return the new object
   */
  public final IObject getCreatedObject()
  {
    return this.createdObject;
  }

  public final void doSetCreatedObject(IObject createdObject)
  {
    // Replaces the object unconditionally, unlike initializeCreatedObject, and leaves the id
    // untouched.
    this.createdObject = createdObject;
  }

  @Override
  protected final void assertExecution(MultiStatus multiStatus) throws Exception
  {
    super.assertExecution(multiStatus);
    // A null parent is allowed, but a given parent must be known to the context and accessible;
    // the handler's own checks run last.
    DTRTUtil.assertTrue(getType() != null, "The type of the object to create cannot be null."); //$NON-NLS-1$
    DTRTUtil.assertTrue(getParent() == null || getCommandStack().isKnown(getParent()),
      "The parent of the object to be created must be known by the command stack."); //$NON-NLS-1$
    DTRTUtil.assertTrue(getParent() == null || DTRTObjectUtil.isAccessible(getParent()),
      "The parent of the object to be created cannot be null, disposed, nor deleted."); //$NON-NLS-1$
    DTRTUtil.assertTrue(getCommandHandler() != null, "Unable to create an object of the specified type."); //$NON-NLS-1$
    getCommandHandler().assertExecution(multiStatus, this);
  }

  @Override
  protected final void doExecute(IProgressMonitor progressMonitor) throws Exception
  {
    getCommandHandler().execute(this, progressMonitor);
  }

  @Override
  protected final void assertUndo(MultiStatus multiStatus) throws Exception
  {
    super.assertUndo(multiStatus);
    // Undo requires the created object to be accessible, whereas redo only requires it to be
    // non-null.
    DTRTUtil.assertTrue(DTRTObjectUtil.isAccessible(getCreatedObject()),
      "The created object must be set in order to undo a create command");
    DTRTUtil.assertTrue(getCommandHandler() != null, "Unable to undo the creation an object of the specified type."); //$NON-NLS-1$
    getCommandHandler().assertUndo(multiStatus, this);
  }

  @Override
  protected final void doUndo(IProgressMonitor progressMonitor) throws Exception
  {
    getCommandHandler().undo(this, progressMonitor);
  }

  @Override
  protected final void assertRedo(MultiStatus multiStatus) throws Exception
  {
    super.assertRedo(multiStatus);
    DTRTUtil.assertTrue(getCreatedObject() != null,
      "The created object must be set in order to redo a create command");
    DTRTUtil.assertTrue(getCommandHandler() != null, "Unable to redo the creation an object of the specified type."); //$NON-NLS-1$
    getCommandHandler().assertRedo(multiStatus, this);
  }

  @Override
  protected final void doRedo(IProgressMonitor progressMonitor) throws Exception
  {
    // Delegates to the handler instead of the base default, which would re-execute the command.
    getCommandHandler().redo(this, progressMonitor);
  }
}
