/*
 * Records a dependency from a source artifact to a data control named by its path under adfmsrc,
 * with the target found through the supplied locator. The constructor adds one reference location
 * tagged with the collector id. isMissing asks the locator each time, and createMissingArtifact
 * builds a placeholder that stands in for a target that cannot be found. Identity combines the
 * base class's equality and hash with the name.
 */
package oracle.eclipse.tools.adf.view.dependency.artifact;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import oracle.eclipse.tools.common.services.dependency.artifact.AbstractArtifactReference;
import oracle.eclipse.tools.common.services.dependency.artifact.ArtifactReferenceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactLocator;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;
import oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager;
import oracle.eclipse.tools.common.services.util.HashCodeUtil;
import oracle.eclipse.tools.common.services.util.SerializationUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * A reference to an ADFMDataControlArtifact defined as a pathname below the
 * adfmsrc directory of a project.
 */
public class ADFMDataControlArtifactReference extends
    AbstractArtifactReference
{
  private static final long           serialVersionUID = 1L;
  /**
   * Transient cached hash; it is not serialized, so it is 0 after reading and is recomputed on
   * first use.
   */
  private transient volatile int hashCode         = 0;

  private final String                name;

  private final IProject              project;

  public ADFMDataControlArtifactReference(String name, IProject project,
       IArtifactLocator targetArtifactLocator, IArtifact source,
      ResourceLocation location, String collectorID)
  {
    super (targetArtifactLocator,source);

    this.name = name;
    this.project = project;

    addLocation(new ArtifactReferenceLocation(location, true, collectorID));
  }

  public String getName()
  {
    return name;
  }

  public String getType()
  {
    return "adfm-datacontrol";
  }

  public boolean isMissing()
  {
    // Resolves through the locator on every call, so the answer follows the current model rather
    // than a stored flag.
    if (getLocator().locateArtifact() == null)
      return true;

    return false;
  }

  @Override
  protected IArtifact createMissingArtifact()
  {
    StringBuilder path = new StringBuilder("adfmsrc/");
    path.append(name);
    IResource resource = project.findMember(path.toString());
    // When adfmsrc/<name> is not a project member, the project itself owns the placeholder, so a
    // placeholder is still produced for a file that no longer exists.
    if (resource == null)
    {
      resource = project;
    }

    ResourceArtifact owner = DependencyModelManager.getInstance().getModel().ensureResourceArtifact(resource);
    return new MissingADFMDataControlArtifact(owner, new ResourceLocation(
        resource, null));
  }

  /**
   * Placeholder target for an unresolved reference, with the same name and type as a real data
   * control artifact, but isMissing always returns true. As a non-static inner class it reads the
   * name from the enclosing reference and holds a link to it.
   */
  private class MissingADFMDataControlArtifact extends
      ADFMDataControlArtifact
  {
    private static final long serialVersionUID = 1L;

    public MissingADFMDataControlArtifact(IArtifact owner,
        ResourceLocation location)
    {
      // Uses one location as both location and bounded location, with the collector id "MISSING".
      super(ADFMDataControlArtifactReference.this.name, owner, location, location, "MISSING");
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
    if (object instanceof ADFMDataControlArtifactReference)
    {
      ADFMDataControlArtifactReference otherRef = (ADFMDataControlArtifactReference) object;
      boolean nameIsEqual = name != null ? name.equals(otherRef.name)
          : otherRef.name == null;

      // Both the base class's equality and the name must match; the name check is null-safe.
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
      // Mixes the base class hash with the name, in step with equals.
      hcu.hash(super.hashCode());
      hcu.hash(name);
      hashCode = hcu.getHashCode();
    }
    return hashCode;
  }

  private void writeObject(ObjectOutputStream out) throws IOException
  {
    // Writes only name and project; readObject must read them back in this same order.
    out.writeObject(name);
    SerializationUtil su = SerializationUtil.forOutput(out);
    su.writeResource(project);
  }

  private void readObject(ObjectInputStream in) throws IOException,
      ClassNotFoundException, IllegalArgumentException, IllegalAccessException
  {
    SerializationUtil su = SerializationUtil.forInput(in);
    su.readFinalFieldFromStream(this, "name", String.class);
    su.readFinalProjectFromStream(this, "project");
  }
}
