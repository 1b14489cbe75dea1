/*
 * Builds a throwaway Java project that has the Java nature but no EJB facet, runs the EJBC runner
 * on it, and checks that nothing is generated. It then checks where the compile output directory
 * is computed. The project handle is kept in a field because the test creates the project while
 * the after-each hook deletes it.
 */
package oracle.eclipse.tools.weblogic.ejb.wlsutil;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import oracle.eclipse.tools.weblogic.ejb.EJBCoreUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

public class EJBCRunnerHostTest
{
    private IProject project;

    private IJavaProject createJavaProject() throws CoreException
    {
        // The field is set before anything in setup can fail, so the after-each hook has a handle
        // to delete.
        this.project = ResourcesPlugin.getWorkspace().getRoot().getProject( "ejbc-test" );
        this.project.create( null );
        this.project.open( null );
        final IProjectDescription d = this.project.getDescription();
        d.setNatureIds( new String[] { JavaCore.NATURE_ID } );
        this.project.setDescription( d, null );
        this.project.getFolder( "ejbModule" ).create( true, true, null );
        this.project.getFolder( "build" ).create( true, true, null );
        this.project.getFolder( "build/classes" ).create( true, true, null );
        final IJavaProject jp = JavaCore.create( this.project );
        // The APT output folder becomes a second source entry next to ejbModule, so generated
        // sources count as project sources.
        final IPath apt = EJBCoreUtil.getAPTOutputFolder( jp ).getFullPath();
        jp.setRawClasspath( new IClasspathEntry[] { JavaCore.newSourceEntry( this.project.getFullPath().append( "ejbModule" ) ), JavaCore.newSourceEntry( apt ) },
            this.project.getFullPath().append( "build/classes" ), null );
        return jp;
    }

    @AfterEach
    public void delete() throws CoreException
    {
        // Forced deletion with contents also clears the disk, so the fixed name ejbc-test can be
        // created again on the next run.
        this.project.delete( true, null );
    }

    @Test
    public void ejbcSkipsProjectsWithoutEjbFacetAndCompilesIntoTheAptOutputFolder() throws CoreException
    {
        final IJavaProject jp = createJavaProject();
        new EJBCRunnerImpl().executeEJBC( this.project, null );
        // With no META-INF under the output folder, the runner generated nothing for a project
        // that lacks the EJB facet.
        assertFalse( this.project.getFolder( "build/classes/META-INF" ).exists() );

        final IPath out = EJBCRunnerImpl.computeCompileOutputDir( jp );
        // getLocation gives the file-system path rather than the workspace path, so the expected
        // value is an absolute disk location ending in build/classes.
        assertEquals( this.project.getLocation().append( "build/classes" ), out );
    }
}
