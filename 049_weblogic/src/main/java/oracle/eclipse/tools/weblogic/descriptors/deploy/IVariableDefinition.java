/*
 * Models the holder of a deployment plan's variables: each child variable element is read and
 * written as one entry of the list property, and the plan reaches this holder through its
 * variable-definition child.
 */
package oracle.eclipse.tools.weblogic.descriptors.deploy;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;

/**
 * The variables of a deployment plan (variable-definition).
 */
public interface IVariableDefinition

    extends Element

{
    ElementType TYPE = new ElementType( IVariableDefinition.class );

    // *** Variables ***

    @Label( standard = "variables" )
    @Type( base = IVariable.class )
    @XmlListBinding( mappings = @XmlListBinding.Mapping( element = "variable", type = IVariable.class ) )

    ListProperty PROP_VARIABLES = new ListProperty( TYPE, "Variables" ); //$NON-NLS-1$

    ElementList<IVariable> getVariables();
}
