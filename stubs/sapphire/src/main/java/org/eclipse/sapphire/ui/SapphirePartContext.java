/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui;

public class SapphirePartContext
{
    private final ISapphirePart part;

    public SapphirePartContext( final ISapphirePart part )
    {
        this.part = part;
    }

    public ISapphirePart getPart()
    {
        return this.part;
    }
}
