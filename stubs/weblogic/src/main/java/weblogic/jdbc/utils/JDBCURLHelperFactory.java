/* Stand-in for the WebLogic server library (JDBCURLHelperFactory): only what the project's callers use. */
package weblogic.jdbc.utils;

public class JDBCURLHelperFactory {
	public JDBCURLHelper getJDBCURLHelper(JDBCDriverInfo a0) { return null; }
	public JDBCURLHelperFactory newInstance() { return null; }
}
