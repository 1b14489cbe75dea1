/*
 * Binds one value property to the text of a descendant element whose path comes from the first
 * binding parameter. read looks the child up without changing the document, registers the child's
 * DOM node with the model store for the owning element and returns its text. write with a value
 * gets the child with true, gives it a system-property attribute when the project and path have a
 * non-empty system property and it has no such attribute yet, and then sets the text. A null value
 * deletes the child. With no path, getXmlNode and read return null and write changes nothing below
 * the element.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.CoherenceOverrideService;

import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.xml.ModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelStoreForXml;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;
import org.eclipse.sapphire.modeling.xml.annotations.ValuePropertyCustomXmlBindingImpl;

/**
 * This is a custom Sapphire binding to the location of the inner element from the 
 * Coherence setting.
 */
public class InitParamCustomBinding 

    extends ValuePropertyCustomXmlBindingImpl
{
    /** The XML Path of the element pointed by this binding */
    private String path;
    
    /**{@inheritDoc}*/
    @Override
    public void init( final IModelElement element, final ValueProperty property, final String[] params )
    {
        super.init( element, property, params );
        
        // With no parameters the path stays null, which disables reads and writes of the child.
        if( params != null && params.length > 0 )
        {
            this.path = params[ 0 ];
        }
    }
    
    /**
     * Returns XML Path of the element pointed by this binding
     * 
     * @return XML Path of the element pointed by this binding, can be null 
     */
    public String getPath()
    {
        return this.path;
    }
    
    /**{@inheritDoc}*/
    @Override
    public XmlNode getXmlNode()
    {
        final XmlElement el = ( (ModelElementForXml) getModelElement() ).getXmlElement( false );
        
        if( this.path != null && el != null )
        {
            // Looked up with false, where write passes true when it needs the child to be there.
            return OverrideDomUtil.getChildElement( el, this.path, false );
        }
        
        return null;
    }
    
    /**{@inheritDoc}*/
    public String read()
    {
        final XmlNode child = getXmlNode();
        
        // The child's DOM node is registered with the model store for the owning element before
        // its text is returned.
        if( child != null )
        {
            ( (ModelStoreForXml) getModelElement().getModel().getModelStore() ).registerModelElement( child.getDomNode(), getModelElement() );
            return child.getText();
        }
        
        return null;
    }
    
    /**{@inheritDoc}*/
    public void write( final String value )
    {
        final XmlElement el = ( (ModelElementForXml) getModelElement() ).getXmlElement( true );

        if( this.path != null )
        {
            if( value != null )
            {
                final XmlElement child = OverrideDomUtil.getChildElement( el, this.path, true );
                
                // The system property is looked up by the project of the model and by this
                // binding's path.
                final IProject project = getModelElement().getModel().getEclipseProject();
                final String systemProperty = CoherenceOverrideService.getSystemProperty( project, this.path );
                
                if( systemProperty != null && systemProperty.length() > 0 )
                {
                    // An attribute that is already present is kept as it is, so only a child
                    // without one gets the looked-up name.
                    if( ! child.getDomNode().hasAttribute( "system-property" ) )
                    {
                        child.getDomNode().setAttribute( "system-property", systemProperty );
                    }
                }
     
                child.setText( value );
            }
            else
            {
                // Remove the element instead of setting null
                
                final XmlElement child = OverrideDomUtil.getChildElement( el, this.path, false );
                
                if( child != null )
                {
                    child.remove();
                }
            }
        }
    }
    
}
