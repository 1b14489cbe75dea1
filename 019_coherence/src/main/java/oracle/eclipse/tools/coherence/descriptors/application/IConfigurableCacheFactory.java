/*
 * A model element for the configurable-cache-factory-config section. Its class name resolves to a
 * Java type that must be a class of com.tangosol.net.ConfigurableCacheFactory. An
 * override-property attribute sits on the class-name element. A list of initialisation parameters
 * is read from init-params.
 */
package oracle.eclipse.tools.coherence.descriptors.application;

import oracle.eclipse.tools.coherence.descriptors.IInitParam;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.ReferenceValue;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaType;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.java.JavaTypeName;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.MustExist;
import org.eclipse.sapphire.modeling.annotations.Reference;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;

public interface IConfigurableCacheFactory extends Element
{
    /**
     * TYPE must precede the property constants that reference it, because interface fields
     * initialise in order.
     */
    ElementType TYPE = new ElementType( IConfigurableCacheFactory.class );

    //*** ClassName ***

    @JavaTypeConstraint
    ( 
            type="com.tangosol.net.ConfigurableCacheFactory", 
            kind=JavaTypeKind.CLASS
        )
    @Type(base=JavaTypeName.class)
    @Reference(target=JavaType.class)
    @XmlBinding(path="class-name")
    @Label(standard="class")
    @Documentation( content = "Specifies the class configuration info for a com.tangosol.net.ConfigurableCacheFactory implementation." )

    @MustExist
    @Required

    ValueProperty PROP_CLASS_NAME = new ValueProperty( TYPE, "ClassName" );
    /**
     * The name is a reference resolved to a JavaType. Required plus MustExist make a missing name
     * or an unresolvable type a validation error. The type constraint checks that the class
     * matches the factory interface.
     */
    ReferenceValue< JavaTypeName, JavaType > getClassName();

    /**
     * Text is converted to a JavaTypeName; the overload below accepts one directly.
     */
    void setClassName(String value);
    void setClassName(JavaTypeName value);

    /**
     * This shares the class-name element with the class name, reading its override-property
     * attribute, and accepts any string.
     */
    @XmlBinding(path="class-name/@override-property")

    ValueProperty PROP_CLASS_NAME_OVERRIDE = new ValueProperty( TYPE, "ClassNameOverride" );
    Value<String> getClassNameOverride();
    void setClassNameOverride(String value );

    //*** InitParams ***

    @Type(base=IInitParam.class)
    @XmlListBinding
    (
        path="init-params", 
        mappings = 
        {
            @XmlListBinding.Mapping
            (
                element = "init-param", type = IInitParam.class
            )
        }       
    )

    @Label(standard="parameters")
    @Documentation( content = "Contains class initialization parameters for the implementation class." )

    ListProperty PROP_INIT_PARAMS =
        new ListProperty( TYPE, "InitParams" );

    /**
     * Each init-param child under init-params becomes an IInitParam in document order. The list is
     * empty when no such entries exist.
     */
    ElementList< IInitParam > getInitParams();
}
