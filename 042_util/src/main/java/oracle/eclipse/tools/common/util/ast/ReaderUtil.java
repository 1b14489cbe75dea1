package oracle.eclipse.tools.common.util.ast;

import java.util.List;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.IVariableBinding;
import org.eclipse.jdt.core.dom.TypeDeclaration;

/**
 * Read-only queries on Java types and their syntax trees.
 */
public final class ReaderUtil
{
    private ReaderUtil()
    {
    }

    /** The public type named like the file, else the first type of the unit, or null. */
    public static TypeDeclaration getPrimaryType( final CompilationUnit cu )
    {
        TypeDeclaration first = null;
        final String name = cu.getJavaElement() == null ? null : cu.getJavaElement().getElementName().replaceFirst( "\\.java$", "" ); //$NON-NLS-1$ //$NON-NLS-2$
        for( Object o : cu.types() )
        {
            if( o instanceof TypeDeclaration )
            {
                final TypeDeclaration td = (TypeDeclaration) o;
                if( td.getName().getIdentifier().equals( name ) )
                {
                    return td;
                }
                if( first == null )
                {
                    first = td;
                }
            }
        }
        return first;
    }

    /** The member type with the simple name, searched depth first, or null. */
    public static TypeDeclaration findInnerType( final AbstractTypeDeclaration type, final String name )
    {
        if( type instanceof TypeDeclaration )
        {
            for( TypeDeclaration inner : ( (TypeDeclaration) type ).getTypes() )
            {
                if( inner.getName().getIdentifier().equals( name ) )
                {
                    return inner;
                }
                final TypeDeclaration found = findInnerType( inner, name );
                if( found != null )
                {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The method of the type with the name and the parameter type names (simple or qualified,
     * as written), or null.
     */
    public static IMethod findMethod( final IType type, final String name, final List<String> paramTypes )
        throws JavaModelException
    {
        for( IMethod m : type.getMethods() )
        {
            if( !m.getElementName().equals( name ) || m.getNumberOfParameters() != paramTypes.size() )
            {
                continue;
            }
            final String[] sigs = m.getParameterTypes();
            boolean match = true;
            for( int i = 0; i < sigs.length && match; i++ )
            {
                final String simple = Signature.getSimpleName( Signature.toString( sigs[ i ] ) );
                final String wanted = paramTypes.get( i );
                match = Signature.toString( sigs[ i ] ).equals( wanted ) || simple.equals( Signature.getSimpleName( wanted ) );
            }
            if( match )
            {
                return m;
            }
        }
        return null;
    }

    /** True when the type declares a field with the name. */
    public static boolean isFieldDeclared( final String name, final ITypeBinding type )
    {
        if( type != null )
        {
            for( IVariableBinding field : type.getDeclaredFields() )
            {
                if( field.getName().equals( name ) )
                {
                    return true;
                }
            }
        }
        return false;
    }
}
