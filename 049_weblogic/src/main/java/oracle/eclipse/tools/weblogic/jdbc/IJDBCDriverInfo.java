/*
 * Contract for one driver's description. Getters read the vendor, driver class, URL and connection
 * values, setters store the values a user enters, and the is...Required methods say which of those
 * values the driver needs.
 */
package oracle.eclipse.tools.weblogic.jdbc;

import java.util.Properties;
import java.util.Set;

/**
 * One JDBC driver of a WebLogic release with the connection values entered for it.
 */
public interface IJDBCDriverInfo
{
    String getDbmsHost();

    String getDbmsName();

    String getPassowrd();

    String getDbmsPort();

    String getUser();

    String  getDriverClassName();

    String getDbVendor();

    String getDriverVendor();

    Properties getProperties();

    Set getUnknownRequiredAttributes();

    String getURL();

    String getDbmsPortDefault();

    boolean isXADriver();

    void setDbmsHost(String host);

    void setDbmsName(String dbName);

    void setPassword(String password);

    void setDbmsPort(String port);

    /**
     * Takes the port as an int, while setDbmsPort and getDbmsPort use text.
     */
    void addHostPort(String host, int port);

    void setUser(String user);

    void setUnknownAttribute(String attrName, String attrValue);

    boolean isServerNameRequired();

    boolean isPortRequired();

    boolean isHostNameRequired();

    boolean isUserNameRequired();

    boolean isPassWordRequired();

}
