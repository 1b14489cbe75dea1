/*
 * Binds an SSL identity-manager model element to the "identity-manager" child of its parent's XML
 * element. It exposes two string values (algorithm and password) and two child elements (key store
 * and provider). The string values are read and written through lazily created
 * OverrideValuePropertyCustomBinding instances. The child elements are KeyStore and SslProvider
 * wrappers built over XML children found by path. Each public method locks on the shared model,
 * getters load their state on first use through refresh, and refreshProperty rebuilds that state,
 * notifying listeners only when the held object or the enabled status changes.
 */
package oracle.eclipse.tools.coherence.override.internal;

import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.coherence.override.IKeyStore;
import oracle.eclipse.tools.coherence.override.ISslIdentityManager;
import oracle.eclipse.tools.coherence.override.ISslProvider;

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

public final class SslIdentityManager extends ModelElementForXml implements ISslIdentityManager
{
    /**
     * Holds only the key store and provider paths; getXmlNode uses it for properties other than
     * algorithm and password, which resolve their nodes through their bindings instead.
     */
    private static final Map<ModelProperty,XmlPath> MAP_PROP_TO_XML_PATH = new HashMap<ModelProperty,XmlPath>();
    private static final StandardXmlNamespaceResolver NAMESPACE_RESOLVER = new StandardXmlNamespaceResolver( SslIdentityManager.TYPE );
    
    private static final XmlPath PATH_KEY_STORE = new XmlPath( "key-store", NAMESPACE_RESOLVER ); //$NON-NLS-1$
    private static final XmlPath PATH_PROVIDER = new XmlPath( "provider", NAMESPACE_RESOLVER ); //$NON-NLS-1$
    
    /**
     * Runs after the PATH constants above because static initializers execute in textual order, so
     * neither map value can be null.
     */
    static
    {
        MAP_PROP_TO_XML_PATH.put( PROP_KEY_STORE, PATH_KEY_STORE );
        MAP_PROP_TO_XML_PATH.put( PROP_PROVIDER, PATH_PROVIDER );
    }
    
    /**
     * Null means not yet loaded; a non-forced refresh of the algorithm skips loading while this is
     * null, so nothing is read or announced for a value no caller has asked for.
     */
    private Value<String> algorithm = null;
    /**
     * Created on first need by setAlgorithm, refreshProperty or getXmlNode, whichever runs first,
     * and then reused by all three.
     */
    private OverrideValuePropertyCustomBinding algorithmBinding = null;
    private IKeyStore keyStore = null;
    /**
     * Needed because a null keyStore is a valid loaded state meaning no key-store element exists,
     * so null alone cannot mark "not loaded yet".
     */
    private boolean keyStoreCached = false;
    /**
     * The XML node the current keyStore wraps; refreshProperty compares the node found now against
     * it to decide whether to keep the wrapper or build a new one.
     */
    private XmlElement keyStoreElement = null;
    private Value<String> password = null;
    private OverrideValuePropertyCustomBinding passwordBinding = null;
    private ISslProvider provider = null;
    private boolean providerCached = false;
    private XmlElement providerElement = null;
    
    public SslIdentityManager( final IModelParticle parent,
                               final ModelProperty property )
    {
        super( TYPE, parent, property, null );
    }
    
    public Value<String> getAlgorithm()
    {
        synchronized( this.model )
        {
            if( this.algorithm == null )
            {
                // A forced refresh is required here because the non-forced form ignores an
                // algorithm that has never been loaded.
                refresh( PROP_ALGORITHM, true );
            }
            
            return this.algorithm;
        }
    }
    
    public void setAlgorithm( String algorithm )
    {
        synchronized( this.model )
        {
            // Empty input is turned into null, so clearing the field in an editor and passing null
            // take the same path and compare alike below.
            if( algorithm != null && algorithm.equals( "" ) ) //$NON-NLS-1$
            {
                algorithm = null;
            }
            
            // Converts keyword text into the stored form, the inverse of the encodeKeywords call
            // applied when the value is read in refreshProperty.
            algorithm = PROP_ALGORITHM.decodeKeywords( algorithm );
            
            // Forcing the load guarantees this.algorithm is non-null before getText is called on
            // it, even on the very first set.
            refresh( PROP_ALGORITHM, true );
            
            // When the requested text already matches the stored raw text, nothing is validated,
            // written or announced.
            if( ! equal( this.algorithm.getText( false ), algorithm ) )
            {
                // Checked before the binding is touched, so the XML stays unchanged if the edit is
                // refused.
                validateEdit();
                
                if( this.algorithmBinding == null )
                {
                    this.algorithmBinding = new OverrideValuePropertyCustomBinding();
                    this.algorithmBinding.init( this, PROP_ALGORITHM, PROP_ALGORITHM.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                
                this.algorithmBinding.write( algorithm );
                
                // A plain refresh suffices now that the value is loaded; it rereads what was just
                // written and notifies listeners if the Value changed.
                refresh( PROP_ALGORITHM, false );
            }
        }
    }
    
    public IKeyStore getKeyStore()
    {
        return getKeyStore( false );
    }
    
    /**
     * With createIfNecessary false the result may be null when the XML has no key-store child;
     * with true a missing child is created first.
     */
    public IKeyStore getKeyStore( final boolean createIfNecessary )
    {
        synchronized( this.model )
        {
            if( ! this.keyStoreCached )
            {
                refresh( PROP_KEY_STORE, true );
            }
            
            if( this.keyStore == null && createIfNecessary )
            {
                validateEdit();
                
                // Creates the identity-manager element and its key-store child as needed; the
                // returned node is discarded because the forced refresh below finds it and wraps
                // it.
                getXmlElement( true ).getChildNode( PATH_KEY_STORE, true );
                
                refresh( PROP_KEY_STORE, true );
            }
            
            return this.keyStore;
        }
    }
    
    public Value<String> getPassword()
    {
        synchronized( this.model )
        {
            if( this.password == null )
            {
                refresh( PROP_PASSWORD, true );
            }
            
            return this.password;
        }
    }
    
    public void setPassword( String password )
    {
        synchronized( this.model )
        {
            if( password != null && password.equals( "" ) ) //$NON-NLS-1$
            {
                password = null;
            }
            
            password = PROP_PASSWORD.decodeKeywords( password );
            
            refresh( PROP_PASSWORD, true );
            
            if( ! equal( this.password.getText( false ), password ) )
            {
                validateEdit();
                
                if( this.passwordBinding == null )
                {
                    this.passwordBinding = new OverrideValuePropertyCustomBinding();
                    this.passwordBinding.init( this, PROP_PASSWORD, PROP_PASSWORD.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                
                this.passwordBinding.write( password );
                
                refresh( PROP_PASSWORD, false );
            }
        }
    }
    
    public ISslProvider getProvider()
    {
        return getProvider( false );
    }
    
    /**
     * Works exactly like getKeyStore(boolean), but for the provider child and its cache fields.
     */
    public ISslProvider getProvider( final boolean createIfNecessary )
    {
        synchronized( this.model )
        {
            if( ! this.providerCached )
            {
                refresh( PROP_PROVIDER, true );
            }
            
            if( this.provider == null && createIfNecessary )
            {
                validateEdit();
                
                getXmlElement( true ).getChildNode( PATH_PROVIDER, true );
                
                refresh( PROP_PROVIDER, true );
            }
            
            return this.provider;
        }
    }
    
    protected void refreshProperty( ModelProperty property, final boolean forceFullRefresh )
    {
        synchronized( this.model )
        {
            // Refining first matters because the branches below compare properties by identity
            // against the PROP constants.
            property = property.refine( this );
            
            if( property == PROP_ALGORITHM )
            {
                // Only an already loaded value or a forced call rereads the XML.
                if( this.algorithm != null || forceFullRefresh )
                {
                    final Value<String> oldValue = this.algorithm;
                    
                    if( this.algorithmBinding == null )
                    {
                        this.algorithmBinding = new OverrideValuePropertyCustomBinding();
                        this.algorithmBinding.init( this, PROP_ALGORITHM, PROP_ALGORITHM.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                    }
                    
                    final String val = this.algorithmBinding.read();
                    
                    // The raw text is converted to its keyword form before being held, so
                    // getText(false) in the setter is compared with decoded input.
                    this.algorithm = new Value<String>( this, PROP_ALGORITHM, PROP_ALGORITHM.encodeKeywords( val ) );
                    this.algorithm.init();
                    
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_ALGORITHM );
                    
                    // On a first load oldValue is null, so no listener is notified; only later
                    // changes are announced.
                    if( oldValue != null )
                    {
                        // An equal new Value is thrown away and the old instance kept, so callers
                        // holding it see the same object and the identity check below sends no
                        // notification.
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
                // Same rule as the values: a non-forced refresh does nothing until the key store
                // has been loaded once.
                if( this.keyStoreCached || forceFullRefresh )
                {
                    // Marked before the lookup, so later getKeyStore calls skip the forced refresh
                    // even when no element is found.
                    this.keyStoreCached = true;
                    
                    IKeyStore element = null;
                    
                    final XmlElement el = getXmlElement( false );
                    
                    // With no identity-manager element there can be no child, so the key store
                    // resolves to null.
                    final XmlNode child = ( el == null ? null : el.getChildNode( PATH_KEY_STORE, false ) );
                    
                    if( child == null )
                    {
                        this.keyStoreElement = null;
                    }
                    else if( ! child.equals( this.keyStoreElement ) )
                    {
                        // A new wrapper is built only when the node differs from the one last
                        // wrapped; the cast assumes the node at this path is an element.
                        this.keyStoreElement = (XmlElement) child;
                        element = new KeyStore( this, PROP_KEY_STORE, this.keyStoreElement );
                    }
                    else
                    {
                        // Same node as before, so the existing wrapper is kept and no change is
                        // announced unless the enabled status changed.
                        element = this.keyStore;
                    }
                    
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_KEY_STORE );
                    
                    if( this.keyStore != element )
                    {
                        if( this.keyStore != null )
                        {
                            // The replaced wrapper is disposed before the field moves to the new
                            // one or to null.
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
            else if( property == PROP_PASSWORD )
            {
                if( this.password != null || forceFullRefresh )
                {
                    final Value<String> oldValue = this.password;
                    
                    if( this.passwordBinding == null )
                    {
                        this.passwordBinding = new OverrideValuePropertyCustomBinding();
                        this.passwordBinding.init( this, PROP_PASSWORD, PROP_PASSWORD.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                    }
                    
                    final String val = this.passwordBinding.read();
                    
                    this.password = new Value<String>( this, PROP_PASSWORD, PROP_PASSWORD.encodeKeywords( val ) );
                    this.password.init();
                    
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_PASSWORD );
                    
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
            else if( property == PROP_PROVIDER )
            {
                // Mirrors the key-store branch: load once, keep the wrapper while the node is
                // unchanged, dispose and notify on replacement.
                if( this.providerCached || forceFullRefresh )
                {
                    this.providerCached = true;
                    
                    ISslProvider element = null;
                    
                    final XmlElement el = getXmlElement( false );
                    
                    final XmlNode child = ( el == null ? null : el.getChildNode( PATH_PROVIDER, false ) );
                    
                    if( child == null )
                    {
                        this.providerElement = null;
                    }
                    else if( ! child.equals( this.providerElement ) )
                    {
                        this.providerElement = (XmlElement) child;
                        // As with the key store, a new SslProvider is built only for a node not
                        // seen before.
                        element = new SslProvider( this, PROP_PROVIDER, this.providerElement );
                    }
                    else
                    {
                        element = this.provider;
                    }
                    
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_PROVIDER );
                    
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
    
    /**
     * Resolves through the parent's element, passing create upward, so asking to create builds the
     * whole chain; without create it returns null when the parent or this child is absent.
     */
    public XmlElement getXmlElement( final boolean create )
    {
        synchronized( this.model )
        {
            final XmlElement root = ( (IModelElementForXml) getParent() ).getXmlElement( create );
            return ( root != null ? root.getChildElement( "identity-manager", create ) : null ); //$NON-NLS-1$
        }
    }
    
    public XmlNode getXmlNode( ModelProperty property )
    {
        synchronized( this.model )
        {
            property = property.refine( this );
            
            // Algorithm and password nodes come from their bindings, which are created here too so
            // a node can be located before any value has been read.
            if( property == PROP_ALGORITHM )
            {
                if( this.algorithmBinding == null )
                {
                    this.algorithmBinding = new OverrideValuePropertyCustomBinding();
                    this.algorithmBinding.init( this, PROP_ALGORITHM, PROP_ALGORITHM.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                
                return this.algorithmBinding.getXmlNode();
            }
            else if( property == PROP_PASSWORD )
            {
                if( this.passwordBinding == null )
                {
                    this.passwordBinding = new OverrideValuePropertyCustomBinding();
                    this.passwordBinding.init( this, PROP_PASSWORD, PROP_PASSWORD.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                
                return this.passwordBinding.getXmlNode();
            }
            else
            {
                final XmlElement el = getXmlElement( false );
                
                if( el != null )
                {
                    // Only key store and provider have entries, so any other property yields null
                    // here.
                    final XmlPath path = MAP_PROP_TO_XML_PATH.get( property );
                    
                    if( path != null )
                    {
                        return el.getChildNode( path, false );
                    }
                }
                
                // Reached when no identity-manager element exists or the property has no mapped
                // path.
                return null;
            }
        }
    }
    
}
