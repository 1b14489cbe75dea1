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
 * Describes host range as an element of a list
 * 
 *     <li>
 * 				from address.
 * 			</li>
 * 			:The FromAddress element is used as the starting value of the IP address range authorized to join the cluster. Contains an IP address (e.g. 192.168.10.2).
 * 
 *   <li>to address.
 * 				</li>
 * 			:The ToAddress element is used as the ending value of the IP address range authorized to join the cluster.
 *
 * <p>Java interface describing the property related to host range. Provides type-safe
 * access to those properties.</p>
 *
 */

@GenerateXmlBinding
public interface IHostRange extends IModelElementForXml, IRemovable {

	/**
	 * Initialized before the property constants that register against it.
	 */
	ModelElementType TYPE = new ModelElementType( IHostRange.class );

	// *** FromAddress ***


	@Label(standard ="from address")
	@Validator( impl=IPAddressValidator.class )
	@XmlBinding(path = "from-address")
	ValueProperty PROP_FROM_ADDRESS = new ValueProperty(TYPE, "FromAddress");

	// *** ToAddress ***


	@Label(standard ="to address")
	@Validator( impl=IPAddressValidator.class )
	@XmlBinding(path = "to-address")
	ValueProperty PROP_TO_ADDRESS = new ValueProperty(TYPE, "ToAddress");


	/**
	 * Starting value of the range, stored in from-address. Each end is validated on its own as an
	 * IP address.
	 */
	Value<String> getFromAddress();
	void setFromAddress( final String fromAddress );

	/**
	 * Ending value of the range, stored in to-address.
	 */
	Value<String> getToAddress();
	void setToAddress( final String toAddress );

}
