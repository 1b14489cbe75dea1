/*
 * Extends the bean node's add action with its own group holding the from-existing-bean action,
 * which shares this action's part; the default child actions are created afterwards by the super
 * call.
 */
package oracle.eclipse.tools.weblogic.ui.ddeditor.internal.ejbjar;

import org.eclipse.sapphire.ui.actions.ActionGroup;
import org.eclipse.sapphire.ui.editor.views.masterdetails.actions.NodeAddAction;

public class BeanNodeAddAction extends NodeAddAction
{
    @Override
    protected void createChildActions()
    {
        final ActionGroup fromExistingActionGroup = new ActionGroup();
        addChildActionGroup( fromExistingActionGroup );
        
        final FromExistingBeanAction action = new FromExistingBeanAction();
        action.setPart( getPart() );
        fromExistingActionGroup.addAction( action );
        
        super.createChildActions();
    }
}
