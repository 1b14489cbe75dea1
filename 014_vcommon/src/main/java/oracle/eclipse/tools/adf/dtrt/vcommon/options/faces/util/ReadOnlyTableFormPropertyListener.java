/*
 * Enforces the read-only rule on every field or column of the nearest table/form options element
 * whenever the observed property changes. For each value binding it looks up the component
 * currently chosen for it. If the options are read-only and that component is not flagged as read,
 * the binding is reset to its named definition's default component id. Form options are walked
 * through their fields and table options through their columns; any other element yields no list
 * and nothing is changed.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.util;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.IComponentModelElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.IFormOptionsModelElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.INamedDefinitionModelElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.ITableFormOptionsModelElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.ITableOptionsModelElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.IValueBindingModelElement;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.PropertyContentEvent;

public class ReadOnlyTableFormPropertyListener extends FilteredListener<PropertyContentEvent>
{
    @Override
    protected void handleTypedEvent( final PropertyContentEvent event )
    {
        final Element modelElem = event.property().element();
        final ITableFormOptionsModelElement optionsModel = modelElem.nearest( ITableFormOptionsModelElement.class );
        // Null read-only content counts as not read-only, so no binding is reset in that case.
        final boolean isReadOnly = optionsModel.isReadOnly().content() == Boolean.TRUE;

        final ElementList<IValueBindingModelElement> vbList = getValueBindings( optionsModel );

        if( vbList == null || vbList.isEmpty() )
        {
            return;
        }

        for( final IValueBindingModelElement vb : vbList )
        {
            final String name = vb.getValueBinding().content();
            final String componentId = vb.getComponentToUse().content();

            final IComponentModelElement comp = getCurrentComponent( optionsModel, name, componentId );

            // Example: with read-only on, a binding whose component has a read flag that is false
            // or unset is switched to the default id. A component id not found among the
            // definition's components gives a null comp and is left as it is.
            if( isReadOnly && comp != null && comp.isRead().content() != Boolean.TRUE )
            {
                final String id = getDefaultComponentId( optionsModel, name );

                // A definition without a default id keeps the binding's current component.
                if( id != null )
                {
                    vb.setComponentToUse( id );
                }
            }
        }
    }

    private static ElementList<IValueBindingModelElement> getValueBindings( final ITableFormOptionsModelElement optionsModel )
    {
        if( optionsModel instanceof IFormOptionsModelElement )
        {
            return ( (IFormOptionsModelElement) optionsModel ).getFields();
        }
        else if ( optionsModel instanceof ITableOptionsModelElement )
        {
            return ( (ITableOptionsModelElement) optionsModel ).getColumns();
        }

        return null;
    }

    /**
     * Searches every definition whose full name equals the binding name and returns the first
     * available component with the given id, or null when none matches.
     */
    private static IComponentModelElement getCurrentComponent( final ITableFormOptionsModelElement optionsModel, 
                                                               final String vbName, final String compId )
    {
        for( final INamedDefinitionModelElement namedDef : optionsModel.getNamedDefs() )
        {
            if( namedDef.getFullName().content().equals( vbName ) )
            {
                for( final IComponentModelElement comp : namedDef.getAvailableComponents() )
                {
                    if( comp.getId().content().equals( compId ) )
                    {
                        return comp;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Returns the default component id of the first definition whose full name equals the binding
     * name, or null when no definition has that name.
     */
    private static String getDefaultComponentId( final ITableFormOptionsModelElement optionsModel, 
                                                 final String vbName )
    {
        for( final INamedDefinitionModelElement namedDef : optionsModel.getNamedDefs() )
        {
            if( namedDef.getFullName().content().equals( vbName ) )
            {
                return namedDef.getDefaultComponentId().content();
            }
        }

        return null;
    }
}
