/*
 * Contract for serializable objects that rebuild a ValueReference when read back from a stream.
 */
package oracle.eclipse.tools.webtier.common.services.variables.internal;

import java.io.Serializable;

import oracle.eclipse.tools.webtier.common.services.variables.ValueReference;

interface IValueReferencePersistenceHandler extends Serializable
{
  ValueReference getValueReference();
}
