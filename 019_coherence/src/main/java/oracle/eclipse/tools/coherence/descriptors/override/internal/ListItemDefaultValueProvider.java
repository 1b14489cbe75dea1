/*
 * Computes a property's default value from the original XML of its list item. It reads the text at
 * the "path" parameter from the item's base element, and returns the "default" parameter when
 * there is no item, no base element or no text.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import org.eclipse.sapphire.DefaultValueService;
import org.eclipse.sapphire.Element;

@SuppressWarnings("restriction")
public class ListItemDefaultValueProvider extends DefaultValueService 
{
    private String path;
    private String defaultValue;

    /**
     * Both parameters are read once when the service initialises, not on each compute.
     */
    protected void initDefaultValueService() 
    {
        this.path = param( "path" );
        this.defaultValue = param( "default" );
    }

    protected String compute() 
    {
        // This cast requires the element's resource to implement IListItemService, or it fails.
        final IListItemService s = (IListItemService) this.context(Element.class).resource();
        
        final ListItem item = s.getListItem();

        if ( item != null ) 
        {
            final org.w3c.dom.Element base = item.getBaseElement();

            if ( base != null ) 
            {
            	String defaultText = OverrideDomUtil.getText( base, this.path );
            	
            	if (defaultText != null)
            	{
            		return defaultText;
            	}
            }
        }
        
        return this.defaultValue;
    }
}
