/*
 * Checks the WebLogic deploy runtime contributed through the plug-in registry: the tools it hands
 * out and the annotation processor factory it registers. It also tests its JSP compiler, both on a
 * project targeted to a runtime on a copied installation and on a plain project. Extensions are
 * found by extension point and contributing bundle, then instantiated from their class attribute,
 * so the registered classes are exercised rather than direct constructors.
 */
package oracle.eclipse.tools.weblogic.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.stream.Stream;

import com.sun.mirror.apt.AnnotationProcessorFactory;
import com.sun.mirror.apt.AnnotationProcessors;

import oracle.eclipse.tools.weblogic.ejb.wlsutil.EJBCRunnerImpl;
import oracle.eclipse.tools.weblogic.server.internal.WlsJ2EEDeploymentHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeWorkingCopy;
import org.eclipse.wst.server.core.ServerCore;
import org.junit.jupiter.api.Test;

public class WlsDeployRuntimeHostTest
{
    /**
     * Returns the first configuration element of the extension point that the named bundle
     * contributes, or null when that bundle contributes none.
     */
    private static IConfigurationElement registered( final String point, final String bundle )
    {
        for( IConfigurationElement el : Platform.getExtensionRegistry().getConfigurationElementsFor( point ) )
        {
            if( bundle.equals( el.getContributor().getName() ) )
            {
                return el;
            }
        }
        return null;
    }

    @Test
    public void registeredRuntimeHandsOutTheVersionTools() throws Exception
    {
        final IConfigurationElement el = registered( "oracle.eclipse.tools.weblogic.wlsDeployRuntimes", "oracle.eclipse.tools.weblogic.deploy" );
        // The registration declares 9.2 as the lowest supported version.
        assertEquals( "9.2", el.getAttribute( "minVersion" ) );
        final WlsDeployRuntimeImpl rt = (WlsDeployRuntimeImpl) el.createExecutableExtension( "class" );

        assertTrue( rt.getJ2EEDeploymentHelper() instanceof WlsJ2EEDeploymentHelper );
        assertTrue( rt.getEJBCRunner() instanceof EJBCRunnerImpl );
        assertNotNull( rt.getEJBGenRunner() );
        assertNotNull( rt.getPlanGenRunner() );
        assertNotNull( rt.getJspCompiler() );
        // without a runtime there is no driver list
        assertNull( rt.getJDBCDbInfoFactory() );
        final File app = Files.createTempDirectory( "ejbs" ).toFile();
        // An empty directory with no libraries yields an empty EJB list.
        assertTrue( rt.getEJBHelper().getEJBList( app, new Library[ 0 ] ).isEmpty() );
    }

    @Test
    public void aptFactoryIgnoresProjectsWithoutWebLogicRuntime() throws Exception
    {
        final IConfigurationElement el = registered( "org.eclipse.jdt.apt.core.annotationProcessorFactory", "oracle.eclipse.tools.weblogic.deploy" );
        // The factory class sits on the first factory child element of the contribution.
        final AnnotationProcessorFactory f = (AnnotationProcessorFactory) el.getChildren( "factory" )[ 0 ].createExecutableExtension( "class" );
        assertTrue( f.supportedAnnotationTypes().contains( "weblogic.ejbgen.*" ) );
        // A null environment is not an Eclipse APT environment, so the factory returns the shared
        // no-op processor itself, which is why identity is asserted.
        assertSame( AnnotationProcessors.NO_OP, f.getProcessorFor( java.util.Collections.emptySet(), null ) );
    }

    @Test
    public void jspCompilerRunsAppcOfTheProjectRuntimeOnTheEar() throws Exception
    {
        // a runtime on a copy of the stand-in installation, targeted by a Java project
        File dir = new File( Platform.getInstallLocation().getURL().getPath() );
        // Walks up from the platform install location to the ancestor holding the prepared
        // installation tree, then copies that tree so the runtime points at a private copy.
        while( !new File( dir, "stubs/weblogic/target/wlhome" ).isDirectory() )
        {
            dir = dir.getParentFile();
        }
        final Path from = new File( dir, "stubs/weblogic/target/wlhome" ).toPath();
        final Path home = Files.createTempDirectory( "appc" ).resolve( "wlserver" );
        try( Stream<Path> files = Files.walk( from ) )
        {
            for( Path p : (Iterable<Path>) files::iterator )
            {
                Files.copy( p, home.resolve( from.relativize( p ).toString() ), StandardCopyOption.COPY_ATTRIBUTES );
            }
        }
        final IRuntimeWorkingCopy wc = ServerCore.findRuntimeType( "com.bea.weblogic1213" ).createRuntime( "Appc Runtime", null );
        wc.setName( "Appc Runtime" );
        wc.setLocation( new org.eclipse.core.runtime.Path( home.toString() ) );
        final IRuntime rt = wc.save( true, null );
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( "appcWeb" );
        project.create( null );
        project.open( null );
        final IProjectDescription d = project.getDescription();
        d.setNatureIds( new String[] { JavaCore.NATURE_ID } );
        project.setDescription( d, null );
        project.getFolder( "src" ).create( true, true, null );
        // The src source folder and the JRE container give the project a working Java class path.
        JavaCore.create( project ).setRawClasspath( new IClasspathEntry[] { JavaCore.newSourceEntry( project.getFullPath().append( "src" ) ),
            JavaCore.newContainerEntry( new org.eclipse.core.runtime.Path( "org.eclipse.jdt.launching.JRE_CONTAINER" ) ) }, project.getFullPath().append( "bin" ), null );
        final IFacetedProject fp = ProjectFacetsManager.create( project, true, null );
        // The facet runtime is looked up by the saved server runtime's name, which targets the
        // project at the runtime just created. Without such a runtime the compiler returns -1, as
        // the last test shows.
        fp.setTargetedRuntimes( Collections.singleton( RuntimeManager.getRuntime( rt.getName() ) ), null );
        final File ear = Files.createTempDirectory( "ear" ).resolve( "shop.ear" ).toFile();
        // An empty but existing archive file is enough for a result of 0.
        Files.write( ear.toPath(), new byte[ 0 ] );
        final IJspCompiler compiler = ( (WlsDeployRuntimeImpl) registered( "oracle.eclipse.tools.weblogic.wlsDeployRuntimes", "oracle.eclipse.tools.weblogic.deploy" )
            .createExecutableExtension( "class" ) ).getJspCompiler();

        assertEquals( 0, compiler.compile( project, ear, null ) );
        // appc of the installation ran: it fails on an archive that is not there
        assertEquals( 1, compiler.compile( project, new File( ear.getParentFile(), "missing.ear" ), null ) );
    }

    @Test
    public void jspCompilerFailsOnAProjectWithoutWebLogicRuntime() throws Exception
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( "appcPlain" );
        project.create( null );
        project.open( null );

        // -1 is the result for a project with no WebLogic runtime, distinct from the 1 that comes
        // back when appc runs and fails.
        assertEquals( -1, new WlsJspCompilerImpl().compile( project, Files.createTempFile( "shop", ".ear" ).toFile(), null ) );
    }
}
