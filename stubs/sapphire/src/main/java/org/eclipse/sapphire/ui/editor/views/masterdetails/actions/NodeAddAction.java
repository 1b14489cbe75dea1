/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.editor.views.masterdetails.actions;

/** An action adding a child under a node; it may create child actions. */
public abstract class NodeAddAction extends NodeAction
{
    @Override
    protected Object run( final org.eclipse.swt.widgets.Shell shell )
    {
        createChildActions();
        return null;
    }

    protected void createChildActions()
    {
    }

    /** The stand-in shows no menu of child action groups. */
    protected void addChildActionGroup( final org.eclipse.sapphire.ui.actions.ActionGroup group )
    {
    }
}
