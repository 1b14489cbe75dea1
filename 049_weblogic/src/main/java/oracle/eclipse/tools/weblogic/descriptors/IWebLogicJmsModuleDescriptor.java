/*
 * Models a weblogic-jms root whose resources form one list built from queue, topic and
 * connection-factory elements. All three element names map to the same ISystemModuleResource type,
 * so list entries share one Java type and only the element name sets them apart.
 */
package oracle.eclipse.tools.weblogic.descriptors;

import oracle.eclipse.tools.weblogic.descriptors.jms.ISystemModuleResource;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.xml.annotations.RootXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;

/**
 * A WebLogic JMS module (*-jms.xml).
 */
@RootXmlBinding( namespace = "http://xmlns.oracle.com/weblogic/weblogic-jms", elementName = "weblogic-jms" )

public interface IWebLogicJmsModuleDescriptor

    extends IWebLogicDescriptor

{
    /**
     * Handle that WebLogicDescriptorFactory instantiates for JMS modules.
     */
    ElementType TYPE = new ElementType( IWebLogicJmsModuleDescriptor.class );

    // *** SystemModuleResources ***

    @Label( standard = "resources" )
    @Type( base = ISystemModuleResource.class )
    @XmlListBinding( mappings = { @XmlListBinding.Mapping( element = "queue", type = ISystemModuleResource.class ), @XmlListBinding.Mapping( element = "topic", type = ISystemModuleResource.class ), @XmlListBinding.Mapping( element = "connection-factory", type = ISystemModuleResource.class ) } )

    ListProperty PROP_SYSTEM_MODULE_RESOURCES = new ListProperty( TYPE, "SystemModuleResources" ); //$NON-NLS-1$

    /**
     * Document order is kept across the three element kinds, so a queue can sit between two
     * topics.
     */
    ElementList<ISystemModuleResource> getSystemModuleResources();
}
