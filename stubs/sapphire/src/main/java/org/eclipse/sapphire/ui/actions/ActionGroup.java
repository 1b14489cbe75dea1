/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.actions;

import org.eclipse.jface.action.IAction;

/** A group of actions in an add action's menu; the stand-in shows no such menu. */
public class ActionGroup
{
    public void addAction( final IAction action )
    {
    }
}
