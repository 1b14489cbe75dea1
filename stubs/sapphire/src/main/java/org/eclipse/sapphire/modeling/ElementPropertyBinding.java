/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.PropertyBinding;
import org.eclipse.sapphire.Resource;

public abstract class ElementPropertyBinding extends PropertyBinding
{
    public abstract Resource read();

    public abstract ElementType type( Resource resource );

    public Resource create( final ElementType type )
    {
        throw new UnsupportedOperationException();
    }

    public void remove()
    {
        final Resource resource = read();
        if( resource instanceof org.eclipse.sapphire.modeling.xml.XmlResource )
        {
            final org.eclipse.sapphire.modeling.xml.XmlElement element = ( (org.eclipse.sapphire.modeling.xml.XmlResource) resource ).getXmlElement( false );
            if( element != null ) element.remove();
        }
    }
}
