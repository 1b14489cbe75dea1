/*
 * Holds the custom dialog id and the dialog override option, the same two settings BindInfoType
 * carries, but without target, source or filter kinds.
 */
package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit;

import org.eclipse.emf.ecore.EObject;

public interface StaticBindInfoType extends EObject {
	String getCustomDialogId();

	void setCustomDialogId(String value);

	DialogOverrideOption getDialogOverrideOption();

	void setDialogOverrideOption(DialogOverrideOption value);

}
