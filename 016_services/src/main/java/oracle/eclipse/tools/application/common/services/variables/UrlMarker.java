/*
 * Creates markers for the simple locator, storing the URL in external form and, optionally, offset
 * and length as decimal strings, so offset 5 and length 10 become "5" and "10".
 */
package oracle.eclipse.tools.application.common.services.variables;

import java.net.URL;

import oracle.eclipse.tools.common.services.project.Project;

public class UrlMarker extends Marker {

	public UrlMarker(URL url, Project project) {
		super(SimpleLocator.SIMPLE_LOCATOR_NAME, project);
		setAttributeValue(SimpleLocator.URL_ATTR, url.toExternalForm());
	}
	
	public UrlMarker(URL url, int offset, int len, Project project) {
		super(SimpleLocator.SIMPLE_LOCATOR_NAME, project);
		setAttributeValue(SimpleLocator.URL_ATTR, url.toExternalForm());
		setAttributeValue(SimpleLocator.OFFSET_ATTR, Integer.toString(offset));
		setAttributeValue(SimpleLocator.LENGTH_ATTR, Integer.toString(len));
	}
}
