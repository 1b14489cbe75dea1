/* Stand-in for the WebLogic server library (WLSTInterpreter): the scripting shell is a host program; this
 * stand-in runs nothing: it records each script it is given and says so on its output. */
package weblogic.management.scripting.utils;

import java.io.PrintWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.python.core.Py;
import org.python.core.PyObject;

public class WLSTInterpreter {
	/** The scripts and script files given, in order. */
	public final List<String> requests = new ArrayList<>();
	private final Map<String, Object> names = new HashMap<>();
	private PrintWriter out = new PrintWriter(System.out, true), err = out;

	public void setOut(Writer w) { out = new PrintWriter(w, true); }
	public void setErr(Writer w) { err = new PrintWriter(w, true); }

	public void exec(String script) {
		requests.add(script);
		out.println("WLST stand-in: script recorded, not run (no server)");
	}

	public void execfile(String file) {
		requests.add("execfile " + file);
		out.println("WLST stand-in: script file recorded, not run (no server): " + file);
	}

	/** The value of a name in the interpreter as a Jython value; nothing is run, so only what was set (else None). */
	public PyObject get(String name) {
		Object value = names.get(name);
		return value == null ? Py.None : Py.java2py(value);
	}
	public void set(String name, Object value) { names.put(name, value); }
}
