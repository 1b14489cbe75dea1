/*
 * Finds a page definition binding artifact from its binding id and page definition file, going
 * through two levels of the shared dependency model. locateArtifact turns the file's
 * project-relative path into a dotted name and looks up the file's "adf-pagedef" child with that
 * name. It then looks up that artifact's binding child with the id. equals and hashCode use the
 * file and id, and serialization writes only those two.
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

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;

/**
 * Locator for an ADFMPageDefBindingArtifact, which is identified uniquely by
 * the parent Page Definition File, plus the bindingId.
 */
public class ADFMPageDefBindingArtifactLocator implements IArtifactLocator
{
  private static final long serialVersionUID = 1L;

  private final String      bindingId;
  private final IFile       pageDefFile;

  private volatile int      hashCode         = 0;

  public ADFMPageDefBindingArtifactLocator(String bindingId, IFile pageDefFile)
  {
    this.bindingId = bindingId;
    this.pageDefFile = pageDefFile;
  }

  public IArtifact locateArtifact()
  {
    IDependencyModel model = DependencyModelManager.getInstance().getModel();

    // A null or nonexistent file gives null before any resource artifact is ensured for it.
    if (pageDefFile == null || !pageDefFile.exists())
    {
      return null;
    }

    // Drops the first path segment and the extension, so top/a/b/MyPageDef.xml becomes
    // a/b/MyPageDef. The next line turns that into a.b.MyPageDef, the name the page definition
    // artifact is queried by.
    IPath path = pageDefFile.getProjectRelativePath().removeFirstSegments(1)
        .removeFileExtension();

    String pathName = path.toString().replace('/', '.');
    ResourceArtifact ra = model.ensureResourceArtifact(pageDefFile);
    IArtifact pageDefnArtifact = model.queryArtifactsByOwnerNameAndType(ra,
        pathName, "adf-pagedef");

    if (pageDefnArtifact != null)
    {
      return model.queryArtifactsByOwnerNameAndType(pageDefnArtifact, bindingId, ADFMPageDefBindingArtifact.TYPE);
    }
    return null;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (obj instanceof ADFMPageDefBindingArtifactLocator)
    {
      ADFMPageDefBindingArtifactLocator otherLocator = (ADFMPageDefBindingArtifactLocator) obj;

      // Two locators with both fields null are equal. Otherwise the other locator's fields must be
      // non-null and equal to these, so a locator with exactly one null field matches none.
      if (pageDefFile == null && otherLocator.pageDefFile == null
          && bindingId == null && otherLocator.bindingId == null)
      {
        return true;
      }
      else
      {
        return otherLocator.pageDefFile != null
            && otherLocator.pageDefFile.equals(pageDefFile)
            && otherLocator.bindingId != null
            && otherLocator.bindingId.equals(bindingId);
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
      hcu.hash(pageDefFile);
      hcu.hash(bindingId);

      hashCode = hcu.getHashCode();
    }
    return hashCode;
  }

  private void writeObject(ObjectOutputStream out) throws IOException
  {
    out.writeObject(bindingId);
    SerializationUtil su = SerializationUtil.forOutput(out);
    su.writeResource(pageDefFile);
  }

  private void readObject(ObjectInputStream in) throws IOException,
      ClassNotFoundException, IllegalArgumentException, IllegalAccessException
  {
    SerializationUtil su = SerializationUtil.forInput(in);
    su.readFinalFieldFromStream(this, "bindingId", String.class);
    // The file is restored as a general resource, unlike the project fields of the other locators.
    su.readFinalResourceFromStream(this, "pageDefFile");
  }
}
