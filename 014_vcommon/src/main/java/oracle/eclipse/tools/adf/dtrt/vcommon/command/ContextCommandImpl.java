/*
 * Binds the command base to an IOEPEExecutableContext: the constructor accepts only such a
 * context, and getCommandStack returns it with that type. The cast cannot fail, because the stack
 * is set only from this constructor and dispose only nulls it.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IContextCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

public abstract class ContextCommandImpl extends CommandImpl implements IContextCommand
{

  protected ContextCommandImpl(IOEPEExecutableContext context)
  {
    super(context);
  }

  @Override
  public IOEPEExecutableContext getCommandStack()
  {
    return (IOEPEExecutableContext)super.getCommandStack();
  }

  @Override
  public abstract ContextCommandImpl clone();

  /**
   * Returns an empty list before any operation has completed or when no objects are given;
   * otherwise it keeps the non-disposed objects in argument order and passes them to
   * toUnmodifiablePrunedList.
   */
  @SuppressWarnings("unchecked")
  protected final List<? extends IObject> createAffectedObjectList(IObject... objects)
  {
    if (this.getLastOperation() != null && objects != null && objects.length > 0)
    {
      List<IObject> result = new ArrayList<>(objects.length);
      for (int i = 0; i < objects.length; ++i)
      {
        if (DTRTObjectUtil.isNotDisposed(objects[i]))
        {
          result.add(objects[i]);
        }
      }
      return DTRTUtil.toUnmodifiablePrunedList(result);
    }
    return Collections.emptyList();
  }
}
