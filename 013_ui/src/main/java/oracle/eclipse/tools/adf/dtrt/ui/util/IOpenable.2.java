package oracle.eclipse.tools.adf.dtrt.ui.util;

import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.IEditorPart;

/**
 * Interface definition for {@link IDescribable} objects that can be 
 * opened into an {@link IEditorPart}
 */
public interface IOpenable extends IDescribable, IAdaptable, IDisposable {

  /**
   * In this package, implementations return whatever label was set, which is null until set.
   */
  String getTypeLabel();
  
  /**
   * Shown implementations return true only when the wrapped element exists or is accessible.
   */
  boolean canOpen();

  IEditorPart openEditor() throws CoreException;
  
}
