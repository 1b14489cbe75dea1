/*
 * Stand-in for Dali's JPA project (org.eclipse.jpt.jpa.core): a Java project with a
 * persistence.xml, modelled from its entity classes. Projects adapt to it.
 */
package org.eclipse.jpt.jpa.core;

import org.eclipse.core.resources.IProject;
import org.eclipse.jpt.jpa.core.context.JpaContextRoot;

public class JpaProject
{
  private final IProject project;

  private final JpaContextRoot contextRoot;

  public JpaProject(IProject project)
  {
    this.project = project;
    this.contextRoot = new JpaContextRoot(this);
  }

  public IProject getProject()
  {
    return project;
  }

  public JpaContextRoot getContextRoot()
  {
    return contextRoot;
  }
}
