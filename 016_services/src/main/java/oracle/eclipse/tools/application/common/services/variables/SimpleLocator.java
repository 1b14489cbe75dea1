/*
 * Turns a marker's string attributes into a Location: the URL attribute is required, while offset
 * and length are optional integers. Any attribute that cannot be converted makes locate log and
 * return null rather than a partial location.
 */
package oracle.eclipse.tools.application.common.services.variables;

import java.net.MalformedURLException;
import java.net.URL;

import oracle.eclipse.tools.application.common.services.Activator;
import oracle.eclipse.tools.application.common.services.util.LogMgr;
import oracle.eclipse.tools.common.util.logging.LoggingService;

/**
 * Locates a Marker that can be represented in a Location with a URL
 * and optionally an offset and length within the URL target.
 */
public class SimpleLocator implements Locator {
	
	/**
	 * The name that identifies this locator
	 */
	public static final String SIMPLE_LOCATOR_NAME = "simple";
	
	/**
	 * Attribute keys shared with UrlMarker, which writes their values as strings.
	 */
	public static final String URL_ATTR = "location.url";
	public static final String OFFSET_ATTR = "location.offset";
	public static final String LENGTH_ATTR = "location.length";
	
	
	@Override
	public Location locate(Marker marker) {
		assert (marker != null) : "Cannot locate a null marker.";
		Location location = new Location();
		
		String urlString = marker.getAttributeValue(URL_ATTR);
		try {
			location.setUrl(new URL(urlString));
		} catch (MalformedURLException mue) {
            LoggingService.logException(Activator.getDefault(), mue, 
            		"SimpleLocator Unable to convert marker with URL string " + urlString);
			return null;
		}
		
		String offsetStr = marker.getAttributeValue(OFFSET_ATTR);
		if (offsetStr != null) {
			// Length is read only when an offset exists; for offset "12" with no length, the
			// location gets offset 12 and its length is left unset.
			String lengthStr = marker.getAttributeValue(LENGTH_ATTR);
			try {
				// A non-numeric offset or length such as "abc" discards the whole location.
				location.setOffset(Integer.parseInt(offsetStr));
				if (lengthStr != null) {
					location.setLength(Integer.parseInt(lengthStr));
				}
			} catch (NumberFormatException nfe) {
                LogMgr.getUnhandledExceptionLogger().info(
                		"SimpleLocator Unable to convert marker with invalid number", nfe);
				return null;
			}
		}
		
		return location;
	}

}
