/*
 * Turns a component id into its display name for labels. It scans the available components of
 * every named definition under the nearest table/form options element and returns the name of the
 * first component whose id matches. A null value, a missing options element or no matching
 * component all return the id unchanged, so the label falls back to the raw value.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.util;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.IComponentModelElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.INamedDefinitionModelElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.ITableFormOptionsModelElement;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.services.ValueLabelService;

public class ComponentToUseValueLabelService extends ValueLabelService
{
    @Override
    public String provide( final String value )
    {
        if( value != null )
        {
            final Element modelElem = context( Element.class );
            final ITableFormOptionsModelElement optionsModel = modelElem.nearest( ITableFormOptionsModelElement.class );

            if( optionsModel != null )
            {
                final ElementList<INamedDefinitionModelElement> namedDefs = optionsModel.getNamedDefs();

                if( namedDefs != null )
                {
                    // Definitions are searched in list order, so when the same id appears under
                    // two definitions the first one's name wins.
                    for( final INamedDefinitionModelElement namedDef : namedDefs )
                    {
                        final ElementList<IComponentModelElement> comps = namedDef.getAvailableComponents();

                        for( final IComponentModelElement comp : comps )
                        {
                            if( value.equals( comp.getId().content() ) )
                            {
                                return comp.getName().content();
                            }
                        }
                    }
                }
            }
        }

        return value;
    }
}
