package oracle.eclipse.tools.common.ui.diagram.model;

import org.eclipse.jface.action.IMenuManager;

/**
 * Adds the actions of a diagram element to its context menu.
 */
public interface IMenuProvider
{
    void buildContextMenu( IMenuManager menu );
}
