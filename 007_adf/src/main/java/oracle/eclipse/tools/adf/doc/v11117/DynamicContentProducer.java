/*
 * Serves help content for this plugin's hrefs. It finds the first tag doc book whose context root
 * prefixes the href, strips that root and any query string, and asks the book for the remaining
 * path. Hrefs under resources/, hrefs for other plugins and unmatched hrefs all return null.
 */
package oracle.eclipse.tools.adf.doc.v11117;

import java.io.InputStream;
import java.util.Locale;

import oracle.eclipse.tools.xml.model.tagdoc.TagDocBook;

import org.eclipse.help.IHelpContentProducer;

/**
 * A dynamic content producer for documentation files.
 *
 */
public class DynamicContentProducer implements IHelpContentProducer
{

    @Override
    public InputStream getInputStream( final String pluginID,
                                       final String href,
                                       final Locale locale )
    {
        InputStream stream = null;
        
        if ( pluginID.equals( AdfDocPlugin.PLUGIN_ID )
             && ! href.startsWith( "resources/" ) )
        {
            for ( final TagDocBook book : AdfDocPlugin.TAG_DOC_BOOKS ) {
                final String contextRoot = book.getLibraryDocContextRoot();
    
                // The trailing "/" stops a root such as R from matching an href that starts with
                // R2.
                if ( href.startsWith( contextRoot + "/" ) ) {
                    String localHref;
                    // For context root R, "R/page.html?x=1" becomes "page.html"; everything from
                    // the first "?" onward is dropped.
                    if ( href.contains( "?" ) ) {
                        localHref = href.substring( contextRoot.length() + 1,
                                                    href.indexOf( "?" ) );
                    } else {
                        localHref = href.substring( contextRoot.length() + 1 );
                    }
                    
                    // The first book whose root matches handles the href, even if its content
                    // lookup returns null.
                    stream = book.getContent( localHref );
                    break;
                }
            }
        }

        return stream;
    }

}
