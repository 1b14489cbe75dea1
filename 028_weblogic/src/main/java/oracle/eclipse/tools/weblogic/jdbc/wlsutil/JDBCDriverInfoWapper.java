/*
 * Adapts one WebLogic JDBCDriverInfo to IJDBCDriverInfo. Most getters and setters forward directly
 * to the wrapped object. Because JDBCDbInfoFactoryImpl wraps the instance held in its cached list,
 * a setter here changes that shared instance for later wrappers too. URL and connection properties
 * come from a JDBCURLHelper fetched fresh from the helper factory on each call, so host, port and
 * database name should be set before getURL is read. Methods that some runtimes may lack are
 * invoked by reflection, with fallbacks.
 */
package oracle.eclipse.tools.weblogic.jdbc.wlsutil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Properties;
import java.util.Set;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.weblogic.internal.WlsCorePlugin;
import oracle.eclipse.tools.weblogic.jdbc.IJDBCDriverInfo;

import weblogic.jdbc.utils.JDBCDriverInfo;
import weblogic.jdbc.utils.JDBCURLHelper;
import weblogic.jdbc.utils.JDBCURLHelperFactory;

public class JDBCDriverInfoWapper implements IJDBCDriverInfo
{
	private weblogic.jdbc.utils.JDBCDriverInfo driverInfo;
	private weblogic.jdbc.utils.JDBCURLHelperFactory urlHelperFactory;
	/**
	 * The parameter types (String, int) used to look up addHostPort.
	 */
	private final static Class[] PARAM = {String.class, int.class};
	
	
	/**
	 * urlHelperFactory can be null when the factory's initialization failed. In that case getURL
	 * and getProperties end in their catch blocks and return null and empty Properties
	 * respectively.
	 */
	public JDBCDriverInfoWapper(weblogic.jdbc.utils.JDBCDriverInfo driverInfo, JDBCURLHelperFactory urlHelperFactory)
	{
      this.driverInfo = driverInfo;	
      this. urlHelperFactory = urlHelperFactory;
	}
	
	public String getDbmsHost()
	{
		
		return driverInfo.getDbmsHost();
	}

	public String getDbmsName()
	{
		
		return driverInfo.getDbmsName();
	}

	public String getPassowrd()
	{
		
		return driverInfo.getPassword();
	}

	public String getDbmsPort()
	{
		
		return driverInfo.getDbmsPort();
	}

	public String getUser()
	{
		
		return  driverInfo.getUserName();
	}

	public String 	getDriverClassName()
	{
		
		return driverInfo.getDriverClassName();
	}
	
	public String getDbVendor()
	{
		
		return driverInfo.getDbmsVendor();
	}

	public String getDriverVendor()
	{
		return driverInfo.getDriverVendor();
	}

	/**
	 * Returns empty Properties when the helper is null or the call throws; otherwise it returns
	 * the helper's own object.
	 */
	public Properties getProperties()
	{
		java.util.Properties props = new Properties();
		try
		{
			JDBCURLHelper urlHelper = this.urlHelperFactory.getJDBCURLHelper(driverInfo);
			if(urlHelper != null)
			{
			  props = urlHelper.getProperties();
			}
		}
		catch(Exception e)
		{
			LoggingService.logException(WlsCorePlugin.getInstance(), e);
		}	
  
		return props;
	}

	/**
	 * Tries getUnknownRequiredDriverAttributesKeys first. If the driver class lacks it, the method
	 * falls back to getUnknownDriverAttributesKeys. Any other reflection failure prints a stack
	 * trace and yields an immutable empty set.
	 */
	public Set getUnknownRequiredAttributes()
	{
		try {
			Method method = this.driverInfo.getClass().getMethod("getUnknownRequiredDriverAttributesKeys");
			Object ret = method.invoke(driverInfo);
			return (Set)ret;
		}
		catch (NoSuchMethodException e) {
			// Older runtimes only offer the non-required variant
			try {
				Method method = this.driverInfo.getClass().getMethod("getUnknownDriverAttributesKeys");
				Object ret = method.invoke(driverInfo);
				return (Set)ret;
			}
			catch (NoSuchMethodException e1) {
				e1.printStackTrace();
			}
			catch (IllegalAccessException e1) {
				e1.printStackTrace();
			}
			catch (IllegalArgumentException e1) {
				e1.printStackTrace();
			}
			catch (InvocationTargetException e1) {
				e1.printStackTrace();
			}
		}
		catch (SecurityException e) {
			e.printStackTrace();
		}
		catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		
		return Collections.emptySet();
	}

	/**
	 * The helper derives the URL from the driver info's current values. Returns null if no helper
	 * exists or the helper throws.
	 */
	public String getURL()
	{
		String url = null;
		try
		{
			JDBCURLHelper urlHelper = this.urlHelperFactory.getJDBCURLHelper(driverInfo);
			if(urlHelper != null)
			{
			url = urlHelper.getURL();
			}
		}
		catch(Exception e)
		{
			LoggingService.logException(WlsCorePlugin.getInstance(), e);
		}
		return url;

	}
	
	public String getDbmsPortDefault()
	{
		
		return driverInfo.getDbmsPortDefault();
	}

	public boolean isXADriver()
	{
		return driverInfo.isForXA();
	
	}
	
	public void setDbmsHost(String host)
	{
		driverInfo.setDbmsHost(host);

	}

	public void setDbmsName(String dbName)
	{
		driverInfo.setDbmsName(dbName);

	}

	public void setPassword(String password)
	{
		driverInfo.setPassword(password);
		
	}
	
	public void setDbmsPort(String port)
	{
		driverInfo.setDbmsPort(port);
	}
	
	/**
	 * The int port is autoboxed into args, and Method.invoke unboxes it to match int.class. A
	 * missing method or a failed call is silently ignored.
	 */
	public void addHostPort(String host, int port)
	{
		// Invoked reflectively; ignored when the runtime's driver info cannot do it
		try
		{
			Method method = this.driverInfo.getClass().getMethod("addHostPort",PARAM);
			Object[] args = {host,port};
			method.invoke(driverInfo,args);
			
	   }
	    catch (NoSuchMethodException e) {
		}
	        catch (IllegalAccessException ia) {
	     }
	     catch (InvocationTargetException ie) {
	}
 }
    
	

	public void setUser(String user)
	{
		driverInfo.setUserName(user);

	}

	/**
	 * The value is stored on the wrapped, shared driver info; attribute names can come from
	 * getUnknownRequiredAttributes.
	 */
	public void setUnknownAttribute(String attrName, String attrValue)
	{
		driverInfo.setUknownAttribute(attrName, attrValue);
	}
	
	
	public boolean isServerNameRequired()
	{
		
		return driverInfo.isServerNameRequired();
		}

	public boolean isPortRequired()
	{
		
		return driverInfo.isPortRequired();
		}

	public boolean isHostNameRequired()
	{
		
		return driverInfo.isHostNameRequired();
		}

	public boolean isUserNameRequired()
	{
		
		return driverInfo.isUserNameRequired();
		}

	public boolean isPassWordRequired()
	{
		
		return driverInfo.isPassWordRequired();
		}
}
