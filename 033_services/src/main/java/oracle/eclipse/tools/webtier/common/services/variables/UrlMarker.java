/*
 * Builds a "simple" marker for a project whose location is a URL, stored in external form under
 * "location.url". The second constructor also records offset and length as decimal strings,
 * marking a range within that resource.
 */
package oracle.eclipse.tools.webtier.common.services.variables;

import java.net.URL;

import oracle.eclipse.tools.common.services.project.Project;

/**
 * Url "file" marker implementation
 *
 */
public class UrlMarker extends Marker
{
    public UrlMarker(final URL url, final Project project)
    {
        super("simple", project);
        
        setAttributeValue("location.url", url.toExternalForm());
    }
    
    public UrlMarker(final URL url, final int offset, final int len, final Project project)
    {
        super("simple", project);
        
        setAttributeValue("location.url", url.toExternalForm());
        setAttributeValue("location.offset", Integer.toString(offset));
        setAttributeValue("location.length", Integer.toString(len));
    }
}
