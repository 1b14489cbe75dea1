package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.filters;

import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.ValueReferenceHolder;

import org.eclipse.jface.viewers.IFilter;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jst.jsf.context.IModelContext;

/**
 * A filter class that filters out string fields like <code>bytes</code>,
 * <code>empty</code> and <code>blank</code> from variables viewer
 * 
 */
public final class HideStringFieldsFilter extends ViewerFilter implements IFilter {
	
	/**
	 * Used to resolve the field behind a value reference when deciding which children to hide.
	 */
	final IModelContext _modelContext;
	
                           
    public HideStringFieldsFilter(IModelContext modelContext)
    {
    	_modelContext = modelContext;
    }
    
    /**
     * The parent decides whether filtering applies: children of a reference whose field type is
     * java.lang.String lose their bytes, empty and blank entries, and all other children pass.
     */
    @Override
    public boolean select( final Viewer viewer, 
            final Object parentElement, 
            final Object element )
    {
		// only children of String-typed references are filtered
		if ( isStringType( parentElement ) ) {
			return isTypeToSelect( element );
		}
		return true;
	}

	/**
	 * Only a reference to a field can qualify; a root variable reference or a field of unknown
	 * type returns false.
	 */
	private boolean isStringType( final Object parentElement ) {
		if ( parentElement instanceof ValueReference ) {
			final ValueReference parentValueRef = ( ValueReference ) parentElement;
			final DataType.Field field = parentValueRef.getField(_modelContext);

			if ( field != null ) {
				final DataType type = field.getType();

				if ( type != null )
					return "java.lang.String".equals( type.getName() ); //$NON-NLS-1$
			}
		}
		return false;
	}
	
    /**
     * Holders are unwrapped first so wrapped references are tested the same as bare ones.
     */
    private boolean isTypeToSelect( final Object element ) 
    {
        Object toTest = element;
        if( toTest instanceof ValueReferenceHolder )
            toTest = ( ( ValueReferenceHolder ) toTest ).getValueReference();

        if( toTest instanceof ValueReference )
        {
            final ValueReference valueRef = ( ValueReference ) toTest;
            final DataType.Field field = valueRef.getField(_modelContext);
            if( field != null )
                return !"bytes".equals( field.getName() )//$NON-NLS-1$
                        && !"empty".equals( field.getName() )//$NON-NLS-1$
                        && !"blank".equals( field.getName() );//$NON-NLS-1$
        }
        return true;
    }

    /**
     * Unlike the viewer overload, this one hides bytes, empty and blank fields regardless of the parent's
     * type.
     */
    @Override
    public boolean select(Object toTest) {
        return isTypeToSelect(toTest);
    }
    

}
