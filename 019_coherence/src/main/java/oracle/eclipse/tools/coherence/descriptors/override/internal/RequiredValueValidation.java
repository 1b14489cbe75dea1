/*
 * Reports a required-value error only when three things hold together: the value has no text, the
 * list item has its own XML element, and the item's base element supplies no text at the
 * configured path. The error message carries the property label.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.CapitalizationType;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.ValidationService;

/**
 * Validates that a value is set when the list item has an XML element
 * and the base element provides no value for it.
 */
public final class RequiredValueValidation extends ValidationService
{

    private String path;

    @Override
    protected void initValidationService()
    {
        this.path = param( "path" );
    }

    @Override
    protected Status compute()
    {
        boolean hasBaseElementValue = false;
        boolean hasXmlElement = false;
        final Element element = context( Element.class );
        // The cast assumes the element's resource implements IListItemService.
        IListItemService listItemService = (IListItemService) element.resource();
        ListItem item = listItemService.getListItem();
        
        // Without a list item both flags stay false, so the result is OK.
        if( item != null )
        {
            final org.w3c.dom.Element baseElement = item.getBaseElement();
            if(baseElement != null)
            {
                final String defaultText =
                    OverrideDomUtil.getText( baseElement, this.path );
    
                // Any text found at the path in the base element counts, even empty text, since
                // only null is tested.
                hasBaseElementValue = ( defaultText != null );
            }
            
            hasXmlElement = ( item.getXmlElement() != null );
        }

        final Value<?> value = context( Value.class );
        final ValueProperty property = value.definition();
        
        // The base element's value stands in for a missing one, so an error needs all three
        // conditions at once.
        if( value.text() == null && !hasBaseElementValue && hasXmlElement )
        {
            return Status.createErrorStatus( Resources.bind( Resources.required_value,
                                                             property.getLabel( false, CapitalizationType.FIRST_WORD_ONLY, false ) ) );
        }

        return Status.createOkStatus();
    }

    /**
     * Message text is loaded from the bundle named after this validator class.
     */
    private static final class Resources extends NLS
    {
        static
        {
            initializeMessages( RequiredValueValidation.class.getName(),
                                Resources.class );
        }

        public static String required_value;
    }

}
