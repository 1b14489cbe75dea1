/*
 * A filter with free-form parameters: besides the inherited name and class, it keeps a list of
 * IInitParam items, each an init-param child of an init-params element.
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
@Label( standard = "custom filter" )
public interface IFilterGeneric extends IFilter
{
    ModelElementType TYPE = new ModelElementType( IFilterGeneric.class );
    
    /**
     * The encryption filter reads fixed positions of init-param entries through its default
     * providers. This list instead exposes each entry under init-params as its own IInitParam
     * item.
     */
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
    
    ModelElementList<IInitParam> getInitParams();
}
