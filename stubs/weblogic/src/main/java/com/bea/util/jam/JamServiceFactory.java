/* Stand-in for the WebLogic server library (JAM JamServiceFactory): makes services and their parameters. */
package com.bea.util.jam;

import java.io.IOException;

public class JamServiceFactory {
	private static final JamServiceFactory INSTANCE = new JamServiceFactory();

	public static JamServiceFactory getInstance() { return INSTANCE; }
	public JamServiceParams createServiceParams() { return new JamServiceParams(); }
	public JamService createService(JamServiceParams p) throws IOException { return new JamService(p); }
}
