/* Stand-in for the WebLogic server library (MInvokable): only what the project's callers use. */
package com.bea.util.jam.mutable;

public class MInvokable {
	public Object addException(String a0) { return null; }
	public MParameter addNewParameter() { return null; }
}
