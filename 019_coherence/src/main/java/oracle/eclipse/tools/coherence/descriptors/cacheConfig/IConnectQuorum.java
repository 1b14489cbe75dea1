/*
 * Describes a connect-quorum setting as a model element with one integer value property, read from
 * and written to the XML element "connect-quorum". The getter returns the typed value, and the two
 * setters accept either raw text or an Integer.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.IModelElementBase;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

@Label ( standard = "connect quorum" )
public interface IConnectQuorum extends IModelElementBase
{
    ElementType TYPE = new ElementType( IConnectQuorum.class );
    
    // The base Integer type makes the stored text read as a number, and the minimum of 0 flags
    // negative values such as -1 as out of range.
    @Type(base = Integer.class)
	@XmlBinding ( path = "connect-quorum" )
	@Label ( standard = "connect quorum" )
    @NumericRange ( min = "0" )
    @Documentation (content = "Specifies the minimum number of members of a proxy service that must be present in order to allow client connections.")
	ValueProperty PROP_CONNECT_QUORUM = new ValueProperty( TYPE, "ConnectQuorum" );
	
	Value<Integer> getConnectQuorum();
	// The String overload accepts the raw text as typed, so a non-numeric entry can be stored and
	// is left for validation to report.
	void setConnectQuorum( String connectQuorum );
    void setConnectQuorum( Integer connectQuorum );
	
}
