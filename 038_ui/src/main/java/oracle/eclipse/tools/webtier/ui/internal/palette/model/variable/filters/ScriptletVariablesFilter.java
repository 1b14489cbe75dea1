/*
 * Shows or hides value references backed by a ScriptingVariable according to one constructor flag;
 * all other elements always pass.
 */
package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.filters;

import oracle.eclipse.tools.application.common.services.variables.ScriptingVariable;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;

import org.eclipse.jface.viewers.IFilter;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Hides JSP scriptlet expressions when inapplicable
 * 
 */
public class ScriptletVariablesFilter extends ViewerFilter implements IFilter
{

    /**
     * If true, scriptlet-based variables are allowed otherwise they are hidden
     */
    private boolean       _attributeAllowsScriptlets = false;

    
    public ScriptletVariablesFilter( boolean attributeAllowsScriptlets )
    {
       _attributeAllowsScriptlets = attributeAllowsScriptlets;  
    }
    
    @Override
    public boolean select( final Object toTest ) {
        if( toTest instanceof ValueReference )
        {
            final ValueReference valRef = ( ValueReference )toTest;
            if( valRef.getVariable() instanceof ScriptingVariable )
            {
                // Scripting-backed references follow the flag; no other check applies to them.
                return _attributeAllowsScriptlets;
            }
        }
        return true;
    }

    @Override
    public boolean select( final Viewer viewer, 
            final Object parentElement, 
            final Object element ) 
    {
        // The parent is ignored, so the viewer decision equals the single-argument one.
        return select( element );
    }

}
