package oracle.eclipse.tools.weblogic.descriptors.jms;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Derived;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * A resource of a JMS module: queue, topic or connection factory, known by name.
 */
public interface ISystemModuleResource

    extends Element

{
    ElementType TYPE = new ElementType( ISystemModuleResource.class );

    // *** Name ***

    @Label( standard = "name" )
    @XmlBinding( path = "@name" )
    @Required

    ValueProperty PROP_NAME = new ValueProperty( TYPE, "Name" ); //$NON-NLS-1$

    Value<String> getName();
    void setName( String value );

    // *** ReadOnlyName ***

    /**
     * The name as shown where it cannot be edited.
     */
    @Derived
    @Service( impl = ReadOnlyNameService.class )

    ValueProperty PROP_READ_ONLY_NAME = new ValueProperty( TYPE, "ReadOnlyName" ); //$NON-NLS-1$

    Value<String> getReadOnlyName();
}
