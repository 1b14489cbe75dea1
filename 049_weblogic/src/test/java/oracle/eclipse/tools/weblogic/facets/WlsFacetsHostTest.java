/*
 * Runs two tests against a live workspace with the facet framework. The first installs Java 1.8,
 * Web 2.5 and the WebLogic web facet 12.1.2 on a new project. It then looks for a weblogic.xml
 * inside a WEB-INF folder whose text names weblogic-web-app. The second puts a freshly built
 * shared library on the build path and rewrites the descriptor on disk four times. After each
 * refresh and auto-build it checks the problem markers on .classpath. Each test deletes its
 * project in a finally block.
 */
package oracle.eclipse.tools.weblogic.facets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.weblogic.j2eelib.LibraryModuleRef;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModulesSvc;
import oracle.eclipse.tools.weblogic.j2eelib.SharedLibraryContainer;
import oracle.eclipse.tools.weblogic.j2eelib.internal.DescriptorLibraryRefs;
import oracle.eclipse.tools.weblogic.j2eelib.internal.validation.problems.ProblemFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.junit.jupiter.api.Test;

class WlsFacetsHostTest
{
    @Test
    void webModuleFacetWritesWeblogicXmlInTheWebRoot() throws Exception
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( "wlsWebFacet" ); //$NON-NLS-1$
        project.create( null );
        project.open( null );
        try
        {
            final IFacetedProject fp = ProjectFacetsManager.create( project, true, null );
            fp.installProjectFacet( ProjectFacetsManager.getProjectFacet( "jst.java" ).getVersion( "1.8" ), null, new NullProgressMonitor() ); //$NON-NLS-1$ //$NON-NLS-2$
            fp.installProjectFacet( ProjectFacetsManager.getProjectFacet( "jst.web" ).getVersion( "2.5" ), null, new NullProgressMonitor() ); //$NON-NLS-1$ //$NON-NLS-2$
            fp.installProjectFacet( WlsWebFacet.FACET.getVersion( "12.1.2" ), null, new NullProgressMonitor() ); //$NON-NLS-1$
            assertTrue( WlsWebFacet.isInstalled( project ) );
            final IFile[] descriptor = new IFile[ 1 ];
            // The visitor returns true for every resource so folders are entered; the match is
            // stored in a one-element array because a lambda cannot assign a local variable, and a
            // later match would replace an earlier one.
            project.accept( r -> {
                if( r.getName().equals( "weblogic.xml" ) && r.getParent().getName().equals( "WEB-INF" ) ) //$NON-NLS-1$ //$NON-NLS-2$
                {
                    descriptor[ 0 ] = (IFile) r;
                }
                return true;
            } );
            // The null check comes first so a missing descriptor fails the assertion instead of
            // throwing.
            assertTrue( descriptor[ 0 ] != null && new String( descriptor[ 0 ].getContents().readAllBytes() ).contains( "weblogic-web-app" ) ); //$NON-NLS-1$
        }
        finally
        {
            project.delete( true, null );
        }
    }

    @Test
    void sharedLibraryOnTheBuildPathIsCheckedAgainWhenWeblogicXmlChangesOnDisk() throws Exception
    {
        // The library is a WAR in a new temporary directory holding nothing but a manifest; its
        // Extension-Name, orderlib, is the name the build path entry and the library-ref below
        // use.
        final java.io.File war = java.nio.file.Files.createTempDirectory( "weblib" ).resolve( "orderlib.war" ).toFile(); //$NON-NLS-1$ //$NON-NLS-2$
        final java.util.jar.Manifest mf = new java.util.jar.Manifest();
        mf.getMainAttributes().put( java.util.jar.Attributes.Name.MANIFEST_VERSION, "1.0" ); //$NON-NLS-1$
        mf.getMainAttributes().putValue( "Extension-Name", "orderlib" ); //$NON-NLS-1$ //$NON-NLS-2$
        // The stream is closed at once, so the archive holds only the manifest.
        new java.util.jar.JarOutputStream( new java.io.FileOutputStream( war ), mf ).close();
        // The library is registered before the project exists, so it is known when the build path
        // entry is added.
        LibraryModulesSvc.registerLibraryModule( war );
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( "wlsLibRefs" ); //$NON-NLS-1$
        project.create( null );
        project.open( null );
        try
        {
            final IFacetedProject fp = ProjectFacetsManager.create( project, true, null );
            fp.installProjectFacet( ProjectFacetsManager.getProjectFacet( "jst.java" ).getVersion( "1.8" ), null, null ); //$NON-NLS-1$ //$NON-NLS-2$
            fp.installProjectFacet( ProjectFacetsManager.getProjectFacet( "jst.web" ).getVersion( "2.5" ), null, null ); //$NON-NLS-1$ //$NON-NLS-2$
            fp.installProjectFacet( WlsWebFacet.FACET.getVersion( "12.1.2" ), null, null ); //$NON-NLS-1$
            // From here the build path names orderlib while the descriptor the facet wrote does
            // not, which is the text called lacking below.
            SharedLibraryContainer.addToClasspath( project, new LibraryModuleRef( "orderlib", null, null, true ) ); //$NON-NLS-1$
            final IFile descriptor = DescriptorLibraryRefs.findDescriptor( project );
            // lacking is the descriptor as written; naming adds a library-ref for orderlib just
            // before the closing weblogic-web-app tag; exact also adds exact-match true inside
            // that ref.
            final String lacking = new String( descriptor.getContents().readAllBytes(), StandardCharsets.UTF_8 );
            final String naming = lacking.replace( "</weblogic-web-app>", "<library-ref><library-name>orderlib</library-name></library-ref></weblogic-web-app>" ); //$NON-NLS-1$ //$NON-NLS-2$
            final String exact = naming.replace( "</library-name>", "</library-name><exact-match>true</exact-match>" ); //$NON-NLS-1$ //$NON-NLS-2$
            // weblogic.xml changed outside the workbench, then F5: the build path's error follows it with no Clean
            for( String text : new String[] { lacking, naming, exact, lacking } )
            {
                // Writing through java.nio goes around the workspace, so refreshLocal is needed
                // for the change to be seen. Joining the auto-build family then waits for the
                // build it starts, before the markers are read.
                Files.writeString( descriptor.getLocation().toFile().toPath(), text );
                project.refreshLocal( IResource.DEPTH_INFINITE, null );
                Job.getJobManager().join( ResourcesPlugin.FAMILY_AUTO_BUILD, null );
                final List<String> problems = new ArrayList<>();
                // Only markers of exactly the problem type (no subtypes) on .classpath itself
                // (depth zero) are collected.
                for( IMarker m : project.getFile( ".classpath" ).findMarkers( ProblemFactory.MARKER_TYPE, false, IResource.DEPTH_ZERO ) ) //$NON-NLS-1$
                {
                    problems.add( m.getAttribute( IMarker.MESSAGE, "" ) ); //$NON-NLS-1$
                }
                // naming gives no problem; exact gives the mismatch between the build path's rule
                // and the descriptor's exact match; lacking, on both the first and the last pass,
                // gives the unreferenced library. The last pass shows the error returns after it
                // was cleared.
                assertEquals( text.equals( naming ) ? "[]" : text.equals( exact ) ? "[The build path refers to orderlib (newer versions allowed), but the descriptor of wlsLibRefs refers to orderlib (exact match required).]" //$NON-NLS-1$
                    : "[The shared library orderlib is on the build path, but the descriptor of wlsLibRefs does not refer to it.]", problems.toString() ); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        finally
        {
            project.delete( true, null );
        }
    }
}
