/*
 * Describes the editable model of a socket-provider XML element: an id attribute checked for
 * uniqueness, a provider kind stored through a custom binding, the element's own text as a name,
 * and ssl and instance child elements. Subtypes redeclare Id and the kind against their own TYPE
 * to change how those two properties behave, while inheriting the rest.
 */
package oracle.eclipse.tools.coherence.override;

import oracle.eclipse.tools.coherence.override.internal.SocketProviderOptionsCustomBinding;
import oracle.eclipse.tools.coherence.override.internal.UniqueSocketProviderValidator;

import org.eclipse.sapphire.modeling.ElementProperty;
import org.eclipse.sapphire.modeling.IRemovable;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.DependsOn;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NonNullValue;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.annotations.Validator;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.annotations.GenerateXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

@Label(standard = "socket provider")
@GenerateXmlBinding(elementPath = "socket-provider")
public interface ISocketProvider extends IModelElementForXml, IRemovable {

	/**
	 * Type descriptor that all properties declared in this interface are registered against; each
	 * subtype declares its own TYPE for its redeclared properties.
	 */
	ModelElementType TYPE = new ModelElementType(ISocketProvider.class);

	@XmlBinding(path = "@id")
	@Label(standard = "ID")
	@DependsOn("*/Id")
	@Validator(impl = UniqueSocketProviderValidator.class)
	@NonNullValue
	ValueProperty PROP_ID = new ValueProperty(TYPE, "Id");

	Value<String> getId();

	void setId(String id);

	/**
	 * Stored through SocketProviderOptionsCustomBinding rather than an XML path; when nothing is
	 * stored the value reads as SYSTEM.
	 */
	@Type(base = SocketProviderOptions.class)
	@Label(standard = "socket provider")
	@ValuePropertyCustomBinding(impl = SocketProviderOptionsCustomBinding.class)
	@DefaultValue("SYSTEM")
	ValueProperty PROP_SOCKET_PROVIDER_OPTIONS = new ValueProperty(TYPE, "SocketProviderOptions");

	Value<SocketProviderOptions> getSocketProviderOptions();

	/**
	 * Text form of the setter; the overload below takes the typed value.
	 */
	void setSocketProviderOptions(String socketProviderOptions);

	void setSocketProviderOptions(SocketProviderOptions socketProviderOptions);

	/**
	 * The empty path binds the name to the text content of the socket-provider element itself.
	 */
	@Label(standard = "name")
	@XmlBinding(path = "")
	ValueProperty PROP_NAME = new ValueProperty(TYPE, "Name");

	Value<String> getName();

	void setName(String name);

	@Type(base = ISsl.class)
	ElementProperty PROP_SSL = new ElementProperty(TYPE, "Ssl");

	ISsl getSsl();

	/**
	 * Child element typed as ISocketProviderInstance, which supplies its own child bindings for
	 * class, factory, method and init-params.
	 */
	@Type(base = ISocketProviderInstance.class)
	ElementProperty PROP_INSTANCE = new ElementProperty(TYPE, "Instance");

	ISocketProviderInstance getInstance();

}
