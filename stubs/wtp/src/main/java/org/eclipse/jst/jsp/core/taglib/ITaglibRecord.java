/* Stand-in for the Web Tools Platform JSP core: only what the callers use. */
package org.eclipse.jst.jsp.core.taglib;

public interface ITaglibRecord {
	int JAR = 1 << 0;
	int TLD = 1 << 1;
	int TAGDIR = 1 << 2;
	int URL = 1 << 3;

	int getRecordType();
	ITaglibDescriptor getDescriptor();
}
