/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

public class SapphireRenderingContext
{
    private final ISapphirePart part;
    private final Composite composite;

    public SapphireRenderingContext( final ISapphirePart part, final Composite composite )
    {
        this.part = part;
        this.composite = composite;
    }

    public ISapphirePart getPart()
    {
        return this.part;
    }

    public Composite getComposite()
    {
        return this.composite;
    }

    /**
     * This does nothing in this stub, so controls keep their default look; Sapphire's rendering
     * context adapts each control to the form's look.
     */
    public void adapt( final org.eclipse.swt.widgets.Control control )
    {
    }

    public void setHelp( final org.eclipse.swt.widgets.Control control, final Object element, final org.eclipse.sapphire.PropertyDef property )
    {
    }

    public Shell getShell()
    {
        return this.composite.getShell();
    }
}
