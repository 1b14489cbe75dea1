/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.editor.views.masterdetails.actions;

import org.eclipse.jface.action.Action;
import org.eclipse.sapphire.ui.editor.views.masterdetails.MasterDetailsContentNode;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/** An action on a node of the older master-details outline. */
public abstract class NodeAction extends Action
{
    private MasterDetailsContentNode node;

    public void setNode( final MasterDetailsContentNode node )
    {
        this.node = node;
    }

    private org.eclipse.sapphire.ui.ISapphirePart part;

    public void setPart( final org.eclipse.sapphire.ui.ISapphirePart part )
    {
        this.part = part;
    }

    public org.eclipse.sapphire.ui.ISapphirePart getPart()
    {
        return this.part;
    }

    public void setLabel( final String label )
    {
        setText( label );
    }

    public MasterDetailsContentNode getNode()
    {
        return this.node;
    }

    @Override
    public void run()
    {
        run( Display.getDefault().getActiveShell() );
    }

    protected abstract Object run( Shell shell );
}
