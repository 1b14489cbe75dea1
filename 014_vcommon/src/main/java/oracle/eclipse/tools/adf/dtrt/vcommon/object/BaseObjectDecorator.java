package oracle.eclipse.tools.adf.dtrt.vcommon.object;

/**
 * An object that decorates a model object (an EMF object, a data control definition...).
 */
public abstract class BaseObjectDecorator<T> extends BaseObject<T>
{
  protected BaseObjectDecorator(T decoratedObject)
  {
    super(decoratedObject);
  }

  protected BaseObjectDecorator(T decoratedObject, String label)
  {
    super(decoratedObject, label);
  }

  /**
   * @return the object a decorator decorates, or the object itself when it is not a decorator.
   */
  public static Object toDecoratedObject(Object object)
  {
    return object instanceof BaseObjectDecorator ? ((BaseObjectDecorator<?>)object).getDecoratedObject() : object;
  }
}
