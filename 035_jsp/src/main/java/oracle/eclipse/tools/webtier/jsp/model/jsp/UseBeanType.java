/*
 * Extends Body with string bean attributes and a Scope value.
 */
package oracle.eclipse.tools.webtier.jsp.model.jsp;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.Scope;

public interface UseBeanType extends Body
{

	String getBeanName();

	void setBeanName(String value);

	/**
	 * The getter is named getClass_ because Object already declares a final getClass, while the
	 * setter can keep the name setClass.
	 */
	String getClass_();

	void setClass(String value);

	String getId();

	void setId(String value);

	Scope getScope();

	void setScope(Scope value);

	String getType();

	void setType(String value);

} // UseBeanType
