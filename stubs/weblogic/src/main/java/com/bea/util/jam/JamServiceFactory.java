/* Stand-in for the WebLogic server library (JamServiceFactory): only what the project's callers use. */
package com.bea.util.jam;

public class JamServiceFactory {
	public JamService createService(JamServiceParams a0) { return null; }
	public JamServiceParams createServiceParams() { return null; }
	public JamServiceFactory getInstance() { return null; }
}
