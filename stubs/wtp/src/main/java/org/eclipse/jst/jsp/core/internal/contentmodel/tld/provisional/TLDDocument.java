/* Stand-in for the Web Tools Platform JSP core: only what the callers use. */
package org.eclipse.jst.jsp.core.internal.contentmodel.tld.provisional;

import org.eclipse.wst.xml.core.internal.contentmodel.CMDocument;

public interface TLDDocument extends CMDocument {
	String getTlibversion();
	String getJspversion();
	String getShortname();
	String getUri();
	String getDescription();
	String getBaseLocation();
}
