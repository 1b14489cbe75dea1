package oracle.eclipse.tools.webtier.jsf.ui.config;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IActionDelegate;

/**
 * Delegate class for adding a new navigation case
 */
public class JSFConfigAddNavigationCaseActionDelegate implements IActionDelegate
{
	/**
	 * One action instance lives as long as the delegate, so the rule captured on selection is
	 * still there when run is called.
	 */
	private JSFConfigAddNavigationCaseAction action;
	
	/**
	 * Constructor
	 */
	public JSFConfigAddNavigationCaseActionDelegate()
	{
		super();
		action = new JSFConfigAddNavigationCaseAction();
	}
	
	/**
	 * Tells the delegate to perform its action
	 * @param action
	 */
	public void run(IAction action)
	{
		this.action.run();
	}
	
	/**
	 * Fired when the selection changes
	 */	
	public void selectionChanged(IAction action, ISelection selection) 
	{
		this.action.selectionChanged(selection);
		if (action != null)
		{
			action.setEnabled(this.action.isEnabled());
		}
	}	
}
