/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire;

import java.util.List;

public abstract class ListPropertyBinding extends PropertyBinding
{
    public abstract List<Resource> read();

    public abstract ElementType type( Resource resource );

    public abstract Resource insert( ElementType type, int position );

    public abstract void remove( Resource resource );

    public abstract void move( Resource resource, int position );
}
