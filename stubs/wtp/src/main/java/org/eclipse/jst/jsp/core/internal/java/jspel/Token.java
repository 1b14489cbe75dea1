/* Stand-in for the Web Tools Platform JSP EL parser: only what the callers use. */
package org.eclipse.jst.jsp.core.internal.java.jspel;

public class Token {
	public int kind;
	public String image;
	public int beginColumn;
	public int endColumn;
	public int beginLine = 1;
	public int endLine = 1;
	public Token next;

	public String toString() { return image; }
}
