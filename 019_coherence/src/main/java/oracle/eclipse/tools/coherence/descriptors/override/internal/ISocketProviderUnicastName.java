/*
 * Defines a model element with a single required Name value. The value is stored through
 * BlankTextCustomBinding, and SocketProviderValuesProvider is attached as a service on the
 * property. Typed get and set accessors expose it.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import oracle.eclipse.tools.coherence.descriptors.BlankTextCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.IModelElementBase;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;

@SuppressWarnings({ "restriction"})
@Label(standard="Name")
public interface ISocketProviderUnicastName extends IModelElementBase
{
    // This is the type descriptor that the Name property below is registered against.
    ElementType TYPE = new ElementType(ISocketProviderUnicastName.class);
    
    // *** Name ***
    
    @Label( standard = "name" )
    @CustomXmlValueBinding( impl = BlankTextCustomBinding.class )
    @Required
    @Service( impl = SocketProviderValuesProvider.class )
    ValueProperty PROP_NAME
		= new ValueProperty( TYPE, "Name" );
    
    Value<String> getName();    
    void setName( final String value );
}
