/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui;

/** What a part looks like on screen; actions run with one as their context. */
public abstract class Presentation
{
    private final ISapphirePart part;
    private final Presentation parent;

    protected Presentation( final ISapphirePart part, final Presentation parent )
    {
        this.part = part;
        this.parent = parent;
    }

    public ISapphirePart part()
    {
        return this.part;
    }

    public Presentation parent()
    {
        return this.parent;
    }

    public void render()
    {
    }

    public void dispose()
    {
    }
}
