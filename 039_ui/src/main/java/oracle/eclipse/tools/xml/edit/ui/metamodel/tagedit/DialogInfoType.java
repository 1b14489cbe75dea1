/*
 * Models a dialog as lists of field groups, radio field groups and top-level groups, plus a
 * settable DialogTypeKind that gives the dialog's kind.
 */
package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface DialogInfoType extends EObject {
	EList<FieldGroupType> getFieldGroup();

	DialogTypeKind getKind();

	void setKind(DialogTypeKind value);

	EList<RadioFieldGroupType> getRadioFieldGroup();

	EList<FieldGroupType> getTopLevelGroups();

}
