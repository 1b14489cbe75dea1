/*
 * Runs the plan generator of a runtime built on a copied WebLogic installation against an empty
 * war file and checks the plan it writes. One test uses an absolute plan path with an option, the
 * other a relative plan name with no options. The helper gives each test its own copy of the
 * installation under its own runtime name.
 */
package oracle.eclipse.tools.weblogic.server.internal;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import oracle.eclipse.tools.weblogic.server.WlsDeployRuntimeFactory;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeWorkingCopy;
import org.eclipse.wst.server.core.ServerCore;
import org.junit.jupiter.api.Test;

public class PlanGenRunnerHostTest
{
    /** A runtime on a copy of the stand-in WebLogic installation. */
    static IRuntime runtime( final String name ) throws Exception
    {
        File dir = new File( Platform.getInstallLocation().getURL().getPath() );
        // Walks up from the platform install location to the ancestor holding the installation
        // tree.
        while( !new File( dir, "stubs/weblogic/target/wlhome" ).isDirectory() )
        {
            dir = dir.getParentFile();
        }
        final Path from = new File( dir, "stubs/weblogic/target/wlhome" ).toPath();
        // A fresh temporary directory on each call keeps the two runtimes from sharing files.
        final Path to = Files.createTempDirectory( "wls" ).resolve( "wlserver" );
        try( Stream<Path> files = Files.walk( from ) )
        {
            for( Path p : (Iterable<Path>) files::iterator )
            {
                // The walk yields directories before their contents, so each target directory
                // exists before files are copied into it.
                Files.copy( p, to.resolve( from.relativize( p ).toString() ), StandardCopyOption.COPY_ATTRIBUTES );
            }
        }
        final IRuntimeWorkingCopy wc = ServerCore.findRuntimeType( "com.bea.weblogic1213" ).createRuntime( name, null );
        wc.setName( name );
        wc.setLocation( new org.eclipse.core.runtime.Path( to.toString() ) );
        return wc.save( true, null );
    }

    @Test
    public void planGeneratorOfTheRuntimeWritesThePlanOfTheArchive() throws Exception
    {
        final IRuntime rt = runtime( "PlanGen Runtime" );
        final File archive = Files.createTempDirectory( "plangen" ).resolve( "shop.war" ).toFile();
        // An empty file is written so that the archive path exists.
        Files.write( archive.toPath(), new byte[ 0 ] );
        final File plan = new File( archive.getParentFile(), "plan.xml" );

        WlsDeployRuntimeFactory.create( rt ).getPlanGenRunner().executePlanGen( rt, archive.getAbsolutePath(), plan.getAbsolutePath(), "-dependencies", new NullProgressMonitor() );

        final String text = new String( Files.readAllBytes( plan.toPath() ), StandardCharsets.UTF_8 );
        // The plan must name the application after the archive's file name, shop.war.
        assertTrue( text.contains( "<application-name>shop.war</application-name>" ), text );
    }

    @Test
    public void aRelativePlanIsWrittenBesideTheArchiveWithoutOptions() throws Exception
    {
        final IRuntime rt = runtime( "PlanGen Relative Runtime" );
        final File archive = Files.createTempDirectory( "plangen" ).resolve( "shop.war" ).toFile();
        Files.write( archive.toPath(), new byte[ 0 ] );

        // A bare relative plan name with an empty option string.
        WlsDeployRuntimeFactory.create( rt ).getPlanGenRunner().executePlanGen( rt, archive.getAbsolutePath(), "plan.xml", "", new NullProgressMonitor() );

        // The relative plan name is resolved against the archive's directory.
        assertTrue( new File( archive.getParentFile(), "plan.xml" ).isFile() );
    }
}
