/*
 * Provides one shared factory instance, created on first request and then reused, through which
 * markers look up a locator for an application type and locator name.
 */
package oracle.eclipse.tools.webtier.common.services.variables;

public class LocatorFactory
{
	private LocatorFactory()
	{
	}
  
	public static LocatorFactory getLocatorFactory()
	{
		if( mSingleton == null )
			mSingleton = new LocatorFactory();	
	
		return mSingleton;
	}
	
	public Locator getLocator(String appType, String locatorType) {
		return null;
	}
	
	private static LocatorFactory mSingleton = null;
}
