package oracle.eclipse.tools.common.util.jdt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Java project and Java name helpers.
 */
public final class JavaUtil
{
    private static final Set<String> KEYWORDS = new HashSet<String>( Arrays.asList( "abstract", "assert", "boolean", "break", "byte", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        "case", "catch", "char", "class", "const", "continue", "default", "do", "double", "else", "enum", "extends", "false", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$
        "final", "finally", "float", "for", "goto", "if", "implements", "import", "instanceof", "int", "interface", "long", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$
        "native", "new", "null", "package", "private", "protected", "public", "return", "short", "static", "strictfp", "super", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$
        "switch", "synchronized", "this", "throw", "throws", "transient", "true", "try", "void", "volatile", "while" ) ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$

    private static final Set<String> PRIMITIVE_NUMERIC = new HashSet<String>( Arrays.asList( "byte", "short", "int", "long", "float", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        "double" ) ); //$NON-NLS-1$

    private JavaUtil()
    {
    }

    public static boolean isKeyword( final String s )
    {
        return KEYWORDS.contains( s );
    }

    public static boolean isIdentifier( final String s )
    {
        if( s == null || s.length() == 0 || !Character.isJavaIdentifierStart( s.charAt( 0 ) ) )
        {
            return false;
        }
        for( int i = 1; i < s.length(); i++ )
        {
            if( !Character.isJavaIdentifierPart( s.charAt( i ) ) )
            {
                return false;
            }
        }
        return !isKeyword( s );
    }

    public static boolean isPrimitiveNumeric( final String typeName )
    {
        return PRIMITIVE_NUMERIC.contains( typeName );
    }

    /** The Java project of the project, or null when it has no Java nature. */
    public static IJavaProject getJavaProject( final IProject project )
    {
        return JavaProjectUtil.isJavaProject( project ) ? JavaCore.create( project ) : null;
    }

    /** The workspace paths of the source folders of the resource's project. */
    public static List<IPath> getFullSourcePaths2( final IResource resource ) throws JavaModelException
    {
        final List<IPath> result = new ArrayList<IPath>();
        final IJavaProject jp = resource == null ? null : getJavaProject( resource.getProject() );
        if( jp != null )
        {
            for( IClasspathEntry entry : jp.getRawClasspath() )
            {
                if( entry.getEntryKind() == IClasspathEntry.CPE_SOURCE )
                {
                    result.add( entry.getPath() );
                }
            }
        }
        return result;
    }

    /** The source folders of the project as paths relative to the project. */
    public static List<IPath> getProjectRelativeSourcePaths( final IProject project )
    {
        final List<IPath> result = new ArrayList<IPath>();
        try
        {
            for( IPath path : getFullSourcePaths2( project ) )
            {
                result.add( path.removeFirstSegments( 1 ) );
            }
        }
        catch( JavaModelException e )
        {
            // no source folders known
        }
        return result;
    }

    /** The source folder holding the resource, or null. */
    public static IFolder getSourceFolder( final IResource resource )
    {
        try
        {
            for( IPath path : getFullSourcePaths2( resource ) )
            {
                if( path.segmentCount() > 1 && path.isPrefixOf( resource.getFullPath() ) )
                {
                    return resource.getWorkspace().getRoot().getFolder( path );
                }
            }
        }
        catch( JavaModelException e )
        {
            // not in a source folder
        }
        return null;
    }

    /** The existing source file of the class in one of the project's source folders, or null. */
    public static IFile getExistingJavaFile( final IProject project, final String className )
    {
        if( project == null || className == null )
        {
            return null;
        }
        final String rel = className.replace( '.', '/' ) + ".java"; //$NON-NLS-1$
        try
        {
            for( IPath path : getFullSourcePaths2( project ) )
            {
                final IContainer root = path.segmentCount() == 1 ? project : project.getWorkspace().getRoot().getFolder( path );
                final IFile file = root.getFile( new org.eclipse.core.runtime.Path( rel ) );
                if( file.exists() )
                {
                    return file;
                }
            }
        }
        catch( JavaModelException e )
        {
            // none
        }
        return null;
    }
}
