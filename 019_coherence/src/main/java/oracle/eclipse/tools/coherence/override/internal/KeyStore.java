/*
 * Model element for a key store with three text properties (password, type and url), each of which
 * is read and written through its own OverrideValuePropertyCustomBinding. Each binding is created
 * the first time a setter, refreshProperty or getXmlNode needs it, using the parameters of the
 * property's ValuePropertyCustomBinding annotation, so these methods may run in any order. As in
 * the other generated elements, every value is cached, a getter with an empty cache forces a
 * refresh, a setter writes only text that differs and then refreshes, and a refresh notifies
 * listeners only when the Value or the enabled status changed. Cache and binding work runs while
 * holding the model's monitor.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.IKeyStore;

import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.xml.ModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelStoreForXml;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;

public final class KeyStore

    extends ModelElementForXml
    
    implements IKeyStore
    
{
    
    /**
     * Each property pairs a cached Value, which is null until first read, with a binding, which is
     * null until first needed.
     */
    private Value<String> password;
    private OverrideValuePropertyCustomBinding passwordBinding;
    private Value<String> type;
    private OverrideValuePropertyCustomBinding typeBinding;
    private Value<String> url;
    private OverrideValuePropertyCustomBinding urlBinding;
    
    public KeyStore( final IModelParticle parent, final ModelProperty parentProperty, final XmlElement element )
    {
        super( TYPE, parent, parentProperty, element );
        
        // Starting everything at null makes the first getter force a read and the first use create
        // a binding; the constructor then registers this element with the model store under its
        // DOM node.
        this.password = null;
        this.passwordBinding = null;
        this.type = null;
        this.typeBinding = null;
        this.url = null;
        this.urlBinding = null;

        ( (ModelStoreForXml) getModel().getModelStore() ).registerModelElement( element.getDomNode(), this );
    }
    
    @Override
    public Value<String> getPassword()
    {
        synchronized( this.model )
        {
            // First access forces refreshProperty, which also creates the password binding if it
            // does not exist yet.
            if( this.password == null )
            {
                refresh( PROP_PASSWORD, true );
            }
            
            return this.password;
        }
    }

    @Override
    public void setPassword( String value )
    {
        synchronized( this.model )
        {
            // "" is folded into null and keywords are decoded, so the input is compared in the
            // same form as the cached Value's text.
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }
    
            value = PROP_PASSWORD.decodeKeywords( value );
            // The forced refresh makes sure the cache reflects the document and is not null before
            // the comparison.
            refresh( PROP_PASSWORD, true );
            
            if( ! equal( this.password.getText( false ), value ) )
            {
                validateEdit();
                
                // The binding is created here as well as in refreshProperty, with parameters from
                // the property's ValuePropertyCustomBinding annotation.
                if( this.passwordBinding == null )
                {
                    this.passwordBinding = new OverrideValuePropertyCustomBinding();
                    this.passwordBinding.init( this, PROP_PASSWORD, PROP_PASSWORD.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                
                // The write goes through the binding rather than straight to a child path, so the
                // binding's own rules for locating the node apply. The non-forced refresh then
                // reads the result back and notifies listeners.
                this.passwordBinding.write( value );
                refresh( PROP_PASSWORD, false );
            }
        }
    }
    
    @Override
    public Value<String> getType()
    {
        synchronized( this.model )
        {
            // Same lazy read as getPassword, for the type property.
            if( this.type == null )
            {
                refresh( PROP_TYPE, true );
            }
            
            return this.type;
        }
    }

    @Override
    public void setType( String value )
    {
        synchronized( this.model )
        {
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }
    
            value = PROP_TYPE.decodeKeywords( value );
            refresh( PROP_TYPE, true );
            
            // Same compare, validate, create binding, write and refresh steps as setPassword,
            // through the type binding.
            if( ! equal( this.type.getText( false ), value ) )
            {
                validateEdit();
                
                if( this.typeBinding == null )
                {
                    this.typeBinding = new OverrideValuePropertyCustomBinding();
                    this.typeBinding.init( this, PROP_TYPE, PROP_TYPE.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                
                this.typeBinding.write( value );
                refresh( PROP_TYPE, false );
            }
        }
    }
    
    @Override
    public Value<String> getUrl()
    {
        synchronized( this.model )
        {
            // Same lazy read for the url property.
            if( this.url == null )
            {
                refresh( PROP_URL, true );
            }
            
            return this.url;
        }
    }

    @Override
    public void setUrl( String value )
    {
        synchronized( this.model )
        {
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }
    
            value = PROP_URL.decodeKeywords( value );
            refresh( PROP_URL, true );
            
            // Same steps as setPassword, through the url binding.
            if( ! equal( this.url.getText( false ), value ) )
            {
                validateEdit();
                
                if( this.urlBinding == null )
                {
                    this.urlBinding = new OverrideValuePropertyCustomBinding();
                    this.urlBinding.init( this, PROP_URL, PROP_URL.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                
                this.urlBinding.write( value );
                refresh( PROP_URL, false );
            }
        }
    }
    
    /**
     * Rebuilds the cache for one property from its binding's read result and fires a change event
     * only when an earlier Value existed and either its content or the enabled status changed.
     */
    protected void refreshProperty( ModelProperty property, final boolean force )
    {
        synchronized( this.model )
        {
            // Refined against this element, because the branches compare the property by identity
            // with the PROP_ constants.
            property = property.refine( this );
            
            if( property == PROP_PASSWORD )
            {
                final Value<String> oldValue = this.password;
                
                // Without force, a property that was never read stays unread.
                if( oldValue != null || force )
                {
                    // Created here too, so a refresh that runs before any setter or getXmlNode
                    // call still has a binding to read from.
                    if( this.passwordBinding == null )
                    {
                        this.passwordBinding = new OverrideValuePropertyCustomBinding();
                        this.passwordBinding.init( this, PROP_PASSWORD, PROP_PASSWORD.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                    }
                    
                    // The text the binding reads is encoded with encodeKeywords, mirroring
                    // decodeKeywords in the setter.
                    this.password = new Value<String>( this, PROP_PASSWORD, PROP_PASSWORD.encodeKeywords( this.passwordBinding.read() ) );
                    this.password.init();
                    
                    boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_PASSWORD );
                    
                    // A first read fires no event; afterwards an equal Value is replaced by the
                    // old instance, so only a real change in text or in enabled status notifies
                    // listeners.
                    if( oldValue != null )
                    {
                        if( this.password.equals( oldValue ) )
                        {
                            this.password = oldValue;
                        }
                        
                        if( this.password != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_PASSWORD );
                        }
                    }
                }
            }
            else if( property == PROP_TYPE )
            {
                final Value<String> oldValue = this.type;
                
                // Same steps as the password branch, through the type binding.
                if( oldValue != null || force )
                {
                    if( this.typeBinding == null )
                    {
                        this.typeBinding = new OverrideValuePropertyCustomBinding();
                        this.typeBinding.init( this, PROP_TYPE, PROP_TYPE.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                    }
                    
                    this.type = new Value<String>( this, PROP_TYPE, PROP_TYPE.encodeKeywords( this.typeBinding.read() ) );
                    this.type.init();
                    
                    boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_TYPE );
                    
                    if( oldValue != null )
                    {
                        if( this.type.equals( oldValue ) )
                        {
                            this.type = oldValue;
                        }
                        
                        if( this.type != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_TYPE );
                        }
                    }
                }
            }
            else if( property == PROP_URL )
            {
                final Value<String> oldValue = this.url;
                
                // Same steps, through the url binding.
                if( oldValue != null || force )
                {
                    if( this.urlBinding == null )
                    {
                        this.urlBinding = new OverrideValuePropertyCustomBinding();
                        this.urlBinding.init( this, PROP_URL, PROP_URL.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                    }
                    
                    this.url = new Value<String>( this, PROP_URL, PROP_URL.encodeKeywords( this.urlBinding.read() ) );
                    this.url.init();
                    
                    boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_URL );
                    
                    if( oldValue != null )
                    {
                        if( this.url.equals( oldValue ) )
                        {
                            this.url = oldValue;
                        }
                        
                        if( this.url != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_URL );
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Deletes the backing XML element after validateEdit, if there is one. Then, outside the lock,
     * it notifies a list parent with a removal event or makes any other parent re-read its parent
     * property.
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
            if( parent instanceof ModelElementList )
            {
                @SuppressWarnings( "unchecked" )
                final ModelElementList<IKeyStore> list = (ModelElementList<IKeyStore>) parent;
                list.handleElementRemovedEvent();
            }
            else
            {
                ( (IModelElement) parent ).refresh( getParentProperty() );
            }
        }
    }
    
    /**
     * Asks the property's binding for the node instead of using a path map, creating the binding
     * first if needed; a property other than the three returns null.
     */
    public XmlNode getXmlNode( ModelProperty property )
    {
        synchronized( this.model )
        {
            property = property.refine( this );
            XmlNode xmlNode = null;
            
            if( property == PROP_PASSWORD )
            {
                if( this.passwordBinding == null )
                {
                    this.passwordBinding = new OverrideValuePropertyCustomBinding();
                    this.passwordBinding.init( this, PROP_PASSWORD, PROP_PASSWORD.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                
                xmlNode = this.passwordBinding.getXmlNode();
            }
            else if( property == PROP_TYPE )
            {
                if( this.typeBinding == null )
                {
                    this.typeBinding = new OverrideValuePropertyCustomBinding();
                    this.typeBinding.init( this, PROP_TYPE, PROP_TYPE.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                
                xmlNode = this.typeBinding.getXmlNode();
            }
            else if( property == PROP_URL )
            {
                if( this.urlBinding == null )
                {
                    this.urlBinding = new OverrideValuePropertyCustomBinding();
                    this.urlBinding.init( this, PROP_URL, PROP_URL.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                
                xmlNode = this.urlBinding.getXmlNode();
            }
            
            return xmlNode;
        }
    }

}
