/*
 * Narrows the property listener interface to one object. The three public handle methods are
 * final. Each one compares the notified object by identity with the object given at construction,
 * and only on a match calls the protected handle method of the same name, dropping the context
 * argument. Subclasses override only the protected methods they need; the defaults do nothing.
 * After dispose clears the object, no notification matches, so the listener stays silent even if
 * it is still registered.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;

/**
 * Property listener that hears only the notifications about one object; subclasses override the
 * handle methods they need.
 */
public abstract class BaseObjectListener implements IObjectProperty.IObjectPropertyListener, IDisposable
{
  private IOEPEContext context;

  /**
   * Kept by reference and matched with == rather than equals, so an equal but distinct object is
   * ignored.
   */
  private IObject object;

  protected BaseObjectListener(IOEPEContext context, IObject object)
  {
    this.context = context;
    this.object = object;
  }

  public void dispose()
  {
    context = null;
    object = null;
  }

  public IOEPEContext getContext()
  {
    return context;
  }

  public IObject getObject()
  {
    return object;
  }

  private boolean isListenedObject(IObject object)
  {
    // The null check stops a null notification object from matching once dispose has set the field
    // to null.
    return object != null && object == this.object;
  }

  public final void handleSet(IOEPEExecutableContext context, IObject object, IObjectProperty objectProperty,
                              Object originalValue, Object newValue)
  {
    if (isListenedObject(object))
    {
      handleSet(objectProperty, originalValue, newValue);
    }
  }

  public final void handleMultiValueOperation(IObjectProperty.MultiValueOperation operation, IOEPEExecutableContext context,
                                              IObject object, IObjectProperty objectProperty, Map<Integer, ?> indexElementMap)
  {
    if (isListenedObject(object))
    {
      handleMultiValueOperation(operation, objectProperty, indexElementMap);
    }
  }

  public final void handleStale(IObject object, IObjectProperty objectProperty)
  {
    if (isListenedObject(object))
    {
      handleStale(objectProperty);
    }
  }

  protected void handleSet(IObjectProperty objectProperty, Object oldValue, Object newValue)
  {
    // nothing by default
  }

  protected void handleMultiValueOperation(IObjectProperty.MultiValueOperation operation, IObjectProperty objectProperty,
                                           Map<Integer, ?> indexElementMap)
  {
    // nothing by default
  }

  protected void handleStale(IObjectProperty objectProperty)
  {
    // nothing by default
  }
}
