/*
 * Hides value references that resolve to a boolean field named "empty". Other references and
 * non-reference elements pass, through either the IFilter or the ViewerFilter entry point.
 */
package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.filters;

import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;

import org.eclipse.jface.viewers.IFilter;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jst.jsf.context.IModelContext;

/**
 * Filters Collection 'empty' fields from variables viewer
 * 
 */
public class NoEmptyFieldsFilter extends ViewerFilter implements IFilter
{

    @Override
    public boolean select( final Object toTest ) {
        if( toTest instanceof ValueReference )
        {
            final ValueReference valRef = ( ValueReference )toTest;
            if( isIsEmptyMapEntryField( valRef ) )
                return false;
        }
        return true;
    }

    private boolean isIsEmptyMapEntryField( final ValueReference valRef ) 
    {
        // Fields are resolved with the shared NullModelContext rather than a caller-supplied
        // context, since this filter holds no context of its own.
        final IModelContext modelContext = DataType.NullModelContext.getInstance();
        final DataType.Field field = valRef.getField(modelContext);
        if( field != null )
        {
            // Both conditions are needed. An "empty" field whose type is null or not boolean stays
            // visible, as does a boolean field with any other name.
            if( field.getName().equals( "empty" ) &&//$NON-NLS-1$
                    field.getType() != null && field.getType().isBoolean() )
                return true;
        }
        return false;
    }

   

    @Override
    public boolean select( final Viewer viewer, 
                           final Object parentElement, 
                           final Object element ) 
    {
        // The parent is ignored; filtering depends on the element alone.
        return select( element );
    }

}
