/* Stand-in for the Web Tools Platform JSP core: only what the callers use. */
package org.eclipse.jst.jsp.core.taglib;

public interface ITaglibDescriptor {
	String getTlibVersion();
	String getJSPVersion();
	String getShortName();
	String getURI();
	String getDescription();
	String getDisplayName();
}
