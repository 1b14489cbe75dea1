/*
 * Narrows VariablesCache to a project-level cache, typing the held resource as the project.
 */
package oracle.eclipse.tools.webtier.common.services.variables.internal;

import java.io.Serializable;

import oracle.eclipse.tools.webtier.common.services.variables.IProjectVariablesCache;

import org.eclipse.core.resources.IProject;

public class ProjectVariablesCache extends VariablesCache implements IProjectVariablesCache, Serializable
{
  private static final long serialVersionUID = 1L;

  public ProjectVariablesCache(final IProject project)
  {
    super(project);
    assert project != null;
  }

  @Override
  public IProject getResource()
  {
    // The cast holds because the constructor hands the project to the superclass as its resource.
    return (IProject)super.getResource();
  }
}
