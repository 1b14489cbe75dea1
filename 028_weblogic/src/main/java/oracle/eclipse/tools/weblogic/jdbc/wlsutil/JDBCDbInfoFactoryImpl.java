/*
 * Lazily reads a WebLogic runtime's JDBC driver catalogue from server/lib/jdbcdrivers.xml and
 * answers vendor and driver queries from it. The first public call runs initJDBC, which parses the
 * file and caches three things: the driver-info factory, a URL helper factory, and a per-vendor
 * list of driver entries. Every public method is synchronized and swaps the thread context class
 * loader to this class's loader around its work, restoring the caller's loader in a finally block.
 * Drivers are identified by their toString text: getDriverInfos hands out those strings, and
 * getDriverInfo matches them back and wraps the hit. GridLink driver info is reached by reflection
 * instead of through the catalogue.
 */
package oracle.eclipse.tools.weblogic.jdbc.wlsutil;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.weblogic.internal.WlsCorePlugin;
import oracle.eclipse.tools.weblogic.jdbc.IJDBCDbInfoFactory;
import oracle.eclipse.tools.weblogic.jdbc.IJDBCDriverInfo;

import weblogic.jdbc.utils.JDBCConnectionMetaDataParser;
import weblogic.jdbc.utils.JDBCDriverInfo;
import weblogic.jdbc.utils.JDBCDriverInfoFactory;
import weblogic.jdbc.utils.JDBCURLHelperFactory;

/**
 * Provides JDBC driver information read from the driver configuration of a
 * WebLogic runtime.
 */
public class JDBCDbInfoFactoryImpl implements IJDBCDbInfoFactory
{
	/**
	 * When this is null, initJDBC does nothing, so every lookup returns null.
	 */
	private File wlsRuntimePath;
	/**
	 * Also acts as the "initialized" flag: it stays null until a parse succeeds, so a failed or
	 * empty parse is retried on the next call.
	 */
	private weblogic.jdbc.utils.JDBCDriverInfoFactory dbInfoFactory;
	private JDBCURLHelperFactory urlHelperFactory = null;
	/**
	 * Keys are vendor names exactly as the factory reports them, so the vendor lookup in
	 * getDriverInfo is case-sensitive, while the driver-name match is not.
	 */
	private Map<String,List<JDBCDriverInfo>> driverMap = new HashMap<String,List<JDBCDriverInfo>>();

	
	public JDBCDbInfoFactoryImpl(File wlsRuntimePath)
	{
		this.wlsRuntimePath = wlsRuntimePath;
	}

	/**
	 * The caller already holds the object lock, because only synchronized methods call this. On
	 * any exception the error is logged and the factory is reset, so the next call parses again;
	 * map entries from a partial run are overwritten by key on that retry.
	 */
	private void initJDBC()
	{
		if(dbInfoFactory == null)
		{
			try
			{
				if(wlsRuntimePath != null)
				{
					String jdbcConfigPath = getJDBCConfigFilePath();
					weblogic.jdbc.utils.JDBCConnectionMetaDataParser parser = new weblogic.jdbc.utils.JDBCConnectionMetaDataParser(jdbcConfigPath);
					urlHelperFactory = JDBCURLHelperFactory.newInstance();
					// If the parser returns no factory, the map stays empty and the next call
					// re-parses.
					dbInfoFactory = parser.getJDBCDriverInfoFactory();
					
					if(dbInfoFactory != null)
					{
						String[] dbs = dbInfoFactory.getDBMSVendorNames();
						for(String db : dbs)
						{
							List<JDBCDriverInfo> driverInfoList = new ArrayList<JDBCDriverInfo>();
							JDBCDriverInfo[] driverInfos = dbInfoFactory.getDriverInfos(db);
							for(JDBCDriverInfo driverInfo : driverInfos)
							{
								driverInfoList.add(driverInfo);
							}
						
							driverMap.put(db, driverInfoList);
						}
					}
				}
			}
			catch(Exception e)
			{
				LoggingService.logException(WlsCorePlugin.getInstance(), e);
				dbInfoFactory = null;
			} 
		}
	}

	
	public synchronized String[] getDBMSVendorNames()
	{
		String[] dbVendors = null;
		// During the call, any code that consults the context class loader sees this plugin's
		// loader. The finally block restores the caller's loader even when an exception escapes.
		ClassLoader savedThreadLoader = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(
				this.getClass().getClassLoader());
		try
		{
		this.initJDBC();
		
		if(dbInfoFactory !=null)
		  dbVendors =  dbInfoFactory.getDBMSVendorNames();
		}
		finally{
		Thread.currentThread().setContextClassLoader(savedThreadLoader);
		}
		return dbVendors;
	}
	
	/**
	 * Returns one toString value per driver, in factory order; these are the names getDriverInfo
	 * accepts. Returns null when there is no factory or the factory returns no array.
	 */
	public synchronized String[] getDriverInfos(String db)
	{
		String[] driverInfoArr = null;
		ClassLoader savedThreadLoader = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		
		try
		{
			this.initJDBC();
			
			if(dbInfoFactory !=null)
			{
				JDBCDriverInfo[] driverInfos =  dbInfoFactory.getDriverInfos(db);
				if(driverInfos !=null)
				{
				   driverInfoArr =  new String[driverInfos.length];
				   for(int i=0; i< driverInfos.length; i++ )
				   {
					   JDBCDriverInfo driverInfo = driverInfos[i];
					   
					   driverInfoArr[i]=driverInfo.toString();
				   }
				}
			}
		}
		catch(Exception e)
		{
			LoggingService.logException(WlsCorePlugin.getInstance(), e);
		}
		finally
		{
			Thread.currentThread().setContextClassLoader(savedThreadLoader);
		}
		
		return driverInfoArr;
	}
	
	/**
	 * Searches the driver lists cached by initJDBC, not the live factory. The first entry whose
	 * text equals driverName, ignoring case, is wrapped with the shared URL helper factory. For
	 * example, a name obtained from getDriverInfos still matches after it is upper-cased. Returns
	 * null when the vendor or the name is not found.
	 */
	public synchronized IJDBCDriverInfo getDriverInfo(String db, String driverName)
	{
		IJDBCDriverInfo driverInfoObj = null;
		ClassLoader savedThreadLoader = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		
		try
		{
			this.initJDBC();
			
			if(this.dbInfoFactory !=null)
			{
				List<JDBCDriverInfo> driverInfoList = driverMap.get(db);
				
				if (driverInfoList != null)
				{
					for(JDBCDriverInfo driverInfo : driverInfoList)
					{
						String str = driverInfo.toString();
						if(str.equalsIgnoreCase(driverName))
						{
							JDBCDriverInfoWapper driverWrapper = new JDBCDriverInfoWapper(driverInfo, this.urlHelperFactory );
							
							return driverWrapper;
						}
					}
				}
			}
		}
		catch(Exception e)
		{
			LoggingService.logException(WlsCorePlugin.getInstance(), e);
		}
		finally
		{
			Thread.currentThread().setContextClassLoader(savedThreadLoader);
		}
		
		return driverInfoObj;
	}
	
	/**
	 * initJDBC runs first so the wrapper receives the URL helper factory.
	 * GridLinkHelper.getInstance() and getJDBCDriverInfo(xa) are called through reflection. A
	 * missing class, or any other exception, makes the method return null.
	 */
	public synchronized IJDBCDriverInfo getGridLinkDriverInfo(boolean xa)
	{
		IJDBCDriverInfo driverInfo = null;
		ClassLoader savedThreadLoader = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());

		try
		{
			this.initJDBC();

			Class gridLinkHelperClass = Class.forName("weblogic.jdbc.utils.GridLinkHelper");
			Method getInstanceMethod = gridLinkHelperClass.getMethod("getInstance",(Class[])null);
			Method getDriverMethod = gridLinkHelperClass.getMethod("getJDBCDriverInfo",boolean.class);
			Object gridLinkHelperObj = getInstanceMethod.invoke(gridLinkHelperClass,(Object[])null);
			Object driverInfoObj = getDriverMethod.invoke(gridLinkHelperObj, xa);
			
			JDBCDriverInfoWapper driverWrapper = new JDBCDriverInfoWapper((JDBCDriverInfo)driverInfoObj, this.urlHelperFactory );
			
			return driverWrapper;
		}
		catch(ClassNotFoundException cnfe)
		{
			//GridLinkHelper class may not be available in this runtime.
			return null;
		}
		catch(Exception e)
		{
			// Any other failure means no GridLink driver info is available.
		}
		finally
		{
			Thread.currentThread().setContextClassLoader(savedThreadLoader);
		}
		
		return driverInfo;
	}
	
	/**
	 * Example: a runtime path of /opt/wls yields /opt/wls/server/lib/jdbcdrivers.xml with a Unix
	 * separator. initJDBC checks that the path is non-null before calling this.
	 */
	private String getJDBCConfigFilePath()
	{
		StringBuilder temp = new StringBuilder(this.wlsRuntimePath.getAbsolutePath());
		temp.append(File.separator);
		temp.append("server"); //$NON-NLS-1$
		temp.append(File.separator);
		temp.append("lib"); //$NON-NLS-1$
		temp.append(File.separator);
		temp.append("jdbcdrivers.xml"); //$NON-NLS-1$
		
		return temp.toString();
	}
	
}
