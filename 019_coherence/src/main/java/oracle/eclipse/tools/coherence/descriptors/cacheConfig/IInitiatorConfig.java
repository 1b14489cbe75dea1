/*
 * Models the initiator-config element of a remote scheme: a TCP initiator, incoming and outgoing
 * message handlers, filter names, a serializer and a connect timeout. Implied properties give
 * always-present children, while the serializer is held through a handle that can be empty. Two
 * serializer properties share the serializer XML path and are split by version, one up to 3.5 and
 * one from 3.6. The connect timeout follows a number, unit and parameter pattern over one
 * connect-timeout element.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import java.math.BigDecimal;

import oracle.eclipse.tools.coherence.descriptors.IModelElementBase;
import oracle.eclipse.tools.coherence.descriptors.TimeUnit;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.NumberWithUnitPropertyCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.OverrideValuesProvider;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.ParamTypeListener;
import oracle.eclipse.tools.coherence.descriptors.internal.NumberUnitEnabler;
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
import org.eclipse.sapphire.modeling.annotations.Listeners;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlElementBinding;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;

public interface IInitiatorConfig extends Element {
	
	ElementType TYPE = new ElementType( IInitiatorConfig.class );
	
	// *** TcpInitiator ***
	@Type( base = ITcpInitiator.class )
	@Label( standard = "tcp initiator" )
	@XmlBinding( path = "tcp-initiator" )
	ImpliedElementProperty PROP_TCP_INITIATOR = new ImpliedElementProperty( TYPE, "TcpInitiator" );	

	/**
	 * Returned directly, because an implied element always exists in the model.
	 */
	ITcpInitiator getTcpInitiator();

	// *** IncomingMessageHandler ***
	@Type( base = IIncomingMessageHandler.class )
	@Label( standard = "incoming message handler" )
	@XmlBinding( path = "incoming-message-handler" )
	@Since( "12.1.2" )
	ImpliedElementProperty PROP_INCOMING_MESSAGE_HANDLER = new ImpliedElementProperty( TYPE, "IncomingMessageHandler" );

	/**
	 * Applies from 12.1.2 per the Since annotation, while the outgoing handler below carries no
	 * version limit.
	 */
	IIncomingMessageHandler getIncomingMessageHandler();
	
	// *** OutgoingMessageHandler ***
	@Type( base = IOutgoingMessageHandler.class )
	@Label( standard = "outgoing message handler" )
	@XmlBinding( path = "outgoing-message-handler" )
	ImpliedElementProperty PROP_OUTGOING_MESSAGE_HANDLER = new ImpliedElementProperty( TYPE, "OutgoingMessageHandler" );

	IOutgoingMessageHandler getOutgoingMessageHandler();
	
	// *** UseFilters ***
	@Type( base = IFilterName.class )
	@Label( standard = "use filters" )
	@XmlListBinding( mappings = @XmlListBinding.Mapping( element = "filter-name", type = IFilterName.class ), path = "use-filters" )
	@Service( impl = OverrideValuesProvider.class, params =
		{
			@Service.Param( name = "parentPath", value = "cluster-config/filters" ),
			@Service.Param( name = "attributePath", value = "id" ),
			@Service.Param( name = "valuePath", value = "filter-name")
		} )
	@Documentation( content = "Contains the list of filter names to be used by a connection initiator or acceptor." )
	ListProperty PROP_USE_FILTERS = new ListProperty( TYPE, "UseFilters" );

	/**
	 * Each list entry maps to one filter-name child under use-filters. OverrideValuesProvider is
	 * configured with paths to cluster-config/filters, the id attribute and filter-name, so
	 * renaming those XML elements means updating these parameters too.
	 */
	ElementList< IFilterName > getUseFilters();
	
	// *** Serializer35 ***
	@Type( base = ISerializer35.class )
	@VersionCompatibility( "3.5]" )
	@Documentation( content = "Specifies the class configuration info for a com.tangosol.io.Serializer implementation." )
	@XmlBinding( path = "serializer" )
	ImpliedElementProperty PROP_SERIALIZER35 = new ImpliedElementProperty( TYPE, "Serializer35" );

	/**
	 * VersionCompatibility 3.5] limits this property to versions up to and including 3.5. From 3.6
	 * the Serializer property below uses the same serializer path, so the two split that path by
	 * version rather than sharing it within one version range.
	 */
	ISerializer35 getSerializer35();

	// *** Serializer ***
	@Type( base = IModelElementBase.class, possible = { ISerializerName.class, ISerializerInstance.class } )
	@CustomXmlElementBinding( impl = TextAndElementBinding.class )
	@Since( "3.6" )
	@Label( standard = "serializer" )
	@XmlElementBinding( mappings =
	{
		@XmlElementBinding.Mapping( element = "$$ANY", type = ISerializerName.class ),
		@XmlElementBinding.Mapping( element = "instance", type = ISerializerInstance.class )
	}, path = "serializer" )
	ElementProperty PROP_SERIALIZER = new ElementProperty( TYPE, "Serializer" );
	
	/**
	 * Unlike a property whose allowed types come from a service, this one lists them inline:
	 * ISerializerName, mapped through $$ANY, or ISerializerInstance for an instance child. The
	 * handle is empty when no serializer is set.
	 */
	ElementHandle<IModelElementBase> getSerializer();
	
	// *** ConnectTimeout ***
	@Type( base = BigDecimal.class )
	@CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = { "connect-timeout", "true" } )
	@Label( standard = "connect timeout" )
	@NumericRange( min = "0" )
	@Since( "12.1.2" )
	@Documentation( content = "Specifies the maximum amount of time to wait while establishing a connection " +
	                          "with a connection acceptor." )
	ValueProperty PROP_CONNECT_TIMEOUT = new ValueProperty( TYPE, "ConnectTimeout" );
	
	/**
	 * No default is declared, so an absent connect-timeout yields no value. Zero is allowed, and
	 * negatives fail the NumericRange check.
	 */
	Value< BigDecimal > getConnectTimeout();
	void setConnectTimeout( String value );
	void setConnectTimeout( BigDecimal value );

	// *** ConnectTimeoutUnit ***

	@Type( base = TimeUnit.class )
	@CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = { "connect-timeout", "false" } )
	@DefaultValue( text = "ms" )
	@Service( impl = NumberUnitEnabler.class, params = @Service.Param( name = "property", value = "ConnectTimeout" ) )
	@Since( "12.1.2" )
	ValueProperty PROP_CONNECT_TIMEOUT_UNIT = new ValueProperty( TYPE, "ConnectTimeoutUnit" );

	/**
	 * Defaults to ms, so a bare number such as 5000 reads as 5000 milliseconds. NumberUnitEnabler
	 * is pointed at ConnectTimeout by name, so that string must track the number property's name.
	 */
	Value< TimeUnit > getConnectTimeoutUnit();
	void setConnectTimeoutUnit( String value );
	void setConnectTimeoutUnit( TimeUnit value );
	
	// *** ConnectTimeoutParam ***
	@CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = { "connect-timeout", "true", "true" } )
	@Listeners( ParamTypeListener.class )
	ValueProperty PROP_CONNECT_TIMEOUT_PARAM = new ValueProperty( TYPE, "ConnectTimeoutParam" );

	/**
	 * ParamTypeListener is notified of changes to this text. Like the number property, it uses the
	 * connect-timeout binding, with a third true param added.
	 */
	Value< String > getConnectTimeoutParam();
	void setConnectTimeoutParam( String value );
	
}
