/*
 * Sapphire model of an authorized-hosts XML element, with generated XML binding. It holds any
 * number of host-address and host-range children, each bound to its own model type, plus at most
 * one host-filter child. The property constants declare these bindings, and the getters below
 * expose them to callers.
 */
package oracle.eclipse.tools.coherence.override;

import org.eclipse.sapphire.modeling.ElementProperty;
import org.eclipse.sapphire.modeling.ListProperty;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.annotations.GenerateXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.ListPropertyXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.ListPropertyXmlBindingMapping;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * Element for the authorized-hosts
 * 
 */
@GenerateXmlBinding( elementPath = "authorized-hosts" )
public interface IAuthorizedHosts extends IModelElementForXml
{
    /**
     * Type descriptor that each property constant below is registered against.
     */
    ModelElementType TYPE = new ModelElementType(IAuthorizedHosts.class);
    
    /**
     * Each host-address child element becomes one IHostAddress entry in the list.
     */
    @Type(base = IHostAddress.class)
    @ListPropertyXmlBinding(mappings = {@ListPropertyXmlBindingMapping(element = "host-address",type = IHostAddress.class)})
    @Label(standard = "host addresses")
    ListProperty PROP_HOST_ADDRESSES = new ListProperty(TYPE, "HostAddresses");
    
    /**
     * Each host-range child element becomes one IHostRange entry.
     */
    @Type(base = IHostRange.class)
    @ListPropertyXmlBinding(mappings = {@ListPropertyXmlBindingMapping(element = "host-range",type = IHostRange.class)})
    @Label(standard = "host ranges")
    ListProperty PROP_HOST_RANGES = new ListProperty(TYPE, "HostRanges");
    
    /**
     * Single optional child at the host-filter path, typed as IHostFilter.
     */
    @XmlBinding(path = "host-filter")
    @Type(base = IHostFilter.class)
    ElementProperty PROP_HOST_FILTER = new ElementProperty(TYPE, "HostFilter");
    
    /**
     * host-address 0-n
     * 
     */
    ModelElementList<IHostAddress> getHostAddresses();
    
    /**
     * host-range 0-n
     * 
     */
    ModelElementList<IHostRange> getHostRanges();
    
    /**
     * host-filter 0-1
     * 
     */
    IHostFilter getHostFilter();

    /**
     * Overload of getHostFilter that takes a create flag for the host-filter child.
     */
    IHostFilter getHostFilter(boolean create);
}
