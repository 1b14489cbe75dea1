package oracle.eclipse.tools.weblogic.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import oracle.eclipse.tools.weblogic.server.internal.WeblogicServer;
import oracle.eclipse.tools.weblogic.ui.server.internal.cnf.domainext.DomainExtensionRoot;
import oracle.eclipse.tools.weblogic.ui.server.internal.cnf.domainext.DomainExtensionsContentProvider;
import oracle.eclipse.tools.weblogic.ui.server.internal.cnf.domainext.DomainExtensionsLabelProvider;

import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.TestExpression;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeWorkingCopy;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.ServerCore;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WlsServerUiHostTest
{
    private static IServer server;

    @BeforeAll
    static void createServer() throws Exception
    {
        File dir = new File( Platform.getInstallLocation().getURL().getPath() );
        while( ! new File( dir, "stubs/weblogic/target/wlhome" ).isDirectory() )
        {
            dir = dir.getParentFile();
        }
        final Path from = new File( dir, "stubs/weblogic/target/wlhome" ).toPath();
        final Path home = Files.createTempDirectory( "wlsui" ).resolve( "wlserver" );
        try( Stream<Path> files = Files.walk( from ) )
        {
            for( Path p : (Iterable<Path>) files::iterator )
            {
                Files.copy( p, home.resolve( from.relativize( p ).toString() ), StandardCopyOption.COPY_ATTRIBUTES );
            }
        }
        final Path domain = home.resolve( "user_projects/domains/base_domain" );
        Files.createDirectories( domain.resolve( "init-info" ) );
        Files.write( domain.resolve( "init-info/domain-info.xml" ),
                     ( "<domain-info><domain-template-descriptor name=\"Basic WebLogic Server Domain\" version=\"12.1.3.0\"/>"
                       + "<extension-template-ref name=\"WebLogic JAX-WS SOAP/JMS Extension\" version=\"12.1.3.0\" description=\"SOAP over JMS\"/>"
                       + "</domain-info>" ).getBytes( StandardCharsets.UTF_8 ) );

        final IRuntimeWorkingCopy rwc = ServerCore.findRuntimeType( "com.bea.weblogic1213" ).createRuntime( "WLS UI Runtime", null );
        rwc.setName( "WLS UI Runtime" );
        rwc.setLocation( new org.eclipse.core.runtime.Path( home.toString() ) );
        final IRuntime runtime = rwc.save( true, null );

        final IServerWorkingCopy swc = ServerCore.findServerType( "com.bea.weblogic1213.server" ).createServer( "WLS UI Server", null, runtime, null );
        swc.setName( "WLS UI Server" );
        final WeblogicServer wls = (WeblogicServer) swc.loadAdapter( WeblogicServer.class, null );
        wls.setDomainPath( new org.eclipse.core.runtime.Path( domain.toString() ) );
        server = swc.save( true, null );
    }

    @Test
    void registeredPropertyTesterKnowsLocalWebLogicServers() throws Exception
    {
        final TestExpression local = new TestExpression( "oracle.eclipse.tools.weblogic.ui", "isLocalWeblogicServer", null, null );
        assertEquals( EvaluationResult.TRUE, local.evaluate( new EvaluationContext( null, server ) ) );
        final TestExpression wls = new TestExpression( "oracle.eclipse.tools.weblogic.ui", "isWeblogicServer", null, null );
        assertEquals( EvaluationResult.FALSE, wls.evaluate( new EvaluationContext( null, "not a server" ) ) );
    }

    @Test
    void serversViewListsTheDomainExtensionTemplates()
    {
        final DomainExtensionsContentProvider content = new DomainExtensionsContentProvider();
        final Object[] roots = content.getChildren( server );
        assertEquals( 1, roots.length );
        assertTrue( roots[ 0 ] instanceof DomainExtensionRoot );

        final Object[] templates = content.getChildren( roots[ 0 ] );
        assertEquals( 1, templates.length );
        final String label = new DomainExtensionsLabelProvider().getText( templates[ 0 ] );
        assertTrue( label.contains( "WebLogic JAX-WS SOAP/JMS Extension" ), label );
        assertFalse( content.hasChildren( templates[ 0 ] ) );
    }
}
