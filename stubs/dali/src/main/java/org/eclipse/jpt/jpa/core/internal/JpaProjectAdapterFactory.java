/*
 * Part of the Dali JPA stand-in: adapts a Java project that has a persistence.xml or the JPA
 * facet to its JPA project.
 */
package org.eclipse.jpt.jpa.core.internal;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jpt.jpa.core.JpaProject;

public class JpaProjectAdapterFactory implements IAdapterFactory
{
  private static final String FACETS = ".settings/org.eclipse.wst.common.project.facet.core.xml"; //$NON-NLS-1$

  public <T> T getAdapter(Object adaptable, Class<T> adapterType)
  {
    if (adapterType == JpaProject.class && adaptable instanceof IProject)
    {
      IProject project = (IProject) adaptable;
      try
      {
        if (project.isAccessible() && project.hasNature(JavaCore.NATURE_ID))
        {
          JpaProject jpaProject = new JpaProject(project);
          // A persistence.xml alone is enough here, and the facet is found by a text search of the
          // settings file. Dali builds JPA projects only for projects that have the JPA facet.
          if (jpaProject.getContextRoot().getPersistenceXml() != null || hasJpaFacet(project))
          {
            return adapterType.cast(jpaProject);
          }
        }
      }
      catch (CoreException e)
      {
        // not a JPA project
      }
    }
    return null;
  }

  private static boolean hasJpaFacet(IProject project)
  {
    IFile facets = project.getFile(FACETS);
    if (facets.exists())
    {
      try (InputStream in = facets.getContents())
      {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"jpt.jpa\""); //$NON-NLS-1$
      }
      catch (CoreException | IOException e)
      {
        // unreadable settings
      }
    }
    return false;
  }

  public Class<?>[] getAdapterList()
  {
    return new Class<?>[] { JpaProject.class };
  }
}
