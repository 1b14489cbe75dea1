/*
 * Points the dependency model at the artifact for a binding application file, keyed by a path name
 * and its project. locateArtifact looks the file up under the project's "adfmsrc/" folder and
 * ensures a resource artifact for it. It then queries the artifact that resource owns, by that
 * same path name and type "adfm-application". Equality, the cached hash and serialization all use
 * the pair of project and path name, and the two fields are written and read back in the same
 * order.
 */
package oracle.eclipse.tools.adf.view.dependency.collection;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactLocator;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;
import oracle.eclipse.tools.common.services.dependency.model.IDependencyModel;
import oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager;
import oracle.eclipse.tools.common.services.util.HashCodeUtil;
import oracle.eclipse.tools.common.services.util.SerializationUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

public class ADFMApplicationArtifactLocator implements IArtifactLocator
{
  private static final long serialVersionUID = 1L;

  private final String pathName;
  private final IProject project;
  /**
   * 0 marks a hash not yet computed, so hashCode fills it on first use.
   */
  private volatile int hashCode = 0;

  public ADFMApplicationArtifactLocator(String pathName, IProject project)
  {
    this. pathName = pathName;
    this.project = project;
  }

  @Override
  public IArtifact locateArtifact()
  {
    IDependencyModel model = DependencyModelManager.getInstance().getModel();
    // The path name is appended as it stands, e.g. "x.cpx" becomes "adfmsrc/x.cpx"; no separator
    // is added or removed.
    StringBuilder path = new StringBuilder("adfmsrc/");
    path.append(pathName);
    IResource cpxFile = project.findMember(path.toString());
    // If no member exists at that path the locator returns null without querying the model.
    if (cpxFile != null) {
      ResourceArtifact ra = model.ensureResourceArtifact(cpxFile);
      return model.queryArtifactsByOwnerNameAndType(ra, this.pathName, "adfm-application");
    }
    return null;
  }

  @Override
  public boolean equals(Object object)
  {
    // Both fields are compared null-safely; null and any other type are unequal.
    if (object instanceof ADFMApplicationArtifactLocator)
    {
      ADFMApplicationArtifactLocator otherLocator = (ADFMApplicationArtifactLocator) object;
      boolean projectIsEqual;
      if(this.project != null)
      {
        projectIsEqual = this.project.equals(otherLocator.project);
      }
      else
      {
        projectIsEqual = otherLocator.project == null;
      }
      if(projectIsEqual)
      {
        boolean tfIsEqual;
        if(this.pathName != null)
        {
          tfIsEqual = this.pathName.equals(otherLocator.pathName);
        }
        else
        {
          tfIsEqual = otherLocator.pathName == null;
        }

        return tfIsEqual;
      }
    }

    return false;
  }

  @Override
  public int hashCode()
  {
    if (this.hashCode == 0)
    {
      HashCodeUtil hcu = HashCodeUtil.newInstance();
      hcu.hash(this.project);
      hcu.hash(this.pathName);
      this.hashCode = hcu.getHashCode();
    }
    return this.hashCode;
  }

  private void writeObject(ObjectOutputStream out) throws IOException
  {
    // The field order here must match the reads in readObject below.
    out.writeObject(this.pathName);
    SerializationUtil su = SerializationUtil.forOutput(out);
    su.writeResource(this.project);
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException, IllegalArgumentException, IllegalAccessException
  {
    SerializationUtil su = SerializationUtil.forInput(in);
    su.readFinalFieldFromStream(this, "pathName", String.class);
    su.readFinalProjectFromStream(this, "project");
  }
}
