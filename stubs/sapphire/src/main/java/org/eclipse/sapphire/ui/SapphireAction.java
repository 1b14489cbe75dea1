/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui;

import java.util.ArrayList;
import java.util.List;

/** An action of a part; its handlers do the work. */
public class SapphireAction
{
    private final ISapphirePart part;
    private final String id;
    private final List<SapphireActionHandler> handlers = new ArrayList<SapphireActionHandler>();

    public SapphireAction( final ISapphirePart part, final String id )
    {
        this.part = part;
        this.id = id;
    }

    public ISapphirePart getPart()
    {
        return this.part;
    }

    public String getId()
    {
        return this.id;
    }

    public void addHandler( final SapphireActionHandler handler )
    {
        this.handlers.add( handler );
    }

    public List<SapphireActionHandler> getActiveHandlers()
    {
        final List<SapphireActionHandler> result = new ArrayList<SapphireActionHandler>();
        for( SapphireActionHandler h : this.handlers ) if( h.isEnabled() ) result.add( h );
        return result;
    }
}
