/*
 * Models one editor parameter as a name and value string pair, both settable.
 */
package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit;

import org.eclipse.emf.ecore.EObject;

public interface EditorParamType extends EObject {
	String getName();

	void setName(String value);

	String getValue();

	void setValue(String value);

}
