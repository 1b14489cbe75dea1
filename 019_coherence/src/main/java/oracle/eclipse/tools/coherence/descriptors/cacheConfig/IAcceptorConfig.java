/*
 * Declares the Sapphire model of an acceptor configuration element: which acceptor kind it holds,
 * its message handlers, its filter list, its serializer and its connection limit. Each of these is
 * bound to XML by annotations. Serializer support is split by version: one property applies up to
 * 3.5 and another from 3.6 on, and both read the same serializer element.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.IModelElementBase;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.AcceptorPossibleTypesService;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.OverrideValuesProvider;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.ParamTypeCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.internal.TextAndElementBinding;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementProperty;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ImpliedElementProperty;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Since;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.VersionCompatibility;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlElementBinding;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;

public interface IAcceptorConfig extends Element {
	ElementType TYPE = new ElementType(IAcceptorConfig.class);

	/**
	 * The path is empty, so the acceptor child sits directly under this element, and its element
	 * name picks the model type among tcp, http and memcached.
	 */
	@Type(base = IModelElementBase.class)
	@Service(impl = AcceptorPossibleTypesService.class)
	@XmlElementBinding(path = "", mappings ={
				@XmlElementBinding.Mapping(element = "tcp-acceptor", type = ITcpAcceptor.class),
				@XmlElementBinding.Mapping(element = "http-acceptor", type = IHttpAcceptor.class),
				@XmlElementBinding.Mapping(element = "memcached-acceptor", type = IMemcachedAcceptor.class)
			})
	@Label(standard = "acceptor")
	@Documentation(content = "Specifies what type of acceptor.")
	ElementProperty PROP_ACCEPTOR = new ElementProperty(TYPE, "Acceptor");

	ElementHandle<IModelElementBase> getAcceptor();

	/**
	 * Implied properties always exist in the model, but the incoming handler is only offered from
	 * 12.1.2.
	 */
	@Type(base = IIncomingMessageHandler.class)
	@XmlBinding(path = "incoming-message-handler")
	@Label(standard = "incoming message handler")
	@Since("12.1.2")
	ImpliedElementProperty PROP_INCOMING_MESSAGE_HANDLER = new ImpliedElementProperty(TYPE, "IncomingMessageHandler");

	IIncomingMessageHandler getIncomingMessageHandler();

	@Type(base = IOutgoingMessageHandler.class)
	@XmlBinding(path = "outgoing-message-handler")
	@Label(standard = "outgoing message handler")
	ImpliedElementProperty PROP_OUTGOING_MESSAGE_HANDLER = new ImpliedElementProperty(TYPE, "OutgoingMessageHandler");

	IOutgoingMessageHandler getOutgoingMessageHandler();

	/**
	 * Each filter-name child under use-filters becomes one list entry. The service params are the
	 * same three inputs that getListOfValues takes (parentPath, attributePath and valuePath), and
	 * they point into the filters section of cluster-config.
	 */
	@Type(base = IFilterName.class)
	@XmlListBinding(mappings = @XmlListBinding.Mapping(element = "filter-name", type = IFilterName.class), path = "use-filters")
	@Label(standard = "use filters")
	@Service(impl = OverrideValuesProvider.class, params = { @Service.Param(name = "parentPath", value = "cluster-config/filters"),
			@Service.Param(name = "attributePath", value = "id"),
			@Service.Param(name = "valuePath", value = "filter-name") })
	@Documentation(content = "Contains the list of filter names to be used by a connection initiator or acceptor.")
	ListProperty PROP_USE_FILTERS = new ListProperty(TYPE, "UseFilters");

	ElementList<IFilterName> getUseFilters();

	/**
	 * The 3.5] constraint limits this property to versions up to and including 3.5.
	 */
	@Type(base = ISerializer35.class)
	@XmlBinding(path = "serializer")
	@Documentation(content = "Specifies the class configuration info for a com.tangosol.io.Serializer implementation.")
	@VersionCompatibility("3.5]")
	ImpliedElementProperty PROP_SERIALIZER35 = new ImpliedElementProperty(TYPE, "Serializer35");

	ISerializer35 getSerializer35();

	/**
	 * Offered from 3.6 and bound to the same serializer element as PROP_SERIALIZER35. An instance
	 * child maps to ISerializerInstance, and the $$ANY mapping gives ISerializerName.
	 */
	@Type(base = IModelElementBase.class, possible = { ISerializerName.class, ISerializerInstance.class })
	@CustomXmlElementBinding(impl = TextAndElementBinding.class)
	@Since("3.6")
	@Label(standard = "serializer")
	@XmlElementBinding(path = "serializer", mappings = {
			@XmlElementBinding.Mapping(element = "$$ANY", type = ISerializerName.class),
			@XmlElementBinding.Mapping(element = "instance", type = ISerializerInstance.class) })
	ElementProperty PROP_SERIALIZER = new ElementProperty(TYPE, "Serializer");

	ElementHandle<IModelElementBase> getSerializer();

	/**
	 * Typed as an integer with a floor of 0 and a default of 0. It is read and written through the
	 * custom binding under the connection-limit name.
	 */
	@Type(base = Integer.class)
	@CustomXmlValueBinding(impl = ParamTypeCustomBinding.class, params = "connection-limit")
	@Label(standard = "connection limit")
	@NumericRange(min = "0")
	@DefaultValue(text = "0")
	@Documentation(content = "Specifies the maximum number of simultaneous connections allowed by a connection acceptor."
			+ "[pbr/]A value of zero implies no limit.")
	ValueProperty PROP_CONNECTION_LIMIT = new ValueProperty(TYPE, "ConnectionLimit");

	Value<Integer> getConnectionLimit();

	/**
	 * Two setter overloads let the value be set either from raw text or from an Integer.
	 */
	void setConnectionLimit(String param);

	void setConnectionLimit(Integer param);

	/**
	 * Bound to the same connection-limit name as PROP_CONNECTION_LIMIT, with an extra true
	 * parameter passed to the custom binding.
	 */
	@CustomXmlValueBinding(impl = ParamTypeCustomBinding.class, params = {"connection-limit", "true"})
	ValueProperty PROP_CONNECTION_LIMIT_PARAM = new ValueProperty(TYPE, "ConnectionLimitParam");

	Value<String> getConnectionLimitParam();

	void setConnectionLimitParam(String param);
}
