/*
 * Declares a Sapphire model element for a socket address made of an address string and an Integer
 * port. ListItemDefaultValueProvider supplies the defaults for both.
 */
package oracle.eclipse.tools.coherence.override;

import oracle.eclipse.tools.coherence.override.internal.ListItemDefaultValueProvider;

import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.IRemovable;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValueProvider;
import org.eclipse.sapphire.modeling.annotations.GenerateStub;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Type;

@GenerateStub
public interface ISocketAddress extends IModelElement, IRemovable
{
    ModelElementType TYPE = new ModelElementType( ISocketAddress.class );

    /**
     * Unlike the service elements, the provider path here is the plain name "address" rather than
     * a positional init-param path.
     */
    @Label( standard = "address" )
    @DefaultValueProvider( impl = ListItemDefaultValueProvider.class, params = "address" )
    public ValueProperty PROP_ADDRESS = new ValueProperty( TYPE, "Address" );

    Value<String> getAddress();

    void setAddress( String value );

    /**
     * Port is limited to 1 through 65535, so 0 and 65536 both fail validation. Its default comes
     * from the "port" path.
     */
    @Type( base = Integer.class )
    @Label( standard = "port" )
    @NumericRange( min = "1", max = "65535" )
    @DefaultValueProvider( impl = ListItemDefaultValueProvider.class, params = "port" )
    public ValueProperty PROP_PORT = new ValueProperty( TYPE, "Port" );

    Value<Integer> getPort();

    /**
     * The String overload accepts raw text that may not parse as an Integer. The Integer overload
     * stores a typed value.
     */
    void setPort( String value );

    void setPort( Integer value );
}
