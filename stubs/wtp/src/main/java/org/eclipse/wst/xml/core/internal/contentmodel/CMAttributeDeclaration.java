/* Stand-in for the Web Tools Platform XML content model: only what the callers use. */
package org.eclipse.wst.xml.core.internal.contentmodel;

public interface CMAttributeDeclaration extends CMNode {
	int OPTIONAL = 1;
	int REQUIRED = 2;

	String getAttrName();
	int getUsage();
	String getDefaultValue();
}
