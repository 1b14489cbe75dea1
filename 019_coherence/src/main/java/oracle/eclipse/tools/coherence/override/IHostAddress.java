package oracle.eclipse.tools.coherence.override;

import org.eclipse.sapphire.modeling.IRemovable;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Validator;
import org.eclipse.sapphire.modeling.validators.IPAddressValidator;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.annotations.GenerateXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * Describes host address as an element of a list
 * 
 * The HostAddress element contains an IP address (e.g. 192.168.10.2) 
 * 
 * <p>Java interface describing the property related to host address. Provides type-safe
 * access to those properties.</p>
 *
 */


@GenerateXmlBinding
public interface IHostAddress extends IModelElementForXml, IRemovable {

	/**
	 * Built before the property constant that registers against it.
	 */
	ModelElementType TYPE = new ModelElementType( IHostAddress.class );

	// *** HostAddress ***


	@Label(standard ="host address")
	@Validator( impl=IPAddressValidator.class )
	@XmlBinding(path = "")
	ValueProperty PROP_HOST_ADDRESS = new ValueProperty(TYPE, "HostAddress");


	/**
	 * The address is the element's own text, because the binding path is empty. Each value is
	 * checked by the IP address validator.
	 */
	Value<String> getHostAddress();
	void setHostAddress( final String hostAddress );

}
