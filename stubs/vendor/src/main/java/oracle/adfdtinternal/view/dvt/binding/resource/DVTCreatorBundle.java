/* Stand-in for the vendor's ADF design-time library (DVTCreatorBundle): texts read from DVTCreatorBundle.properties; a missing key gives the key. */
package oracle.adfdtinternal.view.dvt.binding.resource;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class DVTCreatorBundle {
	private static final ResourceBundle TEXTS = ResourceBundle.getBundle(DVTCreatorBundle.class.getName());

	public static String get(String key) {
		try {
			return TEXTS.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
}
