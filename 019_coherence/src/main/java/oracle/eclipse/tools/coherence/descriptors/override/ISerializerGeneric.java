/*
 * Models a custom serializer list entry as a subtype of ISerializer. It redeclares the inherited
 * Id property to make it required and to attach UniqueSerializerValidator. It adds ClassName,
 * ClassFactoryName, MethodName and a list of init params. Defaults come from
 * ListItemDefaultValueProvider with paths relative to the list item, not absolute override paths.
 * ClassName and ClassFactoryName share one validation rule that demands at least one of them from
 * version 3.6 on, and MethodName is enabled only once a factory is named.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import oracle.eclipse.tools.coherence.descriptors.override.internal.ListItemDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideMethodValuesProvider;
import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideValuePropertyCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.override.internal.UniqueSerializerValidator;

import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.ReferenceValue;
import org.eclipse.sapphire.Since;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Validation;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaType;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.java.JavaTypeName;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Enablement;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.MustExist;
import org.eclipse.sapphire.modeling.annotations.Reference;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Services;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;

/**
 * Labels the element type itself, which sets this kind apart from the java and POF serializer
 * types that extend the same ISerializer base.
 */
@Label(standard = "custom serializer")
public interface ISerializerGeneric extends ISerializer
{
    /**
     * Element type for this subtype; the redeclared PROP_ID and every new property are registered
     * against it, not against the ISerializer type.
     */
    ElementType TYPE = new ElementType(ISerializerGeneric.class);

    // *** Id ***

    @Required
    @Service(impl = UniqueSerializerValidator.class)
    ValueProperty PROP_ID = new ValueProperty(TYPE, ISerializer.PROP_ID);

    // *** ClassName ***

    @Type(base = JavaTypeName.class)
    @Reference(target = JavaType.class)
    @Label(standard = "class")
    @CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = "class-name")
    @Service(impl = ListItemDefaultValueProvider.class, params = { @Service.Param(name = "path", value = "class-name") })
    @JavaTypeConstraint(type = "com.tangosol.io.Serializer", kind = JavaTypeKind.CLASS)
    @MustExist
    @Since(value="3.6")
    @Documentation(content = "Specify an implementation for a serializer.")
    @Validation( message = "Class or factory must be specified",
                 rule = "${ VersionMatches( Root.Version, '3.6)' ) || " + 
                        "( VersionMatches( Root.Version, '[3.6' ) && ( ClassName != null || ClassFactoryName != null ) ) " +
                        "}" )
    ValueProperty PROP_CLASS_NAME = new ValueProperty(TYPE, "ClassName");

    /**
     * The shared rule works per Root.Version. With 3.5, the clause VersionMatches(Root.Version,
     * '3.6)') (below 3.6) is true and the rule passes. With 12.1.2 the rule falls to the second
     * clause, which needs ClassName or ClassFactoryName to be non-null, so leaving both empty
     * flags both fields with "Class or factory must be specified".
     */
    ReferenceValue<JavaTypeName, JavaType> getClassName();

    void setClassName(String value);

    void setClassName(JavaTypeName value);

    // *** ClassFactoryName ***

    @Type(base = JavaTypeName.class)
    @Reference(target = JavaType.class)
    @Label(standard = "factory")
    @CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = "class-factory-name")
    @Service(impl = ListItemDefaultValueProvider.class, params = { @Service.Param(name = "path", value = "class-factory-name") })
    @MustExist
    @Since(value="3.6")
    @Validation( message = "Class or factory must be specified",
                 rule = "${ VersionMatches( Root.Version, '3.6)' ) || " + 
                        "( VersionMatches( Root.Version, '[3.6' ) && ( ClassName != null || ClassFactoryName != null ) ) " +
                        "}" )
    ValueProperty PROP_CLASS_FACTORY_NAME = new ValueProperty(TYPE, "ClassFactoryName");

    ReferenceValue<JavaTypeName, JavaType> getClassFactoryName();

    void setClassFactoryName(String value);

    void setClassFactoryName(JavaTypeName value);

    // *** MethodName ***

    @Label(standard = "method")
    @CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = "method-name")
    @Services(value = { @Service(impl = ListItemDefaultValueProvider.class,
            						params = { @Service.Param(name = "path", value = "method-name") }),
                        @Service(impl = OverrideMethodValuesProvider.class) })
    @Enablement(expr="${ ClassFactoryName != null }")
    @Since(value="3.6")
    ValueProperty PROP_METHOD_NAME = new ValueProperty(TYPE, "MethodName");

    Value<String> getMethodName();

    void setMethodName(String value);

    // *** InitParams ***
    
    @Type(base = IListItemInitParam.class)
    @Label(standard = "parameters")
    @Since(value="3.6")
    ListProperty PROP_INIT_PARAMS = new ListProperty(TYPE, "InitParams");

    /**
     * Unlike the IInitParam lists in the override element types, this property declares no XML
     * list binding of its own, and its entries are IListItemInitParam.
     */
    ElementList<IListItemInitParam> getInitParams();
}
