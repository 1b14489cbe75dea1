package oracle.eclipse.tools.coherence.descriptors.override.internal;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.sapphire.DefaultValueService;
import org.eclipse.sapphire.Element;

/**
 * This class provides default value based on the element referred, and a
 * particular attribute from that element. The default value is the value of
 * the passed attribute, resolved from this class's resource bundle.
 */
public class ResourcesDefaultValueProvider extends DefaultValueService
{
    /**
     * The bundle is loaded once per class, for the default locale at class load time; a later
     * locale change is not picked up.
     */
    static ResourceBundle bundle = ResourceBundle
            .getBundle( ResourcesDefaultValueProvider.class.getName(), Locale.getDefault() );

    private String path = null;
    private String attr = null;

    @Override
    protected void initDefaultValueService()
    {
        path = param( "path" ); //$NON-NLS-1$
        attr = param( "attribute" ); //$NON-NLS-1$

    }

    @Override
    protected String compute()
    {
        final ListItem item = ( (IListItemService) context( Element.class ).resource() ).getListItem();
        if ( item != null )
        {
            final org.w3c.dom.Element baseElement = item.getBaseElement();
            if ( baseElement != null )
            {
                // path and attr come from the service parameters, so a missing "path" or
                // "attribute" parameter leaves them null here.
                final org.w3c.dom.Element elem = OverrideDomUtil.getChildElement( baseElement, path );
                if ( elem != null )
                {
                    final String res = elem.getAttribute( attr );
                    try
                    {
                        // The attribute value is the bundle key; an absent attribute yields an
                        // empty key, which normally has no entry and so gives no default.
                        return bundle.getString( res );
                    }
                    catch ( MissingResourceException e )
                    {
                        // no label for this key, so no default value
                    }
                }
            }
        }
        // Null means no default whenever the list item, its base element or the child element is
        // missing.
        return null;
    }
}
