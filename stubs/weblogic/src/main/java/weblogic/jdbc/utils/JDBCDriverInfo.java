/* Stand-in for the WebLogic server library (JDBCDriverInfo): a JDBC driver's description and the connection values set on it. */
package weblogic.jdbc.utils;

import java.util.LinkedHashMap;
import java.util.Map;

public class JDBCDriverInfo {
	final Map<String, String> attrs;
	private String host, name, port, user, password;
	final Map<String, String> unknown = new LinkedHashMap<>();

	public JDBCDriverInfo(Map<String, String> attrs) { this.attrs = attrs; }

	private String a(String k) { return attrs.get(k); }
	private boolean required(String k) { return Boolean.parseBoolean(a(k)); }

	public String getDbmsVendor() { return a("DbmsVendor"); }
	public String getDriverVendor() { return a("DriverVendor"); }
	public String getDriverClassName() { return a("DriverClassName"); }
	public String getDbmsPortDefault() { return a("DbmsPortDefault"); }
	public boolean isForXA() { return required("ForXA"); }
	public boolean isHostNameRequired() { return required("HostNameRequired"); }
	public boolean isPortRequired() { return required("PortRequired"); }
	public boolean isServerNameRequired() { return required("ServerNameRequired"); }
	public boolean isUserNameRequired() { return required("UserNameRequired"); }
	public boolean isPassWordRequired() { return required("PassWordRequired"); }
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
