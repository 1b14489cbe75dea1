/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling.annotations;

import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.ModelProperty;

public abstract class EnablerImpl
{
    private IModelElement element;
    private ModelProperty property;

    public void init( final IModelElement element, final ModelProperty property, final String[] params )
    {
        this.element = element;
        this.property = property;
    }

    public IModelElement getModelElement()
    {
        return this.element;
    }

    public ModelProperty getProperty()
    {
        return this.property;
    }

    public abstract boolean isEnabled();
}
