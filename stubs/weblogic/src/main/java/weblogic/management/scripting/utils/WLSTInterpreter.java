/* Stand-in for the WebLogic server library (WLSTInterpreter): only what the project's callers use. */
package weblogic.management.scripting.utils;

import java.io.StringWriter;

public class WLSTInterpreter {
	public Object exec(String a0) { return null; }
	public Object execfile(String a0) { return null; }
	public Object get(String a0) { return null; }
	public Object setErr(StringWriter a0) { return null; }
	public Object setOut(StringWriter a0) { return null; }
}
