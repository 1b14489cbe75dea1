/*
 * Observable, writable holder for a ValueReference, declaring ValueReference as its value type.
 */
package oracle.eclipse.tools.application.common.services.variables;

import org.eclipse.core.databinding.observable.value.WritableValue;

public class ValueReferenceObservableValue extends WritableValue
{
	public ValueReferenceObservableValue(final ValueReference valRef)
	{
		super(valRef, ValueReference.class);
	}

}
