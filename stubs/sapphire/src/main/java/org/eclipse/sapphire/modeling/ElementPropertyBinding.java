/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.PropertyBinding;
import org.eclipse.sapphire.Resource;

public abstract class ElementPropertyBinding extends PropertyBinding
{
    public abstract Resource read();

    public abstract ElementType type( Resource resource );

    public abstract Resource create( ElementType type );

    public abstract void remove();
}
