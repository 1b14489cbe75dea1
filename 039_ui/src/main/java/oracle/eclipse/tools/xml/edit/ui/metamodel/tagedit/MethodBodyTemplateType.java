/*
 * Models a method body template reference by a single settable id.
 */
package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit;

import org.eclipse.emf.ecore.EObject;

public interface MethodBodyTemplateType extends EObject {
	String getId();

	void setId(String value);

}
