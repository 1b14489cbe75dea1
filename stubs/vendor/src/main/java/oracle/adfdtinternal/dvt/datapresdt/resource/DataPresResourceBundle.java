/* Stand-in for the vendor's ADF design-time library (DataPresResourceBundle): texts read from DataPresResourceBundle.properties; a missing key gives the key. */
package oracle.adfdtinternal.dvt.datapresdt.resource;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class DataPresResourceBundle {
	private static final ResourceBundle TEXTS = ResourceBundle.getBundle(DataPresResourceBundle.class.getName());

	public static String get(String key) {
		try {
			return TEXTS.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
}
