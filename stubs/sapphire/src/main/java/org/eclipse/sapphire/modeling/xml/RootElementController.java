/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling.xml;

/** Makes and checks the document element of a root resource. */
public abstract class RootElementController
{
    private XmlResource resource;

    public void init( final XmlResource resource )
    {
        this.resource = resource;
    }

    public XmlResource resource()
    {
        return this.resource;
    }

    public abstract void createRootElement();

    public abstract boolean checkRootElement();
}
