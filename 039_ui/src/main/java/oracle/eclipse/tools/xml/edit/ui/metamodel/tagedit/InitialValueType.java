/*
 * Models a field's starting value as a mixed string plus a bundle and key, all three settable.
 */
package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit;

import org.eclipse.emf.ecore.EObject;

public interface InitialValueType extends EObject {
	String getMixed();

	void setMixed(String value);

	String getBundle();

	void setBundle(String value);

	String getKey();

	void setKey(String value);

}
