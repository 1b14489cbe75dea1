/*
 * Part of the Dali JPA stand-in: installing the JPA facet writes META-INF/persistence.xml, of the
 * facet's version, with one persistence unit named after the project, in the first source folder.
 */
package org.eclipse.jpt.jpa.core.internal;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class JpaFacetInstallDelegate implements IDelegate
{
  /**
   * The config argument is ignored and only persistence.xml is written. Dali's install also reads
   * its data model for platform and library settings.
   */
  public void execute(IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor monitor) throws CoreException
  {
    IContainer source = project;
    for (IClasspathEntry e : JavaCore.create(project).getRawClasspath())
    {
      if (e.getEntryKind() == IClasspathEntry.CPE_SOURCE && e.getPath().segmentCount() > 1)
      {
        source = project.getFolder(e.getPath().removeFirstSegments(1));
        break;
      }
    }
    IFile file = source.getFile(new Path("META-INF/persistence.xml")); //$NON-NLS-1$
    if (file.exists())
    {
      return;
    }
    if (!file.getParent().exists())
    {
      ((IFolder) file.getParent()).create(true, true, monitor);
    }
    String v = fv.getVersionString();
    String ns = v.compareTo("2.1") >= 0 ? "http://xmlns.jcp.org/xml/ns/persistence" : "http://java.sun.com/xml/ns/persistence"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    String text = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<persistence version=\"" + v + "\" xmlns=\"" + ns + "\">\n" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        + "  <persistence-unit name=\"" + project.getName() + "\"/>\n</persistence>\n"; //$NON-NLS-1$ //$NON-NLS-2$
    file.create(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), true, monitor);
  }
}
