/*
 * Builds a WLST script for each of two operations and runs it with the runtime's WLST command.
 * Creating a domain reads the base template, sets the admin port and credentials, adds the chosen
 * templates and writes the domain. Extending one reads the server's domain, adds templates and
 * updates it. Every value in the script goes through quote(), and run() writes the script to a
 * temporary file, starts the process and turns its exit code and output into a Status.
 */
package oracle.eclipse.tools.weblogic.server.operations.internal;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.weblogic.WLSTRunnerUtil;
import oracle.eclipse.tools.weblogic.WlsRuntimeUtil;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServer;
import oracle.eclipse.tools.weblogic.server.operations.ICreateDefaultDomainOp;
import oracle.eclipse.tools.weblogic.server.operations.ICreationTemplate;
import oracle.eclipse.tools.weblogic.server.operations.IExtendDomainOp;

import org.eclipse.sapphire.modeling.ProgressMonitor;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerCore;

/**
 * Carries out the domain operations: writes an offline WLST script and runs it with the
 * runtime's WLST.
 */
public final class DomainOperations
{
    private DomainOperations()
    {
    }

    static Status execute( final ICreateDefaultDomainOp op, final ProgressMonitor monitor )
    {
        // wlHome is null when the runtime cannot be resolved, which is reported the same way as a
        // missing location.
        final IRuntime runtime = ServerCore.findRuntime( op.getRuntimeid().text() );
        final File wlHome = WlsRuntimeUtil.getWlsRuntimePath( runtime );
        if( wlHome == null || op.getLocation().content() == null )
        {
            return Status.createErrorStatus( "Select a WebLogic runtime and a location." ); //$NON-NLS-1$
        }
        // Example: location /work and name base_domain give the folder /work/base_domain.
        final File domain = new File( op.getLocation().content().toOSString(), op.getName().content() );
        final StringBuilder s = new StringBuilder();
        s.append( "readTemplate(" ).append( quote( baseTemplate( wlHome ) ) ).append( ")\n" ); //$NON-NLS-1$ //$NON-NLS-2$
        s.append( "cd('Servers/AdminServer')\nset('ListenPort', " ).append( op.getPort().content() ).append( ")\n" ); //$NON-NLS-1$ //$NON-NLS-2$
        // cd('/') first, because the Security path is relative and would otherwise start from the
        // AdminServer node.
        s.append( "cd('/')\ncd('Security/base_domain/User/weblogic')\n" ); //$NON-NLS-1$
        s.append( "cmo.setName(" ).append( quote( op.getUsername().content() ) ).append( ")\n" ); //$NON-NLS-1$ //$NON-NLS-2$
        s.append( "cmo.setPassword(" ).append( quote( op.getPassword().content() ) ).append( ")\n" ); //$NON-NLS-1$ //$NON-NLS-2$
        s.append( "cd('/')\n" ); //$NON-NLS-1$
        addTemplates( s, wlHome, op.getTemplates() );
        // OverwriteDomain lets writeDomain write into a folder that already holds a domain;
        // closeTemplate and exit end the WLST session so the process can finish.
        s.append( "setOption('OverwriteDomain', 'true')\nwriteDomain(" ).append( quote( domain.getAbsolutePath() ) ).append( ")\ncloseTemplate()\nexit()\n" ); //$NON-NLS-1$ //$NON-NLS-2$
        return run( runtime, s.toString() );
    }

    static Status execute( final IExtendDomainOp op, final ProgressMonitor monitor )
    {
        final IServer server = ServerCore.findServer( op.getServerid().text() );
        final WeblogicServer wls = server == null ? null : (WeblogicServer) server.loadAdapter( WeblogicServer.class, null );
        // Remote servers and servers without a domain path are refused, since readDomain needs a
        // local domain folder.
        if( wls == null || wls.isRemote() || wls.getDomainPath() == null )
        {
            return Status.createErrorStatus( "Select a local WebLogic server." ); //$NON-NLS-1$
        }
        final File wlHome = WlsRuntimeUtil.getWlsRuntimePath( server.getRuntime() );
        final StringBuilder s = new StringBuilder();
        s.append( "readDomain(" ).append( quote( wls.getDomainPath().toOSString() ) ).append( ")\n" ); //$NON-NLS-1$ //$NON-NLS-2$
        addTemplates( s, wlHome, op.getTemplates() );
        s.append( "updateDomain()\ncloseDomain()\nexit()\n" ); //$NON-NLS-1$
        return run( server.getRuntime(), s.toString() );
    }

    private static String baseTemplate( final File wlHome )
    {
        // The two known locations are tried in order, and the first file that exists is used.
        for( String p : new String[] { "common/templates/wls/wls.jar", "common/templates/domains/wls.jar" } ) //$NON-NLS-1$ //$NON-NLS-2$
        {
            if( new File( wlHome, p ).isFile() )
            {
                return new File( wlHome, p ).getAbsolutePath();
            }
        }
        // If neither exists, the first path is still returned.
        return new File( wlHome, "common/templates/wls/wls.jar" ).getAbsolutePath(); //$NON-NLS-1$
    }

    /**
     * A template given by name is looked up among the installation's template folders.
     */
    private static void addTemplates( final StringBuilder s, final File wlHome, final List<ICreationTemplate> templates )
    {
        for( ICreationTemplate t : templates )
        {
            final String name = t.getName().content();
            // Entries without a name are skipped, not written as empty templates.
            if( name == null )
            {
                continue;
            }
            File f = new File( name );
            // Absolute paths are used as given; only relative names are searched for.
            if( !f.isAbsolute() )
            {
                for( String dir : new String[] { "common/templates/applications", "common/templates/wls", "../oracle_common/common/templates/applications", "../oracle_common/common/templates/wls" } ) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                {
                    // ".jar" is added when missing. Example: "wls_webservice" is tried as
                    // common/templates/applications/wls_webservice.jar under the WebLogic home,
                    // then in the other three folders, and the first existing file wins.
                    final File c = new File( new File( wlHome, dir ), name.endsWith( ".jar" ) ? name : name + ".jar" ); //$NON-NLS-1$ //$NON-NLS-2$
                    if( c.isFile() )
                    {
                        f = c;
                        break;
                    }
                }
            }
            // When no folder holds the file, the name is written as given.
            s.append( "addTemplate(" ).append( quote( f.getPath() ) ).append( ")\n" ); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    private static String quote( final Object value )
    {
        // Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
        // are not doubled again. Example: a'b becomes 'a\'b' and C:\d becomes 'C:\\d'.
        return "'" + String.valueOf( value ).replace( "\\", "\\\\" ).replace( "'", "\\'" ) + "'"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
    }

    private static Status run( final IRuntime runtime, final String script )
    {
        File file = null;
        try
        {
            file = Files.createTempFile( "wlsdomain", ".py" ).toFile(); //$NON-NLS-1$ //$NON-NLS-2$
            Files.write( file.toPath(), script.getBytes( StandardCharsets.UTF_8 ) );
            // The runtime's WLST command is copied into a mutable list so the script path can be
            // appended.
            final List<String> cmd = new ArrayList<String>( WLSTRunnerUtil.getWlstScriptCmd( runtime ) );
            if( cmd.isEmpty() )
            {
                // The temporary file is still removed by the finally block on this early return.
                return Status.createErrorStatus( "The runtime has no WLST." ); //$NON-NLS-1$
            }
            cmd.add( file.getAbsolutePath() );
            // Merging stderr into stdout puts all WLST messages into one stream that becomes the
            // error text.
            final Process p = new ProcessBuilder( cmd ).redirectErrorStream( true ).start();
            // Output is read fully before waitFor, so the process cannot stall on a full output
            // pipe.
            final String out = new String( p.getInputStream().readAllBytes(), StandardCharsets.UTF_8 );
            // Only exit code 0 counts as success; any other code returns the collected output as
            // the error message.
            return p.waitFor() == 0 ? Status.createOkStatus() : Status.createErrorStatus( out );
        }
        catch( IOException e )
        {
            return Status.createErrorStatus( e.getMessage(), e );
        }
        catch( InterruptedException e )
        {
            // The interrupt flag is set again so callers further up still see the interruption.
            Thread.currentThread().interrupt();
            return Status.createErrorStatus( e.getMessage(), e );
        }
        finally
        {
            if( file != null )
            {
                file.delete();
            }
        }
    }
}
