/*
 * Base participant whose prepare runs check first and only then lets a subclass fill in the
 * actions it will take.
 */
package oracle.eclipse.tools.common.upgrade;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public abstract class AbstractProjectUpgradeParticipant implements IProjectUpgradeParticipant 
{
    public Set<Action> prepare( final IProject project ) throws CoreException
    {
        final Set<Action> actions;

        if( check( project ) )
        {
            actions = new HashSet<Action>();
            prepare( project, actions );
        }
        else
        {
            // Projects that fail check get an immutable empty set, so callers must not add to the
            // result.
            actions = Collections.emptySet();
        }
        
        return actions;
    }
    
    /**
     * Subclasses add their actions to the mutable set passed in; the default adds nothing.
     */
    protected void prepare( final IProject project, final Set<Action> actions ) throws CoreException
    {
        // no-op by default
    }

}
