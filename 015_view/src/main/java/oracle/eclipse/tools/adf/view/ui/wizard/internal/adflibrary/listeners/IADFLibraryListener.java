package oracle.eclipse.tools.adf.view.ui.wizard.internal.adflibrary.listeners;

import java.io.IOException;
import java.util.jar.JarOutputStream;

import oracle.eclipse.tools.adf.view.ui.wizard.internal.adflibrary.ADFLibrary;

/**
 * Told about the entries of an ADF library as they are added and removed, and once the entries are
 * written, so it can add the entries that describe the library (indexes, registries).
 */
public interface IADFLibraryListener
{
  /**
   * @param sourceLocation the file system location of the file.
   * @param destinationLocation the path of the entry in the library.
   */
  void entryAdded(ADFLibrary library, String sourceLocation, String destinationLocation);

  void entryRemoved(ADFLibrary library, String sourceLocation);

  void libraryWritten(ADFLibrary library, JarOutputStream stream) throws IOException;
}
