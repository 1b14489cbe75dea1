/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire;

import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.sapphire.services.DataService;

/** Supplies the element types that an element or list property may hold. */
public abstract class PossibleTypesService extends DataService<Set<ElementType>>
{
    @Override
    protected void init()
    {
        initPossibleTypesService();
    }

    protected void initPossibleTypesService()
    {
    }

    protected abstract void compute( Set<ElementType> types );

    @Override
    protected Set<ElementType> compute()
    {
        final Set<ElementType> types = new LinkedHashSet<ElementType>();
        compute( types );
        return types;
    }

    public Set<ElementType> types()
    {
        return data();
    }
}
