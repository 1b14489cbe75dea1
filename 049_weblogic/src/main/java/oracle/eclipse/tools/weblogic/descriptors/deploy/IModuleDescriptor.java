/*
 * Models one module-descriptor entry of a deployment plan: whether the descriptor is external, its
 * root element name and URI (both required), and the variable assignments that apply to it. The
 * external flag lives in an attribute; the rest are child elements.
 */
package oracle.eclipse.tools.weblogic.descriptors.deploy;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;

/**
 * A descriptor of a module that a deployment plan overrides (module-descriptor).
 */
public interface IModuleDescriptor

    extends Element

{
    /**
     * Handle that the property constants below are registered on.
     */
    ElementType TYPE = new ElementType( IModuleDescriptor.class );

    // *** External ***

    @Label( standard = "external" )
    @Type( base = Boolean.class )
    @XmlBinding( path = "@external" )
    @DefaultValue( text = "false" )

    ValueProperty PROP_EXTERNAL = new ValueProperty( TYPE, "External" ); //$NON-NLS-1$

    /**
     * Reads false when the external attribute is missing, so a plain descriptor needs no
     * attribute.
     */
    Value<Boolean> getExternal();
    void setExternal( String value );
    /**
     * The string overload takes text that is parsed as a Boolean when read back; the Boolean
     * overload takes the typed value.
     */
    void setExternal( Boolean value );

    // *** RootElement ***

    @Label( standard = "root element" )
    @XmlBinding( path = "root-element" )
    @Required

    ValueProperty PROP_ROOT_ELEMENT = new ValueProperty( TYPE, "RootElement" ); //$NON-NLS-1$

    /**
     * Required, so a missing root-element shows up as a validation problem.
     */
    Value<String> getRootElement();
    void setRootElement( String value );

    // *** Uri ***

    @Label( standard = "URI" )
    @XmlBinding( path = "uri" )
    @Required

    ValueProperty PROP_URI = new ValueProperty( TYPE, "Uri" ); //$NON-NLS-1$

    /**
     * Also required; validation flags an empty URI.
     */
    Value<String> getUri();
    void setUri( String value );

    // *** VariableAssignments ***

    @Label( standard = "variable assignments" )
    @Type( base = IVariableAssignment.class )
    @XmlListBinding( mappings = @XmlListBinding.Mapping( element = "variable-assignment", type = IVariableAssignment.class ) )

    ListProperty PROP_VARIABLE_ASSIGNMENTS = new ListProperty( TYPE, "VariableAssignments" ); //$NON-NLS-1$

    /**
     * One entry per variable-assignment element, in document order.
     */
    ElementList<IVariableAssignment> getVariableAssignments();
}
