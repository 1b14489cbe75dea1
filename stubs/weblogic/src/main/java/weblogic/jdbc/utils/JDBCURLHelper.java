/* Stand-in for the WebLogic server library (JDBCURLHelper): the URL and connection properties of a driver. The URL
 * is the driver's URL attribute with DbmsHost, DbmsPort and DbmsName replaced by the values set. */
package weblogic.jdbc.utils;

import java.util.Properties;

public class JDBCURLHelper {
	private final JDBCDriverInfo info;

	JDBCURLHelper(JDBCDriverInfo info) { this.info = info; }

	private static String orEmpty(String s) { return s == null ? "" : s; }

	public String getURL() {
		String url = info.attrs.get("URL");
		return url == null ? null
				: url.replace("DbmsHost", orEmpty(info.getDbmsHost())).replace("DbmsPort", orEmpty(info.getDbmsPort())).replace("DbmsName", orEmpty(info.getDbmsName()));
	}

	public Properties getProperties() {
		Properties p = new Properties();
		if (info.getUserName() != null) p.setProperty("user", info.getUserName());
		if (info.getPassword() != null) p.setProperty("password", info.getPassword());
		p.putAll(info.unknown);
		return p;
	}
}
