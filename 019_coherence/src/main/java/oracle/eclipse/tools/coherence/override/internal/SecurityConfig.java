/*
 * Exposes the "security-config" XML element under the parent element's XML as a Sapphire model
 * element with four text values, one list and three optional child elements. Each value is read
 * lazily: a getter finds its field empty or uncached, forces refreshProperty, and refreshProperty
 * reads the XML through a lazily built OverrideValuePropertyCustomBinding or child lookup and
 * caches the result. Setters normalize the text, force a refresh so a current value exists, and
 * write through the same binding only when the text differs, then refresh again so listeners hear
 * of the change. The child elements are wrapped in model objects that are rebuilt only when their
 * XML node changes. Every getter, setter, refresh and lookup holds the lock on this.model, so the
 * caches and bindings are shared state guarded by that one monitor.
 */
package oracle.eclipse.tools.coherence.override.internal;

import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.coherence.override.ISecurityAccessControllerInitParam;
import oracle.eclipse.tools.coherence.override.ISecurityCallbackHandler;
import oracle.eclipse.tools.coherence.override.ISecurityConfig;
import oracle.eclipse.tools.coherence.override.ISecurityIdentityAsserter;
import oracle.eclipse.tools.coherence.override.ISecurityIdentityTransformer;

import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelElementListController;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.annotations.ListPropertyCustomBinding;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.java.JavaTypeName;
import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelElementForXml;
import org.eclipse.sapphire.modeling.xml.StandardXmlNamespaceResolver;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;
import org.eclipse.sapphire.modeling.xml.XmlPath;

/**
 * Holds one cache field per property plus a binding per value property; the fields start null or
 * false and are filled only on first access, never in the constructor.
 */
public final class SecurityConfig extends ModelElementForXml implements ISecurityConfig
{
    /**
     * Used only by the fallback at the end of getXmlNode, so it lists just the three child-element
     * properties; value properties are answered by their bindings before this map is consulted.
     */
    private static final Map<ModelProperty,XmlPath> MAP_PROP_TO_XML_PATH = new HashMap<ModelProperty,XmlPath>();
    /**
     * Built from this element's TYPE; the three XmlPath constants below resolve their element
     * names through it.
     */
    private static final StandardXmlNamespaceResolver NAMESPACE_RESOLVER = new StandardXmlNamespaceResolver( TYPE );
    private static final XmlPath PATH_CALLBACK_HANDLER = new XmlPath( "callback-handler", NAMESPACE_RESOLVER );
    private static final XmlPath PATH_IDENTITY_ASSERTER = new XmlPath( "identity-asserter", NAMESPACE_RESOLVER );
    private static final XmlPath PATH_IDENTITY_TRANSFORMER = new XmlPath( "identity-transformer", NAMESPACE_RESOLVER );
    
    /**
     * Runs after the static fields above are initialized in textual order, so the paths it stores
     * are never null; the map is filled before any instance can call getXmlNode.
     */
    static
    {
        MAP_PROP_TO_XML_PATH.put( PROP_CALLBACK_HANDLER, PATH_CALLBACK_HANDLER );
        MAP_PROP_TO_XML_PATH.put( PROP_IDENTITY_ASSERTER, PATH_IDENTITY_ASSERTER );
        MAP_PROP_TO_XML_PATH.put( PROP_IDENTITY_TRANSFORMER, PATH_IDENTITY_TRANSFORMER );
    }
    
    /**
     * Null means the value has never been read; getAccessControllerClassName uses that to decide
     * on a forced refresh, and refreshProperty skips unforced refreshes while it stays null.
     */
    private Value<JavaTypeName> accessControllerClassName = null;
    /**
     * Created on first need by whichever of the setter, refreshProperty or getXmlNode runs first,
     * then reused by all of them for reads, writes and node lookup.
     */
    private OverrideValuePropertyCustomBinding accessControllerClassNameBinding = null;
    /**
     * Created once on the first forced refresh and afterwards only refreshed in place, so callers
     * can keep the same list instance.
     */
    private ModelElementList<ISecurityAccessControllerInitParam> accessControllerInitParams = null;
    private ISecurityCallbackHandler callbackHandler = null;
    /**
     * Child-element caches need a separate flag because null is a valid result meaning "no such
     * XML child"; false means "not yet looked up".
     */
    private boolean callbackHandlerCached = false;
    /**
     * The XML node the current callbackHandler wraps; refreshProperty compares the live child
     * against it to tell a new node from the same one.
     */
    private XmlElement callbackHandlerElement = null;
    private Value<Boolean> enabled = null;
    private OverrideValuePropertyCustomBinding enabledBinding = null;
    private ISecurityIdentityAsserter identityAsserter = null;
    private boolean identityAsserterCached = false;
    private XmlElement identityAsserterElement = null;
    private ISecurityIdentityTransformer identityTransformer = null;
    private boolean identityTransformerCached = false;
    private XmlElement identityTransformerElement = null;
    private Value<String> loginModuleName = null;
    private OverrideValuePropertyCustomBinding loginModuleNameBinding = null;
    private Value<Boolean> subjectScope = null;
    private OverrideValuePropertyCustomBinding subjectScopeBinding = null;

    /**
     * The parent must be an IModelElementForXml, because getXmlElement casts it to reach the
     * parent's XML.
     */
    public SecurityConfig( final IModelParticle parent, final ModelProperty parentProperty )
    {
        super( TYPE, parent, parentProperty, null );
    }
    
    /**
     * The first call forces a read from XML; later calls return the cached Value until
     * refreshProperty replaces it.
     */
    public Value<JavaTypeName> getAccessControllerClassName()
    {
        synchronized( this.model )
        {
            if( this.accessControllerClassName == null )
            {
                refresh( PROP_ACCESS_CONTROLLER_CLASS_NAME, true );
            }
            
            return this.accessControllerClassName;
        }
    }

    /**
     * A no-op when the decoded text already matches the current text, so setting the same value
     * twice writes nothing and fires no event.
     */
    public void setAccessControllerClassName( String value )
    {
        synchronized( this.model )
        {
            // An empty string is turned into null, so clearing a field and passing null take the
            // same path and both reach the binding as null.
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }
            
            // refreshProperty stores encodeKeywords of the raw text, so the incoming value is
            // decoded here before it is compared with getText(false) and written.
            value = PROP_ACCESS_CONTROLLER_CLASS_NAME.decodeKeywords( value );
            
            // Forcing the refresh guarantees accessControllerClassName is non-null before getText
            // is called on the next line; on a first-time set without it the field would still be
            // null.
            refresh( PROP_ACCESS_CONTROLLER_CLASS_NAME, true );
            
            if( ! equal( this.accessControllerClassName.getText( false ), value ) )
            {
                // Runs before the binding is created or written, so the XML is touched only after
                // this check returns.
                validateEdit();
                
                if( this.accessControllerClassNameBinding == null )
                {
                    this.accessControllerClassNameBinding = new OverrideValuePropertyCustomBinding();
                    this.accessControllerClassNameBinding.init( this, PROP_ACCESS_CONTROLLER_CLASS_NAME, PROP_ACCESS_CONTROLLER_CLASS_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                
                // Example: current text "a.B" and value "" gives null, which differs from "a.B",
                // so null is written here and the refresh below rebuilds the Value.
                this.accessControllerClassNameBinding.write( value );
                
                // An unforced refresh is enough because the field is non-null by now; it re-reads
                // the written text and notifies listeners if the Value changed.
                refresh( PROP_ACCESS_CONTROLLER_CLASS_NAME, false );
            }
        }
    }

    /**
     * Turns the typed name into text with the serialization service and reuses the String setter;
     * a null name stays null and is handled there like an empty string.
     */
    public void setAccessControllerClassName( final JavaTypeName value )
    {
        setAccessControllerClassName( value != null ? service( ValueSerializationService.class ).encode( PROP_ACCESS_CONTROLLER_CLASS_NAME, value ) : null );
    }

    /**
     * Builds the list and its controller on first access; callers always receive the same list
     * instance afterwards.
     */
    public ModelElementList<ISecurityAccessControllerInitParam> getAccessControllerInitParams()
    {
        synchronized( this.model )
        {
            if( this.accessControllerInitParams == null )
            {
                refresh( PROP_ACCESS_CONTROLLER_INIT_PARAMS, true );
            }
            
            return this.accessControllerInitParams;
        }
    }

    /**
     * Never creates XML; returns null when the callback-handler child is absent.
     */
    public ISecurityCallbackHandler getCallbackHandler()
    {
        return getCallbackHandler( false );
    }

    /**
     * With createIfNecessary the chain parent element, security-config and callback-handler is
     * created as needed, and the forced refresh then wraps the new node, so the caller receives a
     * non-null handler.
     */
    public ISecurityCallbackHandler getCallbackHandler( final boolean createIfNecessary )
    {
        synchronized( this.model )
        {
            // Only the first lookup is forced; later calls trust the cache, which refreshProperty
            // keeps current.
            if( ! this.callbackHandlerCached )
            {
                refresh( PROP_CALLBACK_HANDLER, true );
            }
            
            if( this.callbackHandler == null && createIfNecessary )
            {
                validateEdit();
                
                // The returned node is not kept; the refresh on the next line finds it again by
                // path and builds the wrapper.
                getXmlElement( true ).getChildNode( PATH_CALLBACK_HANDLER, true );
                
                refresh( PROP_CALLBACK_HANDLER, true );
            }
            
            return this.callbackHandler;
        }
    }    

    /**
     * Same lazy pattern as the other value getters: a null field triggers one forced read.
     */
    public Value<Boolean> getEnabled()
    {
        synchronized( this.model )
        {
            if( this.enabled == null )
            {
                refresh( PROP_ENABLED, true );
            }
            
            return this.enabled;
        }
    }

    /**
     * Follows the same normalize, compare, validate, write and refresh order as
     * setAccessControllerClassName; the forced refresh keeps enabled non-null for the comparison.
     */
    public void setEnabled( String value )
    {
        synchronized( this.model )
        {
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }
            
            value = PROP_ENABLED.decodeKeywords( value );
            
            refresh( PROP_ENABLED, true );
            
            if( ! equal( this.enabled.getText( false ), value ) )
            {
                validateEdit();
                
                if( this.enabledBinding == null )
                {
                    this.enabledBinding = new OverrideValuePropertyCustomBinding();
                    this.enabledBinding.init( this, PROP_ENABLED, PROP_ENABLED.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                
                // Only reached when the decoded text differs from the current text, so repeated
                // equal sets leave the XML untouched.
                this.enabledBinding.write( value );
                
                refresh( PROP_ENABLED, false );
            }
        }
    }
    
    /**
     * Encodes the Boolean through the serialization service; null falls through to the String
     * setter as null.
     */
    public void setEnabled( final Boolean value )
    {
        setEnabled( value != null ? service( ValueSerializationService.class ).encode( PROP_ENABLED, value ) : null );
    }

    /**
     * Never creates XML; null means the identity-asserter child is absent.
     */
    public ISecurityIdentityAsserter getIdentityAsserter()
    {
        return getIdentityAsserter( false );
    }

    /**
     * Mirrors getCallbackHandler: an optional creation step adds the identity-asserter node and a
     * forced refresh wraps it.
     */
    public ISecurityIdentityAsserter getIdentityAsserter( final boolean createIfNecessary )
    {
        synchronized( this.model )
        {
            if( ! this.identityAsserterCached )
            {
                refresh( PROP_IDENTITY_ASSERTER, true );
            }
            
            if( this.identityAsserter == null && createIfNecessary )
            {
                validateEdit();
                
                // Creates security-config and the parent's element too when they are missing,
                // since getXmlElement(true) propagates the flag upward.
                getXmlElement( true ).getChildNode( PATH_IDENTITY_ASSERTER, true );
                
                refresh( PROP_IDENTITY_ASSERTER, true );
            }
            
            return this.identityAsserter;
        }
    }

    /**
     * Never creates XML; null means the identity-transformer child is absent.
     */
    public ISecurityIdentityTransformer getIdentityTransformer()
    {
        return getIdentityTransformer( false );
    }

    /**
     * Mirrors getCallbackHandler for the identity-transformer child, including the validateEdit
     * check before any XML is created.
     */
    public ISecurityIdentityTransformer getIdentityTransformer( final boolean createIfNecessary )
    {
        synchronized( this.model )
        {
            if( ! this.identityTransformerCached )
            {
                refresh( PROP_IDENTITY_TRANSFORMER, true );
            }
            
            if( this.identityTransformer == null && createIfNecessary )
            {
                validateEdit();
                
                getXmlElement( true ).getChildNode( PATH_IDENTITY_TRANSFORMER, true );
                
                refresh( PROP_IDENTITY_TRANSFORMER, true );
            }
            
            return this.identityTransformer;
        }
    }

    /**
     * A null field triggers one forced read; the cached Value is returned afterwards.
     */
    public Value<String> getLoginModuleName()
    {
        synchronized( this.model )
        {
            if( this.loginModuleName == null )
            {
                refresh( PROP_LOGIN_MODULE_NAME, true );
            }
            
            return this.loginModuleName;
        }
    }

    /**
     * Same sequence as the other String setters; an empty name becomes null before decoding and
     * comparison.
     */
    public void setLoginModuleName( String value )
    {
        synchronized( this.model )
        {
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }
            
            value = PROP_LOGIN_MODULE_NAME.decodeKeywords( value );
            
            refresh( PROP_LOGIN_MODULE_NAME, true );
            
            if( ! equal( this.loginModuleName.getText( false ), value ) )
            {
                validateEdit();
                
                if( this.loginModuleNameBinding == null )
                {
                    this.loginModuleNameBinding = new OverrideValuePropertyCustomBinding();
                    this.loginModuleNameBinding.init( this, PROP_LOGIN_MODULE_NAME, PROP_LOGIN_MODULE_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                
                this.loginModuleNameBinding.write( value );
                
                refresh( PROP_LOGIN_MODULE_NAME, false );
            }
        }
    }

    /**
     * A null field triggers one forced read; the cached Value is returned afterwards.
     */
    public Value<Boolean> getSubjectScope()
    {
        synchronized( this.model )
        {
            if( this.subjectScope == null )
            {
                refresh( PROP_SUBJECT_SCOPE, true );
            }
            
            return this.subjectScope;
        }
    }
    
    /**
     * Same sequence as the other String setters; the forced refresh keeps subjectScope non-null
     * for the comparison below.
     */
    public void setSubjectScope( String value )
    {
        synchronized( this.model )
        {
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }
            
            value = PROP_SUBJECT_SCOPE.decodeKeywords( value );
            
            refresh( PROP_SUBJECT_SCOPE, true );
            
            if( ! equal( this.subjectScope.getText( false ), value ) )
            {
                validateEdit();
                
                if( this.subjectScopeBinding == null )
                {
                    this.subjectScopeBinding = new OverrideValuePropertyCustomBinding();
                    this.subjectScopeBinding.init( this, PROP_SUBJECT_SCOPE, PROP_SUBJECT_SCOPE.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                
                this.subjectScopeBinding.write( value );
                
                refresh( PROP_SUBJECT_SCOPE, false );
            }
        }
    }
    
    /**
     * Encodes the Boolean through the serialization service; null is passed on as null.
     */
    public void setSubjectScope( final Boolean value )
    {
        setSubjectScope( value != null ? service( ValueSerializationService.class ).encode( PROP_SUBJECT_SCOPE, value ) : null );
    }

    /**
     * Dispatches on the refined property; with force false only properties already loaded are
     * re-read, so refreshes never trigger the first XML read of a property nobody has asked for.
     */
    @Override
    protected void refreshProperty( ModelProperty property, boolean force )
    {
        synchronized( this.model )
        {
            // Refining maps the property to its form for this element before the identity
            // comparisons below; without it an unrefined property would match no branch.
            property = property.refine( this );
            
            if( property == PROP_ACCESS_CONTROLLER_CLASS_NAME )
            {
                // Skips an unread value unless forced, keeping the read lazy.
                if( this.accessControllerClassName != null || force )
                {
                    final Value<JavaTypeName> oldValue = this.accessControllerClassName;
                    
                    if( this.accessControllerClassNameBinding == null )
                    {
                        this.accessControllerClassNameBinding = new OverrideValuePropertyCustomBinding();
                        this.accessControllerClassNameBinding.init( this, PROP_ACCESS_CONTROLLER_CLASS_NAME, PROP_ACCESS_CONTROLLER_CLASS_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                    }
                    
                    // The binding returns the raw XML text, possibly null when the value is
                    // absent; it is keyword-encoded before the new Value is built.
                    final String val = this.accessControllerClassNameBinding.read();
                    this.accessControllerClassName = new Value( this, PROP_ACCESS_CONTROLLER_CLASS_NAME, PROP_ACCESS_CONTROLLER_CLASS_NAME.encodeKeywords( val ) );
                    
                    this.accessControllerClassName.init();
                    
                    // Recomputed on every refresh of this property so an enablement change alone
                    // can still raise an event below.
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_ACCESS_CONTROLLER_CLASS_NAME );
                    
                    // A null oldValue means this is the first load, so no listener is notified;
                    // nobody could have observed a previous value.
                    if( oldValue != null )
                    {
                        // An equal new Value is discarded in favour of the old instance, so the
                        // identity check below only fires when the content really changed or the
                        // enabled status did.
                        if( this.accessControllerClassName.equals( oldValue ) )
                        {
                            this.accessControllerClassName = oldValue;
                        }
                        
                        if( this.accessControllerClassName != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_ACCESS_CONTROLLER_CLASS_NAME );
                        }
                    }
                }
            }
            else if( property == PROP_ACCESS_CONTROLLER_INIT_PARAMS )
            {
                // Computed before the list may be created, so the status is refreshed on every
                // call, even when the list does not yet exist.
                final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_ACCESS_CONTROLLER_INIT_PARAMS );
                
                // The list and its controller are built only under force; an unforced refresh of
                // an unloaded list does nothing but the status check above.
                if( this.accessControllerInitParams == null && force )
                {
                    this.accessControllerInitParams = new ModelElementList( this, PROP_ACCESS_CONTROLLER_INIT_PARAMS );
                    ModelElementListController<ISecurityAccessControllerInitParam> controller = new SecurityAccessControllerInitParamListController();
                    controller.init( this, PROP_ACCESS_CONTROLLER_INIT_PARAMS, this.accessControllerInitParams, PROP_ACCESS_CONTROLLER_INIT_PARAMS.getAnnotation( ListPropertyCustomBinding.class ).params() );
                    this.accessControllerInitParams.init( controller );
                }
                
                if( this.accessControllerInitParams != null )
                {
                    // refresh reports whether the list already notified listeners; the extra
                    // notification below is sent only when it did not and the enabled status
                    // changed, avoiding a double event.
                    final boolean notified = this.accessControllerInitParams.refresh();
                    
                    if( ! notified && propertyEnabledStatusChanged )
                    {
                        notifyPropertyChangeListeners( PROP_ACCESS_CONTROLLER_INIT_PARAMS );
                    }
                }
            }
            else if( property == PROP_CALLBACK_HANDLER )
            {
                // Skips a child never looked up unless forced; once set, the cached flag stays
                // true so every later refresh re-checks the XML.
                if( this.callbackHandlerCached || force )
                {
                    this.callbackHandlerCached = true;
                    
                    ISecurityCallbackHandler element = null;
                    // Looks up without creating, so a refresh never adds XML; a missing
                    // security-config simply yields no child.
                    XmlElement el = getXmlElement( false );
                    XmlNode child = ( el == null ? null : el.getChildNode( PATH_CALLBACK_HANDLER, false ) );
                    
                    // Three cases: no child gives null, a different node gets a new wrapper, and
                    // the same node keeps the existing wrapper.
                    if( child == null )
                    {
                        this.callbackHandlerElement = null;
                    }
                    else if( ! child.equals( this.callbackHandlerElement ) )
                    {
                        // The node found by the path is treated as an element; the wrapper is
                        // bound to that exact node.
                        this.callbackHandlerElement = (XmlElement) child;
                        element = new SecurityCallbackHandler( this, PROP_CALLBACK_HANDLER, this.callbackHandlerElement );
                    }
                    else
                    {
                        element = this.callbackHandler;
                    }
                    
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_CALLBACK_HANDLER );
                    
                    // A removed or replaced child gets its old wrapper disposed before the field
                    // is switched and listeners are notified.
                    if( this.callbackHandler != element )
                    {
                        if( this.callbackHandler != null )
                        {
                            this.callbackHandler.dispose();
                        }
                        
                        this.callbackHandler = element;
                        notifyPropertyChangeListeners( PROP_CALLBACK_HANDLER );
                    }
                    else if( propertyEnabledStatusChanged )
                    {
                        notifyPropertyChangeListeners( PROP_CALLBACK_HANDLER );
                    }
                }
            }
            else if( property == PROP_ENABLED )
            {
                if( this.enabled != null || force )
                {
                    final Value<Boolean> oldValue = this.enabled;
                    
                    if( this.enabledBinding == null )
                    {
                        this.enabledBinding = new OverrideValuePropertyCustomBinding();
                        this.enabledBinding.init( this, PROP_ENABLED, PROP_ENABLED.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                    }
                    
                    final String val = this.enabledBinding.read();
                    this.enabled = new Value( this, PROP_ENABLED, PROP_ENABLED.encodeKeywords( val ) );
                    
                    this.enabled.init();
                    
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_ENABLED );
                    
                    if( oldValue != null )
                    {
                        if( this.enabled.equals( oldValue ) )
                        {
                            this.enabled = oldValue;
                        }
                        
                        if( this.enabled != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_ENABLED );
                        }
                    }
                }
            }
            else if( property == PROP_IDENTITY_ASSERTER )
            {
                // Same three-way child check as the callback-handler branch, applied to the
                // identity-asserter path.
                if( this.identityAsserterCached || force )
                {
                    this.identityAsserterCached = true;
                    
                    ISecurityIdentityAsserter element = null;
                    XmlElement el = getXmlElement( false );
                    XmlNode child = ( el == null ? null : el.getChildNode( PATH_IDENTITY_ASSERTER, false ) );
                    
                    if( child == null )
                    {
                        this.identityAsserterElement = null;
                    }
                    else if( ! child.equals( this.identityAsserterElement ) )
                    {
                        this.identityAsserterElement = (XmlElement) child;
                        element = new SecurityIdentityAsserter( this, PROP_IDENTITY_ASSERTER, this.identityAsserterElement );
                    }
                    else
                    {
                        element = this.identityAsserter;
                    }
                    
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_IDENTITY_ASSERTER );
                    
                    // A changed wrapper, including a change to or from null, disposes the old one
                    // first and then notifies.
                    if( this.identityAsserter != element )
                    {
                        if( this.identityAsserter != null )
                        {
                            this.identityAsserter.dispose();
                        }
                        
                        this.identityAsserter = element;
                        notifyPropertyChangeListeners( PROP_IDENTITY_ASSERTER );
                    }
                    else if( propertyEnabledStatusChanged )
                    {
                        notifyPropertyChangeListeners( PROP_IDENTITY_ASSERTER );
                    }
                }
            }
            else if( property == PROP_IDENTITY_TRANSFORMER )
            {
                // Same three-way child check as the callback-handler branch, applied to the
                // identity-transformer path.
                if( this.identityTransformerCached || force )
                {
                    this.identityTransformerCached = true;
                    
                    ISecurityIdentityTransformer element = null;
                    XmlElement el = getXmlElement( false );
                    XmlNode child = ( el == null ? null : el.getChildNode( PATH_IDENTITY_TRANSFORMER, false ) );
                    
                    if( child == null )
                    {
                        this.identityTransformerElement = null;
                    }
                    else if( ! child.equals( this.identityTransformerElement ) )
                    {
                        this.identityTransformerElement = (XmlElement) child;
                        element = new SecurityIdentityTransformer( this, PROP_IDENTITY_TRANSFORMER, this.identityTransformerElement );
                    }
                    else
                    {
                        element = this.identityTransformer;
                    }
                    
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_IDENTITY_TRANSFORMER );
                    
                    // A changed wrapper, including a change to or from null, disposes the old one
                    // first and then notifies.
                    if( this.identityTransformer != element )
                    {
                        if( this.identityTransformer != null )
                        {
                            this.identityTransformer.dispose();
                        }
                        
                        this.identityTransformer = element;
                        notifyPropertyChangeListeners( PROP_IDENTITY_TRANSFORMER );
                    }
                    else if( propertyEnabledStatusChanged )
                    {
                        notifyPropertyChangeListeners( PROP_IDENTITY_TRANSFORMER );
                    }
                }
            }
            else if( property == PROP_LOGIN_MODULE_NAME )
            {
                // Same read, compare and notify sequence as the access-controller class-name
                // branch.
                if( this.loginModuleName != null || force )
                {
                    final Value<String> oldValue = this.loginModuleName;
                    
                    if( this.loginModuleNameBinding == null )
                    {
                        this.loginModuleNameBinding = new OverrideValuePropertyCustomBinding();
                        this.loginModuleNameBinding.init( this, PROP_LOGIN_MODULE_NAME, PROP_LOGIN_MODULE_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                    }
                    
                    final String val = this.loginModuleNameBinding.read();
                    this.loginModuleName = new Value( this, PROP_LOGIN_MODULE_NAME, PROP_LOGIN_MODULE_NAME.encodeKeywords( val ) );
                    
                    this.loginModuleName.init();
                    
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_LOGIN_MODULE_NAME );
                    
                    if( oldValue != null )
                    {
                        // Keeps the old instance when equal, so an unchanged name raises no event
                        // unless the enabled status changed.
                        if( this.loginModuleName.equals( oldValue ) )
                        {
                            this.loginModuleName = oldValue;
                        }
                        
                        if( this.loginModuleName != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_LOGIN_MODULE_NAME );
                        }
                    }
                }
            }
            else if( property == PROP_SUBJECT_SCOPE )
            {
                // Same read, compare and notify sequence as the access-controller class-name
                // branch.
                if( this.subjectScope != null || force )
                {
                    final Value<Boolean> oldValue = this.subjectScope;
                    
                    if( this.subjectScopeBinding == null )
                    {
                        this.subjectScopeBinding = new OverrideValuePropertyCustomBinding();
                        this.subjectScopeBinding.init( this, PROP_SUBJECT_SCOPE, PROP_SUBJECT_SCOPE.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                    }
                    
                    final String val = this.subjectScopeBinding.read();
                    this.subjectScope = new Value( this, PROP_SUBJECT_SCOPE, PROP_SUBJECT_SCOPE.encodeKeywords( val ) );
                    
                    this.subjectScope.init();
                    
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_SUBJECT_SCOPE );
                    
                    if( oldValue != null )
                    {
                        // Keeps the old instance when equal, so an unchanged value raises no event
                        // unless the enabled status changed.
                        if( this.subjectScope.equals( oldValue ) )
                        {
                            this.subjectScope = oldValue;
                        }
                        
                        if( this.subjectScope != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_SUBJECT_SCOPE );
                        }
                    }
                }
            }
        }
    }

    /**
     * Walks from the parent's XML element to its "security-config" child; the create flag is
     * passed to both steps, so creating here may also create the parent's element.
     */
    @Override
    public XmlElement getXmlElement( final boolean createIfNecessary )
    {
        synchronized( this.model )
        {
            XmlElement root = ( (IModelElementForXml) getParent() ).getXmlElement( createIfNecessary );
            
            // When the parent has no element and creation is off, null is returned and no child
            // lookup is attempted.
            if( root != null )
            {
                root = root.getChildElement( "security-config", createIfNecessary );
            }
            
            return root; 
        }
    }

    /**
     * Value properties are answered by their bindings, created here on demand; child-element
     * properties fall through to the path map; any other property yields null.
     */
    public XmlNode getXmlNode( ModelProperty property )
    {
        synchronized( this.model )
        {
            property = property.refine( this );
            
            if( property == PROP_ACCESS_CONTROLLER_CLASS_NAME )
            {
                if( this.accessControllerClassNameBinding == null )
                {
                    this.accessControllerClassNameBinding = new OverrideValuePropertyCustomBinding();
                    this.accessControllerClassNameBinding.init( this, PROP_ACCESS_CONTROLLER_CLASS_NAME, PROP_ACCESS_CONTROLLER_CLASS_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                
                // Each value branch returns directly, so the fallback below is reached only by
                // properties that are not value properties.
                return this.accessControllerClassNameBinding.getXmlNode();
            }
            if( property == PROP_ENABLED )
            {
                if( this.enabledBinding == null )
                {
                    this.enabledBinding = new OverrideValuePropertyCustomBinding();
                    this.enabledBinding.init( this, PROP_ENABLED, PROP_ENABLED.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                
                return this.enabledBinding.getXmlNode();
            }
            else if( property == PROP_LOGIN_MODULE_NAME )
            {
                if( this.loginModuleNameBinding == null )
                {
                    this.loginModuleNameBinding = new OverrideValuePropertyCustomBinding();
                    this.loginModuleNameBinding.init( this, PROP_LOGIN_MODULE_NAME, PROP_LOGIN_MODULE_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                
                return this.loginModuleNameBinding.getXmlNode();
            }
            else if( property == PROP_SUBJECT_SCOPE )
            {
                if( this.subjectScopeBinding == null )
                {
                    this.subjectScopeBinding = new OverrideValuePropertyCustomBinding();
                    this.subjectScopeBinding.init( this, PROP_SUBJECT_SCOPE, PROP_SUBJECT_SCOPE.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                
                return this.subjectScopeBinding.getXmlNode();
            }
            
            // Looked up without creation, so asking for a node never adds XML; with no
            // security-config element the result is null.
            final XmlElement el = getXmlElement( false );
            
            if( el != null )
            {
                // Example: PROP_IDENTITY_ASSERTER maps to the "identity-asserter" path and returns
                // that child if present; PROP_ACCESS_CONTROLLER_INIT_PARAMS has no entry, so path
                // is null and the method returns null.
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
