/*
 * Builds the ADF model registry of an exported library from the .cpx and .dcx entries that the
 * base class collects. The registry is skipped when the library already holds one of its own, or
 * when no such entries exist. accept both filters the entries and notices the library's own
 * registry, and entryRemoved forgets that registry again, so libraryWritten decides from the final
 * set of entries.
 */
package oracle.eclipse.tools.adf.view.ui.wizard.internal.adflibrary.listeners;

import java.io.IOException;
import java.util.jar.JarOutputStream;

import oracle.eclipse.tools.adf.view.ui.wizard.internal.adflibrary.ADFLibrary;

/**
 * Writes the ADF model registry <code>META-INF/adfm.xml</code> naming the data binding files
 * (<code>.cpx</code>) and data control files (<code>.dcx</code>) of the library, unless the library
 * brings its own registry.
 */
public class ADFmADFLibraryListener extends BaseADFLibraryListener
{
  public static final String ADFM_REGISTRY = "META-INF/adfm.xml"; //$NON-NLS-1$

  private String registrySource;

  @Override
  protected boolean accept(String sourceLocation, String destinationLocation)
  {
    String path = destinationLocation.toLowerCase();
    // Backslashes become slashes, so META-INF\adfm.xml also counts as the library's own registry.
    if (ADFM_REGISTRY.equalsIgnoreCase(destinationLocation.replace('\\', '/')))
    {
      registrySource = sourceLocation;
    }
    return path.endsWith(".cpx") || path.endsWith(".dcx"); //$NON-NLS-1$ //$NON-NLS-2$
  }

  @Override
  public void entryRemoved(ADFLibrary library, String sourceLocation)
  {
    super.entryRemoved(library, sourceLocation);
    if (sourceLocation.equals(registrySource))
    {
      registrySource = null;
    }
  }

  public void libraryWritten(ADFLibrary library, JarOutputStream stream) throws IOException
  {
    // The library's own registry wins, and a registry with no entries is not written.
    if (registrySource != null || entries.isEmpty())
    {
      return;
    }
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" //$NON-NLS-1$
        + "<MetadataDirectory xmlns=\"http://xmlns.oracle.com/adfm/metainf\" version=\"11.1.1.0.0\">\n"); //$NON-NLS-1$
    for (String entry : entries.values())
    {
      String element = entry.toLowerCase().endsWith(".cpx") ? "DataBindingRegistry" : "DataControlRegistry"; //$NON-NLS-1$ //$NON-NLS-2$
      // The name and the four-character extension are joined again, so the path equals the entry:
      // model/DataBindings.cpx yields a DataBindingRegistry element with path
      // model/DataBindings.cpx.
      String name = entry.substring(0, entry.length() - 4);
      sb.append("  <").append(element).append(" path=\"").append(name).append(entry.substring(entry.length() - 4)).append("\"/>\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
    writeEntry(stream, ADFM_REGISTRY, sb.append("</MetadataDirectory>\n").toString()); //$NON-NLS-1$
  }
}
