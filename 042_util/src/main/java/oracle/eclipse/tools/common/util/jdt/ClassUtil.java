package oracle.eclipse.tools.common.util.jdt;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Helpers for qualified Java class names.
 */
public final class ClassUtil
{
    private ClassUtil()
    {
    }

    /** The simple name: the part after the last '.' or '$'. */
    public static String getClassName( final String qualifiedName )
    {
        if( qualifiedName == null )
        {
            return null;
        }
        final int i = Math.max( qualifiedName.lastIndexOf( '.' ), qualifiedName.lastIndexOf( '$' ) );
        return qualifiedName.substring( i + 1 );
    }

    /** The part before the last '.', or null for a name without package. */
    public static String getPackageName( final String qualifiedName )
    {
        if( qualifiedName == null )
        {
            return null;
        }
        final int i = qualifiedName.lastIndexOf( '.' );
        return i < 0 ? null : qualifiedName.substring( 0, i );
    }

    /** Turns binary nested names (a.B$C) into source names (a.B.C). */
    public static String $toDot( final String name )
    {
        return name == null ? null : name.replace( '$', '.' );
    }

    /** The type in the project's class path, or null when it is absent or cannot be looked up. */
    public static IType safeGetType( final String className, final IJavaProject project )
    {
        if( className == null || project == null )
        {
            return null;
        }
        try
        {
            return project.findType( $toDot( className ) );
        }
        catch( JavaModelException e )
        {
            return null;
        }
    }

    public static IType safeGetType( final String className, final IProject project )
    {
        return project == null ? null : safeGetType( className, JavaCore.create( project ) );
    }
}
