/* Stand-in for the WebLogic server library (MConstructor): only what the project's callers use. */
package com.bea.util.jam.mutable;

public class MConstructor {
	public Object setModifiers(int a0) { return null; }
}
