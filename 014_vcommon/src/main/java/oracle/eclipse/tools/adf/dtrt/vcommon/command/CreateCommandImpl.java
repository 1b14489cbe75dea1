/*
 * Abstract base for a context command that creates an object of a given type, optionally under a
 * parent, and keeps the created object once a subclass reports it. Subclasses supply instantiate()
 * for cloning and call initializeCreatedObject when the object exists. The final assert methods
 * run the superclass checks first and then overridable hooks, so subclasses can add preconditions
 * without bypassing the inherited ones. Affected objects follow the last operation: the created
 * object is reported except after an undo.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;

import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;

public abstract class CreateCommandImpl extends ContextCommandImpl
  implements ICreateCommand
{
  private IObject parent;
  private IDescribable type;
  private String id;
  private IObject createdObject;
  
  protected CreateCommandImpl(IOEPEExecutableContext context)
  {
    super(context);
  }
  
  @Override
  public void dispose()
  {
    parent = null;
    type = null;
    createdObject = null;
    id = null;
    
    super.dispose();
  }
  
  public String getLabel()
  {
    String label = DTRTUtil.getLabel(getType());
    // A type without a label gives a null command label rather than a half-filled message.
    return label != null ? NLS.bind(Messages.createType, label) : null;
  }

  public List<? extends IObject> getAffectedObjects()
  {
    // After undo the created object no longer exists in the model, so nothing is reported; before
    // creation createdObject is null and the list is empty too.
    return getLastOperation() != ICommand.CommandOperation.UNDO && getCreatedObject() != null ? 
            Collections.singletonList(getCreatedObject()) : 
            Collections.<IObject>emptyList();
  }
  
  @Override
  public CreateCommandImpl setType(IDescribable type)
  {
    checkExecuted();
    
    this.type = type;
    return this;
  }
  
  public IDescribable getType()
  {
    return type;
  }
  
  @Override
  public CreateCommandImpl setParent(IObject parent)
  {
    checkExecuted();
    
    this.parent = parent;
    return this;
  }
  
  public IObject getParent()
  {
    return parent;
  }
  
  public ICreateCommand setObjectId(String id)
    throws IllegalStateException
  {
    checkExecuted();
    this.id = id;
    return this;
  }
  
   public String getObjectId()
  {
    return id;
  }

  @Override
  public CreateCommandImpl clone()
  {
    // Only parent and type are carried over; id and created object start unset, so the clone
    // creates a new object.
    return instantiate().setParent(getParent()).setType(getType());
  }
  
  protected abstract CreateCommandImpl instantiate();
  
  /**
   * Sets the created object if none has been set yet, and takes over its id.
   */
  protected final void initializeCreatedObject(IObject createdObject)
  {
    // Once a non-null object is stored, later calls are ignored; a null argument leaves the field
    // open for a later call.
    if (this.createdObject == null)
    {
      this.createdObject = createdObject;
      
      // Keep the id in sync with the created object
      if (createdObject != null)
      {
        // Overwrites any id given through setObjectId with the id of the object actually created.
        this.id = createdObject.getId();
      }
    }
  }
  
  protected final IObject getCreatedObject()
  {
    return createdObject;
  }
  
  @Override
  protected final void assertExecution(MultiStatus result) throws Exception
  {
    // Superclass checks run before the hook, so an overridden assertExecution() only adds to them.
    super.assertExecution(result);
    assertExecution();
  }

  protected void assertExecution() throws Exception
  {
    
    DTRTUtil.assertTrue(getType() != null, "The type of the object to create cannot be null.");
    // A null parent is allowed; only a non-null parent must be known to the command stack and
    // accessible.
    DTRTUtil.assertTrue(getParent() == null || getCommandStack().isKnown(getParent()), "The parent of the object to be created must be known by the command stack.");
    DTRTUtil.assertTrue(getParent() == null || DTRTObjectUtil.isAccessible(getParent()),
            "The parent of the object to be created cannot be null, disposed, nor deleted.");
  }
  
  @Override
  protected final void assertUndo(MultiStatus result) throws Exception
  {
    super.assertUndo(result);
    assertUndo();
  }

  protected void assertUndo() throws Exception
  {
    
    DTRTUtil.assertTrue(DTRTObjectUtil.isAccessible(getCreatedObject()),
            "The created object must be set in order to undo a create command");
  }
  
  @Override
  protected final void assertRedo(MultiStatus result) throws Exception
  {
    // Unlike execution and undo, no superclass check runs before the hook here.
    assertRedo();
  }

  protected void assertRedo() throws Exception
  {
    // Redo only needs a created object to exist; it need not be accessible, unlike undo.
    DTRTUtil.assertTrue(getCreatedObject() != null,
            "The created object must be set in order to redo a create command");
  }
}
