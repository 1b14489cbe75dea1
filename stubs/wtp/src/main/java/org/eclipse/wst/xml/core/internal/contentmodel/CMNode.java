/* Stand-in for the Web Tools Platform XML content model: only what the callers use. */
package org.eclipse.wst.xml.core.internal.contentmodel;

public interface CMNode {
	int ANY_ELEMENT = 1;
	int ATTRIBUTE_DECLARATION = 2;
	int DATA_TYPE = 3;
	int DOCUMENT = 4;
	int ELEMENT_DECLARATION = 5;

	String getNodeName();
	int getNodeType();
	boolean supports(String propertyName);
	Object getProperty(String propertyName);
}
