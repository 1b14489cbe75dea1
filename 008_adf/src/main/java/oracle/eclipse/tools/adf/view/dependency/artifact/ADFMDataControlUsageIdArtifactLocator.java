/*
 * Identifies a data control usage id artifact by its id and project, and finds it in the shared
 * dependency model by scanning the project's application files. For each file from
 * ADFUtil.getApplicationFilesForProject it ensures a resource artifact and lists that artifact's
 * children. For every ADFMApplicationArtifact child it asks for a child with the usage id and
 * ADFMDataControlUsageIdArtifact.TYPE. equals and hashCode use only project and id, and
 * serialization writes just those two values.
 */
package oracle.eclipse.tools.adf.view.dependency.artifact;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Set;

import oracle.eclipse.tools.adf.view.util.ADFUtil;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactLocator;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;
import oracle.eclipse.tools.common.services.dependency.model.IDependencyModel;
import oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager;
import oracle.eclipse.tools.common.services.util.HashCodeUtil;
import oracle.eclipse.tools.common.services.util.SerializationUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

/**
 * Locator for an ADFMDataControlUsageIdArtifact, which is identified uniquely
 * by its usage id and the containing <code>IProject</code>.
 */
public class ADFMDataControlUsageIdArtifactLocator implements IArtifactLocator
{
  private static final long serialVersionUID = 1L;
  private final String      usageId;
  private final IProject    project;

  /**
   * Lazily cached hash, with 0 meaning not computed; writeObject skips it, so it restarts at 0
   * after deserialization.
   */
  private volatile int      hashCode         = 0;

  public ADFMDataControlUsageIdArtifactLocator(String id, IProject project)
  {
    this.usageId = id;
    this.project = project;
  }

  public IArtifact locateArtifact()
  {
    IDependencyModel model = DependencyModelManager.getInstance().getModel();

    // Iterate over each CPX file and look for the corresponding Application Artifact
    // Then explicitly ask the model for the Data Control Usage ID Artifact

    Set<IFile> cpxFiles = ADFUtil.getApplicationFilesForProject(project);
    for (IFile cpxFile : cpxFiles)
    {
      ResourceArtifact ra = model.ensureResourceArtifact(cpxFile);
      Set<IArtifact> childArtifacts = model.queryArtifactsByOwner(ra);
      // A null child set is skipped rather than iterated.
      if (childArtifacts != null)
      {
        for (IArtifact childArtifact : childArtifacts)
        {
          if (childArtifact instanceof ADFMApplicationArtifact)
          {
            IArtifact artifact = model
                .queryArtifactsByOwnerNameAndType(childArtifact, usageId,
                    ADFMDataControlUsageIdArtifact.TYPE);
            // The first match wins, so if two application artifacts declare the same id, the
            // result follows the iteration order of the returned sets.
            if (artifact != null)
            {
              return artifact;
            }
          }
        }
      }
    }

    // With no application file, no application artifact or no matching child, the result is null.
    return null;
  }

  @Override
  public boolean equals(Object object)
  {
    if (object instanceof ADFMDataControlUsageIdArtifactLocator)
    {
      ADFMDataControlUsageIdArtifactLocator otherLocator = (ADFMDataControlUsageIdArtifactLocator) object;
      // Project, then id, are compared, each null-safe; two locators with a null project and a
      // null id are equal.
      boolean projectIsEqual = project != null ? project
          .equals(otherLocator.project) : otherLocator.project == null;
      if (projectIsEqual)
      {
        boolean tfIsEqual = usageId != null ? usageId
            .equals(otherLocator.usageId) : otherLocator.usageId == null;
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
      hcu.hash(usageId);

      hashCode = hcu.getHashCode();
    }
    return hashCode;
  }

  private void writeObject(ObjectOutputStream out) throws IOException
  {
    // Id first, then project; readObject reads them in this order and sets the final fields
    // through the helper.
    out.writeObject(usageId);
    SerializationUtil su = SerializationUtil.forOutput(out);
    su.writeResource(project);
  }

  private void readObject(ObjectInputStream in) throws IOException,
      ClassNotFoundException, IllegalArgumentException, IllegalAccessException
  {
    SerializationUtil su = SerializationUtil.forInput(in);
    su.readFinalFieldFromStream(this, "usageId", String.class);
    su.readFinalProjectFromStream(this, "project");
  }
}
