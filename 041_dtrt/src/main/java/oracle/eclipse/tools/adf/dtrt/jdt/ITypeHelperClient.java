package oracle.eclipse.tools.adf.dtrt.jdt;

import oracle.eclipse.tools.adf.dtrt.util.IDisposable;

/**
 * The owner of a type helper: the helper is disposed with it.
 */
public interface ITypeHelperClient extends IDisposable {
}
