/*
 * Models a variable-assignment entry: the required variable name and XPath, plus an optional
 * operation that the model offers as add, remove or replace.
 */
package oracle.eclipse.tools.weblogic.descriptors.deploy;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.PossibleValues;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * Assigns a variable to the descriptor node an XPath names (variable-assignment).
 */
public interface IVariableAssignment

    extends Element

{
    /**
     * Handle for this type.
     */
    ElementType TYPE = new ElementType( IVariableAssignment.class );

    // *** Name ***

    @Label( standard = "name" )
    @XmlBinding( path = "name" )
    @Required

    ValueProperty PROP_NAME = new ValueProperty( TYPE, "Name" ); //$NON-NLS-1$

    Value<String> getName();
    void setName( String value );

    // *** Xpath ***

    @Label( standard = "XPath" )
    @XmlBinding( path = "xpath" )
    @Required

    ValueProperty PROP_XPATH = new ValueProperty( TYPE, "Xpath" ); //$NON-NLS-1$

    /**
     * Stored as plain text; nothing in this type checks that it is a valid XPath.
     */
    Value<String> getXpath();
    void setXpath( String value );

    // *** Operation ***

    @Label( standard = "operation" )
    @XmlBinding( path = "operation" )
    @PossibleValues( values = { "add", "remove", "replace" } )

    ValueProperty PROP_OPERATION = new ValueProperty( TYPE, "Operation" ); //$NON-NLS-1$

    /**
     * No default, so a missing operation reads as null; the three listed values are offered as
     * choices.
     */
    Value<String> getOperation();
    void setOperation( String value );
}
