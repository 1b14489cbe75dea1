/*
 * EMF model object for a set of allowed values, with a loose flag, a feature map of possible
 * values and a list of literals.
 */
package oracle.eclipse.tools.xml.model.metadata.tlei;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface EnumerationType extends EObject {
	FeatureMap getPossibleValues();

	boolean isLoose();
	void setLoose(boolean value);

	EList<String> getEnumLiterals();
}
