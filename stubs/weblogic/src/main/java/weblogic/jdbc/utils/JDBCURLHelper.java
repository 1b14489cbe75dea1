/* Stand-in for the WebLogic server library (JDBCURLHelper): only what the project's callers use. */
package weblogic.jdbc.utils;

import java.util.Properties;

public class JDBCURLHelper {
	public Properties getProperties() { return null; }
	public String getURL() { return null; }
}
