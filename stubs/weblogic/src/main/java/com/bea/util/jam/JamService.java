/* Stand-in for the WebLogic server library (JAM JamService): gives the class loader of a configured service. */
package com.bea.util.jam;

public class JamService {
	private final JamClassLoader loader;

	JamService(JamServiceParams params) { loader = new JamClassLoader(params.builders); }

	public JamClassLoader getClassLoader() { return loader; }
}
