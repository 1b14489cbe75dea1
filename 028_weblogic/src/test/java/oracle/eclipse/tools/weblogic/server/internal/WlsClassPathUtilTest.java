/*
 * Checks how the server runtime classpath is built from an installation directory. Only jar files
 * under server/lib are listed, with weblogic.jar first. A null class loader gives an empty list,
 * and an installation path holding a space still yields a path to the real file. Each test builds
 * its installation in a JUnit temp directory.
 */
package oracle.eclipse.tools.weblogic.server.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import oracle.eclipse.tools.weblogic.WlsRuntimeClassLoader;

import org.eclipse.core.runtime.IPath;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class WlsClassPathUtilTest
{
    @Test
    public void classPathIsTheInstallationJarsWithWeblogicJarFirst( @TempDir final Path wlHome ) throws Exception
    {
        final Path lib = Files.createDirectories( wlHome.resolve( "server/lib" ) );
        Files.createFile( lib.resolve( "wlclient.jar" ) );
        Files.createFile( lib.resolve( "weblogic.jar" ) );
        // Not a jar, so the expected size of 2 shows it is left out.
        Files.createFile( lib.resolve( "readme.txt" ) );

        final List<IPath> cp = WlsClassPathUtil.getServerRuntimeClasspath( new WlsRuntimeClassLoader( wlHome.toFile() ) );

        assertEquals( 2, cp.size() );
        assertEquals( lib.resolve( "weblogic.jar" ).toString(), cp.get( 0 ).toOSString() );
        assertEquals( "wlclient.jar", cp.get( 1 ).lastSegment() );
        // A null class loader gives an empty list rather than an error.
        assertTrue( WlsClassPathUtil.getServerRuntimeClasspath( null ).isEmpty() );
    }

    @Test
    public void installationPathWithASpaceGivesExistingFiles( @TempDir final Path dir ) throws Exception
    {
        final Path lib = Files.createDirectories( dir.resolve( "wls home/server/lib" ) );
        Files.createFile( lib.resolve( "weblogic.jar" ) );

        final List<IPath> cp = WlsClassPathUtil.getServerRuntimeClasspath( new WlsRuntimeClassLoader( dir.resolve( "wls home" ).toFile() ) );

        assertEquals( lib.resolve( "weblogic.jar" ).toString(), cp.get( 0 ).toOSString() );
        // The returned path must name the file on disk, not just compare equal as text.
        assertTrue( cp.get( 0 ).toFile().isFile() );
    }
}
