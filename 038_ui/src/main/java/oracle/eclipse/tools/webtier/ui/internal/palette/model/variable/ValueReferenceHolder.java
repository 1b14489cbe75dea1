package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable;

import oracle.eclipse.tools.application.common.services.variables.ValueReference;

/**
 * Holds a value ref. Used to wrap one of these during tree content provider query for elements to
 * prevent the viewer from getting confused when variables trees show both
 * Variables/ComplexVariables and ValueReferences
 */
public class ValueReferenceHolder
{
    /**
     * Wrapping changes the element's identity, so the viewer treats the holder as a distinct node
     * from the reference it carries.
     */
    private ValueReference _valRef;

    /**
     * @param valRef
     */
    public ValueReferenceHolder( ValueReference valRef )
    {
        _valRef = valRef;
    }

    /**
     * @return the encapsulated value reference
     */
    public ValueReference getValueReference()
    {
        return _valRef;
    }
}
