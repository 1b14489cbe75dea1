/*
 * Keeps only value references that VariablesController reports as referenced by the page given at
 * construction; any other object passes.
 */
package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.filters;

import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.VariablesController;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IFilter;

/**
 *         A filter, filters out only variables that are used by the active page
 */
public class ShowUsedVariablesOnlyFilter implements IFilter {

    private IFile _page;

    public ShowUsedVariablesOnlyFilter( final IFile page ) {
        _page = page;
    }

    @Override
    public boolean select( final Object toTest ) {
        if( toTest instanceof ValueReference )
        {
            final ValueReference valRef = (ValueReference) toTest;
            // The controller singleton is queried on every call, so the answer reflects its
            // current state for _page rather than a cached one.
            if( !VariablesController.getInstance().isValueRefReferencedByPage( _page, true, valRef ) )         
                return false;
        }
        return true;
    }

}
