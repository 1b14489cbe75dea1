/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.forms.swt;

import org.eclipse.jface.dialogs.PopupDialog;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/** A small popup window opened at a point. */
public abstract class Popup extends PopupDialog
{
    private final Point position;

    public Popup( final Shell shell, final Point position )
    {
        super( shell, INFOPOPUP_SHELLSTYLE, true, false, false, false, false, null, null );
        this.position = position;
    }

    @Override
    protected Control createDialogArea( final Composite parent )
    {
        return createContentArea( parent );
    }

    protected Control createContentArea( final Composite parent )
    {
        return parent;
    }

    @Override
    protected Point getDefaultLocation( final Point initialSize )
    {
        return this.position != null ? this.position : super.getDefaultLocation( initialSize );
    }
}
