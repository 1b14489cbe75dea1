/* Stand-in for the WebLogic server library (MSourcePosition): only what the project's callers use. */
package com.bea.util.jam.mutable;

import java.net.URI;

public class MSourcePosition {
	public Object setColumn(int a0) { return null; }
	public Object setLine(int a0) { return null; }
	public Object setSourceURI(URI a0) { return null; }
}
