/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.actions;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.IAction;

/** A labelled group of actions. */
public class ActionGroup
{
    private String label;
    private final List<IAction> actions = new ArrayList<IAction>();

    public void setLabel( final String label )
    {
        this.label = label;
    }

    public String getLabel()
    {
        return this.label;
    }

    public void addAction( final IAction action )
    {
        this.actions.add( action );
    }

    public List<IAction> getActions()
    {
        return this.actions;
    }
}
