/* Stand-in for the WebLogic server library (ICompilerInvoker): only what the project's callers use. */
package weblogic.utils.compiler;

public interface ICompilerInvoker {
	void setExtraCompileFlags(String[] flags);
}
