/*
 * Looks up display strings for facet names in a resource bundle that is loaded once, when the
 * class is initialized.
 */
package oracle.eclipse.tools.webtier.ui.tagdrop;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class FacetMessages {
	private static final String BUNDLE_NAME = "oracle.eclipse.tools.webtier.ui.tagdrop.facets_messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private FacetMessages() {
	}

	public static String getString(final String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (final MissingResourceException e) {
			// A missing key returns the key wrapped in exclamation marks instead of throwing:
			// "foo" becomes "!foo!".
			return '!' + key + '!';
		}
	}
}
