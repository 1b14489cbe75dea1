/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.assist.internal;

import org.eclipse.sapphire.ui.SapphirePart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/** The small decoration beside a property editor control. */
public class PropertyEditorAssistDecorator
{
    private final SapphirePart part;
    private final Label control;

    public PropertyEditorAssistDecorator( final SapphirePart part, final Composite parent )
    {
        this.part = part;
        this.control = new Label( parent, SWT.NONE );
    }

    public SapphirePart getPart()
    {
        return this.part;
    }

    public Control control()
    {
        return this.control;
    }

    public void addEditorControl( final Control control )
    {
    }
}
