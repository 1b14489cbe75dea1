package oracle.eclipse.tools.webtier.common.services.variables.internal;

import java.io.Serializable;

import oracle.eclipse.tools.common.services.util.ObjectUtil;
import oracle.eclipse.tools.webtier.common.services.variables.ValueReference;

/**
 * Supports the ability to persist non-implicit variable {@link ValueReference} entities.
 */
class ValueReferencePersistenceHandler implements IValueReferencePersistenceHandler, Serializable
{
  private static final long serialVersionUID = 1L;
  private final ValueReference _valueReference;

  /**
   * Create a {@link ValueReferencePersistenceHandler} for any {@link ValueReference} that is not an implicit variable
   * value reference. The implicit variable value reference needs the associated file in order to recreate the reference
   * so it is expected that the {@link ValueReferencePersistenceHandlerFactory} will specifically
   * create a different persistence handler for implicit variables.
   * 
   * @param valueRef
   *          The {@link ValueReference} we are driving this persistence handler off of. This may <c>null</c>.
   */
  ValueReferencePersistenceHandler(final ValueReference valueRef)
  {
    // A null reference is kept as is and handed back from getValueReference unchanged.
    _valueReference = valueRef;
  }

  /**
   * Returns the {@link ValueReference} for a "non-implicit" variable.
   * 
   * @see java.io.Serializable
   * @see oracle.eclipse.tools.webtier.common.services.variables.internal.IValueReferencePersistenceHandler#getValueReference()
   */
  public ValueReference getValueReference()
  {
    // Returns the stored instance itself; it is serialized and restored together with this
    // handler, so no lookup is needed.
    return _valueReference;
  }

  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = 1;
    result = prime * result + (_valueReference == null ? 0 : _valueReference.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (!(obj instanceof ValueReferencePersistenceHandler))
    {
      return false;
    }
    final ValueReferencePersistenceHandler other = (ValueReferencePersistenceHandler) obj;

    // Two handlers that both hold null are equal.
    return ObjectUtil.equalObjects(getValueReference(), other.getValueReference());
  }
}
