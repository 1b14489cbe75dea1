/*
 * Model element for a trust-manager XML element nested under its parent's element, exposing an
 * algorithm value plus key-store and provider child elements. Getters fill cached fields lazily
 * through refresh, which reaches refreshProperty. That method rebuilds state from the XML, reuses
 * an equal value or an unchanged child model, disposes replaced child models and notifies
 * listeners on change. The algorithm is read and written through an
 * OverrideValuePropertyCustomBinding, while key-store and provider are found through
 * namespace-resolved XmlPaths. All access to cached state is synchronized on the shared model
 * object.
 */
package oracle.eclipse.tools.coherence.override.internal;

import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.coherence.override.IKeyStore;
import oracle.eclipse.tools.coherence.override.ISslProvider;
import oracle.eclipse.tools.coherence.override.ISslTrustManager;

import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelElementForXml;
import org.eclipse.sapphire.modeling.xml.StandardXmlNamespaceResolver;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;
import org.eclipse.sapphire.modeling.xml.XmlPath;

public final class SslTrustManager extends ModelElementForXml implements ISslTrustManager
{
    /**
     * Lookup table for getXmlNode; the algorithm is absent because its node comes from its binding
     * instead.
     */
    private static final Map<ModelProperty,XmlPath> MAP_PROP_TO_XML_PATH = new HashMap<ModelProperty,XmlPath>();

    private static final StandardXmlNamespaceResolver NAMESPACE_RESOLVER = new StandardXmlNamespaceResolver( TYPE );
    
    private static final XmlPath PATH_KEY_STORE = new XmlPath( "key-store", NAMESPACE_RESOLVER );
    private static final XmlPath PATH_PROVIDER = new XmlPath( "provider", NAMESPACE_RESOLVER );
    
    static
    {
        MAP_PROP_TO_XML_PATH.put( PROP_KEY_STORE, PATH_KEY_STORE );
        MAP_PROP_TO_XML_PATH.put( PROP_PROVIDER, PATH_PROVIDER );
    }
    
    // *** Algorithm ***
    private Value<String> algorithm = null;
    /**
     * Created on first use by setAlgorithm, refreshProperty or getXmlNode, each initialising it
     * with the params of the property's ValuePropertyCustomBinding annotation.
     */
    private OverrideValuePropertyCustomBinding algorithmBinding = null;
    
    // *** KeyStore ***
    private IKeyStore keyStore = null;
    /**
     * A separate flag is needed because a null keyStore is a valid cached result meaning no
     * key-store child; without it every getter call would re-read the XML.
     */
    private boolean keyStoreCached = false;
    /**
     * The DOM child the current keyStore wraps, compared on refresh so the same model object is
     * kept while the child is unchanged.
     */
    private XmlElement keyStoreElement = null;

    // *** Provider ***
    private ISslProvider provider = null;
    /**
     * Same roles as the key-store flag and element above, for the provider child.
     */
    private boolean providerCached = false;
    private XmlElement providerElement = null;    
    
    public SslTrustManager(final IModelParticle parent, final ModelProperty parentProperty)
    {
        // No element is passed in; the XML element is located on demand by the getXmlElement
        // override.
        super(TYPE,parent,parentProperty,null);
    }

    
    @Override
    public Value<String> getAlgorithm()
    {
        synchronized(this.model)
        {
            // The first call forces a refresh to build the value; later calls return the cached
            // object until refreshProperty replaces it.
            if (this.algorithm == null)
            {
                refresh( PROP_ALGORITHM, true );
            }

            return this.algorithm;                    
        }
    }
    
    @Override
    public void setAlgorithm( String value )
    {
        synchronized( this.model )
        {
            // An empty string is treated as null, so clearing the field removes the value rather
            // than writing empty text.
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }
            
            value = PROP_ALGORITHM.decodeKeywords( value );
            // A forced refresh guarantees algorithm is non-null before its text is compared on the
            // next line.
            refresh( ISslTrustManager.PROP_ALGORITHM, true );

            // Only a real change in raw text triggers validateEdit and a write, so unchanged input
            // leaves the XML and listeners untouched.
            if( !equal( this.algorithm.getText( false ), value ) )
            {
                validateEdit();
                
                if( this.algorithmBinding == null )
                {
                    this.algorithmBinding = new OverrideValuePropertyCustomBinding();
                    this.algorithmBinding.init( this, PROP_ALGORITHM, PROP_ALGORITHM.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }

                this.algorithmBinding.write(value);
                // A non-forced refresh suffices because algorithm is already built; it re-reads
                // through the binding and notifies listeners if the value changed.
                refresh( PROP_ALGORITHM, false );
            }
        }        
    }

    @Override
    public IKeyStore getKeyStore()
    {
        return getKeyStore(false);
    }

    @Override
    public IKeyStore getKeyStore( final boolean createIfNecessary )
    {
        synchronized( this.model )
        {
            if( ! this.keyStoreCached )
            {
                refresh( PROP_KEY_STORE, true );
            }
            
            // When asked to create, both the trust-manager element and its key-store child are
            // created as needed, then the forced refresh wraps the new child in a KeyStore; if the
            // child already exists keyStore is non-null and nothing is created.
            if (this.keyStore == null && createIfNecessary)
            {
                validateEdit();
                
                getXmlElement(true).getChildNode(PATH_KEY_STORE, true);
                
                refresh(PROP_KEY_STORE,true);
            }
            
            return this.keyStore;
        }        
    }
    
    @Override
    public ISslProvider getProvider()
    {
        return getProvider(false);
    }    
    
    @Override
    public ISslProvider getProvider( boolean createIfNecessary )
    {
        synchronized( this.model )
        {
            if( ! this.providerCached )
            {
                refresh( PROP_PROVIDER, true );
            }
            
            // Same create-then-refresh path as getKeyStore, producing an SslProvider around a new
            // provider child.
            if (this.provider == null && createIfNecessary)
            {
                validateEdit();
                
                getXmlElement(true).getChildNode(PATH_PROVIDER, true);
                
                refresh(PROP_PROVIDER,true);
            }
            
            return this.provider;
        }        
    }    

    @Override
    protected void refreshProperty( ModelProperty property, boolean force )
    {
        synchronized( this.model )
        {
            // The branches below compare by identity with the property constants, so the property
            // is refined first.
            property = property.refine( this );

            if( property == PROP_ALGORITHM )
            {
                // A non-forced refresh of a value never read does nothing; the value is built
                // lazily on first get.
                if( this.algorithm != null || force )
                {
                    final Value<String> oldValue = this.algorithm;                    
                    
                    if( this.algorithmBinding == null )
                    {
                        this.algorithmBinding = new OverrideValuePropertyCustomBinding();
                        this.algorithmBinding.init( this, PROP_ALGORITHM, PROP_ALGORITHM.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                    }
                    
                    final String val = this.algorithmBinding.read();                    
                    this.algorithm = new Value<String>( this, PROP_ALGORITHM, PROP_ALGORITHM.encodeKeywords(val) );
                    this.algorithm.init();                    
                    final boolean propertyEnabledStatusChanged = this.refreshPropertyEnabledStatus( PROP_ALGORITHM );
                    
                    // On the first load oldValue is null, so no listeners are notified.
                    if( oldValue != null )
                    {
                        // An equal value keeps the old instance, so listeners fire only on a real
                        // change or when the enabled status changed.
                        if( this.algorithm.equals( oldValue ) )
                        {
                            this.algorithm = oldValue;
                        }

                        if( this.algorithm != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_ALGORITHM );
                        }
                    }
                }
            }
            else if( property == PROP_KEY_STORE )
            {
                if( this.keyStoreCached || force )
                {
                    this.keyStoreCached = true;
                    
                    IKeyStore element = null;                    
                    final XmlElement el = getXmlElement( false );
                    // A missing trust-manager element and a missing key-store child both give a
                    // null child.
                    final XmlNode child = (el == null) ? null : el.getChildNode( PATH_KEY_STORE, false );
                    
                    if( child == null )
                    {
                        this.keyStoreElement = null;
                    }
                    else if( ! child.equals( this.keyStoreElement ) )
                    {
                        // A new KeyStore is built only when the DOM child differs from the one
                        // wrapped before; the same child keeps the existing object.
                        this.keyStoreElement = (XmlElement)child;
                        element = new KeyStore( this, PROP_KEY_STORE, this.keyStoreElement );
                    }
                    else
                    {
                        element = this.keyStore;
                    }
                    
                    final boolean propertyEnabledStatusChanged = this.refreshPropertyEnabledStatus( PROP_KEY_STORE );
                    
                    if( this.keyStore != element )
                    {
                        if( this.keyStore != null )
                        {
                            // The replaced model is disposed before the field is overwritten; for
                            // example deleting the key-store child makes element null, disposes
                            // the old KeyStore and notifies listeners.
                            this.keyStore.dispose();
                        }
                        
                        this.keyStore = element;
                        notifyPropertyChangeListeners( PROP_KEY_STORE );
                    }
                    else if( propertyEnabledStatusChanged )
                    {
                        notifyPropertyChangeListeners( PROP_KEY_STORE );
                    }
                }
            }
            else if( property == PROP_PROVIDER )
            {
                if( this.providerCached || force )
                {
                    this.providerCached = true;
                    
                    ISslProvider element = null;                    
                    final XmlElement el = getXmlElement( false );
                    final XmlNode child = (el == null) ? null : el.getChildNode( PATH_PROVIDER, false );
                    
                    if( child == null )
                    {
                        this.providerElement = null;
                    }
                    else if( ! child.equals( this.providerElement ) )
                    {
                        this.providerElement = (XmlElement)child;
                        // Same change detection as the key-store branch, building an SslProvider
                        // for a new provider child.
                        element = new SslProvider( this, PROP_PROVIDER, this.providerElement );
                    }
                    else
                    {
                        element = this.provider;
                    }
                    
                    final boolean propertyEnabledStatusChanged = this.refreshPropertyEnabledStatus( PROP_PROVIDER );
                    
                    if( this.provider != element )
                    {
                        if( this.provider != null )
                        {
                            this.provider.dispose();
                        }
                        
                        this.provider = element;
                        notifyPropertyChangeListeners( PROP_PROVIDER );
                    }
                    else if( propertyEnabledStatusChanged )
                    {
                        notifyPropertyChangeListeners( PROP_PROVIDER );
                    }
                }
            }
        }
    }

    @Override
    public XmlElement getXmlElement( final boolean createIfNecessary )
    {
        synchronized( this.model )
        {
            // The parent must be an IModelElementForXml; with createIfNecessary false, a missing
            // parent element or missing trust-manager child yields null.
            XmlElement root = ( (IModelElementForXml) getParent() ).getXmlElement( createIfNecessary );
            
            if( root != null )
            {
                root = root.getChildElement( "trust-manager", createIfNecessary );
            }
            
            return root;
        }
    }

    @Override
    public XmlNode getXmlNode( ModelProperty property )
    {
        synchronized( this.model )
        {
            property = property.refine( this );
            
            if( property == PROP_ALGORITHM )
            {
                if( this.algorithmBinding == null )
                {
                    this.algorithmBinding = new OverrideValuePropertyCustomBinding();
                    this.algorithmBinding.init( this, PROP_ALGORITHM, PROP_ALGORITHM.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                
                // The algorithm's node location is defined by the binding's annotation params
                // rather than by the path table.
                return this.algorithmBinding.getXmlNode();
            }
            else
            {
                final XmlElement el = getXmlElement( false );
                
                if( el != null )
                {
                    // Properties not in the table give null.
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

}
