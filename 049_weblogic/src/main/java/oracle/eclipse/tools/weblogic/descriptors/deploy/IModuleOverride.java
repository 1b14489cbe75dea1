/*
 * Models a module-override entry of a deployment plan: the required module name, the module type,
 * and the list of module descriptors the plan changes for that module.
 */
package oracle.eclipse.tools.weblogic.descriptors.deploy;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.PossibleValues;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;

/**
 * A module a deployment plan configures (module-override).
 */
public interface IModuleOverride

    extends Element

{
    /**
     * Type handle for this element.
     */
    ElementType TYPE = new ElementType( IModuleOverride.class );

    // *** ModuleName ***

    @Label( standard = "module name" )
    @XmlBinding( path = "module-name" )
    @Required

    ValueProperty PROP_MODULE_NAME = new ValueProperty( TYPE, "ModuleName" ); //$NON-NLS-1$

    /**
     * Required; validation flags an empty name.
     */
    Value<String> getModuleName();
    void setModuleName( String value );

    // *** ModuleType ***

    @Label( standard = "module type" )
    @XmlBinding( path = "module-type" )
    @PossibleValues( values = { "ear", "war", "ejb", "rar", "jar", "car" } )

    ValueProperty PROP_MODULE_TYPE = new ValueProperty( TYPE, "ModuleType" ); //$NON-NLS-1$

    /**
     * The six listed types are offered as choices; with no default, a missing module-type reads as
     * null.
     */
    Value<String> getModuleType();
    void setModuleType( String value );

    // *** ModuleDescriptors ***

    @Label( standard = "module descriptors" )
    @Type( base = IModuleDescriptor.class )
    @XmlListBinding( mappings = @XmlListBinding.Mapping( element = "module-descriptor", type = IModuleDescriptor.class ) )

    ListProperty PROP_MODULE_DESCRIPTORS = new ListProperty( TYPE, "ModuleDescriptors" ); //$NON-NLS-1$

    /**
     * One entry per module-descriptor element, kept in document order.
     */
    ElementList<IModuleDescriptor> getModuleDescriptors();
}
