/* Stand-in for the WebLogic server library (JamServiceParams): only what the project's callers use. */
package com.bea.util.jam;

public class JamServiceParams {
	public Object addClassBuilder(Object a0) { return null; }
}
