/*
 * Records a dependency from a source artifact to a data control usage id declared in a project's
 * application files, finding the target through the supplied locator. The constructor adds one
 * reference location tagged with the collector id, and isMissing calls the locator afresh each
 * time. createMissingArtifact builds a placeholder owned by an application file when the target
 * cannot be found. Equality and hash combine the base class's values with the usage id, and
 * serialization writes the id and project.
 */
package oracle.eclipse.tools.adf.view.dependency.artifact;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Set;

import oracle.eclipse.tools.adf.view.util.ADFUtil;
import oracle.eclipse.tools.common.services.dependency.artifact.AbstractArtifactReference;
import oracle.eclipse.tools.common.services.dependency.artifact.ArtifactReferenceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactLocator;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;
import oracle.eclipse.tools.common.services.dependency.model.IDependencyModel;
import oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager;
import oracle.eclipse.tools.common.services.util.HashCodeUtil;
import oracle.eclipse.tools.common.services.util.SerializationUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * A reference to a data control usage id declared in the application (CPX)
 * files of a project.
 */
public class ADFMDataControlUsageIdArtifactReference extends
    AbstractArtifactReference
{
  private static final long           serialVersionUID = 1L;
  /**
   * Transient cached hash; it is 0 after deserialization and is rebuilt on the first call.
   */
  private transient volatile int hashCode         = 0;

  private final String                usageId;

  private final IProject              project;

  public ADFMDataControlUsageIdArtifactReference(String id, IProject project,
       IArtifactLocator targetArtifactLocator, IArtifact source,
      ResourceLocation location, String collectorID)
  {
    super (targetArtifactLocator,source);

    this.usageId = id;
    this.project = project;

    addLocation(new ArtifactReferenceLocation(location, true, collectorID));
  }

  @Override
  public String getName()
  {
    // The usage id doubles as the reference name.
    return usageId;
  }

  public String getType()
  {
    return "adfm-datacontrol-usageid";
  }

  public boolean isMissing()
  {
    // Resolved on every call, so the result follows whatever the model holds at that moment.
    if (getLocator().locateArtifact() == null)
      return true;

    return false;
  }

  @Override
  protected IArtifact createMissingArtifact()
  {
    IDependencyModel model = DependencyModelManager.getInstance().getModel();
    // Fallback owner when no application file holds an application artifact.
    IResource resource = project;

    // The last CPX file holding an application artifact becomes the owner
    Set<IFile> cpxFiles = ADFUtil.getApplicationFilesForProject(project);
    for (IFile cpxFile : cpxFiles)
    {
      ResourceArtifact ra = model.ensureResourceArtifact(cpxFile);
      Set<IArtifact> childArtifacts = model.queryArtifactsByOwner(ra);
      if (childArtifacts != null)
      {
        for (IArtifact childArtifact : childArtifacts)
        {
          if (childArtifact instanceof ADFMApplicationArtifact)
          {
            resource = cpxFile;
            // This break leaves only the inner loop; the outer loop keeps going, so a later
            // qualifying file overwrites resource. With files A and B both qualifying, B becomes
            // the owner, subject to the set's iteration order.
            break;
          }
        }
      }
    }
    
    // Ensures the owner resource artifact exists in the model, whether the resource is a file or
    // the project.
    ResourceArtifact owner = DependencyModelManager.getInstance().getModel().ensureResourceArtifact(resource);
    return new MissingDataControlUsageIdArtifact(owner, new ResourceLocation(
        resource, null));
  }

  /**
   * Placeholder target for an unresolved usage id. It takes the enclosing reference's id as its
   * name, uses one location for both location arguments, carries the collector id "MISSING" and
   * always reports itself missing.
   */
  private class MissingDataControlUsageIdArtifact extends
    ADFMDataControlUsageIdArtifact
  {
    private static final long serialVersionUID = 1L;

    public MissingDataControlUsageIdArtifact(IArtifact owner,
        ResourceLocation location)
    {
      super(ADFMDataControlUsageIdArtifactReference.this.usageId, owner, location, location, "MISSING");
    }

    @Override
    public boolean isMissing()
    {
      return true;
    }
  }

  @Override
  public boolean equals(Object object)
  {
    if (object instanceof ADFMDataControlUsageIdArtifactReference)
    {
      ADFMDataControlUsageIdArtifactReference otherRef = (ADFMDataControlUsageIdArtifactReference) object;
      boolean nameIsEqual = usageId != null ? usageId.equals(otherRef.usageId)
          : otherRef.usageId == null;

      // The base class must also judge the two equal; the id check is null-safe.
      if (super.equals(object) && nameIsEqual)
      {
        return true;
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
      hcu.hash(super.hashCode());
      hcu.hash(usageId);
      hashCode = hcu.getHashCode();
    }
    return hashCode;
  }

  private void writeObject(ObjectOutputStream out) throws IOException
  {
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
