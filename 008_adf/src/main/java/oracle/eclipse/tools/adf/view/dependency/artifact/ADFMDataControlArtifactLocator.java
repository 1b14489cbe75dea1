/*
 * Identifies a data control artifact by a path under the project's adfmsrc folder plus the
 * project, and resolves it against the shared dependency model on demand. locateArtifact finds the
 * file and makes sure the model has a resource artifact for it. It then asks for that artifact's
 * child named by the same path with ADFMDataControlArtifact.TYPE. equals and hashCode use only the
 * project and path, and custom serialization writes just those two values.
 */
package oracle.eclipse.tools.adf.view.dependency.artifact;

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

/**
 * Locator for an ADFMDataControlArtifact, which is identified uniquely by its
 * path name below adfmsrc and the containing <code>IProject</code>.
 */
public class ADFMDataControlArtifactLocator implements IArtifactLocator
{
  private static final long serialVersionUID = 1L;
  private final String      pathName;
  private final IProject    project;

  /**
   * Lazily cached hash where 0 means not yet computed; a real hash of 0 is simply recomputed on
   * each call. writeObject does not write it, so a deserialized locator starts at 0 and
   * recomputes.
   */
  private volatile int      hashCode         = 0;

  public ADFMDataControlArtifactLocator(String path, IProject project)
  {
    this.pathName = path;
    this.project = project;
  }

  public IArtifact locateArtifact()
  {
    IDependencyModel model = DependencyModelManager.getInstance().getModel();
    // For a path of "model/DC.dcx" the member looked up is "adfmsrc/model/DC.dcx", relative to the
    // project root.
    StringBuilder path = new StringBuilder("adfmsrc/");
    path.append(pathName);
    IResource dcxFile = project.findMember(path.toString());

    // A file absent from the project yields null, which ADFMDataControlArtifactReference.isMissing
    // reports as missing when this is its locator.
    if (dcxFile != null)
    {
      ResourceArtifact ra = model.ensureResourceArtifact(dcxFile);
      return model.queryArtifactsByOwnerNameAndType(ra, pathName, ADFMDataControlArtifact.TYPE);
    }
    return null;
  }

  @Override
  public boolean equals(Object object)
  {
    if (object instanceof ADFMDataControlArtifactLocator)
    {
      ADFMDataControlArtifactLocator otherLocator = (ADFMDataControlArtifactLocator) object;
      boolean projectIsEqual = project != null ? project
          .equals(otherLocator.project) : otherLocator.project == null;
      if (projectIsEqual)
      {
        boolean tfIsEqual = pathName != null ? pathName
            .equals(otherLocator.pathName) : otherLocator.pathName == null;
        return tfIsEqual;
      }
    }
    return false;
  }

  @Override
  public int hashCode()
  {
    if (hashCode == 0)
    {
      HashCodeUtil hcu = HashCodeUtil.newInstance();
      hcu.hash(project);
      hcu.hash(pathName);

      hashCode = hcu.getHashCode();
    }
    return hashCode;
  }

  private void writeObject(ObjectOutputStream out) throws IOException
  {
    out.writeObject(pathName);
    SerializationUtil su = SerializationUtil.forOutput(out);
    su.writeResource(project);
  }

  private void readObject(ObjectInputStream in) throws IOException,
      ClassNotFoundException, IllegalArgumentException, IllegalAccessException
  {
    SerializationUtil su = SerializationUtil.forInput(in);
    // Fields are read back in the order writeObject wrote them; the helper sets final fields,
    // which plain assignment cannot reach after construction.
    su.readFinalFieldFromStream(this, "pathName", String.class);
    su.readFinalProjectFromStream(this, "project");
  }
}
