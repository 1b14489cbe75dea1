/*
 * Model element for one supplied XML element, exposing its role attribute and its own text content
 * as the role and timeout values. The constructor registers this object with the XML model store
 * under the element's DOM node. Getters build cached Value objects lazily through refresh. Setters
 * normalise input, compare it with the current text, write to the XML only on change and then
 * refresh non-forced to notify listeners. remove deletes the element and then has the parent list
 * or parent element update.
 */
package oracle.eclipse.tools.coherence.override.internal;

import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.coherence.override.ITimeoutSurvivorQuorum;

import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;
import org.eclipse.sapphire.modeling.xml.ModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelStoreForXml;
import org.eclipse.sapphire.modeling.xml.StandardXmlNamespaceResolver;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;
import org.eclipse.sapphire.modeling.xml.XmlPath;

public final class TimeoutSurvivorQuorum extends ModelElementForXml implements ITimeoutSurvivorQuorum
{
    private static final Map<ModelProperty,XmlPath> MAP_PROP_TO_XML_PATH = new HashMap<ModelProperty,XmlPath>();
    private static final StandardXmlNamespaceResolver NAMESPACE_RESOLVER = new StandardXmlNamespaceResolver(TYPE);
    /**
     * The leading @ addresses an attribute named role rather than a child element.
     */
    private static final XmlPath PATH_ROLE = new XmlPath("@role", NAMESPACE_RESOLVER);
    
    static
    {
        MAP_PROP_TO_XML_PATH.put( PROP_ROLE, PATH_ROLE );
    }
    
    // *** Role ***

    private Value<String> role = null;
    
    // *** Timeout ***
    
    private Value<Integer> timeout = null;
    
    /**
     * The element must be non-null, since its DOM node is registered with the model store right
     * away.
     */
    public TimeoutSurvivorQuorum(final IModelParticle parent, final ModelProperty parentProperty, final XmlElement element)
    {
        super( TYPE, parent, parentProperty, element);
        ((ModelStoreForXml)getModel().getModelStore()).registerModelElement(element.getDomNode(), this);
    }

    @Override
    public Value<String> getRole()
    {
        synchronized( this.model )
        {
            if( this.role == null )
            {
                refresh( PROP_ROLE, true );
            }
            
            return this.role;
        }
    }

    @Override
    public void setRole( String value )
    {
        synchronized( this.model )
        {
            // An empty string becomes null, so clearing the field removes the attribute value
            // instead of writing empty text.
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }

            value = PROP_ROLE.decodeKeywords( value );

            // A forced refresh guarantees role is non-null before the comparison below.
            refresh( PROP_ROLE, true );

            if( !equal( this.role.getText( false ), value ) )
            {
                validateEdit();
                // Passing true allows the role attribute to be created when it is absent.
                getXmlElement( true ).setChildNodeText( PATH_ROLE, value, true );
                refresh( PROP_ROLE, false );
            }
        }        
    }
    
    @Override
    public Value<Integer> getTimeout()
    {
        synchronized( this.model )
        {
            if( this.timeout == null )
            {
                refresh( PROP_TIMEOUT, true );
            }
            
            return this.timeout;
        }
    }    

    @Override
    public void setTimeout( String value )
    {
        synchronized( this.model )
        {
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }
            
            value = PROP_TIMEOUT.decodeKeywords( value );

            refresh( PROP_TIMEOUT, true );

            if( !equal( this.timeout.getText( false ), value ) )
            {
                validateEdit();
                // The timeout lives in the element's own text, not in a child, so it is written
                // directly on the element.
                getXmlElement( true ).setText( value );
                refresh( PROP_TIMEOUT, false );
            }
        }
    }    
    
    @Override
    public void setTimeout( Integer value )
    {
        // The Integer overload encodes through ValueSerializationService and reuses the string
        // setter; for example 30 becomes the text "30", and null clears the timeout.
        setTimeout(value!= null ? service( ValueSerializationService.class ).encode(PROP_TIMEOUT,value) : null);
    }

    @Override
    protected void refreshProperty( ModelProperty property, final boolean force )
    {
        synchronized( this.model )
        {
            property = property.refine( this );

            if( property == PROP_ROLE )
            {
                // A non-forced refresh of a value never read does nothing, keeping creation lazy.
                if( this.role != null || force )
                {
                    final Value<String> oldValue = this.role;
                    final XmlElement element = getXmlElement( false );
                    final String val = ( element == null ) ? null : element.getChildNodeText( PATH_ROLE, false );
                    this.role = new Value<String>( this, PROP_ROLE, PROP_ROLE.encodeKeywords(val) );
                    this.role.init();
                    
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_ROLE );

                    if( oldValue != null )
                    {
                        // An equal value keeps the old instance, so listeners fire only on a real
                        // change or an enabled status change.
                        if( this.role.equals( oldValue ) )
                        {
                            this.role = oldValue;
                        }

                        if( this.role != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_ROLE );
                        }
                    }
                }
            }
            else if( property == PROP_TIMEOUT )
            {
                if( this.timeout != null || force )
                {
                    final Value<Integer> oldValue = this.timeout;                    
                    final XmlElement element = getXmlElement( false );                    
                    final String val = ( element == null ) ? null : element.getText(false);                    
                    // The raw text is wrapped unparsed; turning it into an Integer is left to the
                    // Value.
                    this.timeout = new Value<Integer>( this, PROP_TIMEOUT, PROP_TIMEOUT.encodeKeywords(val) );
                    this.timeout.init();
                    
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_TIMEOUT );

                    if( oldValue != null )
                    {
                        if( this.timeout.equals( oldValue ) )
                        {
                            this.timeout = oldValue;
                        }

                        if( this.timeout != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_TIMEOUT );
                        }
                    }
                }
            }
        }
    }
    
    /**
     * The XML element is removed under the model lock, while the parent is notified afterwards
     * outside it; when no element exists nothing is removed, but the parent is still notified.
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
            // A list parent handles the removal as a list event; any other parent must be an
            // IModelElement and refreshes the property that held this element.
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

    @Override
    public XmlNode getXmlNode( ModelProperty property )
    {
        synchronized( this.model )
        {
            property = property.refine( this );
            final XmlElement el = getXmlElement( false );

            if( el != null )
            {
                // Only role is mapped, so getXmlNode returns null for the timeout, which has no
                // separate node path.
                final XmlPath path = MAP_PROP_TO_XML_PATH.get( property );

                if( path != null )
                {
                    return el.getChildNode( path, false );
                }
            }

            return null;
        }
    }
}
