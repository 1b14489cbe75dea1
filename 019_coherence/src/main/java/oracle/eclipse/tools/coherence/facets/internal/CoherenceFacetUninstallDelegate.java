/*
 * Runs when the facet is removed. After the library provider's uninstall delegate runs, it queues
 * one delete operation for each of the three descriptor files the install delegate may have
 * created, looking for each in the project's source folders. The queued deletions run as one
 * compound operation with a prompt, and only when at least one file was found. For each file name,
 * the source folders are checked in classpath order and only the first accessible match is queued.
 */
package oracle.eclipse.tools.coherence.facets.internal;

import oracle.eclipse.tools.common.operations.CompoundOperation;
import oracle.eclipse.tools.common.operations.CompoundOperationExecutor;
import oracle.eclipse.tools.common.operations.DeleteFileOperation;
import oracle.eclipse.tools.common.operations.ICompoundOperation;
import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryFacetUninstallConfig;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class CoherenceFacetUninstallDelegate implements IDelegate 
{
    public CoherenceFacetUninstallDelegate() {}
    
    
    @Override
    public void execute( final IProject                         project,
                         final IProjectFacetVersion             fv,
                         final Object                           config,
                         final IProgressMonitor                 monitor ) throws CoreException 
    {
        // Two units of work: one for the library delegate and one for the file deletion.
        ProgressMonitorUtil.beginTask( monitor, "", 2 );
        
        try
        {
            final LibraryFacetUninstallConfig cfg = (LibraryFacetUninstallConfig) config;
            
            // Invoke the library provider delegate
            
            IDelegate libDelegate = cfg.getLibraryUninstallDelegate();            
            // The library is removed first, and a CoreException from it aborts the method before
            // any file is deleted.
            libDelegate.execute( ProgressMonitorUtil.submon( monitor, 1 ) );

            // Delete extra files
            
            ICompoundOperation op = new CompoundOperation( fv.getProjectFacet().getLabel() );
            
            addDeleteFileOp(op, project, "tangosol-coherence-override.xml" );
            addDeleteFileOp(op, project, "coherence-cache-config.xml" );
            addDeleteFileOp(op, project, "pof-config.xml" );

            // Skipping an empty operation avoids a prompt that has nothing to delete.
            if( ! op.getOperationList().isEmpty() )
            {
                // The deletion runs with its own NullProgressMonitor, so its progress is not
                // reported on the caller's monitor.
                CompoundOperationExecutor.executeWithPrompt( new NullProgressMonitor(), op );
            }

            ProgressMonitorUtil.worked( monitor, 1 );
        }
        finally
        {
            ProgressMonitorUtil.done( monitor );
        }
    }
    
    private static void addDeleteFileOp( final ICompoundOperation op, final IProject project, final String path ) throws CoreException
    {
        final IFile f = findOnJavaSourcePath( project, path );
        
        if( f != null )
        {
            op.add( new DeleteFileOperation( f, true ) );
        }
    }
    
    private static IFile findOnJavaSourcePath( final IProject project, final String path ) throws CoreException
    {
        final IJavaProject javaProject = JavaCore.create( project );
        
        if( javaProject != null )
        {
            for( final IClasspathEntry entry : javaProject.getRawClasspath() )
            {
                if( entry.getEntryKind() == IClasspathEntry.CPE_SOURCE )
                {
                    // Source entry paths start with the project name, so dropping the first
                    // segment gives the folder relative to the project. For example, /demo/src
                    // becomes src, and the file is looked up as src/pof-config.xml.
                    final IFile file = project.getFolder( entry.getPath().removeFirstSegments( 1 ) ).getFile( path );
                    
                    // Only an existing, accessible file counts; otherwise the next source folder
                    // is tried.
                    if( file.isAccessible() )
                    {
                        return file;
                    }
                }
            }
        }
        
        return null;
    }
    
    
}
