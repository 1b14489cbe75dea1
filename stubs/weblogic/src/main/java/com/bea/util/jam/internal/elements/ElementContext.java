/* Stand-in for the WebLogic server library (JAM ElementContext): what builders are given to resolve classes. */
package com.bea.util.jam.internal.elements;

import com.bea.util.jam.JamClassLoader;

public class ElementContext {
	private final JamClassLoader loader;

	public ElementContext(JamClassLoader loader) { this.loader = loader; }

	public JamClassLoader getClassLoader() { return loader; }
}
