/*
 * Models one method call parameter as a required Java class and a required value expression. These
 * are stored as the class and value child elements of a parameter element.
 */
package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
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

public interface IMethodParameter extends Element {
    ElementType TYPE = new ElementType( IMethodParameter.class );

    // *** ParameterClass ***

    @Type( base = JavaTypeName.class )
    @JavaTypeConstraint( kind = JavaTypeKind.CLASS )
    @Reference( target = JavaType.class )
    @XmlBinding( path = "class" )
    @Label( standard = "class" )
    @MustExist
    @Required
    @Documentation( content = "Class for the parameter, for example, java.lang.String." )

    ValueProperty PROP_PARAMETER_CLASS = new ValueProperty( TYPE, "ParameterClass" );

    ReferenceValue< JavaTypeName, JavaType > getParameterClass();
    /**
     * The String and JavaTypeName overloads both write the same class element text.
     */
    void setParameterClass( String value );
    void setParameterClass( JavaTypeName value );

    // *** Value ***

    @XmlBinding( path = "value" )
    @Label( standard = "value" )
    @Required

    ValueProperty PROP_VALUE = new ValueProperty( TYPE, "Value" );

    Value< String > getValue();
    void setValue( String value );
}
