/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.forms.swt;

import org.eclipse.sapphire.ui.forms.PropertyEditorPart;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/** A list editor that moves values from a source list into the property. */
public abstract class AbstractSlushBucketPropertyEditorPresentation extends PropertyEditorPresentation
{
    public AbstractSlushBucketPropertyEditorPresentation( final PropertyEditorPart part, final SwtPresentation parent, final Composite composite )
    {
        super( part, parent, composite );
    }

    /** The list the values are moved into. */
    protected org.eclipse.sapphire.ElementList<?> list()
    {
        return (org.eclipse.sapphire.ElementList<?>) property();
    }

    protected abstract Control createSourceControl( Composite parent );

    protected org.eclipse.sapphire.ui.SapphireActionHandler createMoveRightActionHandler()
    {
        return null;
    }

    protected void handleChildPropertyEvent( final org.eclipse.sapphire.PropertyContentEvent event )
    {
    }

    /** The stand-in keeps no selection. */
    public void setSelectedElements( final java.util.List<Object> elements )
    {
    }

    protected void handleTableFocusGainedEvent()
    {
    }

    @Override
    protected void createContents( final Composite parent )
    {
        createSourceControl( parent );
    }
}
