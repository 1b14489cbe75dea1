/* Stand-in for the WebLogic server library (MElement): only what the project's callers use. */
package com.bea.util.jam.mutable;

public class MElement {
	public MSourcePosition createSourcePosition() { return null; }
}
