/* Stand-in for the WebLogic server library (JDBCURLHelperFactory): makes URL helpers for drivers. */
package weblogic.jdbc.utils;

public class JDBCURLHelperFactory {
	public static JDBCURLHelperFactory newInstance() { return new JDBCURLHelperFactory(); }

	public JDBCURLHelper getJDBCURLHelper(JDBCDriverInfo info) { return new JDBCURLHelper(info); }
}
