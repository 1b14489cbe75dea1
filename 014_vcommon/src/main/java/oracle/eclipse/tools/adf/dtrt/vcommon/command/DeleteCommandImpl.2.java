package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IDeleteCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.osgi.util.NLS;

/**
 * Base for commands that delete one object, optionally under a parent; subclasses supply the copy
 * via instantiate.
 */
public abstract class DeleteCommandImpl extends ContextCommandImpl
  implements IDeleteCommand {

  public DeleteCommandImpl(IOEPEExecutableContext context) {
    super(context);
  }

  @Override
  public void dispose() {
    parent = null;
    object = null;
    super.dispose();
  }

  @Override
  public String getLabel() {
    String label = DTRTUtil.getLabel(getObject());
    return label != null ? NLS.bind(Messages.deleteObject, label) : null;
  }

  @Override
  public List<? extends IObject> getAffectedObjects() {
    // Only after an undo is the object reported as affected, since it exists again; after
    // execution or redo nothing is listed.
    return getLastOperation() == ICommand.CommandOperation.UNDO &&
           getObject() != null ?
      Collections.singletonList(getObject()) : Collections.<IObject>emptyList();
  }

  @Override
  public DeleteCommandImpl setObject(IObject object) {
    // Object and parent are fixed once the command has run; checkExecuted guards both setters.
    checkExecuted();
    this.object = object;
    return this;
  }

  @Override
  public IObject getObject() {
    return object;
  }

  @Override
  public DeleteCommandImpl setParent(IObject parent) {
    checkExecuted();
    this.parent = parent;
    return this;
  }

  @Override
  public IObject getParent() {
    return parent;
  }

  @Override
  public DeleteCommandImpl clone() {
    // The copy takes parent and object from this command, so instantiate must return a command
    // that has not yet run.
    return instantiate()
      .setParent(getParent())
      .setObject(getObject());
  }

  protected abstract DeleteCommandImpl instantiate();

  @Override
  protected void assertExecution() throws Exception {
    super.assertExecution();
    // A null parent is allowed and skips both parent checks; the object itself must always be
    // known and accessible.
    DTRTUtil.assertTrue(getCommandStack().isKnown(getObject()),
      "The object of a delete command must be known by the command stack.");
    DTRTUtil.assertTrue(DTRTObjectUtil.isAccessible(getObject()),
      "The object of a delete command cannot be null, disposed, nor deleted.");
    DTRTUtil.assertTrue(getParent() == null ||
                        getCommandStack().isKnown(getParent()),
      "The parent of the object to be deleted must be known by the command stack.");
    DTRTUtil.assertTrue(getParent() == null ||
                        DTRTObjectUtil.isAccessible(getParent()),
      "The parent of the object to be deleted cannot be null, disposed, nor deleted.");
  }

  @Override
  protected void assertUndo() throws Exception {
    super.assertUndo();
    // Undo only needs the object not disposed, so an object left deleted by execution still
    // passes.
    DTRTUtil.assertTrue(DTRTObjectUtil.isNotDisposed(getObject()),
      "The object can neither be null nor disposed in oder to undo a delete command.");
  }

  private IObject object;
  private IObject parent;
}
