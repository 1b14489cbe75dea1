/*
 * Stand-in for Dali's context root (org.eclipse.jpt.jpa.core): finds the project's
 * META-INF/persistence.xml in its source folders.
 */
package org.eclipse.jpt.jpa.core.context;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jpt.jpa.core.JpaProject;
import org.eclipse.jpt.jpa.core.context.persistence.PersistenceXml;

public class JpaContextRoot
{
  private final JpaProject jpaProject;

  private PersistenceXml persistenceXml;

  public JpaContextRoot(JpaProject jpaProject)
  {
    this.jpaProject = jpaProject;
  }

  /** The persistence.xml of the first source folder holding one, or null. */
  public PersistenceXml getPersistenceXml()
  {
    if (persistenceXml == null)
    {
      IJavaProject javaProject = JavaCore.create(jpaProject.getProject());
      try
      {
        for (IPackageFragmentRoot root : javaProject.getPackageFragmentRoots())
        {
          if (root.getKind() == IPackageFragmentRoot.K_SOURCE && root.getResource() instanceof IContainer)
          {
            IFile file = ((IContainer) root.getResource()).getFile(new Path("META-INF/persistence.xml")); //$NON-NLS-1$
            if (file.exists())
            {
              persistenceXml = new PersistenceXml(javaProject, file);
              break;
            }
          }
        }
      }
      catch (JavaModelException e)
      {
        // not a readable Java project
      }
    }
    return persistenceXml;
  }
}
