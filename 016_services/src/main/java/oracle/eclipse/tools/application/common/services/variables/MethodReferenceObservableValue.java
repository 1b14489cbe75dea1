/*
 * Holds a method reference in a writable observable value typed as MethodReference for data
 * binding.
 */
package oracle.eclipse.tools.application.common.services.variables;

import org.eclipse.core.databinding.observable.value.WritableValue;

public class MethodReferenceObservableValue extends WritableValue {

	public MethodReferenceObservableValue(MethodReference methodRef) {
		super(methodRef, MethodReference.class);
	}

}
