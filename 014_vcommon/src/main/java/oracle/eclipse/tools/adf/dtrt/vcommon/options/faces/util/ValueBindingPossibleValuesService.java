/*
 * Offers as possible values for a value binding the full names of every named definition under the
 * nearest table/form options element, replacing whatever the set held before. This service
 * registers no change listener of its own.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.util;

import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.INamedDefinitionModelElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.ITableFormOptionsModelElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.IValueBindingModelElement;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.services.PossibleValuesService;

public class ValueBindingPossibleValuesService extends PossibleValuesService
{
    @Override
    protected void fillPossibleValues( final Set<String> values )
    {
        // The context element is cast directly, so this service must be attached to a value
        // binding element.
        final IValueBindingModelElement vb = (IValueBindingModelElement) context( Element.class );
        final ITableFormOptionsModelElement optionsModel = vb.nearest( ITableFormOptionsModelElement.class );
        final ElementList<INamedDefinitionModelElement> namedDefs = optionsModel.getNamedDefs();

        if( values == null || namedDefs == null )
        {
            return;
        }

        values.clear();

        for( final INamedDefinitionModelElement namedDef : namedDefs )
        {
            values.add( namedDef.getFullName().content() );
        }
    }
}
