/* Stand-in for the WebLogic server library (EJBGenException): only what the project's callers use. */
package com.bea.wls.ejbgen;

public class EJBGenException extends RuntimeException {
	public EJBGenException(String msg) { super(msg); }
}
