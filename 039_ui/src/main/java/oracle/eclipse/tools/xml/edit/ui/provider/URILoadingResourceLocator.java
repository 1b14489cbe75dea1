/*
 * Serves EMF string lookups from a properties file named by a platform:/plugin URI, pairing the
 * loaded bundle with the OSGi bundle that owns it. getLocator reads the bundle id from the URI,
 * opens the file through EMF's URI converter, parses it and caches the new locator under the exact
 * URI string. It returns null for non-plugin URIs, for unknown bundles, and after a logged
 * IllegalArgumentException or IOException. All string getters read from that single file and
 * ignore the translate flag.
 */
package oracle.eclipse.tools.xml.edit.ui.provider;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.xml.edit.ui.Activator;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ExtensibleURIConverterImpl;
import org.osgi.framework.Bundle;

public class URILoadingResourceLocator implements ResourceLocator
{
	/**
	 * Only successful locators are stored, so a URI that fails is opened and parsed again on each
	 * call.
	 */
	private static final Map<String, URILoadingResourceLocator> CACHED_LOCATORS = new HashMap<String, URILoadingResourceLocator>();
	private final ResourceBundle _resBundle;
	private final Bundle _bundle;
	
	
	public static URILoadingResourceLocator getLocator(final String uri)
	{
		URILoadingResourceLocator locator = CACHED_LOCATORS.get(uri);
		if (locator != null)
			return locator;
		
		try
		{
			final URI emfUri = URI.createURI(uri);
			if (emfUri.isPlatformPlugin())
			{
				// For platform:/plugin/a.b/x.properties the segments are plugin, a.b,
				// x.properties, so index 1 gives a.b.
				final String bundleId = emfUri.segment(1);
				final ExtensibleURIConverterImpl converter = new ExtensibleURIConverterImpl();
				final InputStream in = converter.createInputStream(emfUri);
				try
				{
					final PropertyResourceBundle resBundle = new PropertyResourceBundle(in);
					final Bundle bundle = Platform.getBundle(bundleId);
					if (resBundle != null && bundle != null)
					{
						locator = new URILoadingResourceLocator(bundle, resBundle);
						CACHED_LOCATORS.put(uri, locator);
					}
				}
				finally
				{
					// The stream is closed even when parsing throws.
					if (in != null)
					{
						in.close();
					}
				}
			}
		}
		catch (IllegalArgumentException e)
		{
			LoggingService.logException(Activator.getDefault(), e);
		}
		catch (IOException e)
		{
			LoggingService.logException(Activator.getDefault(), e);
		}

		return locator;
	}
	
	private URILoadingResourceLocator( Bundle bundle, ResourceBundle resBundle )
	{
		_resBundle = resBundle;
		_bundle = bundle;
	}

	public URL getBaseURL() {
		// Base URL is the root entry of the owning bundle.
		return _bundle.getEntry("/");
	}

	public Object getImage(String key) {
		return null;  // Images not required at the moment.
	}

	public String getString(String key) {
		// ResourceBundle.getString throws MissingResourceException for an unknown key.
		return _resBundle.getString(key);
	}

	public String getString(String key, boolean translate) {
		return getString(key);
	}

	/**
	 * The translate flag is ignored; the string is formatted with the substitutions and a missing
	 * key throws MissingResourceException.
	 */
	public String getString(String key, Object[] substitutions) {
		return MessageFormat.format(getString(key), substitutions);
	}

	public String getString(String key, Object[] substitutions, boolean translate) {
		return getString(key, substitutions);
	}
}
