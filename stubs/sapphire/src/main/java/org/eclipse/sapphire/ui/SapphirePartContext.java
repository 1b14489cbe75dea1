/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui;

import org.eclipse.sapphire.Element;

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

    public Element getModelElement()
    {
        return this.part == null ? null : this.part.getModelElement();
    }
}
