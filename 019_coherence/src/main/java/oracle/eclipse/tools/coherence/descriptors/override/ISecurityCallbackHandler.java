/*
 * Describes the callback-handler part of the security configuration as a Sapphire model element.
 * It has two properties: a ClassName reference that must name an existing class implementing
 * javax.security.auth.callback.CallbackHandler, and a list of init-param children. The class name
 * is read and written through OverrideValuePropertyCustomBinding at the relative element
 * class-name. Its service gets the absolute path security-config/callback-handler/class-name, so
 * that path has to stay in step with where ISecurityConfig binds this element.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import oracle.eclipse.tools.coherence.descriptors.IInitParam;
import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideValuePropertyCustomBinding;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.ReferenceValue;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaType;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.java.JavaTypeName;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.MustExist;
import org.eclipse.sapphire.modeling.annotations.Reference;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;

public interface ISecurityCallbackHandler extends Element
{
    /**
     * Every property constant below is built against this one ElementType, which is how Sapphire
     * attaches the properties to this interface; a property created against another type would not
     * belong here.
     */
    ElementType TYPE = new ElementType(ISecurityCallbackHandler.class);

    // *** ClassName ***

    @Type(base = JavaTypeName.class)
    @Reference(target = JavaType.class)
    @Label(standard = "class")
    @CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = "class-name")
    @Service(impl = OverrideDefaultValueProvider.class, params = { @Service.Param(name = "path", value = "security-config/callback-handler/class-name") })
    @JavaTypeConstraint(type = "javax.security.auth.callback.CallbackHandler", kind = JavaTypeKind.CLASS)
    @MustExist
    @Documentation(content = "Contains the configuration information for the class that implements javax.security.auth.callback.CallbackHandler interlace " +
            "which is called if an attempt is made to access a protected clustered resource when there is no identity associated with the caller.")
    ValueProperty PROP_CLASS_NAME = new ValueProperty(TYPE, "ClassName");

    ReferenceValue<JavaTypeName, JavaType> getClassName();

    void setClassName(String value);

    void setClassName(JavaTypeName value);

    // *** InitParams ***

    @Type(base = IInitParam.class)
    @XmlListBinding(path = "init-params", mappings = @XmlListBinding.Mapping(element = "init-param", type = IInitParam.class))
    @Label(standard = "parameters")
    ListProperty PROP_INIT_PARAMS = new ListProperty(TYPE, "InitParams");

    ElementList<IInitParam> getInitParams();
}
