/*
 * Turns a marker's location attributes into a Location. The URL attribute is required, while the
 * offset, and then an optional length, are parsed as integers when present. A malformed URL or
 * number is logged, and the method returns null instead of a partial location.
 */
package oracle.eclipse.tools.webtier.common.services.variables;

import java.net.MalformedURLException;
import java.net.URL;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.common.services.Activator;
import oracle.eclipse.tools.application.common.services.util.LogMgr;

public class SimpleLocator implements Locator {
	public Location locate( Marker marker )
	{ 
		assert( marker != null ) : "Cannot locate a null marker."; //$NON-NLS-1$

		Location location = new Location();
		
		// A missing URL attribute gives a null string, which the URL constructor rejects with
		// MalformedURLException, so it is handled the same way as a bad URL.
		String urlString = marker.getAttributeValue( URL_ATTR );
		
		try {
			location.setUrl( new URL( urlString ) );
		}
		catch( MalformedURLException mue )
		{
			LoggingService.logException( Activator.getDefault(), mue, "SimpleLocator Unable to convert marker " + //$NON-NLS-1$
					"with URL string " + //$NON-NLS-1$
					urlString );
			return null;
		}
		
		String offsetStr = marker.getAttributeValue( OFFSET_ATTR );
		
		if( offsetStr != null )
		{
			// The length is read only when an offset exists; a length without an offset is
			// ignored.
			String lengthStr = marker.getAttributeValue( LENGTH_ATTR );
			
			try {
				location.setOffset( Integer.parseInt( offsetStr ) );
				
				if( lengthStr != null )
				  location.setLength( Integer.parseInt( lengthStr ) );	
			}
			catch( NumberFormatException nfe )
			{
				LogMgr.getUnhandledExceptionLogger().
				  info( "SimpleLocator Unable to convert marker with " + //$NON-NLS-1$
				  		"invalid number", nfe ); //$NON-NLS-1$
				// A bad length also discards an offset that was already parsed, because the whole
				// location is dropped.
				return null;
			}
		}

		return location;
	}
	
	/**
	 * Locator name under which markers select this locator.
	 */
	public static final String SIMPLE_LOCATOR_NAME = "simple"; //$NON-NLS-1$
	public static final String URL_ATTR = "location.url"; //$NON-NLS-1$
	public static final String OFFSET_ATTR = "location.offset"; //$NON-NLS-1$
	public static final String LENGTH_ATTR = "location.length"; //$NON-NLS-1$
}
