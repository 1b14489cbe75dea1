/*
 * Models the security-config overrides as a Sapphire element tree. It holds scalar settings
 * (Enabled, LoginModuleName, SubjectScope and the access-controller class name) and nested
 * elements for the callback handler, identity asserter, identity transformer and authorizer.
 * Scalar values go through OverrideValuePropertyCustomBinding with a path relative to
 * security-config, and each registers OverrideDefaultValueProvider with the matching absolute
 * path. Nested elements use plain @XmlBinding paths. The callback handler is implied and returned
 * directly, while the other three sit in handles that can be empty. The @Since annotations tie the
 * newer properties to the schema version from which they apply.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideValuePropertyCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.override.internal.SecurityAccessControllerInitParamListController;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementProperty;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ImpliedElementProperty;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.ReferenceValue;
import org.eclipse.sapphire.Since;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaType;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.java.JavaTypeName;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.FixedOrderList;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.MustExist;
import org.eclipse.sapphire.modeling.annotations.Reference;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlListBinding;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

public interface ISecurityConfig extends Element
{
    /**
     * Shared element type that every property constant in this interface is registered against.
     */
    ElementType TYPE = new ElementType(ISecurityConfig.class);

    // *** Enabled ***

    @Type(base = Boolean.class)
    @Label(standard = "enable security features")
    @CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = "enabled")
    @Service(impl = OverrideDefaultValueProvider.class, params = { @Service.Param(name = "path", value = "security-config/enabled") })
    @Documentation(content = "Specifies whether the security features are enabled. All other configuration elements in the security-config group will be verified for " +
            "validity and used if and only if the value of this element is true.")
    ValueProperty PROP_ENABLED = new ValueProperty(TYPE, "Enabled");

    Value<Boolean> getEnabled();

    void setEnabled(String value);

    void setEnabled(Boolean value);

    // *** LoginModuleName ***

    @Label(standard = "login module")
    @CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = "login-module-name")
    @Service(impl = OverrideDefaultValueProvider.class, params = { @Service.Param(name = "path", value = "security-config/login-module-name") })
    @Documentation(content = "Specifies the name of the JAAS LoginModule that should be used to authenticate the " +
            "caller. This name should match a module in a configuration file will be used by the JAAS (for example specified via the " +
            "-Djava.security.auth.login.config Java command line attribute).")
    ValueProperty PROP_LOGIN_MODULE_NAME = new ValueProperty(TYPE, "LoginModuleName");

    Value<String> getLoginModuleName();

    void setLoginModuleName(String value);

    // *** AccessControllerClassName ***

    @Type(base = JavaTypeName.class)
    @Reference(target = JavaType.class)
    @Label(standard = "class")
    @CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = "access-controller/class-name")
    @Service(impl = OverrideDefaultValueProvider.class, params = { @Service.Param(name = "path", value = "security-config/access-controller//class-name") })
    @JavaTypeConstraint(type = "com.tangosol.net.security.AccessController", kind = JavaTypeKind.CLASS)
    @MustExist
    @Documentation(content = "Specifies the name of a Java class that implements com.tangosol.net.security.AccessController interface, which will be used by " +
            "the Coherence Security Framework to check access rights for clustered resources and encrypt/decrypt node-to-node communications regarding those rights.")
    ValueProperty PROP_ACCESS_CONTROLLER_CLASS_NAME = new ValueProperty(TYPE, "AccessControllerClassName");

    /**
     * The binding parameter access-controller/class-name reaches through an intermediate element,
     * so the controller's class name is held on this element instead of on a separate child model
     * type.
     */
    ReferenceValue<JavaTypeName, JavaType> getAccessControllerClassName();

    void setAccessControllerClassName(String value);

    void setAccessControllerClassName(JavaTypeName value);

    // *** AccessControllerInitParams ***

    @Type(base = ISecurityAccessControllerInitParam.class)
    @CustomXmlListBinding(impl = SecurityAccessControllerInitParamListController.class)
    @FixedOrderList
    @Label(standard = "parameters")
    ListProperty PROP_ACCESS_CONTROLLER_INIT_PARAMS = new ListProperty(TYPE, "AccessControllerInitParams");

    ElementList<ISecurityAccessControllerInitParam> getAccessControllerInitParams();

    // *** CallbackHandler ***

    @XmlBinding(path = "callback-handler")
    @Type(base = ISecurityCallbackHandler.class)
    ImpliedElementProperty PROP_CALLBACK_HANDLER = new ImpliedElementProperty(TYPE, "CallbackHandler");

    /**
     * Implied element property: the getter returns the callback-handler child itself rather than a
     * handle, so its ClassName and InitParams can be read without first creating the element.
     */
    ISecurityCallbackHandler getCallbackHandler();

    // *** IdentityAsserter ***

    @XmlBinding(path = "identity-asserter")
    @Type(base = ISecurityIdentityAsserter.class)
    @Since(value="3.6")
    ElementProperty PROP_IDENTITY_ASSERTER = new ElementProperty(TYPE, "IdentityAsserter");

    /**
     * Plain element property: the handle's content stays null until an identity-asserter element
     * exists, so callers must check for it or create it before reading its properties.
     */
    ElementHandle<ISecurityIdentityAsserter> getIdentityAsserter();

    // *** IdentityTransformer ***

    @XmlBinding(path = "identity-transformer")
    @Type(base = ISecurityIdentityTransformer.class)
    @Since(value="3.6")
    ElementProperty PROP_IDENTITY_TRANSFORMER = new ElementProperty(TYPE, "IdentityTransformer");

    /**
     * Same handle pattern as IdentityAsserter: the content is null until an identity-transformer
     * element is present.
     */
    ElementHandle<ISecurityIdentityTransformer> getIdentityTransformer();

    // *** SubjectScope ***

    @Type(base = Boolean.class)
    @Label(standard = "subject scope")
    @CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = "subject-scope")
    @Service(impl = OverrideDefaultValueProvider.class, params = { @Service.Param(name = "path", value = "security-config/subject-scope"),
        @Service.Param(name = "default", value="false") })
    @Since(value="3.6")
    @Documentation(content = "Specifies whether the remote cache or service reference is shared by subject. The setting of \"true\" means that remote references are " +
            "not globally shared; each subject will get a different reference.")
    ValueProperty PROP_SUBJECT_SCOPE = new ValueProperty(TYPE, "SubjectScope");

    /**
     * Its default service gets an explicit default parameter of false in addition to the path,
     * unlike the other scalar properties in this type, which pass only a path.
     */
    Value<Boolean> getSubjectScope();

    void setSubjectScope(String value);

    void setSubjectScope(Boolean value);

    // *** Authorizer ***

    @XmlBinding(path = "authorizer")
    @Type(base = IAuthorizer.class)
    @Since(value="12.1.2")
    ElementProperty PROP_AUTHORIZER = new ElementProperty(TYPE, "Authorizer");

    ElementHandle<IAuthorizer> getAuthorizer();
}
