/*
 * Declares a custom service element whose only own property is a list of init parameters. The list
 * is bound to the init-params child element, and each init-param child becomes an IInitParam item;
 * every other property comes from IService.
 */
package oracle.eclipse.tools.coherence.override;

import org.eclipse.sapphire.modeling.ListProperty;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.annotations.GenerateStub;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.xml.annotations.ListPropertyXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.ListPropertyXmlBindingMapping;

@GenerateStub
@Label( standard = "custom service" )
public interface IServiceGeneric extends IService
{
    /**
     * Element type that PROP_INIT_PARAMS is created against, which ties the list property to this
     * interface.
     */
    ModelElementType TYPE = new ModelElementType( IServiceGeneric.class );

    // *** InitParams ***

    @Type( base = IInitParam.class )
    @ListPropertyXmlBinding
    (
        path = "init-params",
        mappings = 
        {
            @ListPropertyXmlBindingMapping
            (
                element = "init-param",
                type = IInitParam.class
            )
        }
    )
    @Label( standard = "parameters" )
    ListProperty PROP_INIT_PARAMS = new ListProperty( TYPE, "InitParams" );

    /**
     * Returns the parameter list, where each item corresponds to one init-param under init-params.
     */
    ModelElementList<IInitParam> getInitParams();

}
