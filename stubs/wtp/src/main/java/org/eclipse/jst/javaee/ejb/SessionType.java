/* Stand-in for the Web Tools Platform Java EE deployment descriptor models: only what the callers use. */
package org.eclipse.jst.javaee.ejb;

public enum SessionType {
	STATELESS_LITERAL, STATEFUL_LITERAL, SINGLETON_LITERAL;

	public static SessionType get(String literal) {
		return literal == null ? null : "Stateful".equalsIgnoreCase(literal) ? STATEFUL_LITERAL
				: "Singleton".equalsIgnoreCase(literal) ? SINGLETON_LITERAL : STATELESS_LITERAL;
	}
}
