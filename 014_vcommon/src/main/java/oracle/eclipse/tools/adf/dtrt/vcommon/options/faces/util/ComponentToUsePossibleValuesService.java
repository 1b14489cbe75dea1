/*
 * Supplies the choices for a value binding's component-to-use property. The choices are the ids of
 * the components available under the named definition whose full name equals the binding's current
 * value. init listens to the value binding property and calls broadcast on every content change,
 * so the choices are refreshed when a different definition is picked. fillPossibleValues then
 * rebuilds the set from the nearest table/form options element.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.util;

import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.IComponentModelElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.INamedDefinitionModelElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.ITableFormOptionsModelElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.IValueBindingModelElement;

import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.PropertyContentEvent;
import org.eclipse.sapphire.services.PossibleValuesService;

public final class ComponentToUsePossibleValuesService extends PossibleValuesService
{
    @Override
    protected void init()
    {
        super.init();

        final IValueBindingModelElement vb = context( IValueBindingModelElement.class );

        // Without this listener, changing the binding would leave the component list showing the
        // choices of the previously bound definition.
        vb.getValueBinding().attach
        (
            new FilteredListener<PropertyContentEvent>()
            {
                @Override
                protected void handleTypedEvent( final PropertyContentEvent event )
                {
                    broadcast();
                }
            }
        );
    }

    @Override
    protected void fillPossibleValues( final Set<String> values )
    {
        final IValueBindingModelElement vb = context( IValueBindingModelElement.class );
        final ITableFormOptionsModelElement optionsModel = vb.nearest( ITableFormOptionsModelElement.class );
        final String id = vb.getValueBinding().content();

        // With no binding chosen or no enclosing options element, the set is returned as passed in
        // rather than cleared.
        if( id == null || optionsModel == null )
        {
            return;
        }

        final ElementList<INamedDefinitionModelElement> namedDefs = optionsModel.getNamedDefs();

        if( values == null || namedDefs == null )
        {
            return;
        }

        values.clear();

        for( final INamedDefinitionModelElement namedDef : namedDefs )
        {
            if( id.equals( namedDef.getFullName().content() ) )
            {
                final ElementList<IComponentModelElement> comps = namedDef.getAvailableComponents();

                for( final IComponentModelElement comp : comps )
                {
                    // Unset read-only content counts as editable. Example: read-only options keep
                    // only components whose read flag is true, and editable options add every
                    // available component.
                    if( optionsModel.isReadOnly().content() != Boolean.TRUE || comp.isRead().content() == Boolean.TRUE )
                    {
                        values.add( comp.getId().content() );
                    }
                }

                // Only the first definition with a matching full name contributes components.
                break;
            }
        }
    }
}
