/*
 * Models the authorized-hosts element as a Sapphire model with two repeating child lists and one
 * optional filter. Host-address and host-range children are read straight off this element, each
 * list taking only its own element name. The host filter is a single nested element that exists
 * only from schema version 3.6. No logic joins the three, so each is read and written on its own.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.override.IHostAddress;
import oracle.eclipse.tools.coherence.descriptors.override.IHostFilter;
import oracle.eclipse.tools.coherence.descriptors.override.IHostRange;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementProperty;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Since;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding.Mapping;

public interface IAuthorizedHosts extends Element {
	
	public static final ElementType TYPE = new ElementType(IAuthorizedHosts.class);

	/**
	 * Each host-address child becomes one IHostAddress entry in document order; host-range
	 * children never land here.
	 */
	@Type(base = IHostAddress.class)
	@XmlListBinding(mappings = @Mapping(element = "host-address", type = IHostAddress.class))
	@Label(standard= "host addresses")
	@Documentation(
			content = "Specifies an IP address or hostname. If any are specified, only hosts with specified host-addresses or within the specified host-ranges will be allowed to join the cluster." 
	)
	public static final ListProperty PROP_HOST_ADDRESSES = new ListProperty(TYPE, "HostAddresses");
	public ElementList<IHostAddress> getHostAddresses();

	@Type(base = IHostRange.class)
	@XmlListBinding(mappings = @Mapping(element = "host-range", type = IHostRange.class))
	@Label(standard= "host ranges")
	@Documentation(
			content = "Specifies a range of IP addresses.")
	public static final ListProperty PROP_HOST_RANGES = new ListProperty(TYPE, "HostRanges");
	public ElementList<IHostRange> getHostRanges();

	/**
	 * Marked as available since 3.6, so configurations for earlier schema versions should not
	 * carry a host-filter.
	 */
	@XmlBinding(path = "host-filter")
	@Type(base = IHostFilter.class)
	@Since("3.6")
	public static final ElementProperty PROP_HOST_FILTER = new ElementProperty(TYPE, "HostFilter");
	public ElementHandle<IHostFilter> getHostFilter();
}
