/*
 * Lazily creates one shared factory instance and returns locators chosen by an application type
 * and a locator type.
 */
package oracle.eclipse.tools.application.common.services.variables;

public class LocatorFactory {

	private static LocatorFactory mSingleton;
	
	private LocatorFactory(){
		
	}
	
	public static LocatorFactory getLocatorFactory(){
		if (mSingleton == null)
			mSingleton = new LocatorFactory();
		
		return mSingleton;
	}
	
	public Locator getLocator(String appType, String locatorType){
		return null;
	}
}
