/*
 * Models a tag editor definition: editor class, default bundle, help id and wrap-insert settings,
 * lists of editor parameters, dialogs and context menus, and a settable ResourceLocator for
 * resource lookup.
 */
package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EObject;

public interface TagEditType extends EObject {
	String getEditorClass();

	void setEditorClass(String value);

	EList<EditorParamType> getEditorParam();

	String getDefaultBundle();

	void setDefaultBundle(String value);

	String getHelpId();

	void setHelpId(String value);

	String getWrapInsert();

	void setWrapInsert(String value);

	EList<DialogInfoType> getDialogInfo();

	EList<ContextMenuType> getContextMenu();

	ResourceLocator getResourceLocator();

	void setResourceLocator(ResourceLocator value);

}
