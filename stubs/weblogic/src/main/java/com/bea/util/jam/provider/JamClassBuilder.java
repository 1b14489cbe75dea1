/* Stand-in for the WebLogic server library (JamClassBuilder): only what the project's callers use. */
package com.bea.util.jam.provider;

import com.bea.util.jam.internal.elements.ElementContext;
import com.bea.util.jam.mutable.MClass;

public class JamClassBuilder {
	public MClass createClassToBuild(String a0, String a1, String[] a2, JamClassPopulator a3) { return null; }
	public void init(ElementContext a0) { }
	public Object loadClass(String a0) { return null; }
}
