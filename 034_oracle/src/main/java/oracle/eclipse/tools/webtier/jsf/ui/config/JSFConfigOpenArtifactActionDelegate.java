package oracle.eclipse.tools.webtier.jsf.ui.config;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IActionDelegate;

/**
 * Action delegate to open the location of the selected JSF artifact.
 * 
 */
public class JSFConfigOpenArtifactActionDelegate implements IActionDelegate {

    /**
     * A single wrapped action keeps the selected artifact between selectionChanged and run.
     */
    private JSFConfigOpenArtifactAction action = new JSFConfigOpenArtifactAction();
    
    /* (non-Javadoc)
     * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
     */
    public void run( IAction doNotUseThis ) { // CHECKSTYLE:IGNORE FalsePositive for UnusedFormalParameter
        // The workbench proxy action is not used; all behaviour lives in the wrapped action.
        action.run();
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
     */
    public void selectionChanged( IAction doNotUseThis, ISelection selection ) { // CHECKSTYLE:IGNORE FalsePositive for UnusedFormalParameter
        // Forwards only the selection to the wrapped action.
        action.selectionChanged( selection );
    }

}
