package oracle.eclipse.tools.webtier.jsf.ui.config;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IActionDelegate;

/**
 * Action delegate to open the faces config file.
 */
public class JSFConfigOpenConfigFileActionDelegate implements IActionDelegate {

    /**
     * A single wrapped action keeps the chosen config artifact between selectionChanged and run.
     */
    private JSFConfigOpenConfigFileAction action = new JSFConfigOpenConfigFileAction();
    
    /* (non-Javadoc)
     * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
     */
    public void run( IAction doNotUseThis ) { // CHECKSTYLE:IGNORE FalsePositive for UnusedFormalParameter
        // The IAction argument is ignored; the wrapped action does the work.
        action.run();
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
     */
    public void selectionChanged( IAction doNotUseThis, ISelection selection ) { // CHECKSTYLE:IGNORE FalsePositive for UnusedFormalParameter
        // Only the selection is forwarded; enablement is kept on the wrapped action.
        action.selectionChanged( selection );
    }

}
