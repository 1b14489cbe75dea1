/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui;

import org.eclipse.sapphire.Event;
import org.eclipse.sapphire.modeling.Status;

public class PartValidationEvent extends Event
{
    private final ISapphirePart part;
    private final Status before;
    private final Status after;

    public PartValidationEvent( final ISapphirePart part, final Status before, final Status after )
    {
        this.part = part;
        this.before = before;
        this.after = after;
    }

    public ISapphirePart part()
    {
        return this.part;
    }

    public Status before()
    {
        return this.before;
    }

    public Status after()
    {
        return this.after;
    }
}
