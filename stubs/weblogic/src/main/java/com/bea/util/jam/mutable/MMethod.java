/* Stand-in for the WebLogic server library (MMethod): only what the project's callers use. */
package com.bea.util.jam.mutable;

public class MMethod {
	public Object setModifiers(int a0) { return null; }
	public Object setReturnType(String a0) { return null; }
	public String setSimpleName(String a0) { return null; }
}
