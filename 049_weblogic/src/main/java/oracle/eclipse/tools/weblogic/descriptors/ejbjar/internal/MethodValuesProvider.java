package oracle.eclipse.tools.weblogic.descriptors.ejbjar.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.weblogic.descriptors.ejbjar.IMethod;

import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.PossibleValuesService;
import org.eclipse.sapphire.Property;

/**
 * Method choices: the methods listed beside the given one in its descriptor, each shown as
 * "ejb-name.method-name".
 */
public final class MethodValuesProvider extends PossibleValuesService
{
    @Override
    protected void compute( final Set<String> values )
    {
        final IMethod method = context( IMethod.class );
        if( method != null )
        {
            for( IMethod m : getAllMethods( method ) )
            {
                values.add( getMethodString( m ) );
            }
        }
    }

    public static List<IMethod> getAllMethods( final IMethod method )
    {
        final List<IMethod> result = new ArrayList<IMethod>();
        final Property parent = method.parent();
        if( parent instanceof ElementList )
        {
            for( Object o : (ElementList<?>) parent )
            {
                if( o instanceof IMethod )
                {
                    result.add( (IMethod) o );
                }
            }
        }
        else
        {
            result.add( method );
        }
        return result;
    }

    public static String getMethodString( final IMethod method )
    {
        final String ejb = method.getEjbName().text();
        final String name = method.getMethodName().text();
        return ( ejb == null ? "" : ejb + "." ) + ( name == null ? "*" : name ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
}
