/*
 * Models the POF serializer entry as an ISerializer subtype. It adds a ClassName reference
 * constrained to classes implementing com.tangosol.io.Serializer, and a PofDescriptor path. Both
 * properties take their defaults from ListItemDefaultValueProvider with paths relative to the list
 * item. Only ClassName names a custom XML binding.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import oracle.eclipse.tools.coherence.descriptors.override.internal.ListItemDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideValuePropertyCustomBinding;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ReferenceValue;
import org.eclipse.sapphire.Since;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaType;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.java.JavaTypeName;
import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.MustExist;
import org.eclipse.sapphire.modeling.annotations.Reference;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;

@Label(standard = "POF serializer")
public interface ISerializerPof extends ISerializer
{
    /**
     * Element type for this subtype; both added properties are registered against it.
     */
    ElementType TYPE = new ElementType(ISerializerPof.class);

    // *** ClassName ***

    @Type(base = JavaTypeName.class)
    @Reference(target = JavaType.class)
    @Label(standard = "class")
    @CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = "class-name")
    @Service(impl = ListItemDefaultValueProvider.class, params = { @Service.Param(name = "path", value = "class-name") })
    @JavaTypeConstraint(type = "com.tangosol.io.Serializer", kind = JavaTypeKind.CLASS)
    @MustExist
    @Since(value="3.6")
    @Documentation(content = "Specify an implementation for the POF serializer.")
    ValueProperty PROP_CLASS_NAME = new ValueProperty(TYPE, "ClassName");

    /**
     * Has the same constraints as the java serializer's class: the name must resolve, and it must
     * be a class implementing com.tangosol.io.Serializer. An empty value is not flagged.
     */
    ReferenceValue<JavaTypeName, JavaType> getClassName();

    void setClassName(String value);

    void setClassName(JavaTypeName value);

    // *** PofDescriptor ***

    @Type(base = Path.class)
    @Label(standard = "POF descriptor")
    @Service(impl = ListItemDefaultValueProvider.class, params = { @Service.Param(name = "path", value = "init-params/init-param/param-value") })
    @Since(value="3.6")
    ValueProperty PROP_POF_DESCRIPTOR = new ValueProperty(TYPE, "PofDescriptor");

    /**
     * Typed as a Sapphire Path. Its default service is given init-params/init-param/param-value,
     * which ties the descriptor to an init-param value element rather than a dedicated element.
     */
    Value<Path> getPofDescriptor();

    void setPofDescriptor(String value);

    void setPofDescriptor(Path value);
}
