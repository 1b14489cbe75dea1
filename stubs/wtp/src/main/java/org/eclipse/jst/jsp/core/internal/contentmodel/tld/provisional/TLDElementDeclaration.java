/* Stand-in for the Web Tools Platform JSP core: only what the callers use. */
package org.eclipse.jst.jsp.core.internal.contentmodel.tld.provisional;

import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;

public interface TLDElementDeclaration extends CMElementDeclaration {
	String getTagclass();
	String getBodycontent();
	String getDescription();
	String getDisplayName();
	CMElementDeclaration getOwnerDocument();
}
