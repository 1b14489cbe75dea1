package oracle.eclipse.tools.weblogic.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import com.sun.mirror.apt.AnnotationProcessorFactory;
import com.sun.mirror.apt.AnnotationProcessors;

import oracle.eclipse.tools.weblogic.ejb.wlsutil.EJBCRunnerImpl;
import oracle.eclipse.tools.weblogic.server.internal.WlsJ2EEDeploymentHelper;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.junit.jupiter.api.Test;

public class WlsDeployRuntimeHostTest
{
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
        assertTrue( rt.getEJBHelper().getEJBList( app, new Library[ 0 ] ).isEmpty() );
    }

    @Test
    public void aptFactoryIgnoresProjectsWithoutWebLogicRuntime() throws Exception
    {
        final IConfigurationElement el = registered( "org.eclipse.jdt.apt.core.annotationProcessorFactory", "oracle.eclipse.tools.weblogic.deploy" );
        final AnnotationProcessorFactory f = (AnnotationProcessorFactory) el.getChildren( "factory" )[ 0 ].createExecutableExtension( "class" );
        assertTrue( f.supportedAnnotationTypes().contains( "weblogic.ejbgen.*" ) );
        assertSame( AnnotationProcessors.NO_OP, f.getProcessorFor( java.util.Collections.emptySet(), null ) );
    }
}
