/*
 * Models the java serializer entry as an ISerializer subtype with one extra property. ClassName is
 * a reference that must resolve to an existing class implementing com.tangosol.io.Serializer. The
 * value is bound at class-name through OverrideValuePropertyCustomBinding, and its default comes
 * from ListItemDefaultValueProvider with the same relative path. Both therefore work from this
 * list item rather than from an absolute configuration path.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import oracle.eclipse.tools.coherence.descriptors.override.internal.ListItemDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideValuePropertyCustomBinding;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ReferenceValue;
import org.eclipse.sapphire.Since;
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

@Label(standard = "java serializer")
public interface ISerializerJava extends ISerializer
{
    /**
     * Element type for this subtype, against which ClassName is registered.
     */
    ElementType TYPE = new ElementType(ISerializerJava.class);

    // *** ClassName ***

    @Type(base = JavaTypeName.class)
    @Reference(target = JavaType.class)
    @Label(standard = "class")
    @CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = "class-name")
    @Service(impl = ListItemDefaultValueProvider.class, params = { @Service.Param(name = "path", value = "class-name") })
    @JavaTypeConstraint(type = "com.tangosol.io.Serializer", kind = JavaTypeKind.CLASS)
    @MustExist
    @Since(value="3.6")
    @Documentation(content = "Specify an implementation for the java serializer.")
    ValueProperty PROP_CLASS_NAME = new ValueProperty(TYPE, "ClassName");

    /**
     * No validation rule requires a value here, unlike the custom serializer's class, so an empty
     * name passes. Once a name is set, it must both resolve and be a class implementing
     * com.tangosol.io.Serializer.
     */
    ReferenceValue<JavaTypeName, JavaType> getClassName();

    void setClassName(String value);

    void setClassName(JavaTypeName value);
}
