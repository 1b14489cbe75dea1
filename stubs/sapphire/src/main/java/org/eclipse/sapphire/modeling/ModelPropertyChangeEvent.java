/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling;

public class ModelPropertyChangeEvent
{
    private final IModelElement element;
    private final ModelProperty property;

    public ModelPropertyChangeEvent( final IModelElement element, final ModelProperty property )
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
}
