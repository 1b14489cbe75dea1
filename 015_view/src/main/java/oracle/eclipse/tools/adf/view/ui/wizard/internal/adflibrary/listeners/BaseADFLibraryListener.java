package oracle.eclipse.tools.adf.view.ui.wizard.internal.adflibrary.listeners;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.jar.JarOutputStream;

import oracle.eclipse.tools.adf.view.ui.wizard.internal.adflibrary.ADFLibrary;
import oracle.eclipse.tools.adf.view.ui.wizard.internal.adflibrary.utils.ADFLibraryUtils;

/**
 * Keeps the entries a listener is interested in (by source location) and writes one text entry
 * once the library is written.
 */
abstract class BaseADFLibraryListener implements IADFLibraryListener
{
  /** Source location to entry path, in the order added. */
  protected final Map<String, String> entries = new LinkedHashMap<String, String>();

  public void entryAdded(ADFLibrary library, String sourceLocation, String destinationLocation)
  {
    if (accept(sourceLocation, destinationLocation))
    {
      entries.put(sourceLocation, destinationLocation.replace('\\', '/'));
    }
  }

  public void entryRemoved(ADFLibrary library, String sourceLocation)
  {
    entries.remove(sourceLocation);
  }

  protected abstract boolean accept(String sourceLocation, String destinationLocation);

  protected static void writeEntry(JarOutputStream stream, String entryName, String content) throws IOException
  {
    ADFLibraryUtils.copyToJAR(stream, new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)), entryName);
  }
}
