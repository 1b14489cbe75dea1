/*
 * Checks that a filter name is not taken by another filter. It looks first in the base
 * configuration's cluster-config/filters element, found through the Eclipse project. It then looks
 * in the filters of the override model's cluster config. A match in either place makes the value
 * not unique; a null value passes, and a model that is not an override passes once the base check
 * finds no match.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.CoherenceOverrideService;
import oracle.eclipse.tools.coherence.override.IClusterConfig;
import oracle.eclipse.tools.coherence.override.ICoherenceOverride;
import oracle.eclipse.tools.coherence.override.IFilter;
import oracle.eclipse.tools.common.util.DomUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.modeling.IModel;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.validators.UniqueValueValidator;
import org.w3c.dom.Element;

/**
 * Implementation of the filter validator.
 * 
 */
@SuppressWarnings( "restriction" )
public class UniqueFilterNameValidator extends UniqueValueValidator
{   
    protected boolean isUniqueValue( Value<?> element )
    {
        String id = element.getText();

        if( id != null )
        {
            IModel model = element.getModel();
            IProject project = model.getEclipseProject();           
            final Element baseParent = CoherenceOverrideService.getElement( project, "cluster-config/filters" );
            
            if( baseParent != null )
            {
                for( Element baseElement : DomUtil.elements( baseParent ) )
                {                    
                    // This test does not depend on the loop element: when the value equals its
                    // default text, every base entry is skipped, so a default name is never
                    // reported against the base file.
                    if( id.equals( element.getDefaultText() ) )
                    {
                        continue;
                    }
                    
                    // Base entries are matched by the text of their filter-name child.
                    String existing = DomUtil.text( baseElement, "filter-name" );
                    
                    if( id.equals( existing ) )
                    {
                        return false;
                    }
                }
            }
            
            // Models other than the override model are checked only against the base file.
            if( model instanceof ICoherenceOverride )
            {
                ICoherenceOverride override = (ICoherenceOverride) model;
                IClusterConfig config = override.getClusterConfig();
                // The filter that holds this value is skipped by identity below, so the name is
                // not compared with itself.
                IFilter currentFilter = element.findNearestParticle( IFilter.class );                
                
                for( IFilter other : config.getFilters() )
                {
                    if( currentFilter != other )
                    {
                        String otherFilterName = other.getFilterName().getText();
                    
                        if( id.equals( otherFilterName ) )
                        {
                            return false;
                        }
                    }
                }
                
                return true;
            }
        }

        return true;
    }
}
