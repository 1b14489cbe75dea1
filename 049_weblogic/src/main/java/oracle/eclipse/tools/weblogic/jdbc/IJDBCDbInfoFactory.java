package oracle.eclipse.tools.weblogic.jdbc;

/**
 * The JDBC drivers a WebLogic release knows, by database vendor.
 */
public interface IJDBCDbInfoFactory
{
    String[] getDBMSVendorNames();

    String[] getDriverInfos( String db );

    IJDBCDriverInfo getDriverInfo( String db, String driverName );

    IJDBCDriverInfo getGridLinkDriverInfo( boolean xa );
}
