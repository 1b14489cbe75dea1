/* Stand-in for the WebLogic server library (JDBCDriverInfo): only what the project's callers use. */
package weblogic.jdbc.utils;

public class JDBCDriverInfo {
	public String getDbmsHost() { return null; }
	public String getDbmsName() { return null; }
	public String getDbmsPort() { return null; }
	public String getDbmsPortDefault() { return null; }
	public String getDbmsVendor() { return null; }
	public String getDriverClassName() { return null; }
	public String getDriverVendor() { return null; }
	public String getPassword() { return null; }
	public String getUserName() { return null; }
	public boolean isForXA() { return false; }
	public boolean isHostNameRequired() { return false; }
	public boolean isPassWordRequired() { return false; }
	public boolean isPortRequired() { return false; }
	public boolean isServerNameRequired() { return false; }
	public boolean isUserNameRequired() { return false; }
	public Object setDbmsHost(String a0) { return null; }
	public String setDbmsName(String a0) { return null; }
	public Object setDbmsPort(String a0) { return null; }
	public Object setPassword(String a0) { return null; }
	public Object setUknownAttribute(String a0, String a1) { return null; }
	public String setUserName(String a0) { return null; }
}
