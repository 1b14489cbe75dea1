/*
 * Binds the generic configuration operation to faces-config.xml. It supplies a fresh
 * FacesConfiguration to perform the merge, and it reports WEB-INF/faces-config.xml as the file to
 * update.
 */
package oracle.eclipse.tools.adf.view.configuration;

import oracle.eclipse.tools.application.common.services.document.configuration.AbstractConfiguration;
import oracle.eclipse.tools.application.common.services.document.configuration.AbstractConfigurationOperation;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Provides a separate handler for performing updates to the faces-config.xml files.
 * 
 */
public class FacesConfigOperation extends AbstractConfigurationOperation
{

  /**
   * A relative path, WEB-INF/faces-config.xml, with no web content folder in front of it.
   */
  public static final IPath        FACES_CONFIG_PATH = new Path("WEB-INF").append("faces-config.xml");

  public FacesConfigOperation(String id, IProject project)
  {
    super(id, project);
  }

  @Override
  protected AbstractConfiguration createNewConfiguration()
  {
    return new FacesConfiguration();
  }

  protected IPath getFilePath()
  {
    return FACES_CONFIG_PATH;
  }

}
