/*
 * Checks that the JDBC database info factory builds its vendors and drivers from
 * server/lib/jdbcdrivers.xml under a WebLogic home, and that it gives nothing without a home.
 */
package oracle.eclipse.tools.weblogic.jdbc.wlsutil;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import oracle.eclipse.tools.weblogic.jdbc.IJDBCDriverInfo;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class JDBCDbInfoFactoryImplTest
{
    @Test
    public void driversComeFromTheRuntimeDriverList( @TempDir final Path wlHome ) throws Exception
    {
        final Path lib = Files.createDirectories( wlHome.resolve( "server/lib" ) );
        // A single Driver element with vendor Oracle, its driver class and the default port 1521.
        Files.writeString( lib.resolve( "jdbcdrivers.xml" ), "<Drivers><Driver DbmsVendor=\"Oracle\" DriverVendor=\"Oracle\" DriverClassName=\"oracle.jdbc.OracleDriver\" DbmsPortDefault=\"1521\"/></Drivers>" );
        final JDBCDbInfoFactoryImpl factory = new JDBCDbInfoFactoryImpl( wlHome.toFile() );

        assertArrayEquals( new String[] { "Oracle" }, factory.getDBMSVendorNames() );
        final String[] drivers = factory.getDriverInfos( "Oracle" );
        assertEquals( 1, drivers.length );
        // The lookup gets the upper-cased form of the listed driver name and must still find the
        // entry.
        final IJDBCDriverInfo info = factory.getDriverInfo( "Oracle", drivers[ 0 ].toUpperCase() );
        assertEquals( "oracle.jdbc.OracleDriver", info.getDriverClassName() );
        assertEquals( "1521", info.getDbmsPort() );
    }

    @Test
    public void noRuntimeGivesNoDrivers()
    {
        // The cast picks the File constructor, and with no home the vendor list is null rather
        // than empty.
        assertNull( new JDBCDbInfoFactoryImpl( (File) null ).getDBMSVendorNames() );
    }
}
