/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling.annotations;

import java.util.SortedSet;

import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.ValueProperty;

public abstract class PossibleValuesProviderImpl
{
    private IModelElement element;
    private ValueProperty property;
    private String[] params;

    public void init( final IModelElement element, final ValueProperty property, final String[] params )
    {
        this.element = element;
        this.property = property;
        this.params = params;
    }

    public IModelElement getModelElement()
    {
        return this.element;
    }

    public ValueProperty getProperty()
    {
        return this.property;
    }

    public String[] getParams()
    {
        return this.params;
    }

    public SortedSet<String> possibleValues()
    {
        final SortedSet<String> values = new java.util.TreeSet<String>();
        fillPossibleValues( values );
        return values;
    }

    protected abstract void fillPossibleValues( SortedSet<String> values );

    public String getInvalidValueMessage( final String invalidValue )
    {
        return "\"" + invalidValue + "\" is not among the possible values.";
    }
}
