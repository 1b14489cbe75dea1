/*
 * Models one module entry with a required name, a type drawn from ModuleType and a required path,
 * each in its own child element.
 */
package oracle.eclipse.tools.weblogic.descriptors;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * A module of the application that is not a Java EE module, such as a GAR (module).
 */
public interface IModuleDefinition

    extends Element

{
    ElementType TYPE = new ElementType( IModuleDefinition.class );

    // *** Name ***

    @Label( standard = "name" )
    @XmlBinding( path = "name" )
    @Required

    ValueProperty PROP_NAME = new ValueProperty( TYPE, "Name" ); //$NON-NLS-1$

    Value<String> getName();
    void setName( String value );

    // *** Type ***

    @Label( standard = "type" )
    @Type( base = ModuleType.class )
    @XmlBinding( path = "type" )

    ValueProperty PROP_TYPE = new ValueProperty( TYPE, "Type" ); //$NON-NLS-1$

    /**
     * Typed by ModuleType, so the getter converts the text to that type; the String setter stores
     * the text as given.
     */
    Value<ModuleType> getType();
    void setType( String value );
    void setType( ModuleType value );

    // *** GarPath ***

    @Label( standard = "path" )
    @XmlBinding( path = "path" )
    @Required

    ValueProperty PROP_GAR_PATH = new ValueProperty( TYPE, "GarPath" ); //$NON-NLS-1$

    /**
     * The property is called GarPath but binds to the plain path element; both this path and the
     * name are Required, while the type is not.
     */
    Value<String> getGarPath();
    void setGarPath( String value );
}
