/*
 * A combo-box action whose value, unless a subclass overrides runAndGetValue, is its own label.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.util;

import java.util.Map;

import org.eclipse.jface.action.Action;

public class CellEditorAction extends Action {

	public CellEditorAction( String actionText ){
		super(actionText);
	}
	
	public String runAndGetValue(Map<String, Object> input){
		return getText();
	}
	
}
