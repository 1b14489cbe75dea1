package oracle.eclipse.tools.coherence.descriptors.launchConfig;

import oracle.eclipse.tools.coherence.descriptors.launchConfig.internal.SystemPropertyDefaultValueProvider;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Service;

/**
 * One Coherence system property of a launch: its name and the value the launch gives it; without
 * a value the default comes from the operational configuration or the VM arguments.
 */
@Label( standard = "system property" )
public interface ISystemProperty extends Element
{
    ElementType TYPE = new ElementType( ISystemProperty.class );

    @Label( standard = "name" )
    ValueProperty PROP_NAME = new ValueProperty( TYPE, "Name" );

    Value<String> getName();
    void setName( String value );

    @Label( standard = "value" )
    @Service( impl = SystemPropertyDefaultValueProvider.class )
    ValueProperty PROP_VALUE = new ValueProperty( TYPE, "Value" );

    Value<String> getValue();
    void setValue( String value );
}
