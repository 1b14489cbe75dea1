package oracle.eclipse.tools.webtier.jsf.ui.config;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IActionDelegate;

/**
 * Action delegate to delete a faces config artifact (e.g. ManagedBean, 
 * Navigation Rule...).
 * 
 */
public class JSFConfigDeleteArtifactActionDelegate implements IActionDelegate {

    /**
     * The delegate forwards every call to this single action instance, so the selection state
     * persists between selectionChanged and run.
     */
    private JSFConfigDeleteArtifactAction action = new JSFConfigDeleteArtifactAction();
    
    /* (non-Javadoc)
     * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
     */
    public void run( IAction doNotUseThis ) { // CHECKSTYLE:IGNORE false positive, not an unused variable
        // The IAction passed in is ignored. Enablement is tracked on the wrapped action, not on
        // the proxy action.
        action.run();
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
     */
    public void selectionChanged( IAction doNotUseThis, ISelection selection ) { // CHECKSTYLE:IGNORE false positive, not an unused variable
        // Only the selection is passed on; the proxy action given by the workbench is not updated.
        action.selectionChanged( selection );
    }

}
