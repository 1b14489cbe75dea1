package oracle.eclipse.tools.adf.dtrt.ui.viewer;

import oracle.eclipse.tools.adf.dtrt.util.IDescribable;

/**
 * Listener for describable viewer events
 */
public interface IDescribableViewerListener {

	/**
	 * Action type.
	 */
	public enum ActionType {
		/**
		 * Both constants are passed to handleEvent to tell which kind of action produced the
		 * event.
		 */
		BROWSE,
		CREATE
	}
	
	/**
	 * Handles an element viewer event.
	 *  
	 * @param element an element or <code>null</code> if nothing is yet selected
	 * @param actionType the action type
	 */
	public void handleEvent(IDescribable element, ActionType actionType);
}
