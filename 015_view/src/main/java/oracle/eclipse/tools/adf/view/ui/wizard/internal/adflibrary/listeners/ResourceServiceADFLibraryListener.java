package oracle.eclipse.tools.adf.view.ui.wizard.internal.adflibrary.listeners;

import java.io.IOException;
import java.util.jar.JarOutputStream;

import oracle.eclipse.tools.adf.view.ui.wizard.internal.adflibrary.ADFLibrary;

import org.eclipse.core.resources.IProject;

/**
 * Writes <code>META-INF/oracle.adf.common.services.ResourceService.sva</code>, the entry that marks
 * a jar as an ADF library; it names the project the library comes from and counts its entries.
 */
public class ResourceServiceADFLibraryListener extends BaseADFLibraryListener
{
  public static final String RESOURCE_SERVICE = "META-INF/oracle.adf.common.services.ResourceService.sva"; //$NON-NLS-1$

  private final IProject project;

  public ResourceServiceADFLibraryListener(IProject project)
  {
    this.project = project;
  }

  @Override
  protected boolean accept(String sourceLocation, String destinationLocation)
  {
    return true;
  }

  public void libraryWritten(ADFLibrary library, JarOutputStream stream) throws IOException
  {
    writeEntry(stream, RESOURCE_SERVICE, "project=" + project.getName() + "\nentries=" + entries.size() + '\n'); //$NON-NLS-1$ //$NON-NLS-2$
  }
}
