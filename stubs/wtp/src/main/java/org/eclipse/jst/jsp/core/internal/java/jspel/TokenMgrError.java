/* Stand-in for the Web Tools Platform JSP EL parser: only what the callers use. */
package org.eclipse.jst.jsp.core.internal.java.jspel;

public class TokenMgrError extends Error {
	private static final long serialVersionUID = 1L;

	public TokenMgrError(String message) {
		super(message);
	}
}
