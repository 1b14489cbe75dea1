package oracle.eclipse.tools.adf.dtrt.vcommon.manager;

import oracle.eclipse.tools.adf.dtrt.util.IDisposable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A workspace file holding the content of an element: it loads and saves the content, tells
 * whether the file changed outside or needs saving, and records the changes of the content
 * between {@link #beginRecording(Object)} and {@link #endRecording(Object)} so they can be applied
 * back (undo) and again (redo).
 *
 * @param <E> the type of the element
 * @param <C> the type of the content
 */
public interface IManagedFile<E, C> extends IDisposable
{
  IFile getFile();

  C createContent();

  /**
   * @return the content read from the file, <code>null</code> when it cannot be read.
   */
  C loadContent();

  /**
   * Keeps the element's content as the one the file holds.
   */
  void storePersistedContent(E element, boolean beginRecording);

  boolean fileWasLoaded();

  boolean hasChangedExternally();

  boolean needsSaving(E element);

  void save(E element, IProgressMonitor monitor) throws Exception;

  boolean isRecording();

  boolean beginRecording(E element);

  boolean beginRecordingByContent(C content);

  /**
   * @return the recorded changes, <code>null</code> when there are none.
   */
  Object endRecording(E element);

  void resetRecording();

  void abortRecording(E element);

  /**
   * Applies recorded changes to the element.
   * @return the changes that take the element back.
   */
  Object apply(E element, Object recordedData);

  Object applyByContent(C content, Object recordedData);

  Object takeSnapshot(E element);
}
