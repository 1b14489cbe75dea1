/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.editor.views.masterdetails.actions;

import java.util.ArrayList;
import java.util.List;

/** An action adding a child under a node; it may offer child actions. */
public abstract class NodeAddAction extends NodeAction
{
    private final List<NodeAction> childActions = new ArrayList<NodeAction>();

    @Override
    protected Object run( final org.eclipse.swt.widgets.Shell shell )
    {
        if( this.childActions.isEmpty() ) createChildActions();
        if( this.childActions.size() == 1 ) this.childActions.get( 0 ).run();
        return null;
    }

    protected void createChildActions()
    {
    }

    protected void addChildAction( final NodeAction action )
    {
        this.childActions.add( action );
    }

    private final List<org.eclipse.sapphire.ui.actions.ActionGroup> childActionGroups = new ArrayList<org.eclipse.sapphire.ui.actions.ActionGroup>();

    protected void addChildActionGroup( final org.eclipse.sapphire.ui.actions.ActionGroup group )
    {
        this.childActionGroups.add( group );
    }

    public List<org.eclipse.sapphire.ui.actions.ActionGroup> getChildActionGroups()
    {
        return this.childActionGroups;
    }

    public List<NodeAction> getChildActions()
    {
        return this.childActions;
    }
}
