/*
 * Models a context menu entry as three string lists of action, submenu and actions URI ids, plus
 * one settable new-tag filter string.
 */
package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface ContextMenuType extends EObject {
	EList<String> getActionId();

	EList<String> getSubmenuId();

	EList<String> getActionsUri();

	String getNewTagFilter();

	void setNewTagFilter(String value);

}
