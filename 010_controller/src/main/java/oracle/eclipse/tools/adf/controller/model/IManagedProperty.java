/*
 * Models one managed property of a bean: a name, a Java class and a value. Each is stored as the
 * text of a child element (property-name, property-class and value). Each is marked @Required, so
 * empty entries are flagged by validation.
 */
package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ReferenceValue;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaType;
import org.eclipse.sapphire.java.JavaTypeName;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.MustExist;
import org.eclipse.sapphire.modeling.annotations.Reference;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

public interface IManagedProperty extends IUiInfoType
{
    ElementType TYPE = new ElementType( IManagedProperty.class );
    
    // *** PropertyName ***
    
    @XmlBinding( path = "property-name" )
    @Label( standard = "name" )
    @Required
    
    ValueProperty PROP_PROPERTY_NAME = new ValueProperty( TYPE, "PropertyName" );
    
    /**
     * Returns the property-name text; nothing here checks it against the members of the bean's
     * class.
     */
    Value<String> getPropertyName();
    void setPropertyName( String value );
    
    // *** PropertyClass ***
    
    @Type( base = JavaTypeName.class )
    @Reference( target = JavaType.class )
    @XmlBinding( path = "property-class" )
    @Label( standard = "class" )
    @Required
    @MustExist
    
    ValueProperty PROP_PROPERTY_CLASS = new ValueProperty( TYPE, "PropertyClass" );

    ReferenceValue<JavaTypeName, JavaType> getPropertyClass();
    void setPropertyClass( String value );
    void setPropertyClass( JavaTypeName value );
 
    // *** PropertyValue ***
    
    @XmlBinding( path = "value" )
    @Label( standard = "value" )
    @Required
    
    ValueProperty PROP_PROPERTY_VALUE = new ValueProperty( TYPE, "PropertyValue" );
    
    /**
     * The value text is stored as written and is not checked against the declared property class.
     */
    Value<String> getPropertyValue();
    void setPropertyValue( String value );
    
    
}
