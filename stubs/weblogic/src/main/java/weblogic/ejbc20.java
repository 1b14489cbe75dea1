/* Stand-in for the WebLogic server library (ejbc20): the EJB compiler is a host program; this stand-in
 * compiles nothing and reports what it was asked to compile. */
package weblogic;

import java.util.Arrays;

import weblogic.utils.compiler.DefaultCompilerFactory;

public class ejbc20 {
	private final String[] args;
	private boolean close = true, fromCmdLine = true;
	private DefaultCompilerFactory factory;

	public ejbc20(String[] args) { this.args = args; }
	public void setClose(boolean close) { this.close = close; }
	public void setRunFromCmdLine(boolean b) { fromCmdLine = b; }
	public void setCompilerFactory(DefaultCompilerFactory f) { factory = f; }

	public void run() {
		System.out.println("ejbc: asked to compile " + Arrays.toString(args));
	}
}
