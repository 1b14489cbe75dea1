/*
 * Reads the shutdown-enabled value and turns the boolean forms into ShutdownEnabled names. For
 * example, "TRUE" becomes FORCE, "false" becomes NONE, and any other text passes through
 * unchanged.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import oracle.eclipse.tools.coherence.descriptors.override.ShutdownEnabled;

public class ShutdownEnabledCustomBinding extends OverrideValuePropertyCustomBinding
{
    public ShutdownEnabledCustomBinding() 
    {
        super();
    }

    @SuppressWarnings("restriction")
    @Override
    public String read()
    {
        // Passing false means a read never creates the element. With no element, no child or no
        // text, the result is null.
        final org.eclipse.sapphire.modeling.xml.XmlElement el
            = ( (org.eclipse.sapphire.modeling.xml.XmlResource) property().element().resource() ).getXmlElement( false );
        
        if( el != null )
        {
            final org.eclipse.sapphire.modeling.xml.XmlPath path 
                = new org.eclipse.sapphire.modeling.xml.XmlPath( getPath() );
            
            final org.eclipse.sapphire.modeling.xml.XmlElement child
                = (org.eclipse.sapphire.modeling.xml.XmlElement) el.getChildNode( path, false );
            
            if( child != null )
            {
                final String text = child.getText();
                
                if( text != null )
                {
                    // The match ignores case, so "True" and "TRUE" both give the FORCE name.
                    if( text.equalsIgnoreCase( Boolean.TRUE.toString() ) )
                    {
                        return ShutdownEnabled.FORCE.toString();
                    }
                    else if( text.equalsIgnoreCase( Boolean.FALSE.toString() ) )
                    {
                        return ShutdownEnabled.NONE.toString();
                    }
                    else
                    {
                        return text;
                    }
                }
            }
        }
        
        return null;
    }
}
