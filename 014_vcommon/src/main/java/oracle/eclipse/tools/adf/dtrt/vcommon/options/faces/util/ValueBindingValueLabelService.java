/*
 * Maps a value binding's stored full name to the short name of the matching named definition under
 * the nearest table/form options element, for display. The first match in list order wins. A null
 * input, a missing options element or no matching definition all return the value unchanged.
 * Example: a definition with full name a.b and name b labels a.b as b.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.util;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.INamedDefinitionModelElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.ITableFormOptionsModelElement;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.services.ValueLabelService;

public class ValueBindingValueLabelService extends ValueLabelService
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
                    for( final INamedDefinitionModelElement namedDef : namedDefs )
                    {
                        if( value.equals( namedDef.getFullName().content() ) )
                        {
                            return namedDef.getName().content();
                        }
                    }
                }
            }
        }

        return value;
    }
}
