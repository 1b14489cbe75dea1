package oracle.eclipse.tools.webtier.common.services.variables.internal;

import oracle.eclipse.tools.webtier.common.services.variables.ImplicitVariable;
import oracle.eclipse.tools.webtier.common.services.variables.ValueReference;

import org.eclipse.core.resources.IResource;

/**
 * Factory for creating {@link IValueReferencePersistenceHandler} for a specified {@link ValueReference} optionally
 * associated with a given file.
 * <p>
 * The file is only needed when we are persisting implicit variable value references. All other value references can
 * be handled without an associated file.
 */
class ValueReferencePersistenceHandlerFactory
{
  /**
   * Create the {@link IValueReferencePersistenceHandler} which performs the actual persistence handler routines needed
   * to restore a {@link ValueReference} after session deserialization (where appropriate).
   * 
   * @param resource
   *          Any resource that this value reference applies to.
   * @param valueRef
   *          The value reference that we are creating the persistence handler for. This may be <c>null</c>.
   * @return The correct persistence handler type based on the characteristics of the source value reference.
   *         <p>
   *         Note: If the specified valueRef is <c>null</c>, then we will still create a "non-implicit variable"
   *         persistence handler which is responsible for streaming out a <c>null</c> value reference entity.
   */
  public static IValueReferencePersistenceHandler create(final IResource resource, final ValueReference valueRef)
  {
    // Only references to an ImplicitVariable get the file-based handler; null references and all
    // other variables take the plain handler.
    if (valueRef != null && valueRef.getVariable() != null && valueRef.getVariable() instanceof ImplicitVariable)
    {
      // The resource must then be a file, or that constructor throws IllegalArgumentException.
      return new ImplicitVariableValueReferencePersistenceHandler(resource, valueRef);
    }
    else
    {
      return new ValueReferencePersistenceHandler(valueRef);
    }
  }
}
