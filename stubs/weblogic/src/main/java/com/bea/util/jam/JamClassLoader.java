/* Stand-in for the WebLogic server library (JamClassLoader): only what the project's callers use. */
package com.bea.util.jam;

public class JamClassLoader {
	public JClass loadClass(String a0) { return null; }
}
