/* Stand-in for the Web Tools Platform JSP EL parser: only what the callers use. */
package org.eclipse.jst.jsp.core.internal.java.jspel;

public class ParseException extends Exception {
	private static final long serialVersionUID = 1L;
	public Token currentToken;

	public ParseException(String message) {
		super(message);
	}

	public ParseException(Token token, String message) {
		super(message);
		currentToken = token;
	}
}
