/*
 * Answers help content requests for this bundle. It finds the tag doc book whose context root
 * prefixes the href and returns that book's content for the rest of the href, with any query
 * string removed. Hrefs under "resources/" and requests for other plugins get null.
 */
package oracle.eclipse.tools.adf.doc.v1212;

import java.io.InputStream;
import java.util.Locale;

import oracle.eclipse.tools.xml.model.tagdoc.TagDocBook;

import org.eclipse.help.IHelpContentProducer;

public class DynamicContentProducer implements IHelpContentProducer
{        
    public InputStream getInputStream(final String pluginID, final String href, final Locale locale)
    {
        if (pluginID.equals(AdfDocPlugin.PLUGIN_ID) &&
            !href.startsWith("resources/"))
        {
            for (final TagDocBook book : AdfDocPlugin.TAG_DOC_BOOKS)
            {
                final String contextRoot = book.getLibraryDocContextRoot();
                
                // The first book in TAG_DOC_BOOKS whose context root matches wins. The trailing
                // slash keeps a root from matching a longer root that starts with it.
                if (href.startsWith(contextRoot + "/"))
                {
                    final String localHref;
                    
                    if (!href.contains("?"))
                    {
                        // The +1 skips the slash. With context root "r", the href "r/a/b.htm"
                        // gives "a/b.htm".
                        localHref = href.substring(contextRoot.length() + 1);
                    }
                    else
                    {
                        // Everything from the first "?" on is dropped, so "r/a/b.htm?x=1" gives
                        // "a/b.htm".
                        localHref = href.substring(contextRoot.length() + 1, href.indexOf("?"));
                    }
                    
                    return book.getContent(localHref);
                }
            }
        }
        return null;
    }
}
