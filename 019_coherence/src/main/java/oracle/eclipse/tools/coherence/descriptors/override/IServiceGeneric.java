/*
 * Narrows the base service for custom services: service type and service component become
 * required, and a list of init parameters is added, read from init-param children of init-params.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import oracle.eclipse.tools.coherence.descriptors.IInitParam;

import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;

/**
 * Custom or generic service.
 *
 */

@Label( standard = "custom service" )
public interface IServiceGeneric extends IService
{

    ElementType TYPE = new ElementType( IServiceGeneric.class );
    // *** ServiceType ***

    @Required
    ValueProperty PROP_SERVICE_TYPE = new ValueProperty( TYPE, IService.PROP_SERVICE_TYPE );

    // *** ServiceComponent ***

    @Required
    ValueProperty PROP_SERVICE_COMPONENT = new ValueProperty( TYPE, IService.PROP_SERVICE_COMPONENT );

    // *** InitParams ***

    @Type( base = IInitParam.class )
    @XmlListBinding( path = "init-params", mappings = { @XmlListBinding.Mapping( element = "init-param", type = IInitParam.class ) } )
    @Label( standard = "parameters" )
    ListProperty PROP_INIT_PARAMS = new ListProperty( TYPE, "InitParams" );

    /**
     * Holds one IInitParam per init-param element found under init-params.
     */
    ElementList<IInitParam> getInitParams();
}
