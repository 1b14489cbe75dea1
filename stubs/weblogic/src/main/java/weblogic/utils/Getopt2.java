/* Stand-in for the WebLogic server library (Getopt2): holds command-line options and flags. */
package weblogic.utils;

import java.util.HashMap;
import java.util.Map;

public class Getopt2 {
	private final Map<String, String> options = new HashMap<>();

	public void setOption(String name, String value) throws BadOptionException { options.put(name, value); }
	public void setFlag(String name, boolean on) throws BadOptionException { options.put(name, on ? "true" : null); }
	public String getOption(String name) { return options.get(name); }
}
