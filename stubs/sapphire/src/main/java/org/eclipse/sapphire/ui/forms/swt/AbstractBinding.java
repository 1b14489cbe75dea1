/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.forms.swt;

import org.eclipse.sapphire.Property;
import org.eclipse.swt.widgets.Control;

/** Keeps a control and a property in step: doUpdateTarget shows the property, doUpdateModel writes the control. */
public abstract class AbstractBinding
{
    private final PropertyEditorPresentation presentation;
    private final Control control;

    public AbstractBinding( final PropertyEditorPresentation presentation, final Control control )
    {
        this.presentation = presentation;
        this.control = control;
        initialize( presentation, control );
        doUpdateTarget();
    }

    protected void initialize( final PropertyEditorPresentation presentation, final Control control )
    {
    }

    public PropertyEditorPresentation presentation()
    {
        return this.presentation;
    }

    public org.eclipse.sapphire.Element element()
    {
        final Property p = property();
        return p == null ? null : p.element();
    }

    public Property property()
    {
        return this.presentation.property();
    }

    public Control getControl()
    {
        return this.control;
    }

    public final void updateModel()
    {
        doUpdateModel();
    }

    protected abstract void doUpdateModel();

    protected abstract void doUpdateTarget();

    public void dispose()
    {
    }
}
