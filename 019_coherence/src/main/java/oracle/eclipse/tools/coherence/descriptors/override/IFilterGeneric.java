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
 * The Interface IFilterGeneric.
 */
@Label(standard = "custom filter")
public interface IFilterGeneric extends IFilter {

    /** The type. */
    ElementType TYPE = new ElementType(IFilterGeneric.class);

    /** The Constant PROP_FILTER_NAME. */
    @Required
    ValueProperty PROP_FILTER_NAME = new ValueProperty(TYPE, IFilter.PROP_FILTER_NAME);

    /** The Constant PROP_FILTER_CLASS. */
    @Required
    ValueProperty PROP_FILTER_CLASS = new ValueProperty(TYPE, IFilter.PROP_FILTER_CLASS);

    /** INSTANCE - init-params - Specifies parameters to be passed to the filter. */

    /** The Constant PROP_INIT_PARAMS. */
    @Type(base = IInitParam.class)
    @XmlListBinding(path = "init-params", mappings = @XmlListBinding.Mapping(element = "init-param", type = IInitParam.class))
    @Label(standard = "parameters")
    ListProperty PROP_INIT_PARAMS = new ListProperty(TYPE, "InitParams");

    /**
     * Gets the init params.
     * 
     * @return the init params
     */
    ElementList<IInitParam> getInitParams();
}
