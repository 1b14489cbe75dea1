/*
 * Models the authorized-hosts section as lists of host-address and host-range child elements, plus
 * one host-filter child. Per the property documentation, once any address or range is given, only
 * hosts matching one of them may join the cluster.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ImpliedElementProperty;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;

public interface IAuthorizedHosts extends Element
{
    /**
     * Element type that the list and element properties below are registered against.
     */
    ElementType TYPE = new ElementType( IAuthorizedHosts.class );

    // *** HostAddress ***

    @Type( base = IHostAddress.class )
    @XmlListBinding( mappings = @XmlListBinding.Mapping( element = "host-address", type = IHostAddress.class ) )
    @Label( standard = "host addresses" )
    @Documentation( content = "Specifies an IP address or hostname. "
                            + "If any are specified, only hosts with specified host-addresses or within the specified host-ranges will be allowed to join the cluster." )
    ListProperty PROP_HOST_ADDRESSES = new ListProperty( TYPE, "HostAddresses" );

    /**
     * Each host-address child element maps to one IHostAddress entry in this list.
     */
    ElementList<IHostAddress> getHostAddresses();

    // *** HostRanges ***

    @Type( base = IHostRange.class )
    @XmlListBinding( mappings = @XmlListBinding.Mapping( element = "host-range", type = IHostRange.class ) )
    @Label( standard = "host ranges" )
    @Documentation( content = "Specifies a range of IP addresses. "
                            + "If any are specified, only hosts with specified host-addresses or within the specified host-ranges will be allowed to join the cluster." )
    ListProperty PROP_HOST_RANGES = new ListProperty( TYPE, "HostRanges" );

    /**
     * Each host-range child element maps to one IHostRange entry in this list.
     */
    ElementList<IHostRange> getHostRanges();
    
    // *** HostFilter ***

	@XmlBinding( path = "host-filter" )
    @Type( base = IHostFilter.class )
    ImpliedElementProperty PROP_HOST_FILTER = new ImpliedElementProperty( TYPE, "HostFilter" );

    /**
     * An implied element property, so a filter object is always returned, backed by the
     * host-filter child, and callers need no null check.
     */
    IHostFilter getHostFilter();

}
