/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling.annotations;

import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.ValueProperty;

public abstract class DefaultValueProviderImpl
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

    public abstract String getDefaultValue();
}
