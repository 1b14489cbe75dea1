package oracle.eclipse.tools.xml.model.metadata.tlei;

import org.eclipse.emf.ecore.EObject;

/**
 * EMF model interface for a scripting variable a tag declares; every value is a string.
 */
public interface VariableType extends EObject {
	String getNameGiven();
	void setNameGiven(String value);

	String getNameFromAttribute();
	void setNameFromAttribute(String value);

	String getTypeFromAttribute();
	void setTypeFromAttribute(String value);

	String getVariableType();
	void setVariableType(String value);

	String getScopeGiven();
	void setScopeGiven(String value);

	String getScopeFromAttribute();
	void setScopeFromAttribute(String value);

	String getDeclare();
	void setDeclare(String value);

	String getDescriptionVar();
	void setDescriptionVar(String value);

}
