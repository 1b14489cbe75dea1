/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui;

/** An action of a part; its handlers do the work. */
public class SapphireAction
{
    private final ISapphirePart part;
    private final String id;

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
}
