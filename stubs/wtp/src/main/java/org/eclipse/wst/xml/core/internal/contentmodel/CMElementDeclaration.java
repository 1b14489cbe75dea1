/* Stand-in for the Web Tools Platform XML content model: only what the callers use. */
package org.eclipse.wst.xml.core.internal.contentmodel;

public interface CMElementDeclaration extends CMNode {
	int ANY = 0;
	int EMPTY = 1;
	int ELEMENT = 2;
	int MIXED = 3;
	int PCDATA = 4;
	int CDATA = 5;

	String getElementName();
	CMNamedNodeMap getAttributes();
	CMNamedNodeMap getLocalElements();
	int getContentType();
}
