/*
 * Exposes a host-range XML element as two text properties, a from-address and a to-address, each
 * stored as the text of its own child element. Each getter loads its Value lazily through a forced
 * refresh. Each setter normalizes its input, compares it with the current text and writes only on
 * a change. refreshProperty re-reads the child text and notifies listeners only when the value or
 * the enabled status differs. All access locks on the shared model. getXmlNode maps either
 * property to its child node, and remove detaches the element and lets the parent update.
 */
package oracle.eclipse.tools.coherence.override.internal;

import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.coherence.override.IHostRange;

import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.xml.ModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelStoreForXml;
import org.eclipse.sapphire.modeling.xml.StandardXmlNamespaceResolver;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;
import org.eclipse.sapphire.modeling.xml.XmlPath;

public final class HostRange 
    
    extends ModelElementForXml
    
    implements IHostRange
{
    /**
     * Lookup used by getXmlNode; both address properties are mapped to their child paths.
     */
    private static final Map<ModelProperty,XmlPath> MAP_PROP_TO_XML_PATH = new HashMap<ModelProperty,XmlPath>();
    private static final StandardXmlNamespaceResolver NAMESPACE_RESOLVER = new StandardXmlNamespaceResolver( IHostRange.TYPE );
    
    /**
     * Child element paths shared by the setters, which write to them, and refreshProperty, which
     * reads from them.
     */
    private static final XmlPath PATH_FROM_ADDRESS = new XmlPath( "from-address", NAMESPACE_RESOLVER );
    private static final XmlPath PATH_TO_ADDRESS = new XmlPath( "to-address", NAMESPACE_RESOLVER );
    
    static
    {
        MAP_PROP_TO_XML_PATH.put( PROP_FROM_ADDRESS, PATH_FROM_ADDRESS );
        MAP_PROP_TO_XML_PATH.put( PROP_TO_ADDRESS, PATH_TO_ADDRESS );
    }

    /**
     * Cached values. Null means the property has not been read from XML yet.
     */
    private Value<String> fromAddress;
    private Value<String> toAddress;
    
    public HostRange( final IModelParticle parent,
                        final ModelProperty parentProperty,
                        final XmlElement element )
    {
        // The fields stay null until a getter first asks. The element is registered with the XML
        // store so its DOM node maps back to this object.
        super( TYPE, parent, parentProperty, element );
        
        this.fromAddress = null;
        this.toAddress = null;
        
        ( (ModelStoreForXml) getModel().getModelStore() ).registerModelElement( element.getDomNode(), this );
    }

    @Override
    public Value<String> getFromAddress()
    {
        // Locking on the model keeps this lazy load from racing setters and refreshes that replace
        // the field.
        synchronized( this.model )
        {
            if( this.fromAddress == null )
            {
                refresh( PROP_FROM_ADDRESS, true );
            }
            
            return this.fromAddress;
        }
    }
    
    @Override
    public void setFromAddress( String value )
    {
        synchronized( this.model )
        {
            // An empty string becomes null, so setting "" removes the text rather than storing
            // empty text.
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }
            
            value = PROP_FROM_ADDRESS.decodeKeywords( value );
            
            // The forced refresh ensures fromAddress is loaded for the comparison. An equal value
            // returns without validating or touching the XML.
            refresh( PROP_FROM_ADDRESS, true );
            
            if( ! equal( this.fromAddress.getText( false ), value ) )
            {
                validateEdit();
                
                // Passing true creates this range's element if it is absent before the child text
                // is written.
                final XmlElement element = getXmlElement( true );
                element.setChildNodeText( PATH_FROM_ADDRESS, value, true );
                
                // A non-forced refresh picks up the written text and notifies listeners of the
                // change.
                refresh( PROP_FROM_ADDRESS, false );
            }
        }
    }
    
    @Override
    public Value<String> getToAddress()
    {
        synchronized( this.model )
        {
            if( this.toAddress == null )
            {
                refresh( PROP_TO_ADDRESS, true );
            }
            
            return this.toAddress;
        }
    }
    
    @Override
    public void setToAddress( String value )
    {
        synchronized( this.model )
        {
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }
            
            value = PROP_TO_ADDRESS.decodeKeywords( value );
            
            // Same sequence as setFromAddress, applied to the to-address child.
            refresh( PROP_TO_ADDRESS, true );
            
            if( ! equal( this.toAddress.getText( false ), value ) )
            {
                validateEdit();
                
                final XmlElement element = getXmlElement( true );
                element.setChildNodeText( PATH_TO_ADDRESS, value, true );
                
                refresh( PROP_TO_ADDRESS, false );
            }
        }
    }
    
    protected void refreshProperty( ModelProperty property,
            final boolean force )
    {
        synchronized( this.model )
        {
            property = property.refine( this );

            if( property == PROP_FROM_ADDRESS )
            {
                // Without force and with nothing cached, there is nothing to refresh.
                if( ( this.fromAddress != null || force ) )
                {
                    final Value<String> oldValue = this.fromAddress;
                    final XmlElement element = getXmlElement( false );
                    // A missing range element yields null, exactly as a missing child element
                    // does.
                    final String val = ( element == null ? null : element.getChildNodeText( PATH_FROM_ADDRESS, false ) );
                    
                    this.fromAddress = new Value<String>( this, PROP_FROM_ADDRESS, PROP_FROM_ADDRESS.encodeKeywords( val ) );
                    this.fromAddress.init();
                    
                    boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_FROM_ADDRESS );
                    
                    // For example, if the XML still holds the same text, the new Value equals the
                    // old one, the old instance is kept, and no event fires unless the enabled
                    // status flipped. On the first load no event fires at all.
                    if( oldValue != null )
                    {
                        if( this.fromAddress.equals( oldValue ) )
                        {
                            this.fromAddress = oldValue;
                        }
                        
                        if( this.fromAddress != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_FROM_ADDRESS );
                        }
                    }
                }
            }
            else if( property == PROP_TO_ADDRESS )
            {
                // Same refresh and notification rules as the from-address branch above.
                if( ( this.toAddress != null || force ) )
                {
                    final Value<String> oldValue = this.toAddress;
                    final XmlElement element = getXmlElement( false );
                    final String val = ( element == null ? null : element.getChildNodeText( PATH_TO_ADDRESS, false ) );
                    
                    this.toAddress = new Value<String>( this, PROP_TO_ADDRESS, PROP_TO_ADDRESS.encodeKeywords( val ) );
                    this.toAddress.init();
                    
                    boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_TO_ADDRESS );
                    
                    if( oldValue != null )
                    {
                        if( this.toAddress.equals( oldValue ) )
                        {
                            this.toAddress = oldValue;
                        }
                        
                        if( this.toAddress != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_TO_ADDRESS );
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Deletes the element if present, validating the edit first. Then, outside the lock, it lets a
     * parent list handle the removal, or has a parent element refresh the property that held this
     * range.
     */
    public void remove()
    {
        synchronized( this.model )
        {
            final XmlElement element = getXmlElement( false );
            
            if( element != null )
            {
                validateEdit();
                element.remove();
            }
        }
        
        final IModelParticle parent = getParent();
        
        if( parent != null )
        {
            if( parent instanceof ModelElementList<?> )
            {
                ( (ModelElementList<?>) parent ).handleElementRemovedEvent();
            }
            else
            {
                ( (IModelElement) parent ).refresh( getParentProperty() );
            }
        }
    }

    /**
     * Never creates nodes. Returns null when this element is missing or the property has no mapped
     * path.
     */
    public XmlNode getXmlNode( ModelProperty property )
    {
        synchronized( this.model )
        {
            property = property.refine( this );
            
            final XmlElement element = getXmlElement( false );
            
            if( element != null )
            {
                final XmlPath path = MAP_PROP_TO_XML_PATH.get( property );
                
                if( path != null )
                {
                    return element.getChildNode( path, false );
                }
            }
            
            return null;
        }
    }
}
