package oracle.eclipse.tools.webtier.common.services.variables;

import org.eclipse.core.databinding.observable.value.WritableValue;

/**
 * The extension of WritableValue for ValueReference instances
 *
 */
public class ValueReferenceObservableValue extends WritableValue {

    /**
     * Constructor
     *
     * @param valRef
     *            A value reference instance
     */
    public ValueReferenceObservableValue(final ValueReference valRef) {
        // Exposes a single ValueReference as an observable value typed to ValueReference.
        super(valRef, ValueReference.class);
    }

}
