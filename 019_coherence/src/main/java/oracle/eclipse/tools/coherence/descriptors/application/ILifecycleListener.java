/*
 * A model element for the application-lifecycle-listener section. It has the same shape as the
 * cache factory element but is constrained to com.tangosol.application.LifecycleListener. The
 * class name resolves to a Java type, an override-property attribute sits on class-name, and
 * init-param entries form the parameter list.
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

/**
 * ICoherenceApplication holds this element through an optional handle, so it may be absent from a
 * descriptor.
 */
public interface ILifecycleListener extends Element
{
    /**
     * TYPE has to be declared before the properties created from it.
     */
    ElementType TYPE = new ElementType( ILifecycleListener.class );

    //*** ClassName ***

    @JavaTypeConstraint
    ( 
        type="com.tangosol.application.LifecycleListener", 
        kind=JavaTypeKind.CLASS
    )
    @Type(base=JavaTypeName.class)
    @Reference(target=JavaType.class)
    @XmlBinding(path="class-name")
    @Label(standard="class")
    @Documentation( content = "Specifies the class configuration info for a com.tangosol.application.LifecycleListener implementation." )

    @MustExist
    @Required

    ValueProperty PROP_CLASS_NAME = new ValueProperty( TYPE, "ClassName" );
    /**
     * The value resolves to a JavaType. An empty name, or one that does not resolve to a matching
     * class, fails validation through Required and MustExist.
     */
    ReferenceValue< JavaTypeName, JavaType > getClassName();

    /**
     * The String form is converted to a JavaTypeName, and the next overload takes one as is.
     */
    void setClassName(String value);
    void setClassName(JavaTypeName value);

    /**
     * The attribute is read from the class-name element, so the class name and its override share
     * one XML node.
     */
    @XmlBinding(path="class-name/@override-property")
    ValueProperty PROP_CLASS_NAME_OVERRIDE = new ValueProperty( TYPE, "ClassNameOverride" );
    /**
     * This value is a plain string with no validation.
     */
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
                element =  "init-param", type = IInitParam.class )
            }       
        )

        @Label(standard="parameters")
        @Documentation( content = "Contains class initialization parameters for the implementation class." )

    ListProperty PROP_INIT_PARAMS =
        new ListProperty( TYPE, "InitParams" );
    /**
     * The list holds one IInitParam per init-param element inside init-params, kept in XML order,
     * and is empty if there are none.
     */
    ElementList< IInitParam > getInitParams();
}
