package oracle.eclipse.tools.weblogic.server.operations;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;

/**
 * A domain template to apply, by its name (a template jar of the installation, or a path).
 */
public interface ICreationTemplate extends Element
{
    ElementType TYPE = new ElementType( ICreationTemplate.class );

    @Label( standard = "template" )
    @Required
    ValueProperty PROP_NAME = new ValueProperty( TYPE, "Name" ); //$NON-NLS-1$

    Value<String> getName();
    void setName( String value );
}
