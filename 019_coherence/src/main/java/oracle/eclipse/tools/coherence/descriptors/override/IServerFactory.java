/*
 * Models the server-factory element under management-config. ServerFactoryClassName must name an
 * existing class implementing com.tangosol.net.management.MBeanServerFinder, and InitParams holds
 * its init-param children. The class name binds to the relative class-name element, while
 * OverrideDefaultValueProvider gets the absolute path management-config/server-factory/class-name.
 * If the element is relocated, both paths have to change together.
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
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.MustExist;
import org.eclipse.sapphire.modeling.annotations.Reference;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;

public interface IServerFactory extends Element
{
    /**
     * Shared element type for the two properties below.
     */
    ElementType TYPE = new ElementType(IServerFactory.class);

    // *** ServerFactoryClassName ***

    @Type(base = JavaTypeName.class)
    @Reference(target = JavaType.class)
    @Label(standard = "class")
    @CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = "class-name")
    @Service(impl = OverrideDefaultValueProvider.class, params = { @Service.Param(name = "path", value = "management-config/server-factory/class-name") })
    @JavaTypeConstraint(type = "com.tangosol.net.management.MBeanServerFinder", kind = JavaTypeKind.CLASS)
    @MustExist
    ValueProperty PROP_SERVER_FACTORY_CLASS_NAME = new ValueProperty(TYPE, "ServerFactoryClassName");

    /**
     * The returned ReferenceValue resolves the name to a JavaType. A name that is set but does not
     * resolve fails validation, and so does a type that is not a class implementing
     * MBeanServerFinder.
     */
    ReferenceValue<JavaTypeName, JavaType> getServerFactoryClassName();

    void setServerFactoryClassName(String value);

    void setServerFactoryClassName(JavaTypeName value);

    // *** InitParams ***

    @Type(base = IInitParam.class)
    @XmlListBinding(path = "init-params", mappings = @XmlListBinding.Mapping(element = "init-param", type = IInitParam.class))
    @Label(standard = "parameters")
    ListProperty PROP_INIT_PARAMS = new ListProperty(TYPE, "InitParams");

    /**
     * Each entry is one init-param inside init-params, the same mapping the callback handler uses
     * for its parameter list.
     */
    ElementList<IInitParam> getInitParams();
}
