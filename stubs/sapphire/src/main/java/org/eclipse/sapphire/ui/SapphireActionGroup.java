/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui;

import java.util.ArrayList;
import java.util.List;

public class SapphireActionGroup
{
    private final ISapphirePart part;
    private final List<SapphireAction> actions = new ArrayList<SapphireAction>();

    public SapphireActionGroup( final ISapphirePart part )
    {
        this.part = part;
    }

    public ISapphirePart getPart()
    {
        return this.part;
    }

    public SapphireAction getAction( final String id )
    {
        // For an unknown id this stub makes, adds and returns a new action, where Sapphire returns
        // null.
        for( SapphireAction a : this.actions ) if( a.getId().equals( id ) ) return a;
        final SapphireAction a = new SapphireAction( this.part, id );
        this.actions.add( a );
        return a;
    }

    public List<SapphireAction> getActions()
    {
        return this.actions;
    }
}
