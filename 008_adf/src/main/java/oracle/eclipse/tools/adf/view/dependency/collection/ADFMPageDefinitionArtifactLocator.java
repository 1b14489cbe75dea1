/*
 * Resolves a page definition by name within one project. Each call queries the dependency model
 * for all page-definition artifacts of that project and returns the first whose name equals the
 * stored path name. Referenced projects are not searched. Equality, hashing and serialization use
 * only the project and the path name, so two locators for the same pair compare equal.
 */
package oracle.eclipse.tools.adf.view.dependency.collection;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;

import oracle.eclipse.tools.adf.view.dependency.artifact.ADFPageDefinitionArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactLocator;
import oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager;
import oracle.eclipse.tools.common.services.util.HashCodeUtil;
import oracle.eclipse.tools.common.services.util.SerializationUtil;

import org.eclipse.core.resources.IProject;

/**
 * Locates a page definition by the dotted path a DataBindings.cpx pageMap/pageDefinitionUsage
 * names it by (e.g. "view.pageDefs.mainPageDef"), among the page definitions of the project.
 */
public class ADFMPageDefinitionArtifactLocator implements IArtifactLocator
{
  private static final long serialVersionUID = 1L;

  private final String pathName;
  private final IProject project;
  /**
   * Lazily computed hash; being transient, it returns to 0 after deserialization and is rebuilt on
   * demand.
   */
  private transient volatile int hashCode = 0;

  public ADFMPageDefinitionArtifactLocator(String pathName, IProject project)
  {
    this.pathName = pathName;
    this.project = project;
  }

  public IArtifact locateArtifact()
  {
    // With no project or no name there is nothing to search, so null is returned.
    if (project == null || pathName == null)
    {
      return null;
    }
    for (IArtifact artifact : DependencyModelManager.getInstance().getModel()
        .queryArtifactsByTypes(Collections.singleton(ADFPageDefinitionArtifact.TYPE), project))
    {
      // Names must match exactly, e.g. "view.pageDefs.mainPageDef" does not match "mainPageDef".
      if (pathName.equals(artifact.getName()))
      {
        return artifact;
      }
    }
    return null;
  }

  public boolean equals(Object object)
  {
    if (object instanceof ADFMPageDefinitionArtifactLocator)
    {
      ADFMPageDefinitionArtifactLocator other = (ADFMPageDefinitionArtifactLocator) object;
      return (project == null ? other.project == null : project.equals(other.project))
          && (pathName == null ? other.pathName == null : pathName.equals(other.pathName));
    }
    return false;
  }

  public int hashCode()
  {
    if (hashCode == 0)
    {
      // The hash covers project then path name, the same fields equals compares.
      hashCode = HashCodeUtil.newInstance().hash(project).hash(pathName).getHashCode();
    }
    return hashCode;
  }

  private void writeObject(ObjectOutputStream out) throws IOException
  {
    out.writeObject(pathName);
    SerializationUtil.forOutput(out).writeResource(project);
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException, IllegalArgumentException, IllegalAccessException
  {
    // The reads mirror writeObject: path name first, then project.
    SerializationUtil su = SerializationUtil.forInput(in);
    su.readFinalFieldFromStream(this, "pathName", String.class);
    su.readFinalProjectFromStream(this, "project");
  }
}
