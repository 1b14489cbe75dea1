/*
 * Adapts a TagDoc into Eclipse context help: the title and body text are the tag's name and
 * description. A single related topic links to the tag's own documentation page. Its label is a
 * localized message filled in with the tag name. Its link is an absolute help path built from the
 * tag's BundleResourceRef.
 */
package oracle.eclipse.tools.xml.model.tagdoc;

import org.eclipse.help.IContext2;
import org.eclipse.help.IHelpResource;
import org.eclipse.osgi.util.NLS;

@SuppressWarnings( "restriction" )
public final class TagContextHelp implements IContext2
{
    private final TagDoc tagdoc;
    
    public TagContextHelp( final TagDoc tagdoc )
    {
        this.tagdoc = tagdoc;
    }

    public String getTitle()
    {
        return this.tagdoc.getName();
    }

    public String getText()
    {
        return this.tagdoc.getDescription();
    }

    public String getStyledText()
    {
        return getText();
    }
    
    public IHelpResource[] getRelatedTopics()
    {
        final IHelpResource topic = new IHelpResource()
        {
            public String getLabel()
            {
                return NLS.bind( Resources.relatedTopicLink, TagContextHelp.this.tagdoc.getName() );
            }
            
            public String getHref()
            {
                // Builds "/bundle/root/path", or "/bundle/path" when the context root is null. For
                // example, bundle "x", root "tags" and path "a.html" give "/x/tags/a.html".
                final BundleResourceRef ref = TagContextHelp.this.tagdoc.getHref();
                
                final StringBuilder buf = new StringBuilder();
                
                buf.append( '/' );
                buf.append( ref.getBundleId() );
                
                if( ref.getContextRoot() != null )
                {
                    buf.append( '/' );
                    buf.append( ref.getContextRoot() );
                }
                
                buf.append( '/' );
                buf.append( ref.getPath() );
                
                return buf.toString();
            }
        };
        
        return new IHelpResource[] { topic };
    }
    
    public String getCategory(final IHelpResource topic)
    {
        return null;
    }

    
    /**
     * NLS fills the public static fields from the message file named after TagContextHelp's class
     * when this nested class is first loaded, so relatedTopicLink is ready by the time getLabel
     * binds the tag name into it.
     */
    private static final class Resources extends NLS
    {
        public static String relatedTopicLink;
        
        static
        {
            initializeMessages( TagContextHelp.class.getName(), Resources.class );
        }
    }
}
