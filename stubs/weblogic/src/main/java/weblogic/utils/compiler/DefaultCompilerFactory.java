/* Stand-in for the WebLogic server library (DefaultCompilerFactory): makes compiler invokers that hold their flags. */
package weblogic.utils.compiler;

import weblogic.utils.Getopt2;

public class DefaultCompilerFactory {
	public ICompilerInvoker makeCompilerInvoker(Getopt2 opts) {
		return new ICompilerInvoker() {
			String[] flags;

			public void setExtraCompileFlags(String[] f) { flags = f; }
		};
	}
}
