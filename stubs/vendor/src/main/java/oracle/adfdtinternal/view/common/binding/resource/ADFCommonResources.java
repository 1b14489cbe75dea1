/* Stand-in for the vendor's ADF design-time library (ADFCommonResources): texts read from ADFCommonResources.properties; a missing key gives the key. */
package oracle.adfdtinternal.view.common.binding.resource;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ADFCommonResources {
	private static final ResourceBundle TEXTS = ResourceBundle.getBundle(ADFCommonResources.class.getName());

	public static String getResource(String key) {
		try {
			return TEXTS.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
}
