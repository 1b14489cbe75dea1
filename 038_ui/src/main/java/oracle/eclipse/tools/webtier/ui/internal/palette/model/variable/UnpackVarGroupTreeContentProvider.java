/*
 * Content provider that flattens selected variable groups into their value references, both at the
 * top level and under any parent. Every array the superclass returns passes through
 * unpackManagedBeanVarGroup, which swaps a group whose label is in the unpack list for its
 * references and leaves other groups and objects as they are.
 */
package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.application.common.services.variables.VariableGroup;
import oracle.eclipse.tools.common.services.document.IFilePositionContext;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.filters.PossibleVariablesMatcher;

@SuppressWarnings("nls")
class UnpackVarGroupTreeContentProvider extends ValueReferenceTreeContentProvider
{
    private final List<String> _toUnpack;

    /**
     * @param context The context to use
     */
    public UnpackVarGroupTreeContentProvider( IFilePositionContext context,
                    PossibleVariablesMatcher possibleVariablesMatcher ,
                    List<String> toUnpack )
    {
        super( context, possibleVariablesMatcher );
        // The list is copied, so later changes to the caller's list do not change which groups are
        // unpacked.
        _toUnpack = new ArrayList<String>( toUnpack );
    }

    /**
     * @param context The context to use
     */
    public UnpackVarGroupTreeContentProvider( IFilePositionContext context,
                                              List<String> toUnpack )
    {
        super( context );
        _toUnpack = new ArrayList<String>( toUnpack );
    }

    @Override
    public Object[] getChildren( Object parentElement )
    {
        // Children and top-level elements get the same unpacking, so a listed group is flattened
        // wherever it shows up.
        Object[] children = super.getChildren( parentElement );
        return unpackManagedBeanVarGroup( children );
    }

    @Override
    public Object[] getElements( Object inputElement )
    {
        Object[] elements = super.getElements( inputElement );
        return unpackManagedBeanVarGroup( elements );
    }

    /**
     * Flattens one level and keeps order; for example, with unpack list ["A"] and input [group A
     * holding r1 and r2, x, group B], the result is [r1, r2, x, group B]. References taken from a
     * group are not checked again, so any group among them stays whole.
     */
    private Object[] unpackManagedBeanVarGroup( Object[] objects )
    {
        List<Object> unpacked = new ArrayList<Object>();
        for( Object object : objects )
        {
            if( object instanceof VariableGroup )
            {
                VariableGroup vg = (VariableGroup)object;
                if( _toUnpack.contains( vg.getLabel() ) )
                {
                    unpacked.addAll( vg.getValueReferences() );
                }
                else
                {
                    unpacked.add( vg );
                }
            }
            else
            {
                unpacked.add( object );
            }
        }
        return unpacked.toArray( new Object[unpacked.size()] );
    }
}
