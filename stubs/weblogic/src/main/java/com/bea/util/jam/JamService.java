/* Stand-in for the WebLogic server library (JamService): only what the project's callers use. */
package com.bea.util.jam;

public class JamService {
	public JamClassLoader getClassLoader() { return null; }
}
