/* Stand-in for the WebLogic server library (MField): only what the project's callers use. */
package com.bea.util.jam.mutable;

public class MField {
	public Object setModifiers(int a0) { return null; }
	public String setSimpleName(String a0) { return null; }
	public Object setType(String a0) { return null; }
}
