package oracle.eclipse.tools.adf.dtrt.locator;

import oracle.eclipse.tools.adf.dtrt.context.typed.IObjectLocatorContext;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

/**
 * Holds the object locator shared by the bundles: an object locator context created and
 * initialized on first use.
 */
public final class ObjectLocatorManager {

	private static IObjectLocatorContext locator;

	private ObjectLocatorManager() {
	}

	/**
	 * @return the shared locator, <code>null</code> when no implementation provides one.
	 */
	public static synchronized IObjectLocator getDefault() {
		if (locator == null || locator.isDisposed()) {
			locator = null;
			IObjectLocatorContext context = DTRTUtil.createContext(null, IObjectLocatorContext.class);
			if (context != null) {
				try {
					locator = context.initialize(null);
				} catch (Exception e) {
					DTRTUtil.log(e);
					context.dispose();
				}
			}
		}
		return locator;
	}

	/**
	 * Disposes the shared locator; the next {@link #getDefault()} creates another one.
	 */
	public static synchronized void dispose() {
		if (locator != null) {
			locator.dispose();
			locator = null;
		}
	}
}
