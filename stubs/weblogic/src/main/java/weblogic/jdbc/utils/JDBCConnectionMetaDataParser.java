/* Stand-in for the WebLogic server library (JDBCConnectionMetaDataParser): only what the project's callers use. */
package weblogic.jdbc.utils;

public class JDBCConnectionMetaDataParser {
	public JDBCConnectionMetaDataParser(String a0) { }
	public JDBCDriverInfoFactory getJDBCDriverInfoFactory() { return null; }
}
