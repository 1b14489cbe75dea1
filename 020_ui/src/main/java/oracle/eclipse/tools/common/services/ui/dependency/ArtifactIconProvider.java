package oracle.eclipse.tools.common.services.ui.dependency;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;

import org.eclipse.swt.graphics.Image;

/**
 * Interface for providing dynamic access to the appropriate image for an artifact, e.g.,
 * for use in a resource navigator.
 */
public interface ArtifactIconProvider {

  /**
   * Returns the default icon for this artifact.
   * 
   * @param artifact the current artifact that requires an icon.
   * @return the default icon for this artifact
   */
  Image getImage(IArtifact artifact);
}
