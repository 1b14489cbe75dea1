package oracle.eclipse.tools.adf.dtrt.jdt;

import oracle.eclipse.tools.adf.dtrt.util.IDisposable;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;

/**
 * The owner of a type helper: the helper is disposed with it, and tells it of the types it reads
 * (found, or whose members it lists), so the owner can follow their files.
 */
public interface ITypeHelperClient extends IDisposable {

	void handleCachedJavaElement(ITypeHelper typeHelper, IType type, IJavaElement entry);
}
