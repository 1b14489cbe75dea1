/*
 * Models the security-config element as a Sapphire element type, where each property constant is
 * paired with accessors that read and write it. Scalar values are stored by
 * OverrideValuePropertyCustomBinding at a path relative to the element.
 * OverrideDefaultValueProvider supplies each default from a path rooted at security-config. The
 * access-controller parameters go through a custom list controller, while the callback handler,
 * identity asserter and identity transformer are child elements bound at their own paths. The
 * Enabled flag gates LoginModuleName and SubjectScope.
 */
package oracle.eclipse.tools.coherence.override;

import oracle.eclipse.tools.coherence.override.internal.CoherenceVersionEnabler;
import oracle.eclipse.tools.coherence.override.internal.OverrideDefaultValueProvider;
import oracle.eclipse.tools.coherence.override.internal.OverrideValuePropertyCustomBinding;
import oracle.eclipse.tools.coherence.override.internal.SecurityAccessControllerInitParamListController;

import org.eclipse.sapphire.modeling.ElementProperty;
import org.eclipse.sapphire.modeling.ListProperty;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValueProvider;
import org.eclipse.sapphire.modeling.annotations.EnabledByBooleanProperty;
import org.eclipse.sapphire.modeling.annotations.Enabler;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.ListPropertyCustomBinding;
import org.eclipse.sapphire.modeling.annotations.MustExist;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.java.JavaTypeConstraints;
import org.eclipse.sapphire.modeling.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.java.JavaTypeName;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.annotations.GenerateXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * The elementPath names the element this type maps to, so the custom binding paths below are given
 * relative to it while the default paths repeat the security-config prefix.
 */
@GenerateXmlBinding( elementPath = "security-config" )
public interface ISecurityConfig extends IModelElementForXml
{
    /**
     * Every property constant below is built against this type, and interface fields initialize in
     * textual order, so this must stay first.
     */
    ModelElementType TYPE = new ModelElementType( ISecurityConfig.class );
    
    // *** Enabled ***

    @Type( base = Boolean.class )
    
    @Label( standard = "enable security features" )
    
    @ValuePropertyCustomBinding
    (
        impl  = OverrideValuePropertyCustomBinding.class, 
        
        params = 
        {
            "enabled"
        }
    )
    
    @DefaultValueProvider
    (
        impl   = OverrideDefaultValueProvider.class, 
        
        params = 
        {
            "security-config/enabled"
        }
    )
    
    ValueProperty PROP_ENABLED = new ValueProperty( TYPE, "Enabled" );
    
    /**
     * When the document holds no value, the default comes from OverrideDefaultValueProvider given
     * security-config/enabled.
     */
    Value< Boolean > getEnabled();
    /**
     * The String overload takes the raw text for the Value to convert to a Boolean, while the
     * Boolean overload sets the typed value.
     */
    void setEnabled( final String value );
    void setEnabled( final Boolean value );
    
    // *** LoginModuleName ***
    
    @Label( standard = "login-module-name" )
    
    @ValuePropertyCustomBinding
    (
        impl  = OverrideValuePropertyCustomBinding.class, 
        
        params = 
        {
            "login-module-name"
        }
    )
    
    @DefaultValueProvider
    (
        impl   = OverrideDefaultValueProvider.class, 
        
        params = 
        {
            "security-config/login-module-name"
        }
    )

    @EnabledByBooleanProperty( "Enabled" )
    
    ValueProperty PROP_LOGIN_MODULE_NAME = new ValueProperty( TYPE, "LoginModuleName" );
    
    Value< String > getLoginModuleName();
    void setLoginModuleName( final String value );
    
    // *** AccessControllerClassName ***
    
    @Type( base = JavaTypeName.class )
    
    @Label( standard = "class name" )
    
    @ValuePropertyCustomBinding
    (
        impl  = OverrideValuePropertyCustomBinding.class, 
        
        params = 
        {
            "access-controller/class-name"
        }
    )
    
    @DefaultValueProvider
    (
        impl   = OverrideDefaultValueProvider.class, 
        
        params = "security-config/access-controller//class-name"
    )
    
    @JavaTypeConstraints(
        
        kind = JavaTypeKind.CLASS,
        
        type = "com.tangosol.net.security.AccessController"
        
    )
    
    @MustExist
    
    ValueProperty PROP_ACCESS_CONTROLLER_CLASS_NAME = new ValueProperty( TYPE, "AccessControllerClassName" );
    
    Value< JavaTypeName > getAccessControllerClassName();
    void setAccessControllerClassName( final String value );
    
    // *** AccessControllerInitParams ***
    
    @Type( base = ISecurityAccessControllerInitParam.class )
    
    @ListPropertyCustomBinding( impl = SecurityAccessControllerInitParamListController.class )
    
    @Label( standard = "parameters" )
    
    ListProperty PROP_ACCESS_CONTROLLER_INIT_PARAMS = new ListProperty( TYPE, "AccessControllerInitParams" );
    
    /**
     * The access controller parameters are ISecurityAccessControllerInitParam entries whose
     * storage is handled by SecurityAccessControllerInitParamListController, not by a declared XML
     * path.
     */
    ModelElementList< ISecurityAccessControllerInitParam > getAccessControllerInitParams();
    
    // *** CallbackHandler ***
    
    @XmlBinding( path = "callback-handler" )
    
    @Type( base = ISecurityCallbackHandler.class )
    
    ElementProperty PROP_CALLBACK_HANDLER = new ElementProperty( TYPE, "CallbackHandler" );
    
    /**
     * Callback handler child bound at callback-handler; the overload taking createIfNecessary lets
     * a caller ask for the element to be made when it is absent.
     */
    ISecurityCallbackHandler getCallbackHandler();
    ISecurityCallbackHandler getCallbackHandler( boolean createIfNecessary );
    
    // *** IdentityAsserter ***
    
    @XmlBinding( path = "identity-asserter" )
    
    @Type( base = ISecurityIdentityAsserter.class )
    
    ElementProperty PROP_IDENTITY_ASSERTER = new ElementProperty( TYPE, "IdentityAsserter" );
    
    /**
     * ISecurityIdentityAsserter declares no element path of its own, so this binding supplies its
     * element name, identity-asserter.
     */
    ISecurityIdentityAsserter getIdentityAsserter();
    ISecurityIdentityAsserter getIdentityAsserter( boolean createIfNecessary );
    
    // *** IdentityTransformer ***
    
    @XmlBinding( path = "identity-transformer" )
    
    @Type( base = ISecurityIdentityTransformer.class )
    
    ElementProperty PROP_IDENTITY_TRANSFORMER = new ElementProperty( TYPE, "IdentityTransformer" );
    
    /**
     * Bound at identity-transformer in the same way as the asserter.
     */
    ISecurityIdentityTransformer getIdentityTransformer();
    ISecurityIdentityTransformer getIdentityTransformer( boolean createIfNecessary );  
    
    // *** SubjectScope ***
    
    @Type( base = Boolean.class )
    
    @Label( standard = "subject scope" )
    
    @ValuePropertyCustomBinding
    (
        impl  = OverrideValuePropertyCustomBinding.class, 
        
        params = "subject-scope"
    )
    
    @DefaultValueProvider
    (
        impl   = OverrideDefaultValueProvider.class, 
        
        params = { "security-config/subject-scope", "false" }
    )
    
    @Enabler( impl = CoherenceVersionEnabler.class, params = "[3.6" )
    
    @EnabledByBooleanProperty( "Enabled" )
    
    ValueProperty PROP_SUBJECT_SCOPE = new ValueProperty( TYPE, "SubjectScope" );
    
    /**
     * The default provider gets a second parameter, "false", besides its path. The property is
     * enabled only when Enabled is true and CoherenceVersionEnabler accepts its "[3.6" parameter.
     * Both setters work as they do for Enabled.
     */
    Value< Boolean > getSubjectScope();
    void setSubjectScope( String value );
    void setSubjectScope( Boolean value );
}
