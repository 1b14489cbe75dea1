/*
 * Holds the ordered list of task flow input parameters as a Sapphire element. Its single list
 * property accepts the base IParameter or any typed subinterface, and ParametersValidator checks
 * the whole list.
 */
package oracle.eclipse.tools.adf.view.ui.internal.launch.parameters;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.modeling.annotations.FixedOrderList;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Service;

/**
 * The list of ADF task flow input parameters
 *
 */
public interface IParameterList extends Element
{
    ElementType TYPE = new ElementType( IParameterList.class );

    // *** Parameters ***

    @Type
    (
        base = IParameter.class,
        possible =
        {
            IParameter.class,
            IParameter.IStringParameter.class,
            IParameter.IBigDecimalParameter.class,
            IParameter.IBigIntegerParameter.class,
            IParameter.IBooleanParameter.class,
            IParameter.IDoubleParameter.class,
            IParameter.IFloatParameter.class,
            IParameter.IIntegerParameter.class,
            IParameter.ILongParameter.class,
            IParameter.IURLParameter.class,
            IParameter.IByteParameter.class,
            IParameter.IDateParameter.class,
            IParameter.IShortParameter.class,
            IParameter.IUnknownTypeParameter.class
        }
    )
    @Label( standard = "ADF task flow input parameters" )
    @FixedOrderList
    @Service( impl = ParametersValidator.class )
    ListProperty PROP_PARAMETERS = new ListProperty( TYPE, "Parameters" );
    ElementList<IParameter> getParameters();

}
