/*
 * Models a deployment plan variable: a required name, an optional value, and a flag for the
 * xsi:nil attribute on the value element. It also has a derived flag, computed by
 * VariableAssignedService, that is not stored in the XML.
 */
package oracle.eclipse.tools.weblogic.descriptors.deploy;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Derived;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * A variable of a deployment plan (variable).
 */
public interface IVariable

    extends Element

{
    /**
     * Handle for this type.
     */
    ElementType TYPE = new ElementType( IVariable.class );

    // *** Name ***

    @Label( standard = "name" )
    @XmlBinding( path = "name" )
    @Required

    ValueProperty PROP_NAME = new ValueProperty( TYPE, "Name" ); //$NON-NLS-1$

    Value<String> getName();
    void setName( String value );

    // *** Value ***

    @Label( standard = "value" )
    @XmlBinding( path = "value" )

    ValueProperty PROP_VALUE = new ValueProperty( TYPE, "Value" ); //$NON-NLS-1$

    /**
     * Text of the value element; null when the element is missing.
     */
    Value<String> getValue();
    void setValue( String value );

    // *** AssignNullAttribute ***

    @Label( standard = "assign null" )
    @Type( base = Boolean.class )
    @XmlBinding( path = "value/@xsi:nil" )
    @DefaultValue( text = "false" )

    ValueProperty PROP_ASSIGN_NULL_ATTRIBUTE = new ValueProperty( TYPE, "AssignNullAttribute" ); //$NON-NLS-1$

    /**
     * Bound to the nil attribute on the value element itself, so this flag and the value share
     * that element; reads false when the attribute is absent.
     */
    Value<Boolean> getAssignNullAttribute();
    void setAssignNullAttribute( String value );
    void setAssignNullAttribute( Boolean value );

    // *** Assigned ***

    /**
     * Whether a variable assignment of the plan uses this variable.
     */
    @Type( base = Boolean.class )
    @Derived
    @Service( impl = VariableAssignedService.class )

    ValueProperty PROP_ASSIGNED = new ValueProperty( TYPE, "Assigned" ); //$NON-NLS-1$

    /**
     * Derived, with no XML binding and no setter, so its value comes only from
     * VariableAssignedService.
     */
    Value<Boolean> getAssigned();
}
