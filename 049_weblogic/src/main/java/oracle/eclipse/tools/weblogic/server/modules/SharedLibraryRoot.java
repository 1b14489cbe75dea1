/*
 * Lists under a target the shared libraries that the server behaviour has fetched, keeping those
 * aimed at that target or at no target. Removal only hides a library by name in a local list;
 * refresh empties that list and clears the behaviour's library data so both are read again.
 */
package oracle.eclipse.tools.weblogic.server.modules;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.weblogic.j2eelib.LibraryModule;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServerBehaviour;

/**
 * Groups the shared libraries deployed to a target; they come from the server's library list,
 * which its behaviour fetches.
 */
public class SharedLibraryRoot extends PublishedModule
{
    /**
     * Names hidden through removeChild; they stay hidden until refresh.
     */
    private final List<PublishedModule> removed = new ArrayList<PublishedModule>();

    public SharedLibraryRoot( final PublishedModuleTarget parent )
    {
        super( "Shared Libraries", null, parent ); //$NON-NLS-1$
    }

    /**
     * The libraries targeted to the parent target, once the behaviour fetched them.
     */
    @Override
    public Object[] getChildren()
    {
        // The cast holds because the constructor only takes a PublishedModuleTarget.
        final PublishedModuleTarget target = (PublishedModuleTarget) getParent();
        final WeblogicServerBehaviour behaviour = target.getWeblogicServerBehavior();
        final List<Object> result = new ArrayList<Object>();
        if( behaviour != null && behaviour.getSharedLibraries().available() )
        {
            for( LibraryModule lib : behaviour.getSharedLibraries().content() )
            {
                // A library with an empty target list is shown under every target.
                if( lib.getTargets().isEmpty() || lib.getTargets().contains( target.getName() ) )
                {
                    // A new node is built on each call, so removed nodes are matched by name in
                    // isRemoved, not by identity.
                    final JavaEEModule node = new JavaEEModule( lib.toString(), "lib", this ); //$NON-NLS-1$
                    if( !isRemoved( node ) )
                    {
                        result.add( node );
                    }
                }
            }
        }
        return result.toArray();
    }

    private boolean isRemoved( final PublishedModule node )
    {
        for( PublishedModule m : this.removed )
        {
            if( m.getName().equals( node.getName() ) )
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean removeChild( final PublishedModule child )
    {
        // Only records the node as hidden; nothing is undeployed here, and the result is that of
        // List.add.
        return this.removed.add( child );
    }

    @Override
    public boolean hasChildren()
    {
        return true;
    }

    @Override
    public void refresh()
    {
        // Clearing the hidden list first means libraries removed earlier reappear if the server
        // still has them.
        this.removed.clear();
        final WeblogicServerBehaviour behaviour = ( (PublishedModuleTarget) getParent() ).getWeblogicServerBehavior();
        if( behaviour != null )
        {
            behaviour.getSharedLibraries().clear();
        }
    }
}
