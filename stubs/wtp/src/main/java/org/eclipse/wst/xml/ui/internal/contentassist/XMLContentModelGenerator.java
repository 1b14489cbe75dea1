/* Stand-in for the Web Tools Platform XML editor UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.xml.ui.internal.contentassist;

import org.eclipse.wst.xml.core.internal.contentmodel.CMAttributeDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNamedNodeMap;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNode;

/** Writes the attributes of the start tag a proposal inserts: the required ones. */
public class XMLContentModelGenerator {
	protected void generateAttributes(CMElementDeclaration elementDecl, StringBuffer buffer) {
		CMNamedNodeMap attrs = elementDecl.getAttributes();
		for (int i = 0; attrs != null && i < attrs.getLength(); i++) {
			CMNode n = attrs.item(i);
			if (n instanceof CMAttributeDeclaration && ((CMAttributeDeclaration) n).getUsage() == CMAttributeDeclaration.REQUIRED) {
				buffer.append(' ').append(((CMAttributeDeclaration) n).getAttrName()).append("=\"\"");
			}
		}
	}
}
