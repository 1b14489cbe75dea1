package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ReferenceValue;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaType;
import org.eclipse.sapphire.java.JavaTypeName;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Reference;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/*******************************************************************************
 * <p>
 * The return value definition specifies the return value of a given parameter from an ADF bounded task 
 * flow. Each return value specified on the return value definition must be supplemented with a 
 * return value specified on the task flow call, and ADF requires that you specify a JavaType class or 
 * the return value will be a java.lang.String value.
 * </p>
 * 
 *
 ******************************************************************************/
public interface IReturnValueDefinition extends IParameter
{
    /**
     * Redeclaring TYPE here hides the inherited IParameter.TYPE, so the property redeclarations
     * below attach their annotations to this element type only.
     */
    public ElementType TYPE = new ElementType( IReturnValueDefinition.class );

    /**
     * This reuses the inherited Name property and only overrides its documentation text. No new
     * property or XML binding is created.
     */
    @Documentation ( content = "Name for the return value" )
    ValueProperty PROP_NAME = new ValueProperty( TYPE, IParameter.PROP_NAME );

    /**
     * The value is kept as a type name and resolved as a reference to a Java type. The name can be
     * stored even when no matching class can be resolved.
     */
    @Type ( base = JavaTypeName.class )
    @Reference ( target = JavaType.class )
    @XmlBinding ( path = "class" )
    @Label ( standard = "class" )
    @Documentation ( 
        content = 
            "Java class for the return value definition. The class Java type defaults to " +
            "java.lang.String." 
    )
    ValueProperty PROP_CLASS1 = new ValueProperty( TYPE, "Class1" );
    
    /**
     * The value can be read as the raw name or resolved to a JavaType through the reference.
     */
    ReferenceValue< JavaTypeName, JavaType > getClass1();
    /**
     * The String overload lets the editor or serializer store plain text without first building a
     * JavaTypeName.
     */
    void setClass1( String value );
    void setClass1( JavaTypeName value );
    
    /**
     * This overrides only the documentation of the inherited Value property. The binding and type
     * still come from IParameter.
     */
    @Documentation ( 
        content = 
            "An EL expression that, when evaluated, specifies where the return-value-definition value is " +
            "stored and referenced, for example, #{pageFlowScope.returnValue}. The value on the return-value-definition " +
            "for the called task flow specifies where a value will be retrieved for use within the calling " +
            "task flow definition once it is returned." 
    )
    ValueProperty PROP_VALUE = new ValueProperty( TYPE, IParameter.PROP_VALUE );
}
