/*
 * Fills in defaults for a newly added field or column when the observed property changes. It takes
 * the value binding list of the nearest table/form options element. If the last entry has no
 * binding yet, it picks a named definition not already used by another entry and sets that entry's
 * display label, binding and component. The component is the definition's default id when the
 * options are read-only. Otherwise it is the first available component, falling back to the
 * default id when the definition lists none.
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

public class ValueBindingPropertyListener extends FilteredListener<PropertyContentEvent>
{
    @Override
    protected void handleTypedEvent( final PropertyContentEvent event )
    {
        final Element modelElem = event.property().element();
        final ITableFormOptionsModelElement optionsModel = modelElem.nearest( ITableFormOptionsModelElement.class );
        // Null read-only content counts as editable, so in that case the first-available-component
        // branch is taken.
        final boolean isReadOnly = optionsModel.isReadOnly().content() == Boolean.TRUE;

        final ElementList<IValueBindingModelElement> vbList = getValueBindings( optionsModel );

        if( vbList == null || vbList.isEmpty() )
        {
            return;
        }

        // If the last value binding in the list has no value yet,
        // set reasonable default values.

        final IValueBindingModelElement newVB = vbList.get( vbList.size() - 1 );

        if( newVB != null && 
            ( newVB.getValueBinding().content() == null || newVB.getValueBinding().content().isEmpty() ) )
        {
            final INamedDefinitionModelElement namedDef = getNamedDefProposal( optionsModel, vbList );

            if( namedDef != null )
            {
                newVB.setDisplayLabel( "<default>" );
                newVB.setValueBinding( namedDef.getFullName().content() );

                // Example: a definition with default id x and components [a, b] yields a when
                // editable and x when read-only.
                String componentToUse = namedDef.getDefaultComponentId().content();

                if( ! isReadOnly )
                {
                    final ElementList<IComponentModelElement> comps = namedDef.getAvailableComponents();
                    
                    if( comps != null && ! comps.isEmpty() )
                    {
                        componentToUse = comps.get( 0 ).getId().content();
                    }
                }

                newVB.setComponentToUse( componentToUse );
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
     * Returns the first definition, in list order, whose full name is not yet the binding of any
     * entry in vbList. The new entry has an empty binding and so matches nothing. If every
     * definition is already used, the first one is returned, and two entries may then share a
     * definition. It returns null only when there are no definitions. Example: with definitions A,
     * B and C, and A and C already bound, B is returned.
     */
    private static INamedDefinitionModelElement getNamedDefProposal( final ITableFormOptionsModelElement optionsModel, 
                                                                     final ElementList<IValueBindingModelElement> vbList )
    {
        final ElementList<INamedDefinitionModelElement> namedDefs = optionsModel.getNamedDefs();
        
        if( namedDefs == null || namedDefs.size() <= 0 )
        {
            return null;
        }

        loop:
        for( final INamedDefinitionModelElement namedDef : namedDefs )
        {
            final String name = namedDef.getFullName().content();
            
            for( final IValueBindingModelElement vb : vbList )
            {
                final String existingVBName = vb.getValueBinding().content();

                // Null names are never counted as used, so a definition without a full name can
                // still be proposed.
                if( ( name != null ) && 
                    ( existingVBName != null ) &&
                    name.equals( existingVBName ) )
                {
                    continue loop;
                }
            }

            return namedDef;
        }

        return namedDefs.get( 0 );
    }
}
