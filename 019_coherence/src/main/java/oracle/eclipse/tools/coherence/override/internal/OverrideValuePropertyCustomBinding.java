package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.CoherenceOverrideService;

import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.xml.ModelElementForXml;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;
import org.eclipse.sapphire.modeling.xml.XmlPath;
import org.eclipse.sapphire.modeling.xml.annotations.ValuePropertyCustomXmlBindingImpl;

/**
 * Sapphire {@link ValuePropertyCustomXmlBinding} for getting/setting a value specified by a path.
 * <p>
 * Use it by adding an {@literal @}XmlBinding annotation to
 * properties, specifying the path for the value, e.g.
 * <p>
 * For <b>example</b> with a property for getting/setting a value has the xml:
 *
 * <pre>
 * &lt;restriction&gt;&lt;maximum&gt;100&lt;/maximum&gt;&lt;/restriction&gt;
 * </pre>
 * <p>
 * we should have model property, whose getter looks like this:
 *
 * <pre>
 * {@literal @}Type( base = MBeans.class )
 * {@literal @}XmlBinding( path = "/coherence/proxy-scheme/autostart{true} /read-write-backing-map-scheme/cachestore-scheme/expiry-delay/restriction/maximum", impl = OverrideValuePropertyCustomBinding.class )
 * public abstract ValueProperty PROP_RESTRICTION_COUNT = new ValueProperty( TYPE, "RestrictionCount" );
 * public abstract Value<String> getRestrictionCount();
 * public void setRestrictionCount( String value );
 * </pre>
 * <p>
 * For the above <b>example</b> and a value of 20, the result of get will be <code>20<code> and the result of set will modify '&lt;maximum&gt;&lt;/maximum&gt;' with <code>20</code>
 */
public class OverrideValuePropertyCustomBinding extends ValuePropertyCustomXmlBindingImpl
{
    /**
     * The Sapphire XmlPath, relative to the model element's XML element; null binds to the
     * element's own text.
     */
    private String path;
    
    @Override
    public void init( IModelElement element, ValueProperty property, String[] params )
    {
        super.init( element, property, params );
        
        if ( params != null && params.length > 0 )
        {
            this.path = params[0];
        }
    }

    public String getPath()
    {
        return this.path;
    }

    /**
     * Looks up without creating, so read never adds elements to the document.
     */
    @Override
    public XmlNode getXmlNode()
    {
        final XmlElement el = ((ModelElementForXml) getModelElement() ).getXmlElement( false );
        
        if ( this.path == null || el == null )
        {
            return el;
        }
        
        final XmlPath xmlPath = new XmlPath( this.path );
        final XmlElement child = (XmlElement) el.getChildNode( xmlPath, false );
        
        return child;
    }

    @Override
    public String read() 
    {
        final XmlNode child =  getXmlNode();
        
        if ( child != null )
        {
            return child.getText();
        }
        
        return null;
    }

    @Override
    public void write( final String value ) 
    {
        // Writing creates the model element's XML element if absent.
        final XmlElement el = ((ModelElementForXml) getModelElement() ).getXmlElement( true );
        
        if ( this.path != null )
        {
            final XmlPath xmlPath = new XmlPath( this.path );
            
            if ( value != null )
            {
                // The path is created as needed before setting text.
                final XmlElement child = (XmlElement) el.getChildNode( xmlPath, true );
    
                // Update system property here
                final IProject project = getModelElement().getModel().getEclipseProject();
                final String fullPath = CoherenceOverrideService.getFullXmlPath( el, this.path );
                final String systemProperty = CoherenceOverrideService.getSystemProperty( project, fullPath );
                
                // A system-property attribute from the override file is added only when the
                // element has none, so an existing one is kept.
                if ( systemProperty != null && systemProperty.length() > 0 )
                {
                    final String existingSystemProperty = child.getDomNode().getAttribute( "system-property" );
                
                    if ( existingSystemProperty == null || existingSystemProperty.length() == 0 )
                    {
                        child.getDomNode().setAttribute( "system-property", systemProperty );
                    }
                }
                
                child.setText( value );
            }
            else 
            {
                // Null removes the node at the path instead of leaving an empty element.
                el.removeChildNode( xmlPath );
            }
        }
        else 
        {
            el.setText( value );
        }
    }
}
