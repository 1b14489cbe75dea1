/* Stand-in for the WebLogic server library (JDBCDriverInfo): a JDBC driver's description and the connection values set on it. */
package weblogic.jdbc.utils;

import java.util.LinkedHashMap;
import java.util.Map;

public class JDBCDriverInfo {
	final Map<String, String> attrs;
	private String host, name, port, user, password;
	final Map<String, String> unknown = new LinkedHashMap<>();

	public JDBCDriverInfo(Map<String, String> attrs) { this.attrs = attrs; }

	private String attr(String k) { return attrs.get(k); }
	private boolean flag(String k) { return Boolean.parseBoolean(attr(k)); }

	public String getDbmsVendor() { return attr("DbmsVendor"); }
	public String getDriverVendor() { return attr("DriverVendor"); }
	public String getDriverClassName() { return attr("DriverClassName"); }
	public String getDbmsPortDefault() { return attr("DbmsPortDefault"); }
	public boolean isForXA() { return flag("ForXA"); }
	public boolean isHostNameRequired() { return flag("HostNameRequired"); }
	public boolean isPortRequired() { return flag("PortRequired"); }
	public boolean isServerNameRequired() { return flag("ServerNameRequired"); }
	public boolean isUserNameRequired() { return flag("UserNameRequired"); }
	public boolean isPassWordRequired() { return flag("PassWordRequired"); }
	public String getDbmsHost() { return host; }
	public void setDbmsHost(String host) { this.host = host; }
	public String getDbmsName() { return name; }
	public void setDbmsName(String name) { this.name = name; }
	public String getDbmsPort() { return port != null ? port : getDbmsPortDefault(); }
	public void setDbmsPort(String port) { this.port = port; }
	public String getUserName() { return user; }
	public void setUserName(String user) { this.user = user; }
	public String getPassword() { return password; }
	public void setPassword(String password) { this.password = password; }
	public void setUknownAttribute(String name, String value) { unknown.put(name, value); }
	public String toString() { return getDriverVendor() + " " + getDriverClassName(); }
}
