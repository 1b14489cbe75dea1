/* Stand-in for the WebLogic server library (JDBCDriverInfoFactory): only what the project's callers use. */
package weblogic.jdbc.utils;

public class JDBCDriverInfoFactory {
	public String[] getDBMSVendorNames() { return new String[0]; }
	public JDBCDriverInfo[] getDriverInfos(String a0) { return new JDBCDriverInfo[0]; }
}
