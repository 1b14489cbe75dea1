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
 * Finds a page definition's task flow entry from a task flow id and a page definition file.
 * Equality and hashing use exactly these two values.
 */
public class ADFMPageDefTaskflowArtifactLocator implements IArtifactLocator
{
  /*
   * To make sure serialization of class family does not fail.
   */
  private static final long serialVersionUID = 1L;

  private final String taskflowId;

  private final IFile pageDefFile;

  private volatile int hashCode = 0;

  public ADFMPageDefTaskflowArtifactLocator(String taskflowId, IFile jspFile)
  {
    this.taskflowId = taskflowId;
    pageDefFile = jspFile;
  }

  public IArtifact locateArtifact()
  {
    IDependencyModel model = DependencyModelManager.getInstance().getModel();
    if (pageDefFile != null)
    {
      // page definition name: path below the first project folder, dot separated
      IPath path = pageDefFile.getProjectRelativePath().removeFirstSegments(1).removeFileExtension();
      // For example, the project-relative path "adfmsrc/view/mainPageDef.xml" becomes the name
      // "view.mainPageDef". The first folder is dropped whatever it is called.
      String pathName = path.toString().replace('/', '.');
      // A file that no longer exists yields null without querying the model.
      if (pageDefFile != null && pageDefFile.exists())
      {
        // lookup ResourceArtifact relative to the file
        ResourceArtifact ra = model.ensureResourceArtifact(pageDefFile);
        /*
         * First find the page definition artifact.
         */
        IArtifact pageDefnArtifact = model.queryArtifactsByOwnerNameAndType(ra, pathName,
          ADFPageDefinitionArtifact.TYPE);
        // The lookup has two steps: the page definition under the file's resource artifact, then
        // the task flow under it. Either step may give null.
        if (pageDefnArtifact != null)
        {
          /*
           * if the page definition artifact exists
           * Find the pagedef taskflow artifact inside the page definition artifact.
           */
          return model.queryArtifactsByOwnerNameAndType(pageDefnArtifact, taskflowId,
            ADFMPageDefTaskflowArtifact.TYPE);
        }
      }
    }
    /*
     * If we are here then the pagedef doesn't exist
     */
    return null;
  }

  public boolean equals(Object obj)
  {
    if (obj instanceof ADFMPageDefTaskflowArtifactLocator)
    {
      ADFMPageDefTaskflowArtifactLocator otherLocator = (ADFMPageDefTaskflowArtifactLocator)obj;
      // Locators whose fields are all null are equal. Otherwise the other locator's file and id
      // must both be non-null and equal to these.
      if (pageDefFile == null && otherLocator.pageDefFile == null && taskflowId == null &&
          otherLocator.taskflowId == null)
      {
        // both missing
        return true;
      }
      else if (otherLocator.pageDefFile != null && otherLocator.pageDefFile.equals(pageDefFile) &&
               otherLocator.taskflowId != null && otherLocator.taskflowId.equals(taskflowId))
      {
        return true;
      }
      else
      {
        return false;
      }
    }
    return false;
  }

  public int hashCode()
  {
    // Zero means not computed yet. After deserialization the field is zero again, because
    // writeObject does not write it.
    if (hashCode == 0)
    {
      HashCodeUtil hcu = HashCodeUtil.newInstance();
      hcu.hash(pageDefFile);
      hcu.hash(taskflowId);
      hashCode = hcu.getHashCode();
    }
    return hashCode;
  }

  /**
   * 
   * @param out
   * @throws IOException
   */
  private void writeObject(ObjectOutputStream out) throws IOException
  {
    // super fields is serialized
    out.writeObject(taskflowId);
    // The order must match readObject: task flow id first, then the file.
    SerializationUtil su = SerializationUtil.forOutput(out);
    su.writeResource(pageDefFile);
  }

  /**
   * 
   * @param in
   * @throws IOException
   * @throws ClassNotFoundException
   * @throws IllegalAccessException
   * @throws IllegalArgumentException
   */
  private void readObject(ObjectInputStream in) throws IOException,
    ClassNotFoundException, IllegalArgumentException, IllegalAccessException
  {
    // super fields is already read
    SerializationUtil su = SerializationUtil.forInput(in);
    // Fields are found by these name strings, so renaming a field means changing the string too.
    su.readFinalFieldFromStream(this, "taskflowId", String.class);
    su.readFinalResourceFromStream(this, "pageDefFile");
  }
}
