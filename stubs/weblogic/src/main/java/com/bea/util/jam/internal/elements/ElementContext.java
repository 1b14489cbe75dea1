/* Stand-in for the WebLogic server library (ElementContext): only what the project's callers use. */
package com.bea.util.jam.internal.elements;

import com.bea.util.jam.JamClassLoader;

public class ElementContext {
	public JamClassLoader getClassLoader() { return null; }
}
