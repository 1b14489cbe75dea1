/*
 * Keeps every viewer element except VariableGroup instances, whose visibility is decided by
 * hasChildren.
 */
package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.filters;

import oracle.eclipse.tools.application.common.services.variables.VariableGroup;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * filters out empty categories from variables viewer
 * 
 */
public class HideEmptyCategoriesFilter extends ViewerFilter {

    @Override
    public boolean select( final Viewer viewer, 
                           final Object parentElement, 
                           final Object element )
    {
        // Only groups are tested; value references and all other element types pass unchanged.
        if( element instanceof VariableGroup )
        {
            final VariableGroup group = ( VariableGroup ) element;
            return hasChildren( group );
        }
        return true;
    }

    private boolean hasChildren( final VariableGroup element ) 
    {
        // $TODO to be implemented
        return false;
    }

}
