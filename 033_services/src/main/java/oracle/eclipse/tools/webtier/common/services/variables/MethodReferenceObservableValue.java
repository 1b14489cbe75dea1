/*
 * Wraps a MethodReference in a data-binding writable value whose declared value type is
 * MethodReference.
 */
package oracle.eclipse.tools.webtier.common.services.variables;

import org.eclipse.core.databinding.observable.value.WritableValue;

public class MethodReferenceObservableValue extends WritableValue {
	public MethodReferenceObservableValue(MethodReference methodRef) {
		super(methodRef, MethodReference.class);
	}
}
