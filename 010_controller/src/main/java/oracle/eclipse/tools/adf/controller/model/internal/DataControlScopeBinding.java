/*
 * Maps a boolean-like value onto a data-control-scope element that holds either a shared or an
 * isolated child. Read gives "true" for shared, "false" for isolated and null when neither child
 * exists. Write keeps at most one of the two children, and a null value removes the whole scope
 * element. The scope element is also reported as the value's XML node.
 */
package oracle.eclipse.tools.adf.controller.model.internal;

import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;
import org.eclipse.sapphire.modeling.xml.XmlValueBindingImpl;

public class DataControlScopeBinding extends XmlValueBindingImpl 
{
    private static final String SHARED = "shared";
    private static final String ISOLATED = "isolated";
    private static final String DATA_CONTROL_SCOPE = "data-control-scope";

    @Override
    public String read()
    {
        XmlElement el = xml( false );
        if( el != null ) 
        {
            XmlElement  scopeEle = el.getChildElement( DATA_CONTROL_SCOPE, false );
            if (scopeEle != null)
            {
                // Shared is checked first, so when both children exist the value reads as "true".
                XmlElement  sharedEle = scopeEle.getChildElement( SHARED, false );

                if( sharedEle != null ) 
                {
                    return "true";
                } 
                else 
                {
                    XmlElement  isolatedEle = scopeEle.getChildElement( ISOLATED, false );

                    if( isolatedEle != null ) 
                    {
                        return "false";
                    }
                }
            } 
        }
        return null;
    }

    @Override
    public void write( String value ) 
    {
        if( value != null ) 
        {
            XmlElement el = xml( true );
            XmlElement  scopeEl = el.getChildElement( DATA_CONTROL_SCOPE, true );
            
            // Any other non-null string still creates the scope element but adds or removes no
            // child, so a later read gives null.
            if (value.equals("true"))  
            {
                XmlElement  sharedEle = scopeEl.getChildElement( SHARED, true );
    
                XmlElement  isolatedEle = scopeEl.getChildElement( ISOLATED, false );
                if( isolatedEle != null   ) 
                {
                    isolatedEle.remove();
                }
            } 
            else if (value.equals("false"))  
            {
                XmlElement  isolatedEle = scopeEl.getChildElement( ISOLATED, true );
    
                XmlElement  sharedEle = scopeEl.getChildElement( SHARED, false );
                if( sharedEle != null ) 
                {
                    sharedEle.remove();
                }
            }
        } 
        else 
        {
            XmlElement el = xml( false );
            if (el != null) 
            {
                XmlElement  scopeEl = el.getChildElement( DATA_CONTROL_SCOPE, false );
                if (scopeEl != null) {
                    scopeEl.remove();
                }
            }
        }
    }

    /**
     * Reports the scope element itself, or null when either it or the bound element is missing.
     */
    @Override
    public XmlNode getXmlNode()
    {
        XmlElement el = xml( false );
        if( el != null )
        {
            return el.getChildElement( DATA_CONTROL_SCOPE, false );
        }
        return null;
    }
}
