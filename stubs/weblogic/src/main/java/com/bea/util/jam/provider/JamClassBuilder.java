/* Stand-in for the WebLogic server library (JAM JamClassBuilder): builds the classes a loader asks for. */
package com.bea.util.jam.provider;

import com.bea.util.jam.internal.elements.ElementContext;
import com.bea.util.jam.mutable.MClass;

public abstract class JamClassBuilder {
	public void init(ElementContext ctx) { }

	/** The class of the given package and name, or null when this builder does not know it. */
	public abstract MClass build(String pkg, String name);

	protected MClass createClassToBuild(String pkg, String name, String[] imports, JamClassPopulator populator) {
		return new MClass(pkg, name, populator);
	}
}
