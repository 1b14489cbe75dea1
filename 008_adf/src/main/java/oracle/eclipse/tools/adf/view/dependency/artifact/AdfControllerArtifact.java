package oracle.eclipse.tools.adf.view.dependency.artifact;

import java.io.Serializable;

import oracle.eclipse.tools.common.services.dependency.artifact.AbstractVirtualArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;
import oracle.eclipse.tools.common.services.dependency.model.IDependencyModel;
import oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager;

import org.eclipse.core.resources.IFile;

/**
 * Represents an ADF controller artifact like a task flow.
 * Tracks whether this ADF controller is a taskflow template or not.
 */
public class AdfControllerArtifact extends AbstractVirtualArtifact implements Serializable
{
  // controller type id
  public static final String TYPE = "adf-controller";

  // task flow name ends in .xml.
  private final static String XML_EXTENSION = ".xml";

  private static final long serialVersionUID = 617820352270916901L;

  // the owner of this artifact
  private final IArtifact owner;
  private final String name;

  // whether this is a taskflow template or not
  private final boolean isTemplate;


  /**
   * 
   * @param owner
   * @param name
   * @param sourceContainerArtifact
   * @param boundedLocation
   * @param queryID
   * @param isTemplate - whether the controller is a template
   */
  public AdfControllerArtifact( IArtifact owner, String name, ResourceLocation sourceContainerArtifact,
                                ResourceLocation boundedLocation, String queryID, boolean isTemplate )
  {
    super( sourceContainerArtifact, boundedLocation, queryID );
    this.owner = owner;
    this.name = name;
    this.isTemplate = isTemplate;
  }

  /**
   * 
   * @param controlflowFile - the tf.xml file
   * @param queryID
   * @param isTemplate - if the controller is a template
   */
  public AdfControllerArtifact( IFile controlflowFile, String queryID, boolean isTemplate )
  {
    // The owner and name are worked out from the file. Resolving the owner can create a resource
    // artifact in the shared dependency model as a side effect.
    this( toArtifact(controlflowFile), toName(controlflowFile), queryID, isTemplate );
  }

  /**
   * Owned by the resource artifact of its file. 
   * @param owner - artifact of the controller file
   * @param name
   * @param queryID
   * @param isTemplate - if the controller is a template
   */
  private AdfControllerArtifact( IArtifact owner, String name, 
                                 String queryID, boolean isTemplate )
  {
    // Both the location and the bounded location are taken from the owner's resource, so the owner
    // must not be null here.
    this( owner, name, owner.getLocation(), owner.getLocation(), queryID, isTemplate );
  }

  public boolean isMissing()
  {
    return false;
  }

  @Override
  public String getType()
  {
    return TYPE;
  }

  @Override
  public String getName()
  {
    return this.name;
  }

  @Override
  public IArtifact getOwner()
  {
    return this.owner;
  }

  /**
   * Whether this controller is a taskflow template or not
   * @return
   */
  public boolean isTemplate()
  {
    return this.isTemplate;
  }
  
  /*
   * Converts ADF config file to a resource artifact
   */
  private final static ResourceArtifact toArtifact( IFile adfConigFile )
  {
    // This goes through the global model singleton, so it needs a model to exist when the file
    // constructor runs.
    IDependencyModel model = DependencyModelManager.getInstance().getModel();
    return model.ensureResourceArtifact(adfConigFile);
  }

  /*
   * Converts ADF config file to a name
   * - the file name without the .xml
   */
  private final static String toName( IFile adfConfigFile )
  {
    String name = adfConfigFile.getName();

    // Only a lower case ".xml" suffix is removed. For example, "emp-flow.xml" becomes "emp-flow",
    // while "emp-flow.XML" is kept as it is.
    if(name.endsWith( XML_EXTENSION))
    {
      name = name.substring( 0, name.length() - XML_EXTENSION.length() );
    }
    
    return name;
  }
}
