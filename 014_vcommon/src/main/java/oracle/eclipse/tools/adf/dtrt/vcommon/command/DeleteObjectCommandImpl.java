/*
 * Deletes one object through a lazily created handler and supports undoing and redoing that
 * deletion. The subclass supplies the handler through createCommandHandler and new copies through
 * instantiate. assertExecution validates the object, lets the handler check it and records the
 * parent; doExecute then records the object's URI and lets the handler delete it. That URI lets
 * getObject swap in the live instance from the command stack once the held one has been disposed,
 * so undo and redo act on the current object. The deleted flag of BaseObject instances is kept in
 * step with execute and undo.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import java.net.URI;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IDeleteObjectCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObject;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;

/**
 * Base implementation for {@link IDeleteObjectCommand}.
 * 
 */
public abstract class DeleteObjectCommandImpl extends ContextCommandImpl implements IDeleteObjectCommand {

  /**
   * Captured from the object in assertExecution, just before the deletion runs, and copied by
   * clone; null until then and again after dispose.
   */
  private IObject parent;
  private IObject object;
  /**
   * Set only by doExecute; while it is null, getObject returns the held instance unchanged.
   */
  private URI objectURI;
  /**
   * Stays null while the subclass finds no applicable handler.
   */
  private IContextCommandHandler<DeleteObjectCommandImpl> commandHandler;

  public DeleteObjectCommandImpl(IOEPEExecutableContext context) {
    super(context);
  }

  @Override
  public void dispose() {
    // The handler is disposed before the references are cleared, so it can still release what it
    // holds for this command.
    if (this.commandHandler != null) {
      this.commandHandler.dispose();
      this.commandHandler = null;
    }
    this.parent = null;
    this.object = null;
    this.objectURI = null;

    super.dispose();
  }

  /**
   * @return the command handler
   */
  private IContextCommandHandler<DeleteObjectCommandImpl> getCommandHandler() {
    // A null result is not cached, so the subclass is asked again on every later call, for example
    // after setObject has changed the target.
    if (this.commandHandler == null) {
      this.commandHandler = createCommandHandler();
    }
    return this.commandHandler;
  }

  /**
   * @return the command handler to use
   */
  protected abstract IContextCommandHandler<DeleteObjectCommandImpl> createCommandHandler();

  @Override
  public final String getLabel() {

    // The handler's label is used first. Otherwise the object's own label is read, only while the
    // object is not disposed, and passed to the delete-label formatter; if that label is null, the
    // object itself is passed instead.
    String label = getCommandHandler() != null ? getCommandHandler().getCommandLabel(this) : null;
    if (label == null) {
      if (DTRTObjectUtil.isNotDisposed(getObject())) {
        label = DTRTUtil.getLabel(getObject());
      }
      label = DTRTUtil.getDeleteCommandLabel(label != null ? label : getObject());
    }

    return label;
  }

  @Override
  public final List<? extends IObject> getAffectedObjects() {
    // The object counts as affected only when the last operation was an undo, which means it has
    // been restored; after execution or redo the list is empty.
    return getLastOperation() == ICommand.CommandOperation.UNDO ? createAffectedObjectList(getObject()) : Collections.
      <IObject> emptyList();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final DeleteObjectCommandImpl setObject(IObject object) {
    checkExecuted();

    this.object = object;
    return this;
  }

  /**
   * @return the object to delete, looked up again by its URI if the known instance has been disposed
   */
  public final IObject getObject() {

    // TODO: Handle the cases where the parent (or the element itself) is no longer present.
    if (this.objectURI != null && this.object.isDisposed()) {
      // The URI recorded at execution resolves to the current instance; if the lookup finds
      // nothing, the disposed instance is kept and returned.
      final IObject result = getCommandStack().find(this.objectURI);
      if (result != null)
        this.object = result;
    }
    return this.object;
  }

  /**
   * @return the parent
   */
  public final IObject getParent() {
    return this.parent;
  }

  @Override
  public final DeleteObjectCommandImpl clone() {
    // The copy receives the current target and the recorded parent, but not objectURI or the
    // handler, which it obtains during its own execution.
    final DeleteObjectCommandImpl deleteObjectCommand = instantiate().setObject(getObject());
    deleteObjectCommand.parent = this.parent;
    return deleteObjectCommand;
  }

  /**
   * @return a new instance of the same class
   */
  protected abstract DeleteObjectCommandImpl instantiate();

  @SuppressWarnings({})
  @Override
  protected final void assertExecution(MultiStatus multiStatus) throws Exception {
    super.assertExecution(multiStatus);

    // The object is validated before the handler is built from it, and the parent is recorded only
    // after every check has passed.
    basicAssertObject(getObject());
    DTRTUtil.assertTrue(getCommandHandler() != null, "Unable to delete the specified object: '%s'",
                        new Object[] { getObject() });

    getCommandHandler().assertExecution(multiStatus, this);

    // Read before doExecute runs, so getParent and clone report the parent the object had before
    // it was deleted.
    this.parent = getObject().getParent();
  }

  @Override
  protected final void doExecute(IProgressMonitor progressMonitor) throws Exception {
    // Recorded before the handler deletes the object, so getObject can later resolve a replacement
    // instance by this URI during undo and redo.
    this.objectURI = getObject().getURI();
    assert this.objectURI != null;

    getCommandHandler().execute(this, progressMonitor);
    // Only BaseObject instances that the handler left unflagged are marked here; other IObject
    // types depend on the handler alone.
    if (!getObject().isDeleted() && getObject() instanceof BaseObject) {
      ((BaseObject) getObject()).setDeleted(true);
    }
  }

  @SuppressWarnings({})
  @Override
  protected final void assertUndo(MultiStatus multiStatus) throws Exception {
    super.assertUndo(multiStatus);

    DTRTUtil.assertTrue(getCommandHandler() != null, "Unable to delete the specified object: '%s'",
                        new Object[] { getObject() });
    getCommandHandler().assertUndo(multiStatus, this);
  }

  @Override
  protected final void doUndo(IProgressMonitor progressMonitor) throws Exception {
    // The reverse of doExecute: the flag is cleared only on a BaseObject that the handler left
    // marked as deleted.
    getCommandHandler().undo(this, progressMonitor);
    if (getObject().isDeleted() && getObject() instanceof BaseObject) {
      ((BaseObject) getObject()).setDeleted(false);
    }
  }

  @Override
  protected final void assertRedo(MultiStatus multiStatus) throws Exception {
    super.assertExecution(multiStatus);
  }

  @Override
  protected final void doRedo(IProgressMonitor progressMonitor) throws Exception {
    // Redo repeats the full execution, which records objectURI again from whatever instance
    // getObject now returns.
    doExecute(progressMonitor);
  }
}
