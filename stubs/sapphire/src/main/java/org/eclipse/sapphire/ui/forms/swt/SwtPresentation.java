/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.forms.swt;

import org.eclipse.sapphire.ui.ISapphirePart;
import org.eclipse.sapphire.ui.Presentation;
import org.eclipse.swt.widgets.Shell;

/** A presentation drawn with SWT in a shell. */
public abstract class SwtPresentation extends Presentation
{
    private final Shell shell;

    protected SwtPresentation( final ISapphirePart part, final SwtPresentation parent, final Shell shell )
    {
        super( part, parent );
        this.shell = shell;
    }

    @Override
    public SwtPresentation parent()
    {
        return (SwtPresentation) super.parent();
    }

    public Shell shell()
    {
        return this.shell != null ? this.shell : parent() == null ? null : parent().shell();
    }

    public SwtResourceCache resources()
    {
        return new SwtResourceCache();
    }
}
