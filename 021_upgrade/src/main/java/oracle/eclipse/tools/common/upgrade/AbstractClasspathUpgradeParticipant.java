/*
 * Adapts the project-level participant contract to Java classpath entries, where a subclass
 * decides per raw classpath entry whether an upgrade applies and how to rewrite it. check stops at
 * the first matching entry, and prepare declares an edit of the project's .classpath file. execute
 * collects every matching position, lets the subclass rewrite a copy of the raw classpath by
 * index, then writes the copy back in one call. Projects without the Java nature report nothing to
 * do and are left unchanged.
 */
package oracle.eclipse.tools.common.upgrade;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

public abstract class AbstractClasspathUpgradeParticipant extends AbstractProjectUpgradeParticipant 
{
    /**
     * Returns true as soon as any raw classpath entry matches, so later entries are not examined;
     * non-Java projects always return false.
     */
    public final boolean check( final IProject project ) throws CoreException
    {
        if( project.hasNature( "org.eclipse.jdt.core.javanature" ) )
        {
            final IJavaProject jproject = JavaCore.create( project );
            
            for( IClasspathEntry cpe : jproject.getRawClasspath() )
            {
                if( check( jproject, cpe ) )
                {
                    return true;
                }
            }
        }
        
        return false;
    }
    
    protected abstract boolean check( IJavaProject project, IClasspathEntry cpe ) throws CoreException;

    @Override
    protected void prepare( final IProject project, final Set<Action> actions )
    {
        final IFile f = project.getFile( ".classpath" );
        actions.add( new Action( Action.Type.EDIT, f ) );
    }
    
    public final void execute( final IProject project, final IProgressMonitor monitor ) throws CoreException
    {
        monitor.beginTask( "", 10 );
        
        try
        {
            if( project.hasNature( "org.eclipse.jdt.core.javanature" ) )
            {
                final IJavaProject jproject = JavaCore.create( project );
                
                final IClasspathEntry[] oldcp = jproject.getRawClasspath();
                // Positions are gathered from the unmodified classpath before any rewriting, so
                // edits made by the subclass cannot change which entries are selected.
                final List<Integer> entries = new ArrayList<Integer>();
                
                for( int i = 0; i < oldcp.length; i++ )
                {
                    if( check( jproject, oldcp[ i ] ) )
                    {
                        entries.add( i );
                    }
                }
                
                // The subclass writes replacements into this copy by index; its length is fixed,
                // so entries can be replaced but not added or removed through the array.
                final IClasspathEntry[] newcp = new IClasspathEntry[ oldcp.length ];
                System.arraycopy( oldcp, 0, newcp, 0, oldcp.length );
                
                monitor.worked( 2 );
                
                // Of the 10 units, 2 cover scanning, these 6 are split over the matched entries,
                // and 2 cover saving; with 3 matches, each match is worth 2 units.
                final IProgressMonitor submon = new SubProgressMonitor( monitor, 6 );
                submon.beginTask( "", entries.size() );
                
                try
                {
                    for( int position : entries )
                    {
                        execute( jproject, newcp, position );
                        submon.worked( 1 );
                    }
                }
                finally
                {
                    submon.done();
                }
                
                // Written back even when no entry matched, in which case the copy equals the
                // original.
                jproject.setRawClasspath( newcp, new SubProgressMonitor( monitor, 2 ) );
            }
        }
        finally
        {
            monitor.done();
        }
    }
    
    /**
     * Receives the whole copied array and the index of one matching entry; any replacement must be
     * stored at cp[position].
     */
    protected abstract void execute( IJavaProject project, IClasspathEntry[] cp, int position ) throws CoreException;

}
