package oracle.eclipse.tools.weblogic.descriptors;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * A work manager scheduling guideline: a request class, a constraint, or a reference to one by name.
 */
public interface ISchedulingGuideline

    extends Element

{
    ElementType TYPE = new ElementType( ISchedulingGuideline.class );

    // *** Name ***

    @Label( standard = "name" )
    @XmlBinding( path = "name" )
    @Required

    ValueProperty PROP_NAME = new ValueProperty( TYPE, "Name" ); //$NON-NLS-1$

    Value<String> getName();
    void setName( String value );
}
