/*
 * Abstract base for a context command that deletes an object, optionally naming its parent.
 * Setters fill object and parent before running, and subclasses supply instantiate() so clone()
 * can copy both into a fresh command. Execution requires a known, accessible object and, if given,
 * a known, accessible parent. The object counts as affected only after an undo, when it is back in
 * the model.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IDeleteCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;

public abstract class DeleteCommandImpl extends ContextCommandImpl
  implements IDeleteCommand
{
  private IObject parent;
  private IObject object;
    
  public DeleteCommandImpl(IOEPEExecutableContext context)
  {
    super(context);
  }
  
  @Override
  public void dispose()
  {
    parent = null;
    object = null;
    super.dispose();
  }
  
  public String getLabel()
  {
    String label = DTRTUtil.getLabel(getObject());
    return label != null ? NLS.bind(Messages.deleteObject, label) : null;
  }

  public List<? extends IObject> getAffectedObjects()
  {
    // After execute or redo the object is deleted, so only an undo makes it an affected object
    // again.
    return getLastOperation() == ICommand.CommandOperation.UNDO && getObject() != null ? 
            Collections.singletonList(getObject()) : 
            Collections.<IObject>emptyList();
  }
  
  @Override
  public DeleteCommandImpl setObject(IObject object)
  {
    checkExecuted();
    
    this.object = object;
    return this;
  }
  
  public IObject getObject()
  {
    return object;
  }
  
  @Override
  public DeleteCommandImpl setParent(IObject parent)
  {
    checkExecuted();
    
    this.parent = parent;
    return this;
  }
  
  public IObject getParent()
  {
    return parent;
  }
  
  @Override
  public DeleteCommandImpl clone()
  {
    // Both parent and object are copied, so the clone targets the same object.
    return instantiate().setParent(getParent()).setObject(getObject());
  }
  
  protected abstract DeleteCommandImpl instantiate();
  
  @Override
  protected final void assertExecution(MultiStatus result) throws Exception
  {
    super.assertExecution(result);
    assertExecution();
  }

  protected void assertExecution() throws Exception
  {
    
    DTRTUtil.assertTrue(getCommandStack().isKnown(getObject()), "The object of a delete command must be known by the command stack.");
    DTRTUtil.assertTrue(DTRTObjectUtil.isAccessible(getObject()), "The object of a delete command cannot be null, disposed, nor deleted.");
    // A null parent is allowed; only a given parent is checked for being known and accessible.
    DTRTUtil.assertTrue(getParent() == null || getCommandStack().isKnown(getParent()), "The parent of the object to be deleted must be known by the command stack.");
    DTRTUtil.assertTrue(getParent() == null || DTRTObjectUtil.isAccessible(getParent()),
            "The parent of the object to be deleted cannot be null, disposed, nor deleted.");
  }
    
  @Override
  protected final void assertUndo(MultiStatus result) throws Exception
  {
    super.assertUndo(result);
    assertUndo();
  }

  protected void assertUndo() throws Exception
  {
    // Checks isNotDisposed rather than isAccessible, since the object is expected to be deleted
    // when the delete is undone; only disposal is rejected.
    DTRTUtil.assertTrue(DTRTObjectUtil.isNotDisposed(getObject()),
            "The object can neither be null nor disposed in oder to undo a delete command.");
  }
}
