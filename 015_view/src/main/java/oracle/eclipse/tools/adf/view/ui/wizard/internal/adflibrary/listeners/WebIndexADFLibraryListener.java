/*
 * Lists the library entries whose source files lie under the web content folder, one entry path
 * per line, in the order the entries were added.
 */
package oracle.eclipse.tools.adf.view.ui.wizard.internal.adflibrary.listeners;

import java.io.File;
import java.io.IOException;
import java.util.jar.JarOutputStream;

import oracle.eclipse.tools.adf.view.ui.wizard.internal.adflibrary.ADFLibrary;

/**
 * Writes <code>META-INF/adflibWEBINDEX.txt</code>: one line per web content file of the library,
 * so the web resources can be served from the library.
 */
public class WebIndexADFLibraryListener extends BaseADFLibraryListener
{
  public static final String WEB_INDEX = "META-INF/adflibWEBINDEX.txt"; //$NON-NLS-1$

  private final String webContentLocation;

  public WebIndexADFLibraryListener(String webContentLocation)
  {
    // A trailing separator is added so that /ws/web does not also match files under /ws/webapp.
    this.webContentLocation = webContentLocation.endsWith(File.separator) ? webContentLocation
        : webContentLocation + File.separator;
  }

  @Override
  protected boolean accept(String sourceLocation, String destinationLocation)
  {
    return sourceLocation.startsWith(webContentLocation);
  }

  public void libraryWritten(ADFLibrary library, JarOutputStream stream) throws IOException
  {
    StringBuilder sb = new StringBuilder();
    for (String entry : entries.values())
    {
      sb.append(entry).append('\n');
    }
    writeEntry(stream, WEB_INDEX, sb.toString());
  }
}
