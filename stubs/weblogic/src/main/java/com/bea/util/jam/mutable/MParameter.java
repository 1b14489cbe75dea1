/* Stand-in for the WebLogic server library (MParameter): only what the project's callers use. */
package com.bea.util.jam.mutable;

public class MParameter {
	public String setSimpleName(String a0) { return null; }
	public Object setType(String a0) { return null; }
}
