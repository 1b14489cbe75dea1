/*
 * Maps a display type onto a display-type element that holds either an inline-popup child or an
 * external-window child, converting between the enum and its string form through the conversion
 * service. Writing inline popup or external window ensures that child exists and removes the other
 * one. A null value, or one that converts to null, removes the display-type element.
 */
package oracle.eclipse.tools.adf.controller.model.internal;

import oracle.eclipse.tools.adf.controller.model.DisplayType;

import org.eclipse.sapphire.MasterConversionService;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlValueBindingImpl;

public class DisplayTypeBinding extends XmlValueBindingImpl 
{
    private static final String DISPLAY_TYPE_PATH = "display-type";
    private static final String INLINE_POPUP_PATH = "inline-popup";
    private static final String EXTERNAL_WINDOW_PATH = "external-window";

    @Override
    public String read()
    {
        MasterConversionService masterConversionService = property().service( MasterConversionService.class);

        XmlElement el = xml( false );
        if( el != null ) 
        {
            XmlElement displayTypeEle = el.getChildElement(DISPLAY_TYPE_PATH, false);
            if (displayTypeEle != null)
            {
                // Inline popup is tested first, so when both children exist the value reads as
                // inline popup.
                XmlElement inlineEle = displayTypeEle.getChildElement( INLINE_POPUP_PATH, false );
                if( inlineEle != null ) 
                {
                    return masterConversionService.convert( DisplayType.INLINE_POPUP, String.class ); 
                } 
                XmlElement  externalEle = displayTypeEle.getChildElement( EXTERNAL_WINDOW_PATH, false );
                if( externalEle != null ) 
                {
                    return null;
                }
            } 
        }
        return null;
    }

    @Override
    public void write( String value ) 
    {
        // A null value skips conversion and goes straight to the removal branch below.
        final Object decodedValue = value == null ? null : property().service( MasterConversionService.class).convert (value,DisplayType.class );
        if( decodedValue != null ) 
        {
            XmlElement el = xml( true );
            XmlElement displayTypeEle = el.getChildElement(DISPLAY_TYPE_PATH, true);

            // Enum constants are compared by identity. Any other decoded constant creates the
            // display-type element but leaves its children as they were.
            if (decodedValue == DisplayType.INLINE_POPUP)  
            {
                XmlElement inlineEle = displayTypeEle.getChildElement(INLINE_POPUP_PATH, true);
    
                XmlElement  externalEle = displayTypeEle.getChildElement( EXTERNAL_WINDOW_PATH, false );
                if( externalEle != null ) 
                {
                    externalEle.remove();
                }
    
            } 
            else if (decodedValue == DisplayType.EXTERNAL_WINDOW)  
            {
                XmlElement  externalEle = displayTypeEle.getChildElement(EXTERNAL_WINDOW_PATH, true);
    
                XmlElement  inlineEle = displayTypeEle.getChildElement( INLINE_POPUP_PATH, false );
                if( inlineEle != null   ) 
                {
                    inlineEle.remove();
                }
            }
        }
        else 
        {
            // Clearing creates nothing: when the bound element is absent, there is nothing to
            // remove.
            XmlElement el = xml( false );
            if (el != null) 
            {
                XmlElement  displayTypeEle = el.getChildElement(DISPLAY_TYPE_PATH, false);
                if (displayTypeEle != null) {
                    displayTypeEle.remove();
                }
            }
        }
    }
}
