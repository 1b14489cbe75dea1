/*
 * Adds an id attribute to the shared UI info properties.
 */
package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * Models UI info elements that carry an ID.
 * 
 * <p>
 * attributes:<br/>
 * id:PROP_ID
 * </p>
 */
public interface IUiInfoType extends IUiInfoBaseType
{
    ElementType TYPE = new ElementType( IUiInfoType.class );

    Value< String > getId();
    void setId( final String value );

    /**
     * The @ prefix in the path makes id an attribute of this element rather than a child element.
     * No required or uniqueness check is declared.
     */
    @XmlBinding( path = "@id" )
    @Label( standard = "ID" )
    public ValueProperty PROP_ID = new ValueProperty( TYPE, "Id" );
}
