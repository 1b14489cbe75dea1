/*
 * Hides value references whose variable is an ImplicitVariable, both as an IFilter and as a JFace
 * ViewerFilter.
 */
package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.filters;

import oracle.eclipse.tools.application.common.services.variables.ImplicitVariable;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;

import org.eclipse.jface.viewers.IFilter;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class HideImplicitVariablesFilter extends ViewerFilter implements IFilter {

    @Override
    public boolean select( final Object toTest ) {
        if( toTest instanceof ValueReference )
        {
            ValueReference valRef = ( ValueReference )toTest;
            // Only the variable's runtime class matters; a reference with a null variable is kept
            // because instanceof is false for null.
            if( valRef.getVariable() instanceof ImplicitVariable )
                return false;
        }
        return true;
    }

    @Override
    public boolean select( final Viewer viewer, final Object parentElement, final Object element ) {
        // The parent element is ignored, so the viewer result equals the single-argument result.
        return select( element );
    }

   

}
