/*
 * Describes a disposable, adaptable UI item that has a type label and can open an editor; the
 * default open() calls openEditor() and ignores the returned editor.
 */
package oracle.eclipse.tools.adf.dtrt.ui.util;

import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.IEditorPart;

public interface IOpenable extends oracle.eclipse.tools.adf.dtrt.util.IOpenable, IDescribable, IAdaptable, IDisposable {
	public String getTypeLabel();

	public boolean canOpen();

	public IEditorPart openEditor() throws CoreException;

	/**
	 * Opening is opening the editor.
	 */
	@Override
	default void open() throws CoreException {
		openEditor();
	}
}
